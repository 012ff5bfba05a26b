/*
 * A bottom sheet of recommended circles that can be closed only through its close icon, and
 * closing it also finishes the host Activity. It reuses the lecture-circle layout, finding its
 * views by id and relabelling the tag text. Its size is two-thirds of the screen height, the same
 * as LectureCircleDialog. Tapping a circle opens its detail page but leaves the sheet open.
 */
package com.eldanex.finance.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RecommendCirclesAdapter;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import com.eldanex.lib_base.util.ScreenUtils;

import java.util.List;

/**
 * 推荐圈子Dialog，关闭时结束所在的Activity
 */
public class RecommendCircleDialog extends BaseBottomSheetDialog implements OnItemClickListener, View.OnClickListener, DialogInterface.OnDismissListener {

    private final RecommendCirclesAdapter adapter;
    /**
     * Kept so the close handler can finish it. It must be an Activity, or the cast in onClick
     * throws.
     */
    private final Context context;

    public RecommendCircleDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Shares the lecture-circle layout, so recycler_view, tv_tag and iv_close must exist in
        // it.
        setContentView(R.layout.dialog_lecture_circle);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TextView mTvTag = findViewById(R.id.tv_tag);
        mTvTag.setText("为你推荐");
        findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecommendCirclesAdapter(context);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setOnDismissListener(this);
        // Back presses and outside taps are both blocked, so iv_close is the only way this dialog
        // leaves the screen, and it always ends the Activity.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        int dialogHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.67d);
        setDialogHeight(dialogHeight);
        setPeekHeight(dialogHeight);
    }

    public void setCircles(List<CircleBean> circleBeans) {
        adapter.setList(circleBeans);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_close == id) {
            dismiss();
            ((Activity) context).finish();

        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unlike the lecture dialog, it does not dismiss here. After returning from the detail
        // page the sheet is still showing.
        CircleBean circleBean = this.adapter.getData().get(position);
        CircleDetailActivity.Companion.startActivity(getContext(), circleBean.id, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
