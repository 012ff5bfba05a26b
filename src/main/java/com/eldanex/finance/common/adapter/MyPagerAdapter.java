/*
 * Serves a list of fragments to a pager, one page per entry, and titles each page with its index.
 * Each refresh first gives the inherited instanceId a new random UUID and then runs the parent
 * refresh.
 */
package com.eldanex.finance.common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldanex.finance.widget.MyFragmentPagerAdapter;

import java.util.List;
import java.util.UUID;

public class MyPagerAdapter extends MyFragmentPagerAdapter {
    /**
     * Held by reference, so getCount and getItem read the caller's list directly; edits to that
     * list should be followed by notifyDataSetChanged.
     */
    List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the position as text, so page 3 is titled "3".
        return "" + position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the parent refresh so that the refresh already sees the new instanceId.
        instanceId = UUID.randomUUID().toString();
        super.notifyDataSetChanged();
    }
}
