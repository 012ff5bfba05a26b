/*
 * Binds newsletter entries. It shows the day header only when the entry has one, followed by the
 * entry's time and body text.
 */
package com.eldanex.finance.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.InformationBean;

import java.util.List;

public class NewsletterAdapter extends BaseQuickAdapter<InformationBean.ItemBean, BaseViewHolder> {
    public NewsletterAdapter(@Nullable List<InformationBean.ItemBean> data) {
        super(R.layout.item_newsletter_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean.ItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, InformationBean.ItemBean bean) {
        // A null or empty day hides the header. Otherwise it is shown again and filled, so a
        // recycled row drops a stale header.
        if (TextUtils.isEmpty(bean.day)) {
            holder.setGone(R.id.day, true);
        } else {
            holder.setGone(R.id.day, false);
            holder.setText(R.id.day, bean.day);
        }
        holder.setText(R.id.time, bean.time);
        holder.setText(R.id.text, bean.body);
    }
}
