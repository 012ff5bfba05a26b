/*
 * Splits coupons by a recharge amount into a usable list and an unusable list, chooses which
 * usable coupon is checked, and shows one of the two lists at a time. updateCoupons rebuilds both
 * lists and ends with setCouponMode(true). setCouponMode sets the selectable flag, swaps the shown
 * list and the empty-view text, and refreshes the two count labels. convert then draws each row
 * from that flag and from each item's isChecked, so setCouponMode must run after any change to the
 * lists for the labels and rows to match them.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CouponBean;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {
    private Context context;
    //是否是可选模式
    private boolean selectable;
    //可选的优惠券
    private List<CouponBean.DataBean> availableCoupons = new ArrayList<>();
    //不可选的优惠券
    private List<CouponBean.DataBean> unavailableCoupons = new ArrayList<>();
    private View emptyView;
    private TextView emptyText;
    private TextView availableCountView;
    private TextView unavailableCountView;

    public RechargeCouponAdapter(Context context, TextView availableCountView, TextView unavailableCountView) {
        super(R.layout.item_recharge_coupon);
        this.context = context;
        this.availableCountView = availableCountView;
        this.unavailableCountView = unavailableCountView;
        // Inflated once with no parent and reused in both modes; only its text changes between
        // them.
        emptyView = AppContext.getLayoutInflater().inflate(R.layout.app_empty_layout, null);
        emptyText = emptyView.findViewById(R.id.tv_empty);
    }

    /**
     * The labels always show both sizes whichever list is displayed, e.g. 3 usable and 2 unusable
     * coupons give "可用优惠券(3)" and "不可用优惠券(2)".
     */
    public void setCouponMode(boolean isSelectable) {
        this.selectable = isSelectable;
        if (isSelectable) {
            emptyText.setText("当前选中金额，充值无优惠\n选择带“惠”的金额，充值有优惠！！");
            setList(availableCoupons);
        } else {
            emptyText.setText("暂无不可用优惠券");
            setList(unavailableCoupons);
        }
        availableCountView.setText("可用优惠券(" + this.availableCoupons.size() + ")");
        unavailableCountView.setText("不可用优惠券(" + this.unavailableCoupons.size() + ")");
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean.DataBean item) {
        // Only selectable mode shows the checkbox and lets isChecked choose the background; in the
        // other mode every row gets the "cannot" background whatever isChecked holds.
        if (selectable) {
            holder.setGone(R.id.cb_select, false);
            ((CheckBox) holder.getView(R.id.cb_select)).setChecked(item.isChecked);
            if (item.isChecked) {
                holder.setBackgroundResource(R.id.ll_container, R.drawable.img_back_coupon_can);
            } else {
                holder.setBackgroundResource(R.id.ll_container, R.drawable.img_back_coupon_cannot);
            }
        } else {
            holder.setGone(R.id.cb_select, true);
            holder.setBackgroundResource(R.id.ll_container, R.drawable.img_back_coupon_cannot);
        }

        holder.setText(R.id.tv_coupon_name, item.name);
        if (item.userDiscountCount > 1) {   //优惠券数量大于1时，显示数量
            holder.setGone(R.id.tv_coupon_count, false);
            holder.setText(R.id.tv_coupon_count, "x" + item.userDiscountCount);
        } else {
            holder.setGone(R.id.tv_coupon_count, true);
        }
        // The int cast truncates the amount, so a discountPrice of 50.9 is shown as 50.
        if (item.useType == 1006) {
            String content = "仅限首次充值送" + (int) item.discountPrice + "元宝";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_red));
            // The span covers characters 0 to 5, the fixed prefix before the amount, so editing
            // that prefix text means moving the end index too.
            spannableString.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_coupon_desc, spannableString);
        } else {
            holder.setText(R.id.tv_coupon_desc, item.ddesc);
        }
        holder.setText(R.id.tv_end_time, DateFormatUtils.INSTANCE.parseDate(item.useEndTime, "yyyy.MM.dd HH:mm") + "到期");
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Threshold check per coupon: conditionsPrice at or below select makes it usable. For example,
     * with select 100, thresholds of 50 and 100 are usable and 150 is not. Unusable coupons keep
     * input order.
     */
    public void updateCoupons(double select, List<CouponBean.DataBean> coupons, int checkedCouponPosition) {    //checkedCouponPosition 每次打开优惠券页前的选中索引 -1的时候表示不走外部传进来的选中位置
        setEmptyView(emptyView);
        availableCoupons.clear();
        unavailableCoupons.clear();
        for (int i = 0; i < coupons.size(); i++) {  //转移到不可用优惠券集合的步骤
            CouponBean.DataBean couponBean = coupons.get(i);
            if (select >= couponBean.conditionsPrice) {
                // useType 1006 coupons that pass are skipped here so the second loop can place
                // them ahead of all the others.
                if (1006 == couponBean.useType)
                    continue;   //首充券在下面单独添加
                // Inserting at index 0 reverses input order, so for usable inputs A then B the
                // list reads B, A.
                availableCoupons.add(0, coupons.get(i));
            } else {
                unavailableCoupons.add(coupons.get(i));
            }
        }

        // Inserting at index 0 puts every qualifying useType 1006 coupon ahead of the others, with
        // the last one in input order first.
        for (int i = 0; i < coupons.size(); i++) {  //首充券统一放到可用列表最前面
            if (1006 == coupons.get(i).useType && select >= coupons.get(i).conditionsPrice) {
                availableCoupons.add(0, coupons.get(i));
            }
        }

        int selectPos = -1;
        // The position indexes the rebuilt availableCoupons, not the coupons argument, so it only
        // means the same coupon if the list is rebuilt in the same order; -1 or an out-of-range
        // index falls to the default branch.
        if (checkedCouponPosition != -1 && checkedCouponPosition < availableCoupons.size()) {   //能找到对应可用优惠券
            availableCoupons.get(checkedCouponPosition).isChecked = true;   //选之前被选中的优惠券
            for (int i = 0; i < availableCoupons.size(); i++) {
                if (checkedCouponPosition != i)
                    availableCoupons.get(i).isChecked = false;  //其余设置成不选中
            }
        } else { //找不到优惠券，默认选第一个满足条件的优惠券
            // Walking down from the end and overwriting selectPos leaves the lowest passing index.
            // Every entry already passed this same test, so that is index 0 whenever the list is
            // non-empty, and -1 when it is empty, which leaves nothing checked.
            for (int i = availableCoupons.size() - 1; i >= 0; i--) {
                if (select >= availableCoupons.get(i).conditionsPrice) {    //充值金额需达到使用门槛
                    selectPos = i;
                }
            }
            // Clears isChecked on every other coupon, since these objects may still carry a flag
            // from an earlier update.
            for (int i = 0; i < availableCoupons.size(); i++) {
                if (selectPos == i) {
                    availableCoupons.get(selectPos).isChecked = true;
                } else {
                    availableCoupons.get(i).isChecked = false;
                }
            }
        }

        // Every update switches the display back to the usable list, whatever mode was shown
        // before.
        setCouponMode(true);
    }
}
