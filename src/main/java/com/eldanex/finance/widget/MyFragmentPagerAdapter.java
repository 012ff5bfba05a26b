/*
 * Serves fragment pages for a ViewPager through a FragmentManager, tagging each fragment with the
 * container id, the position and a random id per adapter. Pages that leave the pager are detached,
 * not removed, so a returning page reattaches the same fragment. All attaches, adds and detaches
 * in one update share a single transaction, which finishUpdate commits. setPrimaryItem turns the
 * menu and visibility hint on for the current page only, and saveState returns null, so the
 * adapter keeps no state of its own.
 */
package com.eldanex.finance.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.UUID;

public abstract class MyFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;

    /**
     * A new random id for each adapter instance keeps tags unique, so another adapter on a
     * container with the same id, or a later instance of this one, never picks up these fragments.
     */
    protected String instanceId = UUID.randomUUID().toString();

    public MyFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * For example, container id 5 and index 2 give "android:switcher:5:2:" followed by instanceId.
     */
    private String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index + ":" + instanceId;
    }

    public Fragment getCurrentFragment() {
        return currentPrimaryItem;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), position);
        // A fragment already holding this tag is reattached; otherwise getItem creates one, which
        // is added under the same tag.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
        }
        // Pages other than the primary one start with their menu and visibility hint off;
        // setPrimaryItem turns them on.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Commits the batched transaction and runs it at once, so the fragments' views exist
        // before isViewFromObject compares them.
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
