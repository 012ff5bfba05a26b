/*
 * Shows a room's lecture videos. loadData requests the first page of the room's videos only to
 * decide which layout to show. If the room has any videos, a two-tab ViewPager of
 * RoomLectureVideoItemFragment pages is shown. Otherwise a "no video" layout lists up to three
 * videos from a topic request. The two tab text views move the pager, and page changes restyle the
 * tabs through updateTabStyle.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RoomLectureVideoItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.FragmentRoomLectureVideoBinding;
import com.eldanex.finance.ui.activity.VideoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomLectureVideoFragment extends FinanceBaseFragment<FragmentRoomLectureVideoBinding> {

    /**
     * Read in onAttach, so it is set before initView and loadData put it in request params.
     */
    private int roomId;
    /**
     * The number of titles sets the pager's page count, and index i titles the page built with
     * index i.
     */
    private final String[] tabTitles = new String[]{
            "最新",
            "最热"
    };
    /**
     * Must hold one fragment per tab title, in the same order, because getItem indexes it by pager
     * position.
     */
    private final List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Created only by showVideoList, so loadLatestVideos must not run before it.
     */
    private RoomLectureVideoItemAdapter itemAdapter;


    /**
     * Requests page 1 with three items of the topic list. An error shows the error state, and an
     * empty or null result hides the title but still shows the content.
     */
    private void loadLatestVideos() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 1);
        params.put("pagenum", 1);
        params.put("pagesize", 3);
        ApiClient.loadVideoInfoListByTopic(params, new RxSubscriber<List<VideoInfo>>(context) {
            @Override
            public void handleError(Throwable ex) {
                super.handleError(ex);
                binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(List<VideoInfo> response) {
                if (response != null && response.size() > 0) {
                    itemAdapter.setList(response);
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                }
                binding.stateLayout.showContent();
            }
        }, this);
    }

    public static RoomLectureVideoFragment newInstance(int roomId) {
        RoomLectureVideoFragment fragment = new RoomLectureVideoFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The no-video path: it shows the fallback layout and replaces the state layout's retry
     * handler, so a retry reloads this short list instead of calling loadData again.
     */
    private void showVideoList() {
        binding.llNoVideo.setVisibility(View.VISIBLE);
        binding.rlVideoDate.setVisibility(View.GONE);
        RecyclerView.ItemAnimator itemAnimator = binding.rvList.getItemAnimator();
        // Turns off change animations for this list's item updates.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        itemAdapter = new RoomLectureVideoItemAdapter(context);
        binding.rvList.setAdapter(itemAdapter);

        binding.stateLayout.setLoadingHandler(() -> loadLatestVideos());
        itemAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(adapter, view, position));
        loadLatestVideos();
    }

    /**
     * Swaps the layouts and builds the two pages with indexes 0 and 1. Clearing first keeps the
     * list at two entries if a later load repeats this.
     */
    private void showVideoPages() {
        binding.llNoVideo.setVisibility(View.GONE);
        binding.rlVideoDate.setVisibility(View.VISIBLE);
        updateTabStyle(0);
        pageFragments.clear();
        pageFragments.add(RoomLectureVideoItemFragment.newInstance(0, roomId));
        pageFragments.add(RoomLectureVideoItemFragment.newInstance(1, roomId));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        binding.viewPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
        binding.viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive while switching between them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The adapter holds the VideoInfo items passed to setList, so the cast matches its data.
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getData().get(position);
        VideoDetailActivity.startWithInfo(context, (VideoInfo) o);
    }

    private class VideoPagerAdapter extends FragmentPagerAdapter {
        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Position 0 highlights the "latest" tab, and any other position highlights the "hot" tab,
     * resetting the other tab's color and background.
     */
    public void updateTabStyle(int position) {
        if (position == 0) {
            binding.tvMostNew.setTextColor(ContextCompat.getColor(context, R.color.common_select_red));
            binding.tvMostNew.setBackground(ContextCompat.getDrawable(context, R.drawable.back_with_new_color_conner));
            binding.tvMostHot.setTextColor(ContextCompat.getColor(context, R.color.color_848589));
            binding.tvMostHot.setBackground(ContextCompat.getDrawable(context, R.drawable.back_light_corners));
        } else {
            binding.tvMostHot.setTextColor(ContextCompat.getColor(context, R.color.common_select_red));
            binding.tvMostHot.setBackground(ContextCompat.getDrawable(context, R.drawable.back_with_new_color_conner));
            binding.tvMostNew.setTextColor(ContextCompat.getColor(context, R.color.color_848589));
            binding.tvMostNew.setBackground(ContextCompat.getDrawable(context, R.drawable.back_light_corners));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A retry from the error or loading state reruns loadData until showVideoList swaps in its
        // own handler.
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.tvMostHot.setOnClickListener(this);
        binding.tvMostNew.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        binding.stateLayout.showLoading();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomId", roomId);
        params.put("isHot", 0);
        params.put("pagesize", 10);
        params.put("pagenum", 1);
        ApiClient.loadVideoInfoListByPage(params, new RxSubscriber<List<VideoInfo>>(context) {
            @Override
            public void handleError(Throwable ex) {
                super.handleError(ex);
                binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(List<VideoInfo> response) {
                if (response != null && response.size() > 0) {
                    showVideoPages();
                    binding.stateLayout.showContent();
                } else {
                    showVideoList();
                }
            }
        }, this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
        }
    }

    @Override
    public void onClick(View v) {
        // The tabs only move the pager. onPageSelected then applies the matching tab style.
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_most_new == id) {
            binding.viewPager.setCurrentItem(0, true);
        } else if (R.id.tv_most_hot == id) {
            binding.viewPager.setCurrentItem(1, true);
        }
    }
}
