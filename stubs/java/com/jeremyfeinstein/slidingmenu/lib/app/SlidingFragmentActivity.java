/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), written from the app's callers:
 * an activity whose window is a SlidingMenu, with its content view in front and its behind view
 * as the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu mSlidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void setBehindContentView(int layoutResId) {
        setBehindContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    public void setBehindContentView(View view) {
        mSlidingMenu.setMenu(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        mSlidingMenu.setContent(view);
        if (mSlidingMenu.getParent() == null) super.setContentView(mSlidingMenu);
    }

    public void showContent() {
        mSlidingMenu.showContent();
    }
}
