/*
 * Hosts two paid-album list pages in tabs. It builds a video and an audio album child fragment,
 * both created with PaidAlbumActivity.TYPE_ALL, and passes them with their tab titles to a pager
 * adapter. initView attaches that adapter to the ViewPager, links the tab strip to the pager,
 * selects the first page and keeps every page alive off screen.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.databinding.FragmentPaidAlbumBinding;
import com.eldanex.finance.ui.activity.PaidAlbumActivity;
import com.eldanex.finance.component.audio.album.paid.PaidAudioAlbumFragment;
import com.eldanex.finance.component.video.album.paid.PaidVideoAlbumFragment;

import java.util.ArrayList;
import java.util.List;

public class PaidAlbumFragment extends FinanceBaseFragment<FragmentPaidAlbumBinding> {

    /**
     * Tab titles, indexed in step with fragments; the two must stay the same length.
     */
    private final String[] titles = {"视频", "音频"};
    private final List<Fragment> fragments = new ArrayList<Fragment>() {
        {
            add(PaidVideoAlbumFragment.Companion.getInstance(PaidAlbumActivity.TYPE_ALL));
            add(PaidAudioAlbumFragment.Companion.getInstance(PaidAlbumActivity.TYPE_ALL));
        }
    };

    @Override
    protected void initView() {
        super.initView();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        // A limit equal to the page count (2 here) means neither child is destroyed when swiping,
        // so neither reloads its list.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
    }

    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;
        private final List<Fragment> fragments;
        public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The count comes from titles, so a title with no matching fragment would make getItem
            // throw IndexOutOfBoundsException.
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
