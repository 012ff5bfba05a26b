/*
 * Hosts two swipeable tabs of album lists, video or audio depending on the type passed to start,
 * and opens on the requested tab.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityVideoAlbumListBinding;
import com.eldanex.finance.component.audio.album.list.AudioAlbumListFragment;
import com.eldanex.finance.component.video.album.list.VideoAlbumListFragment;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends FinanceBaseActivity<ActivityVideoAlbumListBinding> {

    private final String[] tabTitles = {"火爆专区","精彩抢鲜"};
    private int currentPosition = 0;

    /**
     * alubmId is stored as the list type: 0 shows video albums and any other value shows audio.
     * position is the tab to open first, 0 or 1.
     */
    public static void start(Context context,int alubmId,int position) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra("album_list_type", alubmId);
        intent.putExtra("album_list_POSTION", position);
        context.startActivity(intent);
    }


    private final List<Fragment> fragments = new ArrayList<>();

    private class TabPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count comes from the titles but the items come from fragments, so both lists
            // must keep the same length; each has two entries here.
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    @Override
    protected void initView() {
        // A missing type extra falls back to 1, which selects audio, and a missing position keeps
        // 0.
        int albumType = getIntent().getIntExtra("album_list_type",1);
        currentPosition = getIntent().getIntExtra("album_list_POSTION",currentPosition);
        super.initView();
        // Cleared so a repeated initView does not append a second pair of fragments behind the
        // adapter.
        if(fragments.size()>0){
            fragments.clear();
        }
        if(albumType==0){
            fragments.add(VideoAlbumListFragment.Companion.getInstance(0));
            fragments.add(VideoAlbumListFragment.Companion.getInstance(1));
        }else{
            fragments.add(AudioAlbumListFragment.Companion.getInstance(0));
            fragments.add(AudioAlbumListFragment.Companion.getInstance(1));
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabStrip.setViewPager(binding.pager);
        binding.pager.setCurrentItem(currentPosition);
        // With a limit of 2 both pages stay alive, so switching tabs does not rebuild either list.
        binding.pager.setOffscreenPageLimit(2);
    }


}
