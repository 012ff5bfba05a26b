/*
 * A bottom sheet that lists a teacher's circles. Taps open the circle detail and close the sheet.
 * The constructor inflates the layout, wires the adapter and close icon, and sets both the window
 * height and the peek height to two-thirds of the screen height. Callers fill it with setCircles
 * and can update one circle's joined flag in place with updateJoinState.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CirclesAdapter;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.databinding.DialogLectureCircleBinding;
import com.eldanex.finance.event.model.TimedFlag;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.List;

/**
 * 老师圈子Dialog
 */
public class LectureCircleDialog extends BaseBottomSheetDialog implements OnItemClickListener, View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Created with no data. setCircles replaces its whole list.
     */
    private final CirclesAdapter circlesAdapter;

    public LectureCircleDialog(@NonNull Context context) {
        super(context);
        final DialogLectureCircleBinding binding = DialogLectureCircleBinding.inflate(AppContext.getLayoutInflater());

        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        circlesAdapter = new CirclesAdapter(context, null);
        circlesAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(circlesAdapter);
        setOnDismissListener(this);
        // For example, a 2400 px screen gives 1608 px. Using the same value as the peek height
        // makes the sheet open fully rather than half-collapsed. Both values are only applied once
        // onCreate runs.
        int dialogHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.67d);
        setDialogHeight(dialogHeight);
        setPeekHeight(dialogHeight);
    }

    public void setCircles(List<CircleBean> circleBeans) {
        circlesAdapter.setList(circleBeans);
    }

    /**
     * Finds the first circle whose id equals flag.timestamp and sets isIn to 1 or 0 from
     * flag.enabled. It redraws only when a match is found, and null input or empty data does
     * nothing.
     */
    public void updateJoinState(TimedFlag flag) {
        if (flag == null || circlesAdapter == null) {
            return;
        }
        List<? extends MultiItemEntity> data = circlesAdapter.getData();
        if (CollectionExtKt.isNotNullOrEmpty(data)) {
            for (MultiItemEntity entity : data) {
                // The cast requires every adapter entry to be a CircleBean. Any other item type
                // throws ClassCastException.
                CircleBean bean = (CircleBean) entity;
                if (bean.id == flag.timestamp) {
                    bean.isIn = (byte) (flag.enabled ? 1 : 0);
                    circlesAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_close == id) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the detail with false as the third argument, then closes the sheet.
        CircleBean circleBean = (CircleBean) circlesAdapter.getData().get(position);
        CircleDetailActivity.Companion.startActivity(getContext(), circleBean.id, false);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
