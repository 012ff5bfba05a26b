/*
 * Shows a full-width dialog pinned to the bottom of the screen with a lecturer's avatar, name and
 * a follow button. setLecturer fills the views and stores the lecturer. Tapping follow sends a
 * request with the lecturer's ggid; on success the listener is told, a toast is shown and the
 * dialog is dismissed. Failures are left to RxSubscriber, so the dialog stays open.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.databinding.DialogFollowTeacherBinding;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;

import java.util.HashMap;

public class FollowTeacherDialog extends BaseDialog implements View.OnClickListener {
    private DialogFollowTeacherBinding binding;
    private FollowListener followListener;
    private LecturerInfo lecturer;

    public FollowTeacherDialog(@NonNull Context context) {
        super(context, R.style.DialogNoShadow);
        initViews();
    }

    private void initViews() {
        binding = DialogFollowTeacherBinding.inflate(inflater);
        setContentView(binding.getRoot());
        binding.tvFollow.setOnClickListener(this);
    }

    @Override
    public void onContentSet() {
        // Full width and content height, anchored to the bottom edge.
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , Gravity.BOTTOM);
    }


    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Must be called before follow is tapped, because onClick reads lecturer.ggid and would fail
     * on a null lecturer.
     */
    public void setLecturer(LecturerInfo lecturer) {
        GlideImageLoader.INSTANCE.loadImage(getContext(), lecturer.avatar, binding.ivAvatar,
                R.drawable.img_loading_header);
        binding.tvName.setText(lecturer.name);
        this.lecturer = lecturer;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_follow) {
            // Starts from the shared base parameters and adds the lecturer's ggid and the soucer
            // value 4 for this request.
            HashMap<String, Object> map = RequestParams.getBaseParams();
            map.put("lecturerGgid", lecturer.ggid);
            map.put("soucer", 4);
            ApiClient.loadUserAttention(map, new RxSubscriber<UserAttention>(AppContext.getContext(), true) {
                @Override
                public void onSuccess(UserAttention attention) {
                    // The listener runs before the dismissal, and only when the request succeeds.
                    if (followListener!=null) followListener.onFollowed();
                    ToastUtil.showToast(R.string.text_attention_succ);
                    DialogUtils.dismissDialog(FollowTeacherDialog.this);
                }
            });
        }
    }

    public interface FollowListener {
        void onFollowed();
    }
}
