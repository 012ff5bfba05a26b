/*
 * Runs the album purchase screen. On load it zips the album-order request with the pay-type
 * request, shows the price and gift text, and builds one selectable row per pay type. The pay
 * button submits an order, and the pay type the server returns chooses the flow: coins, Alipay or
 * a web page. Each flow ends at the result screen, opened with request code 100, and on success
 * onActivityResult posts an EventBus event and finishes. userCoins, albumCoinPrice and payType are
 * shared state: loading and row building fill them, and submitPayment reads them.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import com.alipay.sdk.app.PayTask;
import com.eldanex.finance.R;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestHelper;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.AlbumMapInfo;
import com.eldanex.finance.bean.AlbumOrderInfo;
import com.eldanex.finance.bean.AlbumPayInfo;
import com.eldanex.finance.bean.AlbumPayType;
import com.eldanex.finance.bean.BaseApObjResponse;
import com.eldanex.finance.bean.CoinBean;
import com.eldanex.finance.bean.PayResult;
import com.eldanex.finance.databinding.ActivityPayBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.DialogUtils;
import com.eldanex.module_common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 专辑购买页面<br>
 */
public class AlbumPayActivity extends FinanceBaseActivity<ActivityPayBinding> {
    /**
     * 专辑id
     */
    private long albumId;
    /**
     * 专辑类型
     */
    private int albumType;
    /**
     * 用户当前元宝
     */
    private long userCoins;
    /**
     * 专辑支付元宝
     */
    private long albumCoinPrice;
    /**
     * 支付方式
     */
    private int payType;
    /**
     * 支付方式列表
     */
    private final List<AlbumPayType> payTypes = new ArrayList<>();
    /**
     * 支付方式按钮集合
     */
    private final List<RadioButton> payTypeButtons = new ArrayList<>();
    /**
     * 定时器订阅
     */
    private Disposable timerDisposable;
    /**
     * 是否去过充值页面
     */
    private boolean returnedFromRecharge;

    /**
     * 支付方式
     *
     * @param v v
     */
    private void onPayTypeSelected(View v) {
        // The tag is the pay type code that addPayTypeViews stored on the row, so the selection
        // follows the row that was tapped, not its position.
        int payType = (int) v.getTag(R.id.paytype);
        this.payType = payType;
        RadioButton rb = v.findViewById(R.id.rb_pay);
        // Each button sits in its own inflated row, so only one stays checked because every
        // collected button is cleared before the tapped row's button is checked.
        for (RadioButton radioButton : payTypeButtons) {
            radioButton.setChecked(false);
        }
        rb.setChecked(true);
    }

    /**
     * 支付完成
     *
     * @param payInfo payInfo
     * @param dialog  dialog
     * @param which   which
     */
    private void onPaidConfirmed(final AlbumPayInfo payInfo, DialogInterface dialog, int which) {
        openPayResult(payInfo);
    }

    /**
     * 充值
     *
     * @param dialog dialog
     * @param which  which
     */
    private void onRechargeClick(DialogInterface dialog, int which) {
        // The flag is read in onResume, so the coin balance is fetched again only after a trip to
        // the recharge screen.
        this.returnedFromRecharge = true;
        RechargeOrderActivity.start(activity);
    }

