/*
 * Renders welfare red-packet cards of four kinds in one list. It picks a layout by item type and
 * fills prize amount, name and description from each ListBean and its prizeList. The constructor
 * must register every type that can appear, because convert only switches on the same four
 * numbers. The newcomer card walks up to three prize entries and disables its recharge button once
 * the second entry's expiry time has passed.
 */
package com.eldanex.finance.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.WelfareBean;

import java.util.List;

public class EnvelopeAdapter extends BaseMultiItemQuickAdapter<WelfareBean.ListBean, BaseViewHolder> {

    /**
     * Types 49 and 50 share item_boost_package and differ only in the "+5" or "+20" text set in
     * bindEnvelope.
     */
    public EnvelopeAdapter(List data) {
        super(data);
        addItemType(48, R.layout.item_share_package);
        addItemType(49, R.layout.item_boost_package);
        addItemType(50, R.layout.item_boost_package);
        addItemType(51, R.layout.item_newer_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBean.ListBean item) {
        bindEnvelope(helper, item);
    }

    protected void bindEnvelope(final BaseViewHolder holder, final WelfareBean.ListBean bean) {
        // An item type outside 48–51 matches no case, so its view keeps whatever a recycled holder
        // last showed.
        switch (bean.getItemType()) {
            case 48://分享红包
                holder.setText(R.id.tv_share_amount, bean.prizeNum + "");
                holder.setText(R.id.tv_amount_type, bean.prizeName);
                holder.setText(R.id.tv_share_name, bean.redPacketName + "(" + bean.roomId + ")");
                holder.setText(R.id.tv_share_content, bean.prizeDesc);
                // Needs at least one element in prizeList. Only the first entry's send time is
                // shown.
                WelfareBean.ListBean.PrizeListBean sharePackage = bean.prizeList.get(0);
                // Drops the last three characters of sendTime before adding the claim suffix; for
                // example, a 19-character string keeps its first 16. sendTime needs at least three
                // characters or substring throws.
                holder.setText(R.id.tv_share_time, sharePackage.sendTime.substring(0, sharePackage.sendTime.length() - 3) + " 领取");
                break;
            case 49://助力红包 +5
                holder.setText(R.id.tv_share_amount, bean.prizeNum + "");
                holder.setText(R.id.tv_amount_type, bean.prizeName);

                holder.setText(R.id.tv_share_boost_times, "+5");
                holder.setText(R.id.tv_share_boost_number, "红包(" + bean.roomId + ")");
                holder.setText(R.id.tv_share_content, bean.prizeDesc);
                WelfareBean.ListBean.PrizeListBean smartBoost = bean.prizeList.get(0);
                holder.setText(R.id.tv_share_time, smartBoost.sendTime.substring(0, smartBoost.sendTime.length() - 3) + " 领取");

                break;
            case 50://助力红包 +20
                holder.setText(R.id.tv_share_amount, bean.prizeNum + "");
                holder.setText(R.id.tv_amount_type, bean.prizeName);

                holder.setText(R.id.tv_share_boost_times, "+20");
                holder.setText(R.id.tv_share_boost_number, "红包(" + bean.roomId + ")");
                holder.setText(R.id.tv_share_content, bean.prizeDesc);

                WelfareBean.ListBean.PrizeListBean miniBoost = bean.prizeList.get(0);
                holder.setText(R.id.tv_share_time, miniBoost.sendTime.substring(0, miniBoost.sendTime.length() - 3) + " 领取");
                break;
            case 51://新手红包
                holder.setText(R.id.tv_newer_amount, bean.prizeNum + "");
                holder.setText(R.id.tv_newer_type, bean.prizeName);
                List<WelfareBean.ListBean.PrizeListBean> prizeList = bean.prizeList;
                // Only indices 0, 1 and 2 are bound. Extra prizes are ignored, and with fewer
                // entries the later slots keep earlier content.
                for (int i = 0; i < prizeList.size(); i++) {
                    WelfareBean.ListBean.PrizeListBean prizelistBean = prizeList.get(i);
                    switch (i) {
                        case 0:
                            holder.setText(R.id.tv_newer_name1, bean.redPacketName);
                            holder.setText(R.id.tv_newer_content1, prizelistBean.prizeNum + prizelistBean.prizeName + " " + prizelistBean.prizeDesc);
                            break;
                        case 1:
                            holder.setText(R.id.tv_newer_name2, prizelistBean.prizeName);
                            holder.setText(R.id.tv_newer_content2, prizelistBean.prizeDesc);
                            // expiredTime is compared with System.currentTimeMillis, so it must be
                            // in epoch milliseconds. The recharge click is registered only while
                            // the prize is still valid.
                            if (prizelistBean.expiredTime > System.currentTimeMillis()) {
                                holder.setText(R.id.tv_invalid_time, prizelistBean.expiredDesc);
                                holder.addOnClickListener(R.id.btn_newer_recharge);
                            } else {
                                holder.setGone(R.id.tv_invalid_time, false);
                                // An expired prize gets the "已失效" label and the gray background
                                // instead, and no click listener is added.
                                holder.setText(R.id.btn_newer_recharge, "已失效");
                                holder.setBackgroundRes(R.id.btn_newer_recharge, R.drawable.btn_welfare_gray);
                            }
                            break;
                        case 2:
                            holder.setText(R.id.tv_newer_name3, prizelistBean.prizeName);
                            holder.setText(R.id.tv_newer_content3, prizelistBean.prizeDesc);
                            holder.setText(R.id.tv_newer_time, prizelistBean.sendTime.substring(0, prizelistBean.sendTime.length() - 3) + " 领取");
                            holder.addOnClickListener(R.id.tv_newer_examine);
                            break;
                    }

                }
                break;
        }
    }
}
