/*
 * Hosts the registration pages in a ViewPager and routes input between them. A stored preference
 * decides whether a phone page and a two-tab title bar exist; otherwise a plain title is shown.
 * Tab taps arrive through selectPage and move the pager. Page changes update the tab bar, tell the
 * GG page's state controller whether it is showing, and refresh currentFragment. Every window
 * touch is first offered to currentFragment before normal dispatch.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.ui.BaseFragmentActivity;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.TabSelectListener;
import com.eldanex.finance.widget.TitleTabBar;
import com.eldanex.modules.utils.PreferenceUtils;

public class RegisterActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, TabSelectListener {

    private TitleTabBar tabBar;
    private ViewPager viewPager;
    RegisterPhoneFragment phoneFragment;
    RegisterGGFragment ggFragment;
    boolean phoneRegEnabled;
    /**
     * Page that receives every touch in dispatchTouchEvent; updateCurrentFragment keeps it in step
     * with the pager.
     */
    private TouchEventListener currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_activity_register);
        // Phone registration is on only when the stored int equals exactly 1; any other value
        // leaves only the GG page.
        phoneRegEnabled = PreferenceUtils.getInt(this, "guagua", "reg_mobile") == 1;
        ggFragment = RegisterGGFragment.newInstance();
        if (phoneRegEnabled) {
            phoneFragment = RegisterPhoneFragment.newInstance();
            tabBar = new TitleTabBar(this);
            String[] titles = new String[2];
            titles[0] = getString(R.string.phone_register);
            titles[1] = getString(R.string.guagua_register);
            tabBar.setTitles(titles, this);
            FrameLayout titleLayout = (FrameLayout) findViewById(R.id.action_bar_title);
            titleLayout.removeAllViews();
            titleLayout.setVisibility(View.VISIBLE);
            // The tab bar gets three fifths of the screen width, centered in the title area. For
            // example, 1080 px gives 1080 * 3 / 5 = 648 px.
            int width = ScreenUtils.getScreenWidth() * 3 / 5;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleLayout.addView(tabBar, layoutParams);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.register_title);
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 2 keeps both pages alive while swiping, so fragment state survives page
        // changes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new RegisterPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);

        updateCurrentFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.destroyed = true;
    }

    @Override
    public final void selectPage(int i) {
        viewPager.setCurrentItem(i);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 closes this screen with RESULT_OK and no exit animation.
        if (requestCode == 0) {
            setResult(Activity.RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (currentFragment != null) {
            // The return value is ignored, so the fragment only observes the event and normal
            // dispatch always continues.
            currentFragment.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabBar.setSelectedIndex(position);
        if (ggFragment != null) {
            // Position 1 counts as the GG page being shown; any other position counts as leaving
            // it.
            if (position == 1) {
                ggFragment.getStateController().onSelected();
            } else {
                ggFragment.getStateController().onUnselected();
            }
            updateCurrentFragment();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Item 0 maps to the phone page when phone registration is on; otherwise the GG page is always
     * current.
     */
    private void updateCurrentFragment() {
        if (phoneRegEnabled) {
            currentFragment = viewPager.getCurrentItem() == 0 ? phoneFragment : ggFragment;
        } else {
            currentFragment = ggFragment;
        }
    }

}
