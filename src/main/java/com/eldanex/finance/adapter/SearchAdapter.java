/*
 * Binds a search screen's mixed list of section headings, history entries and recommended entries,
 * picking a layout per row from its type code. The constructor maps codes 0, 36 and 37 to three
 * layouts, and each bind goes through convert into convertItem, which fills the row from the bean
 * matching that code.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.HomeHistoryBean;
import com.eldanex.finance.bean.RecommendBean;
import com.eldanex.finance.bean.TitleBean;

import java.util.List;

/**
 * 搜索历史和搜索
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;

    /**
     * convertItem casts by these codes, so an item reporting 0 must be a TitleBean, 36 a
     * HomeHistoryBean and 37 a RecommendBean, or the cast throws ClassCastException.
     */
    public SearchAdapter(List<MultiItemEntity> list, Context context) {
        super(list);
        this.context = context;
        addItemType(0, R.layout.item_search_title);
        addItemType(36, R.layout.item_search_history);
        addItemType(37, R.layout.item_search_popular);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                TitleBean titleBean = (TitleBean) item;
                helper.setText(R.id.tv_title, titleBean.title);
                // Only a heading whose text equals this string shows the clear icon and gets its
                // click registered; every other heading hides the icon.
                if ("历史搜索".equals(titleBean.title)) {
                    helper.setVisible(R.id.iv_clean, true).addOnClickListener(R.id.iv_clean);
                } else {
                    helper.setGone(R.id.iv_clean, true);
                }
                break;
            case 36:
                HomeHistoryBean iconBean = (HomeHistoryBean) item;
                helper.setText(R.id.tv_title, iconBean.name);
                break;
            case 37:
                RecommendBean recommendBean = (RecommendBean) item;
                helper.setText(R.id.tv_title, recommendBean.title);
                break;
            default:
                break;
        }
    }

}
