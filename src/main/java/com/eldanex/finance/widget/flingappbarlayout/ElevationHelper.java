/*
 * Builds and installs elevation behaviour for app bar views on API 21 and later: an outline taken
 * from the view bounds, a code-built state-driven elevation animator, or an animator inflated from
 * the view's stateListAnimator attribute. Each helper writes straight onto the view it is given
 * and keeps no state.
 */
package com.eldanex.finance.widget.flingappbarlayout;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.eldanex.finance.R;

/**
 * Elevation helper.
 */
@RequiresApi(21)
class ElevationHelper {

    private static final int[] ATTRS_STATE_LIST_ANIMATOR = new int[]{
            android.R.attr.stateListAnimator
    };

    static void applyBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    static void applyElevationAnimator(View view, float defaultElevation) {
        final int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        final StateListAnimator stateListAnimator = new StateListAnimator();

        // StateListAnimator runs the first entry whose state set matches, so this order matters:
        // enabled, collapsible and not collapsed animates elevation to 0.
        stateListAnimator.addState(new int[]{android.R.attr.enabled, R.attr.state_collapsible, -R.attr.state_collapsed},
                ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration));
        final ObjectAnimator declaredElevation = ObjectAnimator.ofFloat(view, "elevation", defaultElevation)
                .setDuration(duration);
        // Any other enabled state, such as collapsed or not collapsible, animates to the declared
        // elevation.
        stateListAnimator.addState(new int[]{android.R.attr.enabled}, declaredElevation);

        // An empty state set matches everything, so a disabled view drops to 0 at once with zero
        // duration.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }


    static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context ctx = view.getContext();
        TypedArray array = ctx.obtainStyledAttributes(attrs, ATTRS_STATE_LIST_ANIMATOR, defStyleAttr, defStyleRes);
        try {
            // Only replaces the animator when the attribute is set in XML or the style, so an
            // animator installed earlier survives otherwise.
            if (array.hasValue(0)) {
                final StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(ctx, array.getResourceId(0, 0));
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if inflation throws.
            array.recycle();
        }
    }

}
