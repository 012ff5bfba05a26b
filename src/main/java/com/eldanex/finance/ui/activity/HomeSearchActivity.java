/*
 * Runs the home search screen. On open it shows one locally stored ad, up to six recent
 * search-history entries and recommended content. Submitting a keyword cancels the pending
 * recommendation request and replaces the list with grouped search results. Both phases write into
 * the shared resultList, which the adapter renders in a wrapping flexbox; historyItems is built
 * synchronously before the recommendation response arrives and is merged ahead of it. Taps are
 * dispatched by item view type to save history and open a room, lecturer or circle, open the
 * more-results screen, or run a recommendation's jump protocol.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.search.more.SearchMoreActivity;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.HomeSearchAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleSearchBean;
import com.eldanex.finance.bean.HomeHistoryBean;
import com.eldanex.finance.bean.HomeRecommendBean;
import com.eldanex.finance.bean.HomeSearchBean;
import com.eldanex.finance.bean.LecturersBean;
import com.eldanex.finance.bean.MoreBean;
import com.eldanex.finance.bean.RecommendBean;
import com.eldanex.finance.bean.RoomsBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.databinding.ActivityHomeSearchBinding;
import com.eldanex.finance.db.AdConfig;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.HistoryUtil;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * Listens to the adapter's item and child clicks and to the search field's IME action; plain view
 * clicks come through the base class's onClick override.
 */