    /**
     * 绑定专辑信息
     *
     * @param data data
     */
    private void bindAlbumInfo(AlbumOrderInfo data) {
        AlbumOrderInfo.AlbumInfo info = data.albumInfo;
        if (info != null) {
            // Nothing is bound when albumInfo is null, so the fields keep their layout defaults.
            ImageLoader.loadRoundedCorners(activity, info.albumPic, binding.albumBackground, R.drawable.img_loading_album);
            binding.albumName.setText(info.albumName);
            ForegroundColorSpan subSpan = new ForegroundColorSpan(Color.parseColor("#F15353"));
            if (info.giftDays > 0) {
                binding.albumSub.setVisibility(View.VISIBLE);
                SpannableStringBuilder sub = new SpannableStringBuilder("赠送");
                String day = String.valueOf(info.giftDays);
                sub.append(day).append("天直播间讲解");
                // The span starts after the two-character prefix and runs one character past the
                // digits, which also colours the following "天". For example, giftDays 7 gives
                // "赠送7天直播间讲解" with span 2..4, covering "7天".
                sub.setSpan(subSpan, 2, 3 + day.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.albumSub.setText(sub);
            } else {
                binding.albumSub.setVisibility(View.GONE);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("需支付 ");
            // realPrice is in fen and is shown in yuan. The prefix "需支付 " is four characters, so
            // the styling starts at index 4. For example, a price string "9.90" gives end 8, so
            // only the amount is red, 24dip and bold.
            String price = StringExtKt.fenToYuan(info.realPrice);
            ssb.append(price).append(" 元");
            int end = 4 + price.length();
            ssb.setSpan(subSpan, 4, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The true flag makes the size 24dip rather than 24 pixels.
            ssb.setSpan(new AbsoluteSizeSpan(24, true), 4, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 4, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.albumMoney.setText(ssb);
        }
    }

    /**
     * 初始化支付方式的布局
     *
     * @param payTypes 支付方式列表
     */
    @SuppressLint("SetTextI18n")
    private void addPayTypeViews(List<AlbumPayType> payTypes) {
        for (int i = 0; i < payTypes.size(); i++) {
            AlbumPayType payType = payTypes.get(i);
            View layout = View.inflate(activity, R.layout.item_pay_layout, null);
            ImageView payPicIv = layout.findViewById(R.id.iv_pay_pic);
            TextView payNameTv = layout.findViewById(R.id.tv_pay_name);
            TextView payDetailTv = layout.findViewById(R.id.tv_pay_detail);
            TextView payDesTv = layout.findViewById(R.id.tv_pay_des);
            RadioButton rb = layout.findViewById(R.id.rb_pay);
            ImageLoader.loadRoundedCorners(activity, payType.icon, payPicIv, R.drawable.icon);
            payNameTv.setText(payType.payName);
            // The first row is pre-checked and its code becomes the default payType, so submitting
            // works without a tap. loadData only calls this when the list is non-empty.
            if (i == 0) {
                rb.setChecked(true);
                this.payType = payType.payType;
            }
            // Code 1 is coin payment, matching the case in submitPayment. Only that row shows the
            // user's balance and the album's coin price.
            if (payType.payType == 1) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("当前余额: ");
                String coin = String.valueOf(userCoins);
                ssb.append(coin).append("元宝");
                // "当前余额: " is six characters, so the amount starts at 6. For example, userCoins
                // 150 colours indices 6..9.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#F15353")), 6, 6 + coin.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                payDetailTv.setText(ssb);
                payDetailTv.setVisibility(View.VISIBLE);
                payDesTv.setText("如使用元宝支付，则需支付" + albumCoinPrice + "元宝");
                payDesTv.setVisibility(View.VISIBLE);
            } else {
                payDetailTv.setVisibility(View.GONE);
                payDesTv.setVisibility(View.GONE);
            }
            // Collected buttons let onPayTypeSelected clear the others. The R.id.paytype tag is
            // also how refreshCoinBalance finds these rows to remove them.
            payTypeButtons.add(rb);
            layout.setTag(R.id.paytype, payType.payType);
            binding.payWayLayout.addView(layout);
            layout.setOnClickListener(this::onPayTypeSelected);
        }
    }

    /**
     * 是否已完成支付
     *
     * @param payInfo payInfo
     */
    private void showPaidConfirmDialog(final AlbumPayInfo payInfo) {
        // The dialog is built now but shown only from the timer callback below.
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setCancelable(false).setGravity(Gravity.CENTER)
                .setMessage("本次专辑购买完成？")
                .setNegativeText("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveText("完成", (dialog, which) -> onPaidConfirmed(payInfo, dialog, which));
        // Any earlier countdown is disposed first, so repeated web payments cannot queue several
        // confirm dialogs.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // The builder is shown only when the callback receives 0. The disposable is kept so
        // onDestroy and the next call can cancel it.
        this.timerDisposable = RxHelper.countdownSeconds(1L, aLong -> {
            if (aLong == 0L) {
                builder.show();
            }
        });
    }

    /**
     * 显示余额不足弹窗
     *
     * @param coin coin
     */
    private void showInsufficientBalanceDialog(String coin) {
        // The prefix "当前余额不足" is six characters, so the red span covers the coin text from index
        // 6. The caller passes the album's coin price, not the balance.
        SpannableStringBuilder ssb = new SpannableStringBuilder("当前余额不足");
        ssb.append(coin).append("元宝 \n请充值后购买");
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_red)), 6
                , 6 + coin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setMessage(ssb)
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.text_recharge, this::onRechargeClick)
                .show();
    }

    /**
     * 跳转专辑支付页面
     *
     * @param context   Context
     * @param albumId   专辑id
     * @param albumType 专辑类型
     */
    public static void start(Context context, long albumId, int albumType) {
        // initView reads these extras with a default of 0, and albumType picks the endpoints and
        // parameter keys.
        Intent intent = new Intent(context, AlbumPayActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("albumType", albumType);
        context.startActivity(intent);
    }

    /**
     * 请求专辑订单信息
     *
     * @return Observable
     */
    private Observable<AlbumOrderInfo> requestAlbumOrder() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        Observable<BaseApObjResponse<AlbumOrderInfo>> observable = null;
        // Type 1 sends "albumId" to getAlbumOrder and type 2 sends "id" to getAlbumOrderById. Any
        // other type leaves observable null, so requireNonNull throws a NullPointerException.
        if (albumType == 1) {
            params.put("albumId", albumId);
        } else if (albumType == 2) {
            params.put("id", albumId);
        }
        if (albumType == 1) {
            observable = RequestHelper.LectureApi.getAlbumOrder(RequestHelper.signParams(params));
        } else if (albumType == 2) {
            observable = RequestHelper.LectureApi.getAlbumOrderById(RequestHelper.signParams(params));
        }
        // The network call runs on the io scheduler and results arrive on the main thread, where
        // the zip in loadData handles them.
        return Objects.requireNonNull(observable).map(RequestHelper.objMapper())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(obtainPresenter());
    }

    /**
     * 通知专辑已购买
     */
    private void notifyAlbumPurchased() {
        if (albumType == 1) {
            // Codes 41 and 48 tell subscribers which album type was bought. Any other type posts
            // nothing.
            EventBus.getDefault().post(new CodedValue<>(41, albumId));
        } else if (albumType == 2) {
            EventBus.getDefault().post(new CodedValue<>(48, albumId));
        }
    }

    /**
     * 请求支付方式
     *
     * @return Observable
     */
    private Observable<List<AlbumPayType>> requestPayTypes() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // This is the second half of the zip in loadData, with the same thread handling as
        // requestAlbumOrder.
        return RequestHelper.LectureApi.getPayTypes(RequestHelper.signParams(params))
                .map(RequestHelper.listMapper())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(obtainPresenter());
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 支付宝信息
     */
    private void payByAlipay(final AlbumPayInfo payInfo) {
        // PayTask.payV2 blocks until Alipay returns, so it runs inside an observable. The
        // schedulers from RxHelper.composeSchedulers decide its thread, and onNext gets the raw
        // result map.
        Observable<Map<String, String>> observable = RxHelper.createObservable(e -> {
            PayTask payTask = new PayTask(activity);
            // The second argument asks the Alipay SDK to show its own loading indicator.
            Map<String, String> result = payTask.payV2(payInfo.data, true);
            e.onNext(result);
        });
        observable.compose(RxHelper.composeSchedulers())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, String> map) {
                        PayResult payResult = new PayResult(map);
                        String resultStatus = payResult.getResultStatus();
                        // In Alipay's result codes, "9000" is success and "8000" means still
                        // processing. Only success opens the result page; every other status shows
                        // a failure toast.
                        if (TextUtils.equals("9000", resultStatus)) {
                            openPayResult(payInfo);
                            ToastUtil.showToast("支付成功");
                        } else if (TextUtils.equals("8000", resultStatus)) {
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
     * 提交支付
     */
    private void submitPayment() {
        // The balance check applies only to coin payment. For example, userCoins 50 and
        // albumCoinPrice 80 show the dialog with 80 and send no request.
        if (userCoins < albumCoinPrice && payType == 1) {
            showInsufficientBalanceDialog(String.valueOf(albumCoinPrice));
            return;
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // The order request uses the same key rule as requestAlbumOrder: "albumId" for type 1 and
        // "id" for type 2.
        if (albumType == 1) {
            // 专辑id
            params.put("albumId", albumId);
            params.put("payType", payType);
        } else if (albumType == 2) {
            params.put("id", albumId);
            params.put("payType", payType);
        }
        RxSubscriber<AlbumPayInfo> subscriber = new RxSubscriber<AlbumPayInfo>(activity, true) {
            @Override
            public void finish() {
                // finish pairs with DialogUtils.showLoading below, so the loading dialog closes
                // after a success and after an error.
                super.finish();
                DialogUtils.dismissLoading();
            }

            @Override
            public void onSuccess(AlbumPayInfo data) {
                if (data != null) {
                    // The branch follows the payType in the server's reply, not the local
                    // selection, and unknown codes do nothing.
                    switch (data.payType) {
                        default:
                            break;
                        // 1-元宝支付
                        case 1:
                            openPayResult(data);
                            break;
                        // 27-支付宝支付
                        case 27:
                            payByAlipay(data);
                            break;
                        // 124-网页支付
                        case 124:
                            // Web payment opens the returned data as a URL, then starts the
                            // one-second countdown that shows the "done?" dialog. Confirming that
                            // dialog opens the result page.
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("isNotShowShare", true);
                            intent.putExtra("isNoClose", true);
                            intent.putExtra(WebViewActivity.EXTRA_URL, data.data);
                            startActivity(intent);
                            showPaidConfirmDialog(data);
                            break;
                    }
                }
            }
        };
        // The loading dialog is shown before the request starts and is closed by the subscriber's
        // finish.
        DialogUtils.showLoading(this);
        if (albumType == 1) {
            ApiClient.loadAlbumPayInfoByOwner(params, subscriber, this);
        } else if (albumType == 2) {
            ApiClient.loadAlbumPayInfo(params, subscriber, this);
        }
    }

    /**
     * 打开支付结果页
     *
     * @param payInfo payInfo
     */
    private void openPayResult(AlbumPayInfo payInfo) {
        Intent intent = new Intent(activity, AlbumPayResultActivity.class);
        // The result page gets the order fields plus the local coin balance and album type.
        // payStatus is always 2.
        intent.putExtra("albumName", payInfo.albumName);
        intent.putExtra("nickname", payInfo.nickname);
        intent.putExtra("price", payInfo.price);
        intent.putExtra("payType", payInfo.payType);
        intent.putExtra("giftDays", payInfo.giftDays);
        intent.putExtra("orderCode", payInfo.orderCode);
        intent.putExtra("endTime", payInfo.endTime);
        intent.putExtra("userCoins", userCoins);
        intent.putExtra("albumType", albumType);
        intent.putExtra("payStatus", 2);
        // Request code 100 is matched in onActivityResult, which expects a "status" extra back.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void loadData() {
        super.loadData();
        Observable<AlbumOrderInfo> albumInfo = requestAlbumOrder(); // 专辑信息
        Observable<List<AlbumPayType>> payTypes = requestPayTypes(); // 支付方式列表
        // zip emits only when both requests succeed and pairs them into AlbumMapInfo. A failure in
        // either one reaches handleError and shows the error view.
        Observable.zip(albumInfo, payTypes, AlbumMapInfo::new)
                .subscribe(new RxSubscriber<AlbumMapInfo>(activity) {
                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        binding.loadingView.showError();
                    }

                    @Override
                    public void onSuccess(AlbumMapInfo data) {
                        if (data != null && data.mAlbumOrderInfo != null) {
                            // An empty or missing pay-type list counts as an error, so
                            // addPayTypeViews always has a first row to pre-select.
                            if (data.mAlbumPayTypes != null && data.mAlbumPayTypes.size() > 0) {
                                if (data.mAlbumOrderInfo.fortune != null) {
                                    // Balance and coin price are set before the rows are built,
                                    // because addPayTypeViews writes both into the coin row's
                                    // text.
                                    userCoins = data.mAlbumOrderInfo.fortune.coins;
                                }
                                if (data.mAlbumOrderInfo.albumInfo != null) {
                                    albumCoinPrice = data.mAlbumOrderInfo.albumInfo.ggyb;
                                }
                                bindAlbumInfo(data.mAlbumOrderInfo);
                                // The list is kept so refreshCoinBalance can rebuild the rows
                                // without another request.
                                AlbumPayActivity.this.payTypes.addAll(data.mAlbumPayTypes);
                                addPayTypeViews(data.mAlbumPayTypes);
                                binding.loadingView.showContent();
                            } else {
                                binding.loadingView.showError();
                            }
                        } else {
                            binding.loadingView.showError();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        albumId = getIntent().getLongExtra("albumId", 0L);
        albumType = getIntent().getIntExtra("albumType", 0);
        // The notice phone comes from preferences, with a fixed fallback string when the key is
        // absent.
        String phone = PreferenceHelper.getDefault().getString("50101", "010-12345678");
        binding.noticePhone.setText(TextUtils.concat(getString(R.string.text_notice_phone), phone));

        // The loading view calls loadData again when it is asked to reload.
        binding.loadingView.setLoadingHandler(this::loadData);

        binding.loadingView.showLoading();
        // The click is routed to onClick, which matches the tv_immediate_payment id.
        binding.immediatePayment.setOnClickListener(this);
    }

    /**
     * 支付跳转
     *
     * @param requestCode 请求标示
     * @param resultCode  返回标识
     * @param data        intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A positive "status" means the purchase went through, so other screens are notified and
        // this screen closes. Zero or a missing value shows a failure toast and keeps the screen
        // open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int status = data.getIntExtra("status", 0);
            if (status > 0) {
                notifyAlbumPurchased();
                finish();
            } else {
                ToastUtil.showToast("支付失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled; other ids fall through to default.
        switch (v.getId()) {
            case R.id.tv_immediate_payment:
                submitPayment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the countdown stops it from showing the confirm dialog after the activity is
        // gone.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the inherited needRefresh and the local flag must be true. The flag is cleared
        // first, so each recharge trip refreshes only once.
        if (needRefresh && returnedFromRecharge) {
            returnedFromRecharge = false;
            refreshCoinBalance();
        }
    }

    /**
     * 充值后刷新元宝余额
     */
    private void refreshCoinBalance() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        ApiClient.loadCoinBean(params, new RxSubscriber<CoinBean>(activity) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(CoinBean data) {
                if (data != null) {
                    AlbumPayActivity.this.userCoins = data.coins;
                    // The loop walks backwards so a removal does not shift the children still to
                    // be checked. Only rows tagged with a pay type are removed; other children of
                    // the layout stay.
                    for (int i = binding.payWayLayout.getChildCount() - 1; i >= 0; i--) {
                        if (binding.payWayLayout.getChildAt(i).getTag(R.id.paytype) != null) {
                            binding.payWayLayout.removeViewAt(i);
                        }
                    }
                    // The old buttons are cleared before the rebuild. The rebuild shows the new
                    // balance and resets the selection to the first pay type.
                    payTypeButtons.clear();
                    addPayTypeViews(AlbumPayActivity.this.payTypes);
                }
            }
        }, this);
    }
}
