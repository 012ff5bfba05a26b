/*
 * Reserves space after each item, below it in VERTICAL mode or to its right in HORIZONTAL mode,
 * sized to the divider drawable's intrinsic height or width, and paints the drawable into that
 * space. The public constructors default to VERTICAL and drawLast false, and all of them chain
 * into the last private constructor, which validates the orientation. When drawLast is false, the
 * last attached child gets no painted divider, though its space is still reserved. Painting
 * respects the list's padding when clipToPadding is on and follows each item's translation.
 */
package com.eldanex.finance.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldanex.finance.R;

/**
 * 使用方式
 * //不传参数默认是垂直方向的，如果想换方向就得传方向参数
 * RecycleViewDivider divider = new RecycleViewDivider(context);
 * //取消最后一条divider
 * divider.setDrawLast(false);
 * mRvOldLive.addItemDecoration(divider);
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Reused for every child in each draw pass, so drawing allocates no new Rect.
     */
    private final Rect decoratedBounds = new Rect();
    private int orientation;
    private Drawable divider;
    //是否画最后的分割线
    private boolean drawLast;

    // 方式1   只设置分割线的样式，其他用默认值  方式2 把所有样式都传进来

    public RecycleViewDivider(Context context, @NonNull Drawable divider) {
        this(context, VERTICAL, divider, false);
    }

    public RecycleViewDivider(Context context, @DrawableRes int dividerId) {
        this(context, VERTICAL, dividerId, false);
    }

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int dividerId) {
        this(context, orientation, dividerId, false);
    }

    public RecycleViewDivider(Context context, int orientation, @NonNull Drawable divider) {
        this(context, orientation, divider, false);
    }

    /**
     * Resolves the resource id through the context's resources, then chains to the drawable
     * constructor.
     */
    private RecycleViewDivider(Context context, int orientation, @DrawableRes int dividerId, boolean drawLast) {
        this(context, orientation, context.getResources().getDrawable(dividerId), drawLast);
    }

    private RecycleViewDivider(Context context, int orientation, @NonNull Drawable divider, boolean drawLast) {
        setOrientation(orientation);
        this.divider = divider;
        this.drawLast = drawLast;
    }


    public RecycleViewDivider(Context context) {
        this(context, VERTICAL, R.drawable.recycle_divider, false);
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }


    /**
     * Any value other than HORIZONTAL or VERTICAL throws IllegalArgumentException during
     * construction.
     */
    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");

        } else {
            this.orientation = orientation;
        }
    }

    /**
     * Every item, the last included, gets this offset whatever drawLast is set to.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Nothing is drawn until a layout manager is set.
        if (parent.getLayoutManager() == null) {
            return;
        }
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The skipped child is the last one currently attached, which need not be the
            // adapter's last item.
            if (i == childCount - 1 && !this.drawLast) {
                continue;
            }
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);
            // The divider fills the bottom of the reserved space; a decorated bottom of 300, a
            // translationY of 12.6 and a 2 px drawable, for example, give bounds from 311 to 313.
            final int bottom = decoratedBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Mirrors drawVertical with the axes swapped: the divider spans the padded height and ends at
     * the child's decorated right edge plus its rounded translationX.
     */
    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == childCount - 1 && !this.drawLast) {
                continue;
            }

            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, decoratedBounds);
            final int right = decoratedBounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

}
