/*
 * Pages through a list of fragments held by reference, and getCount and getItem read that list
 * directly. Before each notifyDataSetChanged it gives the inherited instanceId a new random UUID,
 * so the superclass sees a different value on every refresh.
 */
package com.eldanex.finance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldanex.finance.widget.MyFragmentPagerAdapter;

import java.util.List;
import java.util.UUID;

/**
 * 功能：适配器
 */
public class MyPagerAdapter extends MyFragmentPagerAdapter {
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
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        instanceId = UUID.randomUUID().toString();
        super.notifyDataSetChanged();
    }
}
