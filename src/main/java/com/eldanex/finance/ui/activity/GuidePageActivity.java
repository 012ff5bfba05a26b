/*
 * Shows four full-screen guide images in a ViewPager, then moves on to MainActivity or
 * LoginActivity depending on login state. The page listener records the current page from scroll
 * callbacks and leaves when a drag on the last page settles to idle; a tap on the last image
 * leaves as well. The adapter inflates one item view per page, caches it by position in a
 * SparseArray, and binds the image and click listener each time a page is instantiated. Back key
 * presses are consumed.
 */
package com.eldanex.finance.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityGuidePageBinding;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.finance.utils.ActivityUtils;

public class GuidePageActivity extends FinanceBaseActivity<ActivityGuidePageBinding> {
    private final int[] guideImages = new int[]{R.drawable.img_guide_01, R.drawable.img_guide_02,
            R.drawable.img_guide_03, R.drawable.img_guide_04};
    /**
     * Position-to-view cache shared with GuideAdapter, which creates it in its constructor.
     */
    SparseArray<View> cachedViews;
    /**
     * Last reported scroll state, compared with each new state to detect a drag that ends directly
     * in idle.
     */
    private int scrollState;
    private int currentPage;
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onPageScrolled reports the leftmost visible page, so once scrolling settles this
            // holds the page being shown.
            GuidePageActivity.this.currentPage = position;
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // leaving the last page by a drag that ends without a page change
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING
                    && state == ViewPager.SCROLL_STATE_IDLE) {
                // A drag that changes page passes through SETTLING before IDLE, so only a drag
                // released without a page change reaches this check. With four images the last
                // index is 3: dragging further on page 3 keeps position 3 and triggers the exit.
                if (currentPage == guideImages.length - 1) {
                    goToHomeOrLogin();
                }
            }
            scrollState = state;
        }
    };

    private void goToHomeOrLogin() {
        // Finishing right after startActivity removes the guide from the back stack, and the
        // transition slides the next screen in from the right.
        if (UserUtils.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left);

    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected boolean isAnimationEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityUtils.setFullScreen(activity);
        ViewPager viewPager = binding.viewPager;
        // A limit of 5 exceeds the four pages, so every page stays attached once it has been
        // created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(new GuideAdapter());
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void recycleBackground(ImageView view) {
        // The cast requires the background to be a BitmapDrawable or null, and a bitmap that is
        // already recycled is left alone.
        BitmapDrawable drawable = (BitmapDrawable) view.getBackground();
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }
    }

    private class GuideAdapter extends PagerAdapter {
        GuideAdapter() {
            cachedViews = new SparseArray<>();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View view;
            // Reuses the cached view for this position when one is found; otherwise it inflates a
            // new item with no parent.
            if (cachedViews.indexOfKey(position) > 0) {
                view = cachedViews.get(position);
            } else {
                FrameLayout frameLayout = (FrameLayout) AppContext.getLayoutInflater()
                        .inflate(R.layout.activity_guide_item, null);
                view = frameLayout;
            }
            ImageView imgView = view.findViewById(R.id.iv_guide_item);
            // Only the last page's image responds to taps; on other pages the listener is cleared.
            if (position == guideImages.length - 1) {
                imgView.setOnClickListener(clickedView -> onStartClick(clickedView));
            } else {
                imgView.setOnClickListener(null);
            }
            try {
                imgView.setImageResource(guideImages[position]);
            } catch (OutOfMemoryError outOfMemoryError) {
                recycleBackground(imgView);
                imgView.setImageResource(guideImages[position]);
            }
            // The view is cached by position and also returned as the page key, which
            // isViewFromObject compares by identity.
            cachedViews.put(position, view);
            container.addView(view);
            return view;
        }

        private void onStartClick(View v) {
            goToHomeOrLogin();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
