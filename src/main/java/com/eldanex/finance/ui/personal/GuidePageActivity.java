/*
 * Shows a swipeable guide pager and leaves it when the user flings leftward on the last page.
 * Touches on the pager go through onTouch to a GestureDetector that calls back into this activity,
 * and only onFling acts on them. The "flag" extra picks the mode: when it is absent (-1), onCreate
 * records in preferences that the guide was shown and the exit starts MainActivity; otherwise the
 * exit only finishes. onPause and onResume report page visibility to StatsTracker.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.ui.home.MainActivity;
import com.eldanex.modules.util.PreferenceUtils;

public class GuidePageActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * This array's length sets the indicator count and the last-page test in onFling.
     */
    static final int[] guidePages = new int[0];

    ViewPager viewPager;
    LinearLayout indicatorLayout;

    GestureDetector gestureDetector;

    LayoutInflater inflater;
    SparseArray<View> views;

    private boolean indicatorsReady = false;

    /**
     * Initialize indicators in bottom.
     */
    private void initIndicators() {
        // One indicator dot per guide page; the first starts focused, and IndicatorPageListener
        // handles later page changes.
        indicatorLayout = (LinearLayout) findViewById(R.id.guide_indicator);
        int size = guidePages.length;
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(this);
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.bt_focused);
            } else {
                iv.setBackgroundResource(R.drawable.bt_normal);
            }
            indicatorLayout.addView(iv);
        }
        viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
    }

    int pageIndex = 0;

    final void enterMainActivity() {
        // -1 means no flag extra, which is the launch path that continues into MainActivity; any
        // other value only closes the guide and returns to the caller.
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == -1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public static void recycleImage(ImageView imageView) {
        // The background must be a BitmapDrawable or the cast throws. A null background is
        // skipped, and a bitmap that is already recycled is not recycled again.
        BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageView.getBackground());
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        gestureDetector = new GestureDetector(this, this);
        this.viewPager = (ViewPager) findViewById(R.id.guide_pager);
        if (indicatorsReady) {
            initIndicators();
        }
        viewPager.setOnTouchListener(this);
        // Keeps one page alive on each side of the current page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new GuidePagerAdapter(this));
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == -1) {
            // Writes 1 under this key in the guagua preferences, but only on the launch path.
            PreferenceUtils.putInt(this, "guagua", "need_show_guiide_v109", 1);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Holds on the last page: with n pages, the current index must be at least n-1.
        if (viewPager.getCurrentItem() >= guidePages.length - 1) {
            // swipe from right to left
            if (e1.getX() - e2.getX() > 100) {
                enterMainActivity();
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsTracker.onPagePause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsTracker.onPageResume(this);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every gesture callback in this class returns false, so the ViewPager keeps its own
        // paging while the detector watches for the exit fling.
        return gestureDetector.onTouchEvent(event);
    }

}
