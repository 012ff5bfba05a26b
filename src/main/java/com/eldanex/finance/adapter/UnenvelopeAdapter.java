/*
 * Binds a welfare-centre list of unclaimed red packets and its helper rows, picking a layout per
 * row from the bean's type code. The constructor maps codes 48 to 54 to layouts, and convert
 * forwards each row to convertBean. For the packet types (48 to 51), the invalid flag chooses grey
 * styling with no claim click, or red styling with the claim button's click registered. openStatus
 * chooses between an unknown-amount icon and the numeric prize amount.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.WelfareBean;

import java.util.List;

/**
 * 福利中心未领取红包列表
 */
public class UnenvelopeAdapter extends BaseMultiItemQuickAdapter<WelfareBean.ListBean, BaseViewHolder> {

    /**
     * Used only to resolve colour resources through ContextCompat.getColor when greying out
     * invalid rows.
     */
    private Context context;

    /**
     * Codes 49 and 50 share one layout; convertBean tells them apart only by the boost label, "+5"
     * for 49 and "+20" for 50. Codes 52 and 54 use separate layouts but bind the same way.
     */
    public UnenvelopeAdapter(List<WelfareBean.ListBean> listBean, Context context) {
        super(listBean);
        this.context = context;
        addItemType(48, R.layout.item_share_exclusive);
        addItemType(49, R.layout.item_share_boost);
        addItemType(50, R.layout.item_share_boost);
        addItemType(51, R.layout.item_new_package);
        addItemType(52, R.layout.item_unenvelope_button);
        addItemType(53, R.layout.item_unenvelope_line);
        addItemType(54, R.layout.item_unenvelope_button1);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBean.ListBean data) {
        convertBean(helper, data);
    }

