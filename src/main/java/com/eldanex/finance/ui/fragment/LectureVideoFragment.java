/*
 * Shows a lecturer's video home screen. loadData requests it by the lecturer id read in onAttach,
 * then picks one of three states from the response. If the lecturer has albums or videos of their
 * own, showTabs hides the list and builds a two-page ViewPager whose two text tabs are kept in
 * step through selectTab. If there are only recommended videos, they get view type 46 and
 * showVideos lists them in a RecyclerView whose clicks open the video detail screen. With nothing
 * at all, the loading view shows its empty state.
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
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LectureVideoAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.LecturerNoVideoBean;
import com.eldanex.finance.bean.LecturerVideoHome;
import com.eldanex.finance.bean.VideoHeaderBean;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.FragmentLectureVideoBinding;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LectureVideoFragment extends FinanceBaseFragment<FragmentLectureVideoBinding> {

    /**
     * Lecturer id sent as ggid in loadData. onAttach sets it from the arguments, and it stays 0 if
     * the fragment has no arguments.
     */
    private long lecturerGgid;

    /**
     * The number of titles sets both the pager's page count and its offscreen limit, so mFragments
     * must hold one fragment per entry, in the same order.
     */
    private final String[] mTabTitles = {"视频专辑", "直播回看"};

    /**
     * showTabs rebuilds these pages. Index 0 is the album fragment and index 1 the replay
     * fragment, matching positions 0 and 1 in selectTab.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    public static LectureVideoFragment newInstance(long ggid) {
        LectureVideoFragment fragment = new LectureVideoFragment();
        Bundle args = new Bundle();
        args.putLong("lecturer_ggid", ggid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh adapter on each call. The list always starts with a no-video notice, and the
     * header and videos follow only for a non-empty list, so three videos give five rows. Change
     * animations are turned off before the adapter is set.
     */
    private void showVideos(List<VideoInfo> videos) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.dateLayout.setVisibility(View.GONE);
        LectureVideoAdapter adapter = new LectureVideoAdapter(context, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setAdapter(adapter);
        List<MultiItemEntity> infos = new ArrayList<>();
        infos.add(new LecturerNoVideoBean(getString(R.string.text_lecturer_no_video)));
        if (videos.size() > 0) {
            infos.add(new VideoHeaderBean());
            infos.addAll(videos);
        }
        adapter.setList(infos);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onVideoItemClick(clickedAdapter, view, position));
        binding.loadingView.showContent();
    }

    /**
     * mFragments is filled before the adapter is attached because getItem reads from it. The
     * offscreen limit equals the title count, so both pages stay created while the user moves
     * between them.
     */
    private void showTabs(boolean hasSeries) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.dateLayout.setVisibility(View.VISIBLE);
        mFragments.clear();
        mFragments.add(LecturerVideoAlbumFragment.newInstance(lecturerGgid));
        mFragments.add(LecturerBackFragment.newInstance(lecturerGgid));
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        binding.viewPager.setOffscreenPageLimit(mTabTitles.length);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops the shared player before the highlight moves, so a video does not keep
                // playing on the page being left.
                PlayerManager.getInstance().release();
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With albums the pager opens on page 0, otherwise on page 1. selectTab is also called
        // directly so the highlight is right even if setting the current item does not fire
        // onPageSelected.
        if (hasSeries) {
            selectTab(0);
            binding.viewPager.setCurrentItem(0);
        } else {
            selectTab(1);
            binding.viewPager.setCurrentItem(1);
        }
        binding.loadingView.showContent();
    }

    /**
     * Only rows of view type 12 or 46 are cast to VideoInfo and opened, so taps on the notice and
     * header rows do nothing. Recommended videos reach this branch through the 46 set in loadData.
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        int itemType = adapter.getItemViewType(position);
        if (itemType == 12 || itemType == 46) {
            VideoInfo info = (VideoInfo)adapter.getData().get(position);
            VideoDetailActivity.startWithInfo(context, info);
        }
    }

    /**
     * An inner class, so it reads mTabTitles and mFragments directly. getCount uses the titles and
     * getItem uses the fragments, so both must have the same length.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

    /**
     * Any position other than 0 highlights the second tab.
     */
    public void selectTab(int position) {
        if (position == 0) {
            // 最新
            binding.mostNewText.setTextColor(ContextCompat.getColor(context, R.color.common_select_red));
            binding.mostNewText.setBackground(ContextCompat.getDrawable(context, R.drawable.back_with_new_color_conner));
            binding.mostHotText.setTextColor(ContextCompat.getColor(context, R.color.color_848589));
            binding.mostHotText.setBackground(ContextCompat.getDrawable(context, R.drawable.back_light_corners));
        } else {
            // 最热
            binding.mostHotText.setTextColor(ContextCompat.getColor(context, R.color.common_select_red));
            binding.mostHotText.setBackground(ContextCompat.getDrawable(context, R.drawable.back_with_new_color_conner));
            binding.mostNewText.setTextColor(ContextCompat.getColor(context, R.color.color_848589));
            binding.mostNewText.setBackground(ContextCompat.getDrawable(context, R.drawable.back_light_corners));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty text reuses the no-video string, and the retry handler runs loadData again.
        binding.loadingView.setEmptyString(getString(R.string.text_lecturer_no_video));
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.mostHotText.setOnClickListener(this);
        binding.mostNewText.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = RequestParams.newParams();
        params.put("ggid", lecturerGgid);
        ApiClient.loadLecturerVideoHomeWithError(params, new RxSubscriber<LecturerVideoHome>(context) {
            @Override
            public void onSuccess(LecturerVideoHome data) {
                // The lecturer's own albums or videos take priority over recommendations, and the
                // tabs open on albums only when that list is non-empty. A null response changes
                // nothing on screen.
                if (data != null) {
                    if ((data.lecturerAlbums != null && data.lecturerAlbums.size() > 0)
                            || (data.lecturerVideos != null && data.lecturerVideos.size() > 0)) {
                        showTabs(data.lecturerAlbums != null && data.lecturerAlbums.size() > 0);
                    } else if (data.recommendVideos != null && data.recommendVideos.size() > 0) {
                        // recommended videos use their own item view type
                        for (VideoInfo info : data.recommendVideos) {
                            // 46 is one of the two types onVideoItemClick opens, so these rows
                            // stay clickable.
                            info.view_type = 46;
                        }
                        showVideos(data.recommendVideos);
                    } else {
                        binding.loadingView.showEmpty(true);
                    }
                }
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // Shows the error state after the subscriber's own error handling; retrying from
                // it calls loadData again.
                binding.loadingView.showError();
            }
        },this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            lecturerGgid = getArguments().getLong("lecturer_ggid");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A tab tap only moves the pager, with a smooth scroll. onPageSelected then releases the
        // player and updates the highlight.
        if (binding.mostNewText.getId() == id) {
            binding.viewPager.setCurrentItem(0, true);
        } else if (binding.mostHotText.getId() == id) {
            binding.viewPager.setCurrentItem(1, true);
        }
    }
}
