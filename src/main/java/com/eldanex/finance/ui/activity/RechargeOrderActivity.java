/*
 * Runs the recharge screen: the user picks a preset amount or types one, picks a pay method loaded
 * from the server, may pick a coupon, and then submits an order. initData builds the preset
 * buttons first, then requests pay types and coupons; both callbacks read the amounts array, so
 * that order matters. The chosen amount, pay method limits and coupon live in shared fields that
 * the click handlers, the text watcher and the server callbacks all update. On submit, payWay
 * picks the request and then one of four payment flows. Most success paths end in showPaySuccess,
 * which refreshes the balance and reloads coupons.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.user.recharge.cmb.CMBWebViewActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RechargeCouponAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.app.AppConstants;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CoinBean;
import com.eldanex.finance.bean.CouponBean;
import com.eldanex.finance.bean.PaYHuifubaoBean;
import com.eldanex.finance.bean.PayResult;
import com.eldanex.finance.bean.PayTypeBean;
import com.eldanex.finance.bean.PayTelneliaBean;
import com.eldanex.finance.databinding.ActivityPaymentOrderBinding;
import com.eldanex.finance.databinding.ItemPayTypeBinding;
import com.eldanex.finance.databinding.RechargeCouponBinding;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.DialogUtils;
import com.eldanex.finance.utils.ExternalAppUtils;
import com.eldanex.finance.utils.SignatureVerifier;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.NetworkUtil;
import com.heepay.plugin.api.HPlugin;
import com.telnelia.wappay.TelneliaWapApi;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.statics.IntentUtil;
import com.eldanex.module_common.utils.statics.MMKVHelper;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity holding the whole recharge state in fields; every handler runs on the UI thread and
 * reads or writes the same selection fields.
 */
public class RechargeOrderActivity extends FinanceBaseActivity<ActivityPaymentOrderBinding> {
    /**
     * Result code that onActivityResult looks for; results carrying it are expected to have
     * respCode and respMessage extras.
     */
    public static final int PAY_RESULT_CODE = 0x1020;

    /**
     * paySdk values kept by loadPayTypes; they are the same values submitRecharge branches on (1
     * to 4), so every pay row a user can tap maps to one branch.
     */
    private static final int[] PAY_SDK_TYPES = {
            1, 2, 3, 4
    };

    /**
     * Second filter in loadPayTypes: a pay type row survives only if its payType is in this list
     * as well as its paySdk being allowed.
     */
    private static final int[] SUPPORTED_PAY_TYPES = {
            18, 19, 123, 25, 26
    };

    /**
     * Number of preset buttons actually used; initAmountViews replaces the default with the preset
     * count when that count is non-zero. The view id and view arrays hold nine slots, so the
     * presets must not exceed nine.
     */
    private int amountCount = 9;
    private final int[] amountTextIds = {
            R.id.tv_money0, R.id.tv_money1, R.id.tv_money2,
            R.id.tv_money3, R.id.tv_money4, R.id.tv_money5,
            R.id.tv_money6, R.id.tv_money7, R.id.tv_money8
    };
    private final int[] amountIconIds = {
            R.id.iv_money0, R.id.iv_money1, R.id.iv_money2,
            R.id.iv_money3, R.id.iv_money4, R.id.iv_money5,
            R.id.iv_money6, R.id.iv_money7, R.id.iv_money8
    };
    /**
     * Filled by findViewById in initAmountViews for the first amountCount slots only; later slots
     * stay null, so code past amountCount uses findViewById directly.
     */
    private final TextView[] amountTexts = new TextView[9];
    private final ImageView[] amountIcons = new ImageView[9];
    /**
     * Amount in yuan, with 0 meaning nothing is chosen; onClick refuses to submit while it is 0.
     * selectedCoinAmount is always set to 100 times this value, for example 50 yuan gives 5000
     * coins.
     */
    private long selectedAmount = 0L;
    private long selectedCoinAmount = 0L;
    private final List<CheckBox> payTypeCheckBoxes = new ArrayList<>();
    /**
     * Parsed preset values, in the same order as the button ids, so index i labels tv_money{i}.
     */
    private Integer[] amounts;
    /**
     * Position in the sorted coupon list of the coupon whose useType is 1006; if several match,
     * the last one wins. -1 together with hasFixedCoupon false means there is none, and
     * loadCoupons(true) resets both.
     */
    private int fixedCouponIndex = -1;
    private boolean hasFixedCoupon;
    /**
     * Copied from the tapped pay row's paySdk tag; submitRecharge uses it to pick the API call and
     * payment flow.
     */
    private Integer payWay;
    private Integer payType;
    private String payName;
    /**
     * maxAmount comes from the pay row's max value; it disables larger presets and caps the
     * submitted amount, except for pay type 26.
     */
    private Integer maxAmount, lastPayType;
    private String orderId;
    /**
     * Position the user tapped in the coupon dialog; it is passed back to the adapter when the
     * dialog reopens, and set to -1 whenever the amount changes.
     */
    private int selectedCouponIndex = -1;
    /**
     * couponsLoaded gates coupon filtering and opening the dialog; coupons holds the server list
     * after unit conversion, sorted by ascending conditionsPrice.
     */
    private boolean couponsLoaded;
    List<CouponBean.DataBean> coupons;
    private Dialog couponDialog;
    private CouponBean.DataBean selectedCoupon;
    /**
     * Preset indexes that meet the threshold of at least one coupon other than the useType 1006
     * kind. An index can appear more than once, once per qualifying coupon, which only matters for
     * icon visibility.
     */
    private final ArrayList<Integer> availableAmountIndexes = new ArrayList<>();
    private final Comparator<CouponBean.DataBean> couponComparator = (o1, o2) -> Double.compare(o1.conditionsPrice, o2.conditionsPrice);
    /**
     * Created in initView and applied to both the phone link and the QQ link text.
     */
    private ForegroundColorSpan linkSpan;

