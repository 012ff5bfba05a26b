/*
 * Builds the audio home screen: a multi-type list fed by one request, plus a tabbed pager of audio
 * categories whose tabs come from the same response. loadData fetches the combined data and hands
 * it to the list adapter. When categories are present, it rebuilds the tab navigator and the pager
 * together, so tab positions match pager pages. Item clicks open the audio player with every audio
 * entry currently in the list. Child clicks on section titles and toggle buttons either navigate
 * elsewhere or ask the adapter to switch the albums or ranks it shows. needRefresh separates the
 * first load, which drives the full-screen loading view, from later pull-to-refresh loads.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.AudioAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.ClassAudioBean;
import com.eldanex.finance.bean.ClassifyAudioBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.TypeAudioBean;
import com.eldanex.finance.databinding.FragmentAudioBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AlbumListActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.PaidAlbumActivity;
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class AudioFragment extends FinanceBaseFragment<FragmentAudioBinding> implements
        OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Several handlers below read this field's full data explicitly, because their own adapter
     * parameter shadows it.
     */
    private AudioAdapter  adapter;

    /**
     * Creates a tab bar with one title per category and binds it to the pager, so swiping and
     * tapping stay in step.
     */
    private void setupNavigator(List<ClassifyAudioBean> classifies) {
        CommonNavigator navigator = new CommonNavigator(context);
        // With four or fewer tabs, adjust mode spreads them across the full width; with five or
        // more, each keeps its own width and the bar scrolls.
        navigator.setAdjustMode(classifies.size() <= 4);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            // The view argument is unused; only the index matters.
            private void selectPage(int num, View view) {
                binding.pager.setCurrentItem(num);
            }

            @Override
            public int getCount() {
                // The count comes from the list captured when this navigator was built, so new
                // categories need a new navigator, which each setupPager call creates.
                return classifies.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws the line at the fixed width set below rather than across the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(6);
                indicator.setLineWidth(UIUtil.dip2px(context,
                        context.getResources()
                                .getDimension(R.dimen.dp_8)));
                indicator.setRoundRadius(UIUtil.dip2px(context,
                        context.getResources()
                                .getDimension(R.dimen.dp_1)));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources()
                        .getColor(R.color.color_f15353));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(
                        context);
                // Titles follow the category list order, which is also the pager's page order.
                titleView.setText(classifies.get(index).name);
                titleView.setTextSize(18);
                titleView.setNormalColor(
                        context.getResources().getColor(R.color.color_black));
                titleView.setSelectedColor(
                        context.getResources().getColor(R.color.color_black));
                // Unselected titles shrink to 78% of full size. Both states use black, so size
                // alone marks the selected tab.
                titleView.setMinScale(0.78f);
                // Tapping a title moves the pager to that page, and the indicator follows through
                // the binding made below.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }
        });
        binding.indicator.setNavigator(navigator);
        // The indicator follows the pager's scroll and page changes.
        ViewPagerHelper.bind(binding.indicator, binding.pager);
    }

    private void setupPager(List<ClassifyAudioBean> classifies, List<AudioInfo> audios) {
        setupNavigator(classifies);
        // The pager's child views are cleared before the new adapter is set, so views from an
        // earlier load are not kept.
        binding.pager.removeAllViews();
        binding.pager.removeAllViewsInLayout();
        AudioPagerAdapter adapter = new AudioPagerAdapter(getChildFragmentManager(),
                classifies, audios);
        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(0);
        // The offscreen limit equals the number of categories, so every other page stays loaded
        // and switching tabs does not rebuild them.
        binding.pager.setOffscreenPageLimit(classifies.size());
    }

    @Override
    protected void initView() {
        super.initView();
        // The retry action reloads everything.
        binding.loading.setLoadingHandler(this::loadData);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        binding.list.setNestedScrollingEnabled(true);
        RecyclerView.ItemAnimator itemAnimator = binding.list.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new AudioAdapter(context, null);
        // Only these child view ids are routed to onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_play_all, R.id.tv_subtitle, R.id.rb_hot_area, R.id.rb_wonderful_first, R.id.rb_subscription, R.id
            .rb_popularity);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.list.setAdapter(adapter);
        binding.loading.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // One request carries both the list sections and the category tabs.
        ApiClient.loadClassAudio(RequestParams.getBaseParams(), new RxSubscriber<ClassAudioBean>(context) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // Before first content, an error clears the list and shows the error view. After
                // that, refresh errors leave the screen as it is.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loading.showError();
                }
            }

            @Override
            public void onSuccess(ClassAudioBean result) {
                if (result != null) {
                    adapter.updateClassAudio(result);
                    TypeAudioBean typeAudio = result.typeAudio;
                    // The pager is rebuilt only when categories arrive; otherwise it keeps
                    // whatever an earlier load set up.
                    if (typeAudio != null && typeAudio.types != null && typeAudio.types.size() > 0) {
                        setupPager(typeAudio.types, typeAudio.audios);
                    }
                    // The first non-null response switches to content and sets needRefresh, so
                    // later loads take the refresh path.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loading.showContent();
                        binding.refreshLayout.E(true);
                    }
                } else {
                    // A null response clears the list and shows the empty view.
                    adapter.setList(null);
                    binding.loading.showEmpty(true);
                }
            }
        }, this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The view type picks the branch: 0 is a section title, 2 and 3 are rows with toggle
        // buttons, and any other type does nothing.
        int itemType = adapter.getItemViewType(position);
        Object object = adapter.getData()
                .get(position);
        switch (itemType) {
            case 0:
                TitleBean titleBean = (TitleBean) object;
                // changeType 0 plays everything. It collects every type-9 entry in list order and
                // starts on the first; for entries with ids 5 and 8, it opens id 5 with both
                // queued. With no audio entries, the id stays 0 and the list is empty.
                if (titleBean.changeType == 0) {
                    List<MultiItemEntity> items = this.adapter.getData();
                    ArrayList<AudioInfo> audioInfoList = new ArrayList<>();
                    long selectAudioId = 0;
                    for (MultiItemEntity entity : items) {
                        // item type 9: audio entry
                        if (9 == entity.getItemType()) {
                            AudioInfo audioInfo = (AudioInfo) entity;
                            if (selectAudioId == 0) {
                                selectAudioId = audioInfo.id;
                            }
                            audioInfoList.add(audioInfo);
                        }
                    }
                    AudioDetailActivity.startWithAudioList(context, selectAudioId, audioInfoList);
                    ReportLogger.logRouteEvent("");
                } else if (7 == titleBean.changeType) {
                    // The title text, compared with the hot-area string resource, picks the album
                    // list variant: the hot-area title passes 0 as the last argument, and any
                    // other title passes 1.
                    if (titleBean.title.equals(getString(R.string.text_hot_area))) {
                        AlbumListActivity.start(context, 1, 0);
                    } else {
                        AlbumListActivity.start(context, 1, 1);
                    }
                } else if (10 == titleBean.changeType) {
                    // changeType 10 opens paid albums in audio mode; any other change type does
                    // nothing.
                    PaidAlbumActivity.start(context, PaidAlbumActivity.TYPE_AUDIO);
                }
                break;
            case 2:
                // Each toggle asks the list adapter to switch which albums this row shows; no new
                // request is made here.
                if (view.getId() == R.id.rb_hot_area) {
                    this.adapter.refreshHotAreaAlbums();
                } else if (view.getId() == R.id.rb_wonderful_first) {
                    this.adapter.refreshWonderfulAlbums();
                }
                break;
            case 3:
                // Same pattern for the ranking row: the tapped button picks popularity or
                // subscription ranks.
                if (view.getId() == R.id.rb_popularity) {
                    this.adapter.refreshPopularityRanks();
                } else if (view.getId() == R.id.rb_subscription) {
                    this.adapter.refreshSubscriptionRanks();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int itemType = adapter.getItemViewType(position);
        // Only audio entries, type 9, respond to a tap. The player starts at the tapped id with
        // all audio entries queued; for example, tapping id 8 in [5, 8] opens 8 with both in the
        // list.
        if (itemType == 9) {
            AudioInfo audioInfo = (AudioInfo) adapter.getData()
                    .get(position);
            ArrayList<AudioInfo> audioInfoList = new ArrayList<>();
            List<MultiItemEntity> items = this.adapter.getData();
            for (MultiItemEntity entity : items) {
                if (entity.getItemType() == 9) {
                    audioInfoList.add((AudioInfo) entity);
                }
            }
            AudioDetailActivity.startWithAudioList(context, audioInfo.id, audioInfoList);
            ReportLogger.logRouteBusEvent("", audioInfo.id);
        }
    }

    /**
     * Serves one AudioItemFragment per category, in list order. Only the first page also receives
     * the audio list from the response.
     */
    private static class AudioPagerAdapter extends FragmentStatePagerAdapter {
        private final List<ClassifyAudioBean> classifyList;
        private final List<AudioInfo>         audioList;

        public AudioPagerAdapter(FragmentManager fm, List<ClassifyAudioBean> classifyList,
                                 List<AudioInfo> audioList) {
            super(fm);
            this.classifyList = classifyList;
            this.audioList = audioList;
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Page 0 gets the audios already loaded with the response; other pages receive only
            // their category.
            if (position == 0) {
                return AudioItemFragment.newInstanceWithAudios(classifyList.get(position), audioList);
            } else {
                return AudioItemFragment.newInstance(classifyList.get(position));
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).name;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as gone on a data change, so pages
            // are recreated rather than reused from the old set.
            return POSITION_NONE;
        }
    }
}