    protected void convertBean(BaseViewHolder helper, WelfareBean.ListBean bean) {
        // This switches on the bean's own type code, so each bean's getItemType must return one of
        // the registered codes. Any other value falls through to default and leaves the recycled
        // row as it was.
        switch (bean.getItemType()) {
            case 48://独享红包
                // An invalid packet never gets a click listener on btn_share_receive and gets the
                // grey background, so it cannot be claimed from the list. The valid branch below
                // registers the click and uses the red background.
                if (bean.invalid) {//无效红包
                    // openStatus 0 shows a placeholder icon in place of the amount, and 1 shows
                    // prizeNum as text. Any other value changes neither the amount view nor the
                    // icon, so whatever an earlier row left there stays.
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_invalid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        // prizeNum + "" turns the number into its string form; in the invalid case
                        // the amount is also drawn in the grey colour.
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "")
                                .setTextColor(R.id.tv_share_amount, ContextCompat.getColor(context, R.color.color_999999));
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                    }
                    helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_gray);//无效灰
                } else {//有效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_valid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                    }
                    helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                    helper.addOnClickListener(R.id.btn_share_receive);
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_red);//有效红
                }
                // The room ID goes in brackets after the packet name, e.g. name "A" and roomId 12
                // give "A (12)".
                String roomId = " (" + bean.roomId + ")";
                helper.setText(R.id.tv_share_name, bean.redPacketName + roomId);//红包名/房间ID
                // Cuts the last three characters off lastTime before appending the expiry suffix;
                // a 19-character value keeps its first 16. lastTime must be non-null and at least
                // three characters long, or substring throws.
                helper.setText(R.id.tv_share_time, bean.lastTime.substring(0, bean.lastTime.length() - 3) + " 到期");//到期时间
                break;

            case 49:
                if (bean.invalid) {//无效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_invalid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setTextColor(R.id.tv_share_amount, ContextCompat.getColor(context, R.color.color_999999));
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                    }
                    helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                    // The fixed "+5" boost label is the only text that separates type 49 from type
                    // 50, which uses "+20" on the same layout.
                    helper.setText(R.id.tv_share_boost_times, "+5");
                    helper.setTextColor(R.id.tv_share_boost_times, ContextCompat.getColor(context, R.color.color_999999));
                    //分享红包
                    String boostNumber = "红包(" + bean.roomId + ")";
                    helper.setText(R.id.tv_share_boost_number, boostNumber);
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_gray);//无效灰
                } else {//有效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_valid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                    }
                    helper.setText(R.id.tv_share_boost_times, "+5");
                    //分享红包
                    String boostNumber = "红包(" + bean.roomId + ")";
                    helper.setText(R.id.tv_share_boost_number, boostNumber);
                    helper.addOnClickListener(R.id.btn_share_receive);
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_red);//有效红
                }
                // Runs after either branch, so prizeName is shown for valid and invalid type-49
                // rows alike.
                helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                helper.setText(R.id.tv_share_time, bean.lastTime.substring(0, bean.lastTime.length() - 3) + " 到期");//到期时间
                break;

            case 50:
                if (bean.invalid) {//无效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_invalid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setTextColor(R.id.tv_share_amount, ContextCompat.getColor(context, R.color.color_999999));
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                    }
                    // Same binding as type 49 apart from this "+20" label.
                    helper.setText(R.id.tv_share_boost_times, "+20");
                    helper.setTextColor(R.id.tv_share_boost_times, ContextCompat.getColor(context, R.color.color_999999));
                    //分享红包
                    String rocketNumber = "红包(" + bean.roomId + ")";
                    helper.setText(R.id.tv_share_boost_number, rocketNumber);
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_gray);//无效灰
                } else {//有效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_valid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                    }
                    helper.setText(R.id.tv_share_boost_times, "+20");
                    //分享红包
                    String rocketNumber = "红包(" + bean.roomId + ")";
                    helper.setText(R.id.tv_share_boost_number, rocketNumber);
                    helper.addOnClickListener(R.id.btn_share_receive);
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_red);//有效红
                }
                helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                helper.setText(R.id.tv_share_time, bean.lastTime.substring(0, bean.lastTime.length() - 3) + " 到期");//到期时间
                break;
            case 51:
                // Type 51 binds like type 48 but also drives tv_share_service: it is hidden when
                // the amount is unknown and shows prizeDesc when the amount is shown.
                if (bean.invalid) {//无效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.tv_share_service, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_invalid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setTextColor(R.id.tv_share_amount, ContextCompat.getColor(context, R.color.color_999999));
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                        helper.setVisible(R.id.tv_share_service, true);
                        helper.setText(R.id.tv_share_service, bean.prizeDesc);//奖品描述
                    }
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_gray);//无效灰
                    helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                } else {//有效红包
                    if (bean.openStatus == 0) {//未知金额
                        helper.setGone(R.id.tv_share_amount, false);
                        helper.setVisible(R.id.tv_share_service, false);
                        helper.setVisible(R.id.iv_share_unknown, true);
                        helper.setImageResource(R.id.iv_share_unknown, R.drawable.icon_valid_unknown);
                    } else if (bean.openStatus == 1) {//展示金额
                        helper.setText(R.id.tv_share_amount, bean.prizeNum + "");
                        helper.setGone(R.id.iv_share_unknown, false);
                        helper.setVisible(R.id.tv_share_amount, true);
                        helper.setVisible(R.id.tv_share_service, true);
                        helper.setText(R.id.tv_share_service, bean.prizeDesc);//奖品描述
                    }
                    helper.setText(R.id.tv_amount_type, bean.prizeName);//金额类型
                    helper.addOnClickListener(R.id.btn_share_receive);
                    helper.setBackgroundRes(R.id.btn_share_receive, R.drawable.btn_welfare_red);//有效红
                }
                // Unlike type 48, the name here is shown without the room ID.
                helper.setText(R.id.tv_share_name, bean.redPacketName);//活动名称
                helper.setText(R.id.tv_share_time, bean.lastTime.substring(0, bean.lastTime.length() - 3) + " 到期");//到期时间
                break;

            // The divider row binds nothing; its layout alone draws it.
            case 53://分割线条
                break;
            // Types 52 and 54 only register the examine button click, so the host's child-click
            // listener handles it.
            case 52://查看按钮
                helper.addOnClickListener(R.id.btn_examine);
                break;
            case 54://查看按钮
                helper.addOnClickListener(R.id.btn_examine);
                break;
            default:
                break;
        }
    }

}