    /**
     * Parses each preset string into the slot with the same index; the array is sized from the
     * same list, so the indexes line up. A preset that is not an integer throws
     * NumberFormatException.
     */
    private void loadAmounts(Integer[] amounts) {
        for (int i = 0; i < amounts.length; i++) {
            amounts[i] = Integer.parseInt(AppConstants.AMOUNT_PRESETS.get(i));
        }
    }

    /**
     * Re-applies maxAmount after the pay method changes or coupons reload. Presets above the limit
     * are greyed out and disabled, and their coupon icon is hidden. It unboxes maxAmount, so it
     * must only run after a pay type has been chosen.
     */
    private void refreshAmountButtons() {
        for (int i = 0; i < amounts.length; i++) {
            if (maxAmount < amounts[i]) {
                amountTexts[i].setBackgroundResource(R.drawable.payment_selected_enable);
                amountTexts[i].setEnabled(false);
                amountTexts[i].setTextColor(getResources().getColor(R.color.recharge_money_text));
                amountIcons[i].setVisibility(View.GONE);
                // If the current selection exceeds the new limit (say 1000 selected, max 500), the
                // amount, the typed text and any coupon except a useType 1006 one are dropped.
                if (selectedAmount > maxAmount) {
                    selectedCoinAmount = 0L;
                    selectedAmount = 0L;
                    binding.etEnterRecharge.setText("");
                    if (!hasFixedCoupon) {
                        selectedCoupon = null;
                    }
                }
            } else {
                // Leaves the selected preset's highlighted background alone so a limit change does
                // not un-highlight a still-valid choice.
                if (selectedAmount != amounts[i]) {
                    amountTexts[i].setBackgroundResource(R.drawable.payment_selected_normal);
                    amountTexts[i].setEnabled(true);
                }
                amountTexts[i].setVisibility(View.VISIBLE);
                // Coupon icons: a useType 1006 coupon marks every preset, otherwise only the
                // presets that meet some coupon threshold are marked.
                if (hasFixedCoupon && fixedCouponIndex != -1) {
                    updateAmountIcons(true, null);
                } else if (availableAmountIndexes.size() > 0) {
                    updateAmountIcons(false, availableAmountIndexes);
                } else {
                    updateAmountIcons(false, null);
                }
            }
        }
    }

    /**
     * Used when the user starts typing or focuses the input. It restores all presets to their
     * unselected look and zeroes both amounts. selectedCoupon is left as is; filterCoupons later
     * replaces it once an amount is known.
     */
    private void resetAmountSelection() {
        refreshAmountTexts();
        selectedAmount = 0L;
        selectedCoinAmount = 0L;
        binding.tvCouponName.setText("无可用");
        selectedCouponIndex = -1;
    }