public class HomeSearchActivity extends FinanceBaseActivity<ActivityHomeSearchBinding> implements OnItemClickListener,
        OnItemChildClickListener, TextView.OnEditorActionListener {
    /**
     * 页面适配器
     */
    private HomeSearchAdapter resultAdapter;
    /**
     * 协议处理类
     */
    private WebCmdParser protocolHandler;
    /**
     * 广告协议处理类
     */
    private WebCmdParser adProtocolHandler;
    /**
     * 搜索结果列表
     */
    private final List<MultiItemEntity> resultList = new ArrayList<>();
    /**
     * 搜索记录列表
     */
    private final List<MultiItemEntity> historyItems = new ArrayList<>();
    /**
     * 搜索关键字
     */
    private String keyWord;
    /**
     * 推荐内容订阅,用于中途取消调用
     */
    private RxSubscriber<HomeRecommendBean> recommendCallback;

    /**
     * Opens the screen with no extras; the keyword is always typed on the screen itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading view's empty state is shown when a search returns no rooms, circles or
        // lecturers; its retry handler reruns the last submitted keyword.
        binding.loadingView.setEmptyImg(R.drawable.icon_empty_search);
        binding.loadingView.setEmptyString(getResources().getString(R.string.search_empty));
        binding.loadingView.setLoadingHandler(this::retrySearch);

        // A wrapping row flexbox lets short items such as history entries flow side by side and
        // break onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //方向 上下左右
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //条目内容横向布局方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //侧轴内容纵向布局方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        binding.rvSearch.setLayoutManager(flexboxLayoutManager);
        resultAdapter = new HomeSearchAdapter(null, this);
        // Registering the clear icon as a child click view is what routes taps on it to
        // onItemChildClick instead of onItemClick.
        resultAdapter.addChildClickViewIds(R.id.iv_clean);
        binding.rvSearch.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(this);
        resultAdapter.setOnItemChildClickListener(this);
        // Recommendation taps and ad taps each get their own parser, each wired to its own
        // NavActionHandler for this activity.
        NavActionHandler navHandler = new NavActionHandler(activity);
        protocolHandler = new WebCmdParser();
        protocolHandler.setActions(navHandler);
        binding.etSearchContent.setOnEditorActionListener(this);
        adProtocolHandler = new WebCmdParser();
        // This local variable shadows the field name, so the next line needs this. to reach the
        // parser field.
        NavActionHandler adProtocolHandler = new NavActionHandler(activity);
        this.adProtocolHandler.setActions(adProtocolHandler);

        // Both views use the activity as their listener, so taps arrive in onClick and are told
        // apart by view id.
        binding.tvSearch.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);

        // Places the cursor at the end of any text, then toggles the keyboard 400 ms later through
        // the view's message queue, after initView has returned.
        KeyboardUtils.focusAtTextEnd(binding.etSearchContent);
        binding.etSearchContent.postDelayed(() -> showKeyboard(), 400);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the three initial loads: ad, history and recommendations.
        loadContent();
    }

    /**
     * 搜索
     */
    private void doSearch(String keyword) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(binding.etSearchContent, this);
        // Clears results already on screen so stale rows are not left under the loading indicator.
        if (resultAdapter != null && resultList.size() > 0) {
            resultList.clear();
            resultAdapter.setList(resultList);
        }
        binding.loadingView.showLoading();
        loadSearchResults(keyword);
    }

    private void loadSearchResults(String keyWord) {
        // Asks for page 1 with 3 items, and onSuccess also shows at most 3 items per group, so
        // further matches are reached only through the more rows.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("kw", keyWord);
        params.put("pageNum", 1);
        params.put("pageSize", 3);
        ApiClient.loadHomeSearch(params, new RxSubscriber<HomeSearchBean>(this, true) {

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // Empties the adapter and switches to the error state, whose retry calls
                // retrySearch.
                resultAdapter.setList(null);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(HomeSearchBean result) {
                // A null body returns without changing the list or the loading view.
                if (result == null) {
                    return;
                }
                if (resultList != null && resultList.size() > 0) {
                    resultList.clear();
                }
                // The empty state is used only when all three groups are null or empty; resultList
                // stays cleared.
                if ((result.rooms == null || CollectionExtKt.isNullOrEmpty(result.rooms.list))
                        && CollectionExtKt.isNullOrEmpty(result.fans)
                        && CollectionExtKt.isNullOrEmpty(result.lecturers)) {
                    binding.loadingView.setEmptyVisible(true);
                    return;
                }

                // Every non-empty group adds a header row, then up to 3 items stamped with the
                // keyword, then a more row only if the group had at least 3 items. For 5 rooms
                // this gives header, 3 rooms, more; for 2 rooms it gives header, 2 rooms; exactly
                // 3 still adds more.
                if (result.rooms != null) {
                    if (CollectionExtKt.isNotNullOrEmpty(result.rooms.list)) {
                        TitleBean titleBean = new TitleBean("");
                        resultList.add(titleBean);
                        if (result.rooms.list.size() >= 3) {
                            for (int i = 0; i < 3; i++) {
                                RoomsBean roomsBean = result.rooms.list.get(i);
                                // Reads the activity's keyWord field, the value submitSearch
                                // stored, not this method's parameter of the same name; doSearch
                                // is always called with that field, so both hold the same value.
                                roomsBean.keyWord = HomeSearchActivity.this.keyWord;
                                resultList.add(roomsBean);
                            }
                            // This title text is matched again in onItemClick to pick the category
                            // passed to the more screen, so the two strings must stay identical.
                            MoreBean moreBean = new MoreBean("查看更多直播间");
                            resultList.add(moreBean);
                        } else {
                            for (RoomsBean roomsBean : result.rooms.list) {
                                roomsBean.keyWord = HomeSearchActivity.this.keyWord;
                                resultList.add(roomsBean);
                            }
                        }
                    }
                }

                if (result.fans != null && result.fans.size() > 0) {
                    TitleBean titleBean = new TitleBean("");
                    resultList.add(titleBean);
                    if (result.fans.size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            CircleSearchBean fansBean = result.fans.get(i);
                            fansBean.keyWord = HomeSearchActivity.this.keyWord;
                            resultList.add(fansBean);
                        }
                        MoreBean moreBean = new MoreBean("查看更多圈子");
                        resultList.add(moreBean);
                    } else {
                        for (CircleSearchBean fansBean : result.fans) {
                            fansBean.keyWord = HomeSearchActivity.this.keyWord;
                            resultList.add(fansBean);
                        }
                    }
                }

                if (result.lecturers != null && result.lecturers.size() > 0) {
                    TitleBean titleBean = new TitleBean("");
                    resultList.add(titleBean);
                    if (result.lecturers.size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            LecturersBean lecturersBean = result.lecturers.get(i);
                            lecturersBean.keyWord = HomeSearchActivity.this.keyWord;
                            resultList.add(lecturersBean);
                        }
                        MoreBean moreBean = new MoreBean("查看更多牛人");
                        resultList.add(moreBean);
                    } else {
                        for (LecturersBean lecturersBean : result.lecturers) {
                            lecturersBean.keyWord = HomeSearchActivity.this.keyWord;
                            resultList.add(lecturersBean);
                        }
                    }
                }
                // Groups are appended in a fixed order of rooms, circles, then lecturers.
                binding.loadingView.showContent();
                resultAdapter.setList(resultList);
            }
        }, this);

    }

    private void loadContent() {
        // The ad and history loads read the local database synchronously; history has to be ready
        // before the recommendation callback merges it into the list.
        loadAd();
        loadHistory();
        loadRecommend();
    }

    /**
     * 重试
     */
    private void retrySearch() {
        // Uses the keyword saved by the last submitSearch.
        doSearch(keyWord);
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        KeyboardUtils.toggleKeyboard(activity);
    }

    /**
     * 广告点击，处理跳转协议并上报
     */
    private void onAdClick(AdConfig adConfig, View view) {
        // The ad's jump protocol goes through the ad parser before the click is logged.
        adProtocolHandler.handleCommand(adConfig.jumpProtocol);
        ReportLogger.logNameEvent("");

    }

    /**
     * 清除历史记录
     */
    private void onClearHistoryConfirmed(DialogInterface dialog, int which) {
        ToastUtil.showToast("");
        // Removes the displayed history rows, header included, by list equality, then deletes
        // every stored history row; historyItems itself keeps its entries.
        resultList.removeAll(historyItems);
        resultAdapter.setList(resultList);
        LitePal.deleteAll(HomeHistoryBean.class);
    }

    private void loadAd() {
        // Only the first config matching the display position is used; the return stops the loop,
        // and the ad container is made visible only when a match is found.
        List<AdConfig> adConfigs = LitePal.findAll(AdConfig.class);
        if (adConfigs != null && !adConfigs.isEmpty()) {
            for (AdConfig adConfig : adConfigs) {
                if ("".equals(adConfig.displayPosition)) {
                    GlideImageLoader.INSTANCE.loadImage(activity, adConfig.showpic, binding.ivAd, R.drawable.img_loading_live);
                    binding.ivAd.setOnClickListener(view -> onAdClick(adConfig, view));
                    ViewUtil.visible(binding.flContainer);
                    return;
                }
            }
        }
    }

    private void loadHistory() {
        // Rebuilt from scratch each time so repeated loads do not duplicate entries.
        if (historyItems.size() > 0) {
            historyItems.clear();
        }
        List<HomeHistoryBean> historyList = LitePal.findAll(HomeHistoryBean.class);
        // Reversed so the rows last in the query's order come first, and the cap below keeps
        // those.
        Collections.reverse(historyList);
        if (historyList.size() > 0) {
            TitleBean titleBean = new TitleBean("");
            historyItems.add(titleBean);
            // Keeps at most 6 entries after the header; with 10 stored rows historyItems becomes
            // header plus the last 6 rows in query order.
            if (historyList.size() > 6) {
                historyItems.addAll(historyList.subList(0, 6));
            } else {
                historyItems.addAll(historyList);
            }
        }
    }

    private void loadRecommend() {
        List<String> idList = new ArrayList<>();
        idList.add("28|83|null");
        idList.add("5|14|null");
        // Kept in a field so submitSearch can dispose it and a late response cannot overwrite
        // search results in the shared resultList.
        recommendCallback = new RxSubscriber<HomeRecommendBean>(this) {
            @Override
            public void finish() {
                super.finish();
                // finish switches to the content state whether the request succeeded or failed.
                binding.loadingView.showContent();
            }

            @Override
            public void onSuccess(HomeRecommendBean result) {
                if (result != null) {
                    if (resultList.size() > 0) {
                        resultList.clear();
                    }
                    // A size above 1 means the header plus at least one entry; loadHistory adds
                    // the header only when entries exist.
                    if (historyItems.size() > 1) {
                        // Inserted at index 0 so history comes before the recommendation header
                        // and items.
                        resultList.addAll(0, historyItems);
                    }
                    if (result.list != null && result.list.size() > 0) {
                        TitleBean titleBean = new TitleBean("");
                        resultList.add(titleBean);
                        resultList.addAll(result.list);
                    }
                    // When the response is null the list and adapter are left unchanged.
                    resultAdapter.setList(resultList);
                }
            }
        };
        ApiClient.loadHomeRecommend(idList, recommendCallback, this);

    }

    private void submitSearch() {
        // The trimmed text is stored in keyWord even when empty, and only non-empty text starts a
        // search.
        String keyword = binding.etSearchContent.getEditableText().toString().trim();
        keyWord = keyword;
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("");
        } else {
            if (recommendCallback != null) {
                // Cancels the recommendation request before searching so its callback cannot
                // replace the results.
                recommendCallback.dispose();
            }
            doSearch(keyWord);
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then handles the search button and back button by id.
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_search == id) {
            submitSearch();
        } else if (R.id.back_btn == id) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the standard IME search action or the app's own action id from resources;
        // returning true consumes the event, and other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == getResources().getInteger(R.integer.ime_search)) {
            submitSearch();
            return true;
        }
        return false;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        // Only the clear icon is handled; confirming the dialog runs onClearHistoryConfirmed,
        // which clears on-screen and stored history.
        if (view.getId() == R.id.iv_clean) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setTitleVisible(true);
            builder.setMessage(R.string.clean_search_history);
            builder.setCancelButton(R.string.btn_cancel, null);
            builder.setConfirmButton(R.string.btn_ok, this::onClearHistoryConfirmed);
            builder.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The view type chooses the branch, so these case values must match the types the adapter
        // assigns to each bean. The intent carrying the keyword is built up front but started only
        // by the more rows.
        int itemViewType = adapter.getItemViewType(position);
        Intent intent = new Intent();
        intent.setClass(this, SearchMoreActivity.class);
        intent.putExtra("key", keyWord);
        switch (itemViewType) {
            // 直播间
            case 39:
                // Rows are cast according to their view type; a type that does not match its bean
                // class would throw here.
                RoomsBean roomsBean = (RoomsBean) resultAdapter.getData().get(position);
                HomeHistoryBean historyBanner = new HomeHistoryBean();
                historyBanner.convertRooms(roomsBean);
                // The tapped room is saved to history before entering it, and lecturers and
                // circles below follow the same order.
                HistoryUtil.saveHistory(historyBanner);
                RoomLauncher.enterRoom(activity, roomsBean.roomId);
                break;
            // 牛人
            case 38:
                LecturersBean lecturersBean = (LecturersBean) resultAdapter.getData().get(position);
                HomeHistoryBean history = new HomeHistoryBean();
                history.convertLecturers(lecturersBean);
                HistoryUtil.saveHistory(history);
                LecturerHomeActivity.launchByGgid(activity, lecturersBean.ggid, 0);
                break;
            // 查看更多
            case 4:
                MoreBean bean = (MoreBean) adapter.getData().get(position);
                // The more row's title picks the category extra; a title matching none of the
                // three starts nothing.
                if ("查看更多直播间".equals(bean.title)) {
                    intent.putExtra("title", "rooms");
                    startActivity(intent);
                } else if ("查看更多牛人".equals(bean.title)) {
                    intent.putExtra("title", "lecturers");
                    startActivity(intent);
                } else if ("查看更多圈子".equals(bean.title)) {
                    intent.putExtra("title", "circles");
                    startActivity(intent);
                }
                break;
            // 搜索记录
            case 36:
                HomeHistoryBean historyBean = (HomeHistoryBean) resultAdapter.getData().get(position);
                // History rows use their stored type: 1 opens a lecturer, 2 enters a room with
                // ggid narrowed to int, 3 opens a circle; any other type does nothing.
                int type = historyBean.type;
                if (type == 1) {
                    LecturerHomeActivity.launchByGgid(activity, historyBean.ggid, 0);
                } else if (type == 2) {
                    RoomLauncher.enterRoom(this, (int) historyBean.ggid);
                } else if (type == 3) {
                    CircleDetailActivity.Companion.startActivity(activity, historyBean.ggid, false);
                }
                break;
            // 圈子
            case 69:
                CircleSearchBean searchBean = (CircleSearchBean) resultAdapter.getData().get(position);
                HomeHistoryBean circleHistoryBean = new HomeHistoryBean();
                circleHistoryBean.convertCircles(searchBean);
                HistoryUtil.saveHistory(circleHistoryBean);
                CircleDetailActivity.Companion.startActivity(activity, searchBean.circleId, false);
                break;
            // 推荐
            case 37:
                RecommendBean recommendBean = (RecommendBean) resultAdapter.getData().get(position);
                // Recommendation rows carry a jump protocol that the recommendation parser turns
                // into navigation.
                protocolHandler.handleCommand(recommendBean.protocol);
                break;
            default:
                break;
        }
    }
}
