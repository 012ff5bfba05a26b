/*
 * Builds a scrolling video home screen from one class-video request: loadData fetches the payload,
 * rebuilds the shared items list section by section and hands it to the VideoAdapter. The
 * payload's type list also drives a ViewPager of per-type pages with a MagicIndicator tab strip.
 * initView must run first, because it creates the adapter and connects the loading view and
 * refresh layout to loadData. The inherited needRefresh flag separates the first load from later
 * reloads. Only the first load sets the loading view to content, empty or error. Taps on row
 * children are routed by view type to detail screens, album lists, a recommend-section tab swap,
 * or a subscribe toggle that updates the album and its button after a successful request.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.VideoAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.ClassVideoBean;
import com.eldanex.finance.bean.ClassifyVideoBean;
import com.eldanex.finance.bean.OfficialVideoBean;
import com.eldanex.finance.bean.PaidAlbum;
import com.eldanex.finance.bean.PaidAlbumInfo;
import com.eldanex.finance.bean.Space30Bean;
import com.eldanex.finance.bean.TitleAlbumBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.TypeVideoBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoAlbumOfficial;
import com.eldanex.finance.bean.VideoAlbumRecommendBean;
import com.eldanex.finance.bean.VideoBannerBean;
import com.eldanex.finance.bean.VideoBannerInfo;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.FragmentVideoBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AlbumListActivity;
import com.eldanex.finance.ui.activity.PaidAlbumActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class VideoFragment extends FinanceBaseFragment<FragmentVideoBinding> implements OnRefreshListener, OnItemChildClickListener {
    /**
     * Created in initView; onItemChildClick and loadData both use it, so neither can run before
     * initView.
     */
    private VideoAdapter videoAdapter;
    /**
     * Row models shown by the adapter, in display order. Each successful load clears and rebuilds
     * this list and passes it to setList. The recommend tab swap edits entries in place and
     * refreshes single rows.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Copies of the hot and wonderful album lists, filled only when a load returns both, so the
     * single recommend row can be switched between them without another request.
     */
    private final List<VideoAlbum> hotAlbums = new ArrayList<>();
    private final List<VideoAlbum> wonderfulAlbums = new ArrayList<>();

    /**
     * Subscribes or unsubscribes the album stored in the button's tag, choosing the request from
     * the album's current subscriber flag. The button is made unclickable before the request, so
     * further taps do nothing while it is pending. Only onSuccess flips the flag and changes the
     * button's background and text. If the request fails, both stay as they were and the next tap
     * tries the same action again.
     */
    private void toggleSubscription(View view) {
        VideoAlbumOfficial album = (VideoAlbumOfficial) view.getTag();
        TextView button = (TextView) view;
        view.setClickable(false);
        if (!album.subscriber) {
            HashMap<String, Object> e = RequestParams.create();
            e.put("albumId", album.albumId);
            e.put("source", 1);
            ApiClient.requestHomeSend(e, new RxSubscriber<Object>(context, true) {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showToast(R.string.text_subalbum_succ);
                    album.subscriber = true;
                    button.setBackgroundResource(R.drawable.back_audio_album_sub);
                    button.setText(getString(R.string.text_free_cancel_sub));
                }

                // Restores clickability once the request ends, alongside the base class's own
                // finish handling.
                @Override
                public void finish() {
                    super.finish();
                    view.setClickable(true);
                }
            }, this);
        } else {
            HashMap<String, Object> e = RequestParams.create();
            e.put("albumId", album.albumId);
            e.put("source", 1);
            ApiClient.requestHomeAction(e, new RxSubscriber<Object>(context, true) {
                @Override
                public void handleError(Throwable throwable) {
                    super.handleError(throwable);
                    ToastUtil.showToast("");
                }

                // Mirrors the subscribe branch: on success the flag is cleared and the button goes
                // back to the common selector and the subscribe text.
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showToast(R.string.text_cancel_subalbum);
                    album.subscriber = false;
                    button.setBackgroundResource(R.drawable.selector_app_common);
                    button.setText(getString(R.string.text_free_sub));
                }

                @Override
                public void finish() {
                    super.finish();
                    view.setClickable(true);
                }
            }, this);
        }
    }

    /**
     * Builds the tab strip over the ViewPager, with one title per type showing its typeName. With
     * four or fewer types, adjust mode is on and the titles share the strip's width; with five or
     * more, it is off and the strip can scroll. ViewPagerHelper.bind then links the indicator to
     * page scrolling, so both swipes and tab taps move the line.
     */
    private void initTypeNavigator(final List<ClassifyVideoBean> types) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(types.size() <= 4);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(types.get(index).typeName);
                titleView.setTextSize(18);
                // Normal and selected colors are the same, so the selected tab stands out only by
                // its scale and the indicator line. Unselected titles shrink to 0.78 of full size.
                titleView.setNormalColor(context.getResources().getColor(R.color.color_black));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_black));
                titleView.setMinScale(0.78f);
                titleView.setOnClickListener(v -> selectItem(index, v));
                return titleView;
            }

            // The tapped view is passed in but not read; the index alone picks the page.
            private void selectItem(int index, View pos) {
                binding.viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width. The start and end interpolators shape how the line's two ends move during
                // a page scroll.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(6f);
                indicator.setLineWidth(UIUtil.dip2px(context, context.getResources().getDimension(R.dimen.dp_8)));
                indicator.setRoundRadius(UIUtil.dip2px(context, context.getResources().getDimension(R.dimen.dp_1)));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.color_f15353));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * Adds the hot-area and wonderful-first album sections to items. When both lists are
     * non-empty, it adds one TitleAlbumBean header and one recommend row that starts on the hot
     * albums. Both lists are copied into the fields with their classifyTitle blanked, so the tab
     * handlers can swap them later. When only one list has albums, that list gets its own
     * TitleBean header and recommend row, and the fields keep whatever they held before. Null and
     * empty lists are treated the same, so nothing is added when both are missing.
     */
    private void addAlbumSections(List<VideoAlbum> hot, List<VideoAlbum> jing) {
        if (hot != null && hot.size() > 0 && jing != null && jing.size() > 0) {
            items.add(new TitleAlbumBean());

            if (hotAlbums.size() > 0) {
                hotAlbums.clear();
            }
            hotAlbums.addAll(hot);
            for (VideoAlbum album : hotAlbums) {
                album.classifyTitle = "";
            }
            items.add(new VideoAlbumRecommendBean(hotAlbums));

            if (wonderfulAlbums.size() > 0) {
                wonderfulAlbums.clear();
            }
            wonderfulAlbums.addAll(jing);
            for (VideoAlbum album : wonderfulAlbums) {
                album.classifyTitle = "";
            }
        } else if (hot != null && hot.size() > 0) {
            // The title text set here is compared with the hot-area string by the title-row click
            // handler to choose which album list to open.
            items.add(new TitleBean(0, getResources().getString(R.string.text_more), getResources().getString(R.string.text_hot_area), 6));
            items.add(new VideoAlbumRecommendBean(hot));
        } else if (jing != null && jing.size() > 0) {
            items.add(new TitleBean(0, getResources().getString(R.string.text_more), getResources().getString(R.string.text_wonderful_first), 6));
            items.add(new VideoAlbumRecommendBean(jing));
        }
    }

    /**
     * Rebinds the ViewPager to a new set of types. Old page listeners are cleared first because
     * this runs on every load that has types, and each call adds a new listener. Without clearing,
     * a single page change would stop the player and log the event once per earlier load. The
     * offscreen limit equals the type count, so every type page stays alive once created.
     */
    private void setupViewPager(List<ClassifyVideoBean> types, List<VideoInfo> videos) {
        binding.viewPager.clearOnPageChangeListeners();
        initTypeNavigator(types);
        binding.viewPager.removeAllViews();
        binding.viewPager.removeAllViewsInLayout();
        // A fresh adapter whose getItemPosition returns POSITION_NONE makes the pager throw away
        // the pages from the previous data instead of reusing them.
        binding.viewPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager(), types, videos));
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setOffscreenPageLimit(types.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Changing type stops any video that is playing and logs the new type's name as an
                // event. The pos index assumes the types list bound here still matches the pager.
                PlayerManager.getInstance().stop();
                ReportLogger.logEvent("" + types.get(pos).typeName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading view's handler points at loadData, and the refresh layout reports pulls to
        // onRefresh.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // Turning off change animations stops notifyItemChanged, which the recommend tab swap
        // uses, from cross-fading the whole row.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        videoAdapter = new VideoAdapter(context, null);
        // Only children with these ids are reported to onItemChildClick. Any other view inside a
        // row does not reach the switch there.
        videoAdapter.addChildClickViewIds(R.id.iv_video_play, R.id.tv_subscription, R.id.rb_wonderful_first,
                R.id.tv_subtitle, R.id.rb_hot_area, R.id.tv_video_introduction);
        videoAdapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(videoAdapter);
        binding.loadingView.startLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiClient.loadClassVideo(RequestParams.create(), new RxSubscriber<ClassVideoBean>(context) {
            @Override
            public void onSuccess(ClassVideoBean classVideoBean) {
                // A null payload changes the screen only on the first load. After content has been
                // shown, the existing rows stay.
                if (classVideoBean != null) {
                    // Clearing here means an error or null response leaves the previous rows
                    // untouched, because items is emptied only once a usable payload has arrived.
                    if (items.size() > 0) {
                        items.clear();
                    }
                    List<VideoAlbumOfficial> ggcjList = classVideoBean.ggcjproduce;
                    if (ggcjList != null && ggcjList.size() > 0) {
                        items.add(new OfficialVideoBean(classVideoBean.ggcjproduce));
                    }
                    addAlbumSections(classVideoBean.hotvideo, classVideoBean.jingcai);

                    List<PaidAlbumInfo> payList = classVideoBean.payalbum;
                    if (payList != null && payList.size() > 0) {
                        // The header's changeType of 10 is what the title click handler checks to
                        // open the paid-album screen.
                        items.add(new TitleBean(0, "", getString(R.string.text_title_14), 10));
                        items.add(new PaidAlbum(classVideoBean.payalbum));
                    }
                    List<VideoBannerInfo> hotlecturerList = classVideoBean.hotlecturer;
                    if (hotlecturerList != null && hotlecturerList.size() > 0) {
                        items.add(new TitleBean(getString(R.string.text_title_08)));
                        items.add(new VideoBannerBean(classVideoBean.hotlecturer));
                        items.add(new Space30Bean());
                    }

                    TypeVideoBean typeVideo = classVideoBean.typeVideo;
                    if (typeVideo != null) {
                        List<ClassifyVideoBean> typeList = typeVideo.types;
                        if (typeList != null && typeList.size() > 0) {
                            setupViewPager(classVideoBean.typeVideo.types, classVideoBean.typeVideo.videos);
                        }
                    }

                    // Only the first successful load switches the loading view over to the content
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent();
                        binding.refreshLayout.E(true);
                    }
                    // Runs on every successful load, including refreshes, replacing the adapter's
                    // rows with the rebuilt list.
                    videoAdapter.setList(items);
                } else {
                    if (!needRefresh) {
                        videoAdapter.setList(null);
                        binding.loadingView.showEmpty(true);
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                // The refresh layout is touched here only after needRefresh is set, so this call
                // is skipped until a first load has succeeded.
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // Errors after the first successful load keep the current list on screen. Only a
                // failed first load clears the adapter and shows the error state.
                if (!needRefresh) {
                    videoAdapter.setList(null);
                    binding.loadingView.showError();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull simply repeats the full load. Because needRefresh is already set by then, success
        // replaces the rows, and empty or error results leave them as they are.
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Dispatches by the tapped row's view type. For type 14 rows, the clicked view's tag holds
        // the VideoAlbumOfficial that the play button, introduction link and subscribe button all
        // use.
        switch (adapter.getItemViewType(position)) {
            case 14:
                VideoAlbumOfficial album = (VideoAlbumOfficial) view.getTag();
                if (view.getId() == R.id.iv_video_play) {
                    VideoDetailActivity.start(context, album.vid);
                    ReportLogger.logRouteBusEvent("", album.vid);
                } else if (view.getId() == R.id.tv_video_introduction) {
                    VideoAlbumActivity.start(context, album.albumId);
                    ReportLogger.logRouteBusEvent("", album.vid);
                } else if (view.getId() == R.id.tv_subscription) {
                    toggleSubscription(view);
                }
                break;
            case 2:
                // Swap the albums shown in the recommend section to the selected tab
                if (view.getId() == R.id.rb_hot_area) {
                    // Every row of item type 21 is cast to VideoAlbumRecommendBean, its album list
                    // is replaced by the saved hot copy, and only that row is redrawn.
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getItemType() == 21) {
                                VideoAlbumRecommendBean recommendBean = (VideoAlbumRecommendBean) items.get(i);
                                recommendBean.mVideoAlbums.clear();
                                recommendBean.mVideoAlbums.addAll(hotAlbums);
                                videoAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else if (view.getId() == R.id.rb_wonderful_first) {
                    // Same swap as above, filling the recommend row from the saved wonderful-first
                    // copy.
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getItemType() == 21) {
                                VideoAlbumRecommendBean recommendBean = (VideoAlbumRecommendBean) items.get(i);
                                recommendBean.mVideoAlbums.clear();
                                recommendBean.mVideoAlbums.addAll(wonderfulAlbums);
                                videoAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
            case 0:
                // A changeType of 10, set on the paid-album header, opens the video paid-album
                // list whichever child was tapped. Other title rows respond only to the subtitle:
                // the last argument is 0 when the title equals the hot-area text and 1 otherwise.
                TitleBean titleBean = (TitleBean) adapter.getItem(position);
                if (10 == titleBean.changeType) {
                    PaidAlbumActivity.start(context, PaidAlbumActivity.TYPE_VIDEO);
                } else {
                    if (view.getId() == R.id.tv_subtitle) {
                        if (titleBean.title.equals(getString(R.string.text_hot_area))) {
                            AlbumListActivity.start(context, 0, 0);
                        } else {
                            AlbumListActivity.start(context, 0, 1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Supplies one VideoItemFragment per type. Only the first page receives the payload's videos
     * list; the other pages are created from their type alone.
     */
    private static class VideoPagerAdapter extends FragmentStatePagerAdapter {
        private final List<ClassifyVideoBean> types;
        private final List<VideoInfo> videos;

        public VideoPagerAdapter(FragmentManager fm, List<ClassifyVideoBean> types, List<VideoInfo> videos) {
            super(fm);
            this.types = types;
            this.videos = videos;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 gets newInstanceWithVideos, so the first type's page starts with the
            // videos from this load.
            return position == 0 ? VideoItemFragment.newInstanceWithVideos(types.get(position), videos) : VideoItemFragment.newInstance(types.get(position));
        }

        // Recreate all pages whenever the data set changes
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from typeName, the same text the tab strip shows.
            return types.get(position).typeName;
        }
    }
}