    /**
     * With showAll every icon is shown. Otherwise all icons are hidden first, then the listed
     * indexes are re-shown, so stale icons from an earlier coupon list never remain. Only the
     * first amountCount icons are touched.
     */
    private void updateAmountIcons(boolean showAll, List<Integer> availableIndexes) {
        if (showAll) {
            for (int i = 0; i < amountCount; i++) {
                amountIcons[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < amountCount; i++) {
                amountIcons[i].setVisibility(View.GONE);
            }
            if (availableIndexes != null) {
                for (int i = 0; i < availableIndexes.size(); i++) {
                    amountIcons[availableIndexes.get(i)].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing until a coupon response has succeeded, so typing an amount before coupons
     * arrive leaves the coupon label unchanged.
     */
    private void refreshCouponsForAmount(double amount) {
        if (couponsLoaded) {
            filterCoupons(amount, coupons);
        }
    }

    /**
     * Builds a new dialog on each open. couponDialog must be assigned before createCouponView
     * runs, because that method attaches the dismiss listener to it. The window is anchored to the
     * bottom at full width.
     */
    private void showCouponDialog(List<CouponBean.DataBean> coupons) {
        if (coupons == null) return;
        couponDialog = new Dialog(activity, R.style.DialogWithShadow);
        View dialogView = createCouponView(coupons);
        couponDialog.setContentView(dialogView);
        Window dialogWindow = couponDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        couponDialog.show();
    }

    /**
     * Clears the manual coupon choice, then lets filterCoupons pick one automatically for the
     * preset's amount.
     */
    private void onAmountIndexSelected(final int index) {
        selectedCouponIndex = -1;
        if (couponsLoaded) {
            filterCoupons(amounts[index], coupons);
        }
    }

    /**
     * Launches the screen with no extras; all data is fetched in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * If the install-status helper returns "1", the order URL is handed to whatever app handles
     * ACTION_VIEW. Otherwise the in-app web screen opens it with the bean's baseUrl and param. Any
     * exception, such as no matching handler, is dropped silently.
     */
    private void openHuifuPayUrl(PaYHuifubaoBean bean) {
        boolean installed = "1".equals(ExternalAppUtils.getCmbInstallStatus(this));
        try {
            if (installed) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(bean.data.url));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                CMBWebViewActivity.Companion.startActivity(this, bean.data.baseUrl, bean.data.url, bean.data.param);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Redraws every preset in its unselected style with its coin line (amount times 100). Before
     * pay types arrive maxAmount is null, so every preset stays enabled.
     */
    private void refreshAmountTexts() {
        if (maxAmount != null) {
            for (int i = 0; i < amounts.length; i++) {
                if (maxAmount < amounts[i]) {
                    amountTexts[i].setBackgroundResource(R.drawable.payment_selected_enable);
                    amountTexts[i].setEnabled(false);
                    amountTexts[i].setTextColor(getResources().getColor(R.color.recharge_money_text));
                } else {
                    amountTexts[i].setBackgroundResource(R.drawable.payment_selected_normal);
                    amountTexts[i].setTextColor(getResources().getColor(R.color.recharge_money_text));
                    amountTexts[i].setVisibility(View.VISIBLE);
                    amountTexts[i].setEnabled(true);
                }
                setAmountSpannable(amountTexts[i], amounts[i], amounts[i] * 100, false);
            }
        } else {
            for (int i = 0; i < amountCount; i++) {
                amountTexts[i].setBackgroundResource(R.drawable.payment_selected_normal);
                amountTexts[i].setTextColor(getResources().getColor(R.color.recharge_money_text));
                amountTexts[i].setEnabled(true);
                setAmountSpannable(amountTexts[i], amounts[i], amounts[i] * 100, false);
            }
        }
    }

    /**
     * Validation runs in this order: a pay type and limit must exist, the amount must be within
     * the limit (pay type 26 skips this check), and a pay way must be set. Only then is a request
     * sent; while it runs the loading dialog shows and the button is disabled, and each callback's
     * finish re-enables it.
     */
    private void submitRecharge() {
        if (payType != null && maxAmount != null) {
            if (payType != 26 && selectedAmount > maxAmount) {
                ToastUtil.showToast("金额超出范围,请重新选择金额.");
            } else {
                if (payWay == null) {
                    ToastUtil.showToast("请选择一种支付类型!");
                } else {
                    // The WeChat check applies only to pay ways 1 and 2, and only when payName is
                    // non-empty, which also keeps checkWeChatInstalled from reading a null name.
                    if (!TextUtils.isEmpty(payName) && (payWay == 1 || payWay == 2) && !checkWeChatInstalled()) {
                        return;
                    }
                    DialogUtils.showLoading(this);
                    binding.btnRecharge.setEnabled(false);
                    // Order parameters are built from the current pay type, yuan amount and the
                    // coupon filterCoupons or the dialog last chose (possibly null).
                    final HashMap<String, Object> params = RequestParams.getPayParams(this, payType, selectedAmount, selectedCoupon);
                    // Pay way 2 uses its own order API; ways 1, 3 and 4 share loadPaHuifubao and
                    // differ only in how the returned bean is used: the plugin, an external URL,
                    // or the Alipay SDK.
                    if (payWay == 2) {
                        ApiClient.loadPayTelnelia(params, new RxSubscriber<PayTelneliaBean>(activity, true) {
                            @Override
                            public void finish() {
                                super.finish();
                                DialogUtils.dismissLoading();
                                binding.btnRecharge.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(PayTelneliaBean o) {
                                if (o != null) {
                                    startTelneliaPay(o);
                                }
                            }
                        }, activity);
                    } else if (payWay == 1) {
                        ApiClient.loadPaHuifubao(params, new RxSubscriber<PaYHuifubaoBean>(activity, true) {
                            @Override
                            public void finish() {
                                super.finish();
                                DialogUtils.dismissLoading();
                                binding.btnRecharge.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(PaYHuifubaoBean o) {
                                if (o != null) {
                                    startHeePay(o);
                                }
                            }
                        }, activity);
                    } else if (payWay == 3) {
                        ApiClient.loadPaHuifubao(params, new RxSubscriber<PaYHuifubaoBean>(activity, true) {
                            @Override
                            public void finish() {
                                super.finish();
                                DialogUtils.dismissLoading();
                                binding.btnRecharge.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(PaYHuifubaoBean o) {
                                if (o != null) {
                                    openHuifuPayUrl(o);
                                }
                            }
                        }, activity);
                    } else if (payWay == 4) {
                        ApiClient.loadPaHuifubao(params, new RxSubscriber<PaYHuifubaoBean>(activity, true) {
                            @Override
                            public void finish() {
                                super.finish();
                                DialogUtils.dismissLoading();
                                binding.btnRecharge.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(PaYHuifubaoBean o) {
                                if (o != null) {
                                    startAlipaySdkPay(o);
                                }
                            }
                        }, activity);
                    }
                }
            }
        } else {
            ToastUtil.showToast("请选择一种支付类型!");
        }
    }

    /**
     * The dialog shows bought coins plus the coupon's discountPrice. Because loadCoupons
     * multiplied yuan discounts by 100, both are in coins: for 10 yuan with a 5 yuan coupon, 1000
     * + 500 gives 1500. The cast drops any fraction. Coupons are then reloaded, since the used
     * coupon should disappear.
     */
    private void showPaySuccess() {
        refreshCoinBalance();
        long rechargeVirtual = selectedCoinAmount;
        if (selectedCoupon != null) {
            double discount = Double.valueOf(selectedCoupon.discountPrice);
            rechargeVirtual += ((long) discount);
        }
        new MessageDialog.Builder(this)
                .setTitle("充值成功")
                .setMessage("账户余额已增加" + rechargeVirtual + "元宝")
                .setCancelButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
        ToastUtil.showToast("支付成功");
        loadCoupons(true);
    }

    /**
     * Fetches the coin balance and writes it to the header; failures leave the old text.
     */
    private void refreshCoinBalance() {
        ApiClient.loadCoinBean(RequestParams.getBaseParams(), new RxSubscriber<CoinBean>(activity) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(CoinBean coinBean) {
                if (coinBean != null) {
                    binding.tvGuaguacoin.setText(coinBean.coins + "元宝");
                }
            }
        }, this);
    }

    /**
     * The two tabs switch the adapter between its usable and unusable coupon lists and recolour
     * the tab labels. Tapping an item checks it and closes the dialog, and the dismiss listener
     * then copies the checked coupon into selectedCoupon.
     */
    private View createCouponView(List<CouponBean.DataBean> coupons) {
        RechargeCouponBinding couponBinding = RechargeCouponBinding.inflate(getLayoutInflater());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        couponBinding.recyclerView.setLayoutManager(linearLayoutManager);
        RechargeCouponAdapter adapter = new RechargeCouponAdapter(activity, couponBinding.tvCanUse, couponBinding.tvCannotUse);
        couponBinding.recyclerView.setAdapter(adapter);
        adapter.updateCoupons(selectedAmount, coupons, selectedCouponIndex);

        couponBinding.llCanUse.setOnClickListener(v -> {
            couponBinding.tvCanUse.setTextColor(Color.parseColor("#DE091A"));
            couponBinding.vCanUse.setVisibility(View.VISIBLE);
            couponBinding.tvCannotUse.setTextColor(Color.parseColor("#4A4A4A"));
            couponBinding.vCannotUse.setVisibility(View.INVISIBLE);
            adapter.setCouponMode(true);
        });
        couponBinding.llCannotUse.setOnClickListener(v -> {
            couponBinding.tvCannotUse.setTextColor(Color.parseColor("#DE091A"));
            couponBinding.vCannotUse.setVisibility(View.VISIBLE);
            couponBinding.tvCanUse.setTextColor(Color.parseColor("#4A4A4A"));
            couponBinding.vCanUse.setVisibility(View.INVISIBLE);
            adapter.setCouponMode(false);
        });

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onCouponItemSelected(adapter, clickedAdapter, view, position));
        couponBinding.btnCancel.setOnClickListener(this::dismissCouponDialog);
        couponDialog.setOnDismissListener(dialogInterface -> onCouponDialogDismissed(adapter, dialogInterface));
        return couponBinding.getRoot();
    }

    /**
     * Builds three styled runs: the amount, "  元" and a new line with the coin count. For amount
     * 50 and coin 5000 the runs span 0–2, 2–5 ("  元" is three chars) and 5–12 ("\n5000元宝" is seven
     * chars). isSelected switches the amount and coin colours to the highlight colour.
     */
    private void setAmountSpannable(TextView textView, int amount, int coin, boolean isSelected) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String amountText = String.valueOf(amount);
        ForegroundColorSpan amountColor = isSelected ? new ForegroundColorSpan(Color.parseColor("#F15353")) : new ForegroundColorSpan(Color.BLACK);
        RelativeSizeSpan amountSize = new RelativeSizeSpan(2f);
        builder.append(amountText);
        builder.setSpan(amountColor, 0, amountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(amountSize, 0, amountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, amountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String yuanText = "  元";
        builder.append(yuanText);
        ForegroundColorSpan yuanColor = new ForegroundColorSpan(Color.parseColor("#F15353"));
        RelativeSizeSpan yuanSize = new RelativeSizeSpan(0.83f);
        builder.setSpan(yuanColor, amountText.length(), amountText.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(yuanSize, amountText.length(), amountText.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        String coinText = "\n" + coin + "元宝";
        ForegroundColorSpan coinColor = isSelected ? new ForegroundColorSpan(Color.parseColor("#F15353")) : new ForegroundColorSpan(Color.parseColor("#BBBBBB"));
        RelativeSizeSpan coinSize = new RelativeSizeSpan(1.2f);
        builder.append(coinText);
        builder.setSpan(coinColor, amountText.length() + 3, amountText.length() + 3 + coinText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(coinSize, amountText.length() + 3, amountText.length() + 3 + coinText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Fetches pay methods, drops the unsupported ones, then adds one row per remaining method.
     * Each row keeps its payType, paySdk, max and name in view tags, and the click listener reads
     * them back. An empty or failed response shows the error view, whose retry handler calls this
     * method again.
     */
    private void loadPayTypes() {
        ApiClient.loadPayType(RequestParams.getBaseParams(), new RxSubscriber<PayTypeBean>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(PayTypeBean response) {
                if (response != null) {
                    List<PayTypeBean.DataBean> list = response.data;
                    if (list != null && list.size() > 0) {
                        // 仅保留支持的支付 SDK 与支付类型
                        Iterator<PayTypeBean.DataBean> iterator = response.data.iterator();
                        while (iterator.hasNext()) {
                            PayTypeBean.DataBean payTypeData = iterator.next();
                            boolean skipSdkType = true;
                            for (int sdkType : PAY_SDK_TYPES) {
                                if (sdkType == payTypeData.paySdk) {
                                    skipSdkType = false;
                                    break;
                                }
                            }
                            if (skipSdkType) {
                                iterator.remove();
                            } else {
                                boolean skipPayType = true;
                                for (int supportedType : SUPPORTED_PAY_TYPES) {
                                    if (supportedType == payTypeData.payType) {
                                        skipPayType = false;
                                        break;
                                    }
                                }
                                if (skipPayType) {
                                    iterator.remove();
                                }
                            }
                        }
                        if (response.data.size() > 0) {
                            binding.loadingView.showContent();
                            // The checkbox list is rebuilt alongside the rows so the click handler
                            // can uncheck every other row.
                            payTypeCheckBoxes.clear();
                            for (PayTypeBean.DataBean dataBean : response.data) {
                                ItemPayTypeBinding itemPayTypeBinding = ItemPayTypeBinding.inflate(getLayoutInflater());
                                itemPayTypeBinding.checkbox.setClickable(false);
                                payTypeCheckBoxes.add(itemPayTypeBinding.checkbox);
                                itemPayTypeBinding.getRoot().setTag(R.id.paytype, dataBean.payType);
                                itemPayTypeBinding.getRoot().setTag(R.id.payway, dataBean.paySdk);
                                itemPayTypeBinding.getRoot().setTag(R.id.maxAmount, dataBean.max);
                                itemPayTypeBinding.getRoot().setTag(R.id.payName, dataBean.payName);
                                // The row matching the server's defaultPayType is preselected and
                                // its limits applied at once. If no row matches, payType stays
                                // null and submitting asks the user to choose.
                                if (response.defaultPayType == dataBean.payType) {
                                    itemPayTypeBinding.checkbox.setChecked(true);
                                    payName = dataBean.payName;
                                    payType = dataBean.payType;
                                    payWay = dataBean.paySdk;
                                    maxAmount = dataBean.max;
                                    if (payType == 26) {
                                        binding.etEnterRecharge.setHint("请输入充值金额");
                                    } else {
                                        binding.etEnterRecharge.setHint("单次充值范围2-" + maxAmount + "元");
                                    }
                                    refreshAmountButtons();
                                }
                                // The checkboxes are not clickable themselves. The whole row acts
                                // as a radio button: it loads its tags into the fields, checks its
                                // own box and unchecks all the others.
                                itemPayTypeBinding.getRoot().setOnClickListener(view -> {
                                    payName = (String) view.getTag(R.id.payName);
                                    payType = (Integer) view.getTag(R.id.paytype);
                                    payWay = (Integer) view.getTag(R.id.payway);
                                    maxAmount = (Integer) view.getTag(R.id.maxAmount);
                                    itemPayTypeBinding.checkbox.setChecked(true);
                                    if (payType == 26) {
                                        binding.etEnterRecharge.setHint("请输入充值金额");
                                    } else {
                                        binding.etEnterRecharge.setHint("单次充值范围2-" + maxAmount + "元");
                                    }
                                    refreshAmountButtons();
                                    for (CheckBox checkBox : payTypeCheckBoxes) {
                                        if (itemPayTypeBinding.checkbox != checkBox) {
                                            checkBox.setChecked(false);
                                        }
                                    }
                                });
                                GlideImageLoader.INSTANCE.loadImage(activity, dataBean.icon, itemPayTypeBinding.ivIcon, R.drawable.icon);
                                itemPayTypeBinding.tvName.setText(dataBean.payName);
                                binding.llPaylist.addView(itemPayTypeBinding.getRoot());
                            }
                        } else {
                            binding.loadingView.showError();
                        }
                        // Skips the fallback error below once a non-empty list has been handled,
                        // even if filtering emptied it.
                        return;
                    }
                }
                binding.loadingView.showError();
            }
        }, activity);
    }

    /**
     * With isRefresh, all coupon state is cleared and the coupon row hidden before the request, so
     * a failed reload leaves no stale coupon selected. On a successful reload the current amount
     * is re-filtered; on first load preset 0 is selected, which picks a coupon for it.
     */
    private void loadCoupons(final boolean isRefresh) {
        if (isRefresh) {
            couponsLoaded = false;
            ViewUtil.gone(binding.rlCoupon);
            coupons = null;
            hasFixedCoupon = false;
            fixedCouponIndex = -1;
            availableAmountIndexes.clear();
            selectedCouponIndex = -1;
            selectedCoupon = null;
        }
        final HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("uid", UserUtils.getGgId());
        ApiClient.loadCouponBean(params, new RxSubscriber<CouponBean>(activity) {
            @Override
            public void onSuccess(CouponBean o) {
                if (o != null) {
                    if (o.code == 0 && o.data != null && o.data.size() > 0) {
                        for (int i = 0; i < o.data.size(); i++) {
                            CouponBean.DataBean dataBean = o.data.get(i);
                            // Puts both prices into matching units: a 元宝 threshold is divided by
                            // 100 into yuan (5000 gives 50.0) so it compares with preset amounts,
                            // and a 人民币 discount is multiplied by 100 into coins (5 gives 500) for
                            // the success message.
                            if ("元宝".equals(dataBean.unit)) {
                                dataBean.conditionsPrice = dataBean.conditionsPrice / 100.0;
                            }
                            if ("人民币".equals(dataBean.unit)) {
                                dataBean.discountPrice = dataBean.discountPrice * 100;
                            }
                        }
                        // Sorting by ascending threshold is what lets filterCoupons, which
                        // prepends, end up with higher thresholds first.
                        Collections.sort(o.data, couponComparator);
                        ViewUtil.visible(binding.rlCoupon);
                        couponsLoaded = true;
                        coupons = o.data;
                        availableAmountIndexes.clear();
                        for (int i = 0; i < coupons.size(); i++) {
                            CouponBean.DataBean couponBean = coupons.get(i);
                            if (1006 == couponBean.useType) {
                                hasFixedCoupon = true;
                                fixedCouponIndex = i;
                            }
                            // Marks every preset that can use this coupon; useType 1006 coupons
                            // are left out here because they already light every icon.
                            for (int j = 0; j < amounts.length; j++) {
                                if (amounts[j] >= couponBean.conditionsPrice && 1006 != couponBean.useType) {
                                    availableAmountIndexes.add(j);
                                }
                            }
                        }
                        if (isRefresh) {
                            refreshAmountButtons();
                            refreshCouponsForAmount(selectedAmount);
                        } else {
                            // On first load the useType 1006 coupon is named and selected up
                            // front. selectAmount right after runs filterCoupons, which may
                            // replace that choice with whichever coupon it prefers for preset 0.
                            if (hasFixedCoupon && fixedCouponIndex != -1) {
                                binding.tvCouponName.setText(coupons.get(fixedCouponIndex).name);
                                selectedCoupon = coupons.get(fixedCouponIndex);
                                updateAmountIcons(true, null);
                            } else if (availableAmountIndexes.size() > 0) {
                                updateAmountIcons(false, availableAmountIndexes);
                            } else {
                                updateAmountIcons(false, null);
                            }
                            selectAmount(0, amounts[0]);
                        }
                        return;
                    }
                    // A non-zero code or an empty list only hides the icons; couponsLoaded stays
                    // false, so the coupon row and dialog remain off.
                    updateAmountIcons(false, null);
                }
            }
        }, activity);
    }

    /**
     * Appends the phone number after the label as a tappable span that opens the dialer with the
     * number filled in. If the number is empty the view text is not set at all. A failure to start
     * the dialer shows the permission toast.
     */
    private void setServicePhoneLink(String label, final String phone) {
        final ClickableSpan telSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("您未开启通话权限,请打开相关权限重试!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_link_text));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        SpannableStringBuilder telBuilder = new SpannableStringBuilder(label);
        if (!TextUtils.isEmpty(phone)) {
            telBuilder.append(phone);
            telBuilder.setSpan(telSpan, label.length(), label.length() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            telBuilder.setSpan(linkSpan, label.length(), label.length() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvTel.setText(telBuilder);
            binding.tvTel.setHighlightColor(getResources().getColor(R.color.color_16646464));
            binding.tvTel.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same layout as the phone link; tapping the number hands it to the shared QQ contact helper.
     * An empty value leaves tvQq unchanged.
     */
    private void setQqLink(String label, final String qq) {
        final ClickableSpan qqSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                IntentUtil.INSTANCE.doContactQQ(activity, qq);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_link_text));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        SpannableStringBuilder qqBuilder = new SpannableStringBuilder(label);
        if (!TextUtils.isEmpty(qq)) {
            qqBuilder.append(qq);
            qqBuilder.setSpan(qqSpan, label.length(), label.length() + qq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            qqBuilder.setSpan(linkSpan, label.length(), label.length() + qq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvQq.setText(qqBuilder);
            binding.tvQq.setHighlightColor(getResources().getColor(R.color.color_16646464));
            binding.tvQq.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Blocks payment only when the chosen method's name contains 微信 and the WeChat app check
     * fails; every other method passes.
     */
    private boolean checkWeChatInstalled() {
        if (payName.contains("微信")) {
            boolean installed = SocialHolder.INSTANCE.socialHelper.checkWx(getApplicationContext());
            if (!installed) {
                ToastUtil.showToast(R.string.text_not_install_wx);
                return false;
            }
        }
        return true;
    }

    /**
     * Shared end of both Telnelia callbacks: clears the loading state and shows the success
     * dialog.
     */
    private void onPayCompleted() {
        DialogUtils.dismissLoading();
        binding.btnRecharge.setEnabled(true);
        showPaySuccess();
    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs inside an observable
     * composed with the shared schedulers instead of directly in the click path. Status "9000"
     * counts as success, "8000" as pending confirmation, and anything else or an error as failure.
     */
    private void startAlipaySdkPay(final PaYHuifubaoBean bean) {
        RxHelper.<Map<String, String>>createObservable(emitter -> runAlipaySdk(bean, emitter))
                .compose(RxHelper.composeSchedulers()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Map<String, String> payResult) {
                PayResult resultInfo = new PayResult(payResult);
                resultInfo.getResult();
                String resultStatus = resultInfo.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    showPaySuccess();
                    ToastUtil.showToast("支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.showToast("支付结果确认中");
                } else {
                    ToastUtil.showToast("支付失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showToast("支付失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Emits exactly one result map and never calls onComplete; an exception from the SDK reaches
     * onError.
     */
    private void runAlipaySdk(PaYHuifubaoBean bean, ObservableEmitter emitter) throws Exception {
        Map<String, String> result = new PayTask(this).payV2(bean.data.data, true);
        emitter.onNext(result);
    }

    /**
     * ordertype "2" starts the WeChat flow and "1" the Alipay flow of the Telnelia SDK; any other
     * value starts nothing.
     */
    private void startTelneliaPay(final PayTelneliaBean bean) {
        PayTelneliaBean.DataBean beanData = bean.getData();
        if (beanData.getOrdertype().equals("2")) {
            TelneliaWapApi.build().weixin().startPay(beanData, (resultCode, payMessage) -> onWeixinPayResult(bean, resultCode, payMessage));
        } else if (beanData.getOrdertype().equals("1")) {
            TelneliaWapApi.build().alipay().startPay(beanData, (resultCode, payMessage) -> onAlipayResult(bean, resultCode, payMessage));
        }
    }

    /**
     * Continues only if the bean succeeded and its four fields verify against bean.message as a
     * signature with the built-in public key. The signed string quotes each value and lists the
     * keys alphabetically. Sub type "123" opens the URL in the in-app web view with share and
     * close hidden; other sub types go to the payment plugin.
     */
    private void startHeePay(final PaYHuifubaoBean bean) {
        if (bean.code == 0 && bean.data != null) {
            String tokenId = bean.data.tokenId;
            String agentId = bean.data.agentId;
            String paySubType = bean.data.paySubType;
            String billNo = bean.data.billNo;
            String hee_public_key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8rlAIlJ/1KXV5cQzSfNPCElW6+HUjOCZcTrkjiC+sF4cIGCqbsQIcsdh3KcKjI2V6n5iIEqKrgQPfXyM9q8kVDfv4H13BAk5ye7ky0QXR1cFzneNPAcH6OGXkRmSXoVSabysFJD40aQME7OcmrNkH7C4PwcYd7YomwrPvkaWTBwIDAQAB";
            String data = "agentId=\"" + agentId + "\"&billNo=\"" + billNo + "\"&paySubType=\"" + paySubType + "\"&tokenId=\"" + tokenId + "\"";
            boolean result = SignatureVerifier.verify(data, bean.message, hee_public_key);
            if (!result) {
                ToastUtil.showToast("验证失败,请稍后再试!");
            } else if (bean.data.paySubType.equals("123")) {
                Intent toweb = new Intent(this, WebViewActivity.class);
                toweb.putExtra("isNotShowShare", true);
                toweb.putExtra("isNoClose", true);
                toweb.putExtra(WebViewActivity.EXTRA_URL, bean.data.url);
                startActivity(toweb);
            } else {
                // The plugin receives the four order fields joined by commas in the order token,
                // agent, bill, sub type; this order differs from the signed string above.
                String signData = tokenId + "," + agentId + "," + billNo + "," + paySubType;
                HPlugin.pay(this, signData);
            }
        } else {
            ToastUtil.showToast(bean.message);
        }
    }

    private void onWeixinPayResult(PayTelneliaBean bean, String resultCode, String payMessage) {
        PayTelneliaBean.DataBean beanData = bean.getData();
        String successUrl = beanData.getSuccessUrl();
        onPayCompleted();
    }

    /**
     * The order matters: setText("") fires AmountTextWatcher, which resets the selection and
     * zeroes the amount, so selectedAmount must be written after it. For amount 50,
     * selectedCoinAmount becomes 5000. Finally the keyboard is hidden and coupons are re-filtered
     * for the preset.
     */
    private void selectAmount(int index, long amount) {
        refreshAmountTexts();
        binding.etEnterRecharge.setText("");
        amountTexts[index].setBackgroundResource(R.drawable.payment_selected);
        setAmountSpannable(amountTexts[index], amounts[index], amounts[index] * 100, true);
        selectedCoinAmount = amount * 100;
        selectedAmount = amount;
        KeyboardUtils.hideSoftInput(binding.etEnterRecharge, this);
        onAmountIndexSelected(index);
    }

    private void onAlipayResult(PayTelneliaBean bean, String resultCode, String payMessage) {
        PayTelneliaBean.DataBean beanData = bean.getData();
        String successUrl = beanData.getSuccessUrl();
        onPayCompleted();
    }

    /**
     * Copies the first checked coupon into selectedCoupon and the label. If nothing is checked,
     * for example when the user cancels, the previous coupon stays.
     */
    private void onCouponDialogDismissed(RechargeCouponAdapter adapter, DialogInterface dialogInterface) {
        List<CouponBean.DataBean> couponList = adapter.getData();
        for (int i = 0; i < couponList.size(); i++) {
            if (couponList.get(i).isChecked) {
                CouponBean.DataBean bean = couponList.get(i);
                selectedCoupon = bean;
                binding.tvCouponName.setText(bean.name);
                break;
            }
        }
    }

    /**
     * Only acts while the adapter reports its list as selectable. It checks the tapped item,
     * unchecks all others, remembers the position for the next dialog, and dismisses the dialog so
     * the dismiss listener applies the choice.
     */
    private void onCouponItemSelected(RechargeCouponAdapter adapter, BaseQuickAdapter clickedAdapter, View view, int position) {
        if (adapter.isSelectable()) {
            List<CouponBean.DataBean> couponList = adapter.getData();
            for (int i = 0; i < couponList.size(); i++) {
                if (position == i) {
                    couponList.get(position).isChecked = true;
                } else {
                    couponList.get(i).isChecked = false;
                }
            }
            adapter.notifyDataSetChanged();

            selectedCouponIndex = position;
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.dismiss();
            }
        }
    }

    private void dismissCouponDialog(View view) {
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    /**
     * On gaining focus, any preset highlight is cleared and the typed text, if positive, becomes
     * the amount. For example "88" gives 88 yuan and 8800 coins, and coupons are re-filtered for
     * it. Losing focus changes nothing.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        String amountStr = binding.etEnterRecharge.getText().toString();
        long amount = ConvertUtils.INSTANCE.parseStr2Long(amountStr, 0);
        if (hasFocus) {
            resetAmountSelection();
            if (amount > 0) {
                selectedCoinAmount = amount * 100;
                selectedAmount = amount;
                refreshCouponsForAmount(amount);
            }
        }
    }

    /**
     * Builds the order the auto-pick uses. Eligible normal coupons are prepended, which reverses
     * the ascending sort, and then every useType 1006 coupon is prepended whatever its threshold.
     * The scan from the end leaves selectedIndex at the lowest position whose threshold is met.
     */
    public List<CouponBean.DataBean> filterCoupons(double amount, List<CouponBean.DataBean> coupons) {
        ArrayList<CouponBean.DataBean> newCoupons = new ArrayList<>();

        // 将可用的普通优惠券添加到集合前部（按照满足条件从大到小排列）
        for (int i = 0; i < coupons.size(); i++) {
            CouponBean.DataBean bean = coupons.get(i);
            if (1006 != bean.useType) {
                if (amount >= bean.conditionsPrice) {
                    newCoupons.add(0, coupons.get(i));
                }
            }
        }

        // 将 useType 为 1006 的优惠券添加到集合最前面
        for (int i = 0; i < coupons.size(); i++) {
            if (1006 == coupons.get(i).useType) {
                newCoupons.add(0, coupons.get(i));
            }
        }

        // Example: sorted thresholds A 10, B 50, and a 1006 coupon F at 100, with amount 60. The
        // list becomes [F, B, A], F fails, and the pick is B, the eligible coupon with the largest
        // threshold. F would win with an amount of 100 or more.
        int selectedIndex = -1;
        for (int i = newCoupons.size() - 1; i >= 0; i--) {
            CouponBean.DataBean bean = newCoupons.get(i);
            if (amount >= bean.conditionsPrice) {
                selectedIndex = i;
            }
        }

        if (selectedIndex != -1) {
            binding.tvCouponName.setText(newCoupons.get(selectedIndex).name);
            selectedCoupon = newCoupons.get(selectedIndex);
        } else {
            selectedCoupon = null;
            binding.tvCouponName.setText("无可用");
        }
        return newCoupons;
    }

    /**
     * Amount views come first because the pay type and coupon callbacks index amounts, amountTexts
     * and amountIcons.
     */
    @Override
    protected void initData() {
        super.initData();
        initAmountViews();
        loadPayTypes();
        loadCoupons(false);
    }

    /**
     * The recharge button and coupon row go through onClick, and the preset buttons are wired in
     * initAmountViews. The service phone and QQ values are read from local storage and may be
     * empty, in which case the links are not built.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        super.initView();
        binding.loadingView.setLoadingHandler(() -> loadPayTypes());
        binding.rlCoupon.setOnClickListener(this);
        binding.etEnterRecharge.addTextChangedListener(new AmountTextWatcher());
        binding.tvNickname.setText(UserUtils.getNickname());
        binding.tvRechargeId.setText("(" + UserUtils.getGgId() + ")");
        binding.etEnterRecharge.setOnFocusChangeListener((view, hasFocus) -> onAmountFocusChanged(view, hasFocus));
        binding.btnRecharge.setOnClickListener(this);
        linkSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_link_text));
        setServicePhoneLink("客服电话: ", MMKVHelper.INSTANCE.getString("50101", ""));
        setQqLink("客服QQ: ", MMKVHelper.INSTANCE.getString("50102", ""));
    }

    /**
     * Moves focus off v by making its parent focusable and requesting focus there; the parent must
     * be a ViewGroup or the cast throws.
     */
    public void clearFocus(View v) {
        if (v == null) return;
        ViewGroup p = (ViewGroup) v.getParent();
        p.setFocusable(true);
        p.setFocusableInTouchMode(true);
        p.requestFocus();
    }

    /**
     * On each ACTION_DOWN outside the amount input, the keyboard is hidden and focus cleared,
     * which fires onAmountFocusChanged with false. The event is always passed on, so the tapped
     * view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final float touchX = ev.getX();
            final float touchY = ev.getY();
            Rect rect = new Rect();
            binding.etEnterRecharge.getGlobalVisibleRect(rect);
            if (!rect.contains((int) touchX, (int) touchY)) {
                KeyboardUtils.hideSoftInput(binding.etEnterRecharge, this);
                binding.etEnterRecharge.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sizes amounts from the presets and binds one button and icon per preset, then lays out the
     * three-per-row grid. Up to 3 presets shows only those. With 4 to 6, unused slots in the
     * second row become invisible, keeping their space, and the third row is gone. With more than
     * 6, unused slots become invisible. At least one preset is needed, since preset 0 is selected
     * at the end.
     */
    public void initAmountViews() {
        amounts = new Integer[AppConstants.AMOUNT_PRESETS.size()];
        loadAmounts(amounts);
        if (amounts.length > 0) {
            amountCount = amounts.length;
        }
        for (int i = 0; i < amountCount; i++) {
            amountTexts[i] = findViewById(amountTextIds[i]);
            amountTexts[i].setOnClickListener(this);
            setAmountSpannable(amountTexts[i], amounts[i], amounts[i] * 100, false);
            amountIcons[i] = findViewById(amountIconIds[i]);
        }
        if (amountCount > 3) {
            if (amountCount > 6) {
                // Unused slots are looked up with findViewById because amountTexts holds null past
                // amountCount.
                for (int i = 0; i < amountTextIds.length; i++) {
                    if (i < amountCount) {
                        amountTexts[i].setVisibility(View.VISIBLE);
                    } else {
                        findViewById(amountTextIds[i]).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                for (int i = 0; i < amountTextIds.length; i++) {
                    if (i < amountCount) {
                        amountTexts[i].setVisibility(View.VISIBLE);
                    } else if (i < 6) {
                        findViewById(amountTextIds[i]).setVisibility(View.INVISIBLE);
                    } else {
                        findViewById(amountTextIds[i]).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            for (int i = 0; i < amountCount; i++) {
                amountTexts[i].setVisibility(View.VISIBLE);
            }
        }
        refreshAmountTexts();
        selectAmount(0, amounts[0]);
    }

    /**
     * For PAY_RESULT_CODE, respCode "01" shows success, "00" cancel and "-1" failure. A non-empty
     * respMessage is then parsed with the same status codes as the Alipay path, so both checks can
     * show a message for one result. The extras bundle is expected to be present. Request 0
     * returning RESULT_OK passes RESULT_OK on to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == PAY_RESULT_CODE) {
            String respCode = intent.getExtras().getString("respCode");
            String respMessage = intent.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(respCode)) {
                if ("01".equals(respCode)) {
                    showPaySuccess();
                }
                if ("00".equals(respCode)) {
                    ToastUtil.showToast("支付取消");
                }
                if ("-1".equals(respCode)) {
                    ToastUtil.showToast("支付失败");
                }
            }
            if (!TextUtils.isEmpty(respMessage)) {
                PayResult resultInfo = new PayResult(respMessage);
                resultInfo.getResult();
                String resultStatus = resultInfo.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    showPaySuccess();
                    ToastUtil.showToast("支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.showToast("支付结果确认中");
                } else {
                    ToastUtil.showToast("支付失败");
                }
            }
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Recharge runs only with a network and a positive amount, and only while orderId is empty.
     * The server's integer reply must be -1 to go on to submitRecharge; any other value, including
     * null, shows the account-cancellation message. Preset ids map to the index with the same
     * digit.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_recharge) {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                ToastUtil.showToast(R.string.network_unavailable);
            } else if (selectedAmount > 0) {
                if (TextUtils.isEmpty(orderId)) {
                    ReportLogger.logRouteEvent("我的-充值-立即充值");
                    ApiClient.loadIntegerResult(RequestParams.getBaseParams(), new RxSubscriber<Integer>(activity, true) {
                        @Override
                        public void onSuccess(Integer response) {
                            if (response != null && response == -1) {
                                RechargeOrderActivity.this.submitRecharge();
                            } else {
                                ToastUtil.showToast("您的账号在注销流程中,不可进行充值");
                            }
                        }
                    }, this);
                }
            } else {
                ToastUtil.showToast("请选择或者输入充值金额");
            }
        } else if (viewId == R.id.tv_money0) {
            selectAmount(0, amounts[0]);
        } else if (viewId == R.id.tv_money1) {
            selectAmount(1, amounts[1]);
        } else if (viewId == R.id.tv_money2) {
            selectAmount(2, amounts[2]);
        } else if (viewId == R.id.tv_money3) {
            selectAmount(3, amounts[3]);
        } else if (viewId == R.id.tv_money4) {
            selectAmount(4, amounts[4]);
        } else if (viewId == R.id.tv_money5) {
            selectAmount(5, amounts[5]);
        } else if (viewId == R.id.tv_money6) {
            selectAmount(6, amounts[6]);
        } else if (viewId == R.id.tv_money7) {
            selectAmount(7, amounts[7]);
        } else if (viewId == R.id.tv_money8) {
            selectAmount(8, amounts[8]);
        } else if (viewId == R.id.rl_coupon && couponsLoaded) {
            showCouponDialog(coupons);
        }
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput(binding.etEnterRecharge, this);
        super.onPause();
    }

    /**
     * Reloading the balance on resume also picks up a balance changed while an external payment
     * app or web page was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCoinBalance();
    }

    /**
     * Keeps the amount in step with the typed text. This also fires when selectAmount clears the
     * field, which is why selectAmount writes its amount afterwards.
     */
    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Clears any preset highlight and the amounts before every edit, so a typed value
            // never mixes with a preset.
            resetAmountSelection();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty or non-numeric text parses to 0. A positive value updates both amounts and
            // re-filters coupons: typing 200 gives 20000 coins.
            long amount = ConvertUtils.INSTANCE.parseStr2Long(s.toString(), 0);
            if (amount > 0) {
                selectedCoinAmount = amount * 100;
                selectedAmount = amount;
                refreshCouponsForAmount(selectedAmount);
            } else {
                // When the text is cleared or invalid, coupons are not re-filtered; the label
                // stays at the "无可用" text set by resetAmountSelection.
                selectedAmount = 0;
                selectedCoinAmount = 0;
            }
        }
    }
}
