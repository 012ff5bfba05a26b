/*
 * A full-width card at the bottom of the screen that shows one lecturer's avatar and name from a
 * CircleBean. Tapping anywhere on the card opens that circle's detail screen. bindCircle fills the
 * views and sets the target, and taps do nothing until it has been called.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;

public class TeacherCircleDialog extends BaseDialog implements View.OnClickListener {

    private ImageView avatarView;
    private TextView lecturerNameView;

    private CircleBean circle;

    public TeacherCircleDialog(@NonNull Context context) {
        super(context, R.style.DialogNoShadow);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        View contentView = inflater.inflate(R.layout.dialog_room_teacher_circle, null);
        bindViews(contentView);
        setContentView(contentView);
    }

    private void bindViews(View contentView) {
        avatarView = contentView.findViewById(R.id.iv_avatar);
        lecturerNameView = contentView.findViewById(R.id.tv_lecturer_name);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onContentSet() {
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * circle must be non-null, because its fields are read directly. The avatar loads through
     * GlideImageLoader with img_loading_header as the placeholder.
     */
    public void bindCircle(CircleBean circle) {
        this.circle = circle;
        GlideImageLoader.INSTANCE.loadImage(getContext(), circle.headImage, avatarView, R.drawable.img_loading_header);
        lecturerNameView.setText(circle.name);
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen with the circle's id, passing false as the last argument.
        if (circle != null) {
            CircleDetailActivity.Companion.startActivity(getContext(), circle.id, false);
        }
    }
}
