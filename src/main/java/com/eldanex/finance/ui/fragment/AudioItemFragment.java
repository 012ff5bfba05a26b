package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.AudioItemAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.ClassifyAudioBean;
import com.eldanex.finance.bean.ClassifyChildAudioBean;
import com.eldanex.finance.databinding.FragmentVideoItemBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频分类内嵌Fragment
 */
public class AudioItemFragment extends FinanceBaseFragment<FragmentVideoItemBinding>
        implements RadioGroup.OnCheckedChangeListener, OnItemClickListener, OnLoadMoreListener {

    private int typeId;
    private int pageNum = 1;
    private String classifyName;
    private ClassifyAudioBean classify;
    private AudioItemAdapter adapter;
    private RxSubscriber<List<AudioInfo>> callback;
    private final List<AudioInfo> audios = new ArrayList<>();

    public static AudioItemFragment newInstance(ClassifyAudioBean classifyBean) {
        AudioItemFragment fragment = new AudioItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("classify", classifyBean);
        fragment.setArguments(args);
        return fragment;
    }

    public static AudioItemFragment newInstanceWithAudios(ClassifyAudioBean classifyBean, List<AudioInfo> audios) {
        AudioItemFragment fragment = new AudioItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("classify", classifyBean);
        args.putSerializable("audios", (Serializable) audios);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (classify != null && classify.sonTypeVos.size() > 0) {
            binding.tabScrollView.setVisibility(View.VISIBLE);
            binding.tabScrollView.removeAllViews();
            RadioGroup rgTab = new RadioGroup(context);
            rgTab.setOrientation(LinearLayout.HORIZONTAL);
            rgTab.setGravity(Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams rgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.tabScrollView.addView(rgTab, rgParams);
            for (int i = 0; i < classify.sonTypeVos.size(); i++) {
                ClassifyChildAudioBean childAudioBean = classify.sonTypeVos.get(i);
                RadioButton rb = new RadioButton(context);
                RadioGroup.LayoutParams rbLp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    rbLp.setMargins(40, 0, 0, 0);
                } else {
                    rbLp.setMargins(10, 0, 0, 0);
                }
                rb.setId(childAudioBean.id);
                rb.setText(childAudioBean.name);
                rb.setTextSize(14);
                rb.setGravity(Gravity.CENTER);
                rb.setLayoutParams(rbLp);
                rb.setBackgroundResource(R.drawable.selector_indicator_back);
                rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                rb.setTextColor(AppCompatResources.getColorStateList(context, R.color.selector_text_indicator));
                rgTab.addView(rb);
            }
            ((RadioButton) rgTab.getChildAt(0)).setChecked(true);
            typeId = classify.sonTypeVos.get(0).id;
            rgTab.setOnCheckedChangeListener(this);
        } else {
            if (classify != null) {
                typeId = classify.id;
            }
        }
        binding.stateLayout.setLoadingHandler(this::loadData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new AudioItemAdapter(context, null);
        binding.rv.setAdapter(adapter);
        binding.rv.setNestedScrollingEnabled(true);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (audios.size() <= 0) {
            binding.stateLayout.showLoading();
            callback = new RxSubscriber<List<AudioInfo>>(context, true) {
                @Override
                public void finish() {
                    super.finish();
                }

                @Override
                public void handleError(Throwable throwable) {
                    super.handleError(throwable);
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }

                @Override
                public void onSuccess(List<AudioInfo> list) {
                    if (CollectionExtKt.isNotNullOrEmpty(list)) {
                        if (audios.size() > 0) {
                            audios.clear();
                        }
                        audios.addAll(list);
                        adapter.setList(audios);
                        binding.stateLayout.showContent();
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        if (list.size() >= 10) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        adapter.setList(null);
                        binding.stateLayout.setEmptyVisible(true);
                    }
                }
            };
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("typeId", typeId);
            params.put("pagenum", 1);
            params.put("pagesize", 10);
            ApiClient.loadAudioInfoListByPlan(params, callback, this);
        } else {
            adapter.setList(audios);
            binding.stateLayout.showContent();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            if (audios.size() >= 10) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            classify = (ClassifyAudioBean) getArguments().getSerializable("classify");
            classifyName = classify.name;
            List<AudioInfo> audios = (List<AudioInfo>) getArguments().getSerializable("audios");
            if (classify != null && classify.sonTypeVos != null && classify.sonTypeVos.size() > 1
                    && classify.sonTypeVos.get(0).id != classify.id) {
                ClassifyChildAudioBean classifyChildAudioBean = new ClassifyChildAudioBean();
                classifyChildAudioBean.id = classify.id;
                classifyChildAudioBean.name = this.context.getString(R.string.text_all);
                classify.sonTypeVos.add(0, classifyChildAudioBean);
            }
            if (this.audios.isEmpty() && audios != null && audios.size() > 0) {
                this.audios.addAll(audios);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
        RadioButton button = rGroup.findViewById(rGroup.getCheckedRadioButtonId());
        binding.tabScrollView.smoothScrollTo(button.getLeft() - (int) (ScreenUtils.getScreenWidth(context) / 4.5), 0);
        typeId = checkedId;
        if (callback != null) {
            callback.dispose();
        }
        if (audios.size() > 0) {
            audios.clear();
        }
        adapter.notifyDataSetChanged();
        pageNum = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        AudioInfo audioInfo = (AudioInfo) adapter.getItem(position);
        AudioDetailActivity.startWithSortType(context, audioInfo.id, true);
        ReportLogger.logRouteBusEvent("课堂-音频-音频列表-" + classifyName + "-音频播放", audioInfo.id);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("typeId", typeId);
        params.put("pagenum", ++pageNum);
        params.put("pagesize", 10);
        ApiClient.loadAudioInfoListByPlan(params, new RxSubscriber<List<AudioInfo>>(context, true) {
            @Override
            public void finish() {
                super.finish();
                binding.rv.stopScroll();
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<AudioInfo> list) {
                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    if (list.size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }

}
