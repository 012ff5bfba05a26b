package com.velrodor.market.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velrodor.market.stock.StockFragment;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the market SDK's pager adapter: one stock page a position, in the order added. */
public class StockFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<StockFragment> fragments = new ArrayList<>();

    public StockFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(StockFragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public StockFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
