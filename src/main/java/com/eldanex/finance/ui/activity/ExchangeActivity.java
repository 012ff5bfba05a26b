/*
 * Shows the purchase page for one lecturer's advisory products and drives the order through
 * risk-evaluation checks to Alipay or WeChat payment. loadData fetches the product bundle and
 * stores its evaluation flags and products, then builds the attribute rows, protocol links,
 * quantity rows and payment choices. The buy button runs tryBuy, which gates on the evaluation
 * state; submitOrder validates and createOrder posts the order. The server's pay_way in the
 * response picks the channel: Alipay reports back through payHandler, and WeChat reports back
 * through onNewIntent. The fields payType and selectedProduct carry the user's choices from
 * rendering to ordering and on to the success screen.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiParams;
import com.eldanex.finance.api.ApiService;
import com.eldanex.finance.api.subscriber.ApiSubscriber;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.PayResult;
import com.eldanex.finance.bean.PostOrderBean;
import com.eldanex.finance.bean.YoupinProductBean;
import com.eldanex.finance.databinding.ActivityExchangeBinding;
import com.eldanex.finance.databinding.ItemAttributeBinding;
import com.eldanex.finance.databinding.ItemPayTypeBinding;
import com.eldanex.finance.databinding.ProductView2Binding;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.dialog.EvaluationPromptDialog;
import com.eldanex.finance.ui.dialog.OrderConfirmDialog;
import com.eldanex.finance.utils.LoadingHelper;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldanex.module_common.utils.extension.DensityUtilKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换信息页
 */
public class ExchangeActivity extends FinanceBaseActivity<ActivityExchangeBinding> {
    /**
     * Message code the Alipay worker thread uses to hand its raw result string to payHandler on
     * the main thread.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * createOrder orders products.get(selectedIndex). The field starts at 0 and this class never
     * reassigns it, so the first product is the one ordered.
     */
    private int selectedIndex = 0;
    /**
     * Stays null until loadData succeeds, and tryBuy treats null as "not loaded yet" and reloads.
     * onDestroy resets it to null.
     */
    private Boolean isEvaluation = null;
    private boolean isShow = false;
    private String evaluationContent = "";
    private List<YoupinProductBean.ProductsBean> products = new ArrayList<>();
    /**
     * Drives tryBuy: 1 shows a dialog whose button cancels the purchase, 2 shows a
     * risk-acknowledging dialog that continues, and 3 or more orders directly. Null makes tryBuy
     * reload.
     */
    private Integer evaluationTipType = null;
    private OrderConfirmDialog orderDialog;
    /**
     * Checkboxes of the payment rows, kept so that a row click can uncheck every other row.
     */
    private List<CheckBox> payTypeBoxes = new ArrayList<>();
    /**
     * The payment type of the checked row, or null when none is checked. submitOrder refuses to
     * order while it is null.
     */
    private Integer payType;
    /**
     * Read from the launching intent and passed unchanged to PaySuccessActivity.
     */
    private boolean isFromPoint = false;
    private YoupinProductBean productBean;
    private boolean isTips;
    /**
     * Set by createOrder and read again when a payment succeeds, so the success screen shows the
     * ordered product and quantity.
     */
    private YoupinProductBean.ProductsBean selectedProduct;
    private IWXAPI wxApi;
    /**
     * Order string returned by the server for Alipay, read by the payment worker thread.
     */
    private String signString;
    private boolean introExpanded = false;
    /**
     * Read from the intent with a default of 0. It is sent with every request and cast to int for
     * the success screen.
     */
    private long lecturerId;

    /**
     * Decides what the buy button does. Without loaded data it reloads. If the user is evaluated,
     * the tip type chooses between dialog 1, dialog 2 and a direct order. If not, it shows the
     * evaluation prompt. Example: isEvaluation true and tip type 2 shows the dialog, and its
     * button reports the tip and then calls submitOrder.
     */
    private void tryBuy() {
        if (productBean != null && isEvaluation != null) {
            if (isEvaluation) {
                if (evaluationTipType != null) {
                    if (evaluationTipType == 1) {
                        // Type 1 dialog: its single button is labelled "cancel purchase"; it
                        // reports the tip and closes the page.
                        orderDialog = new OrderConfirmDialog(context, productBean.evaluation.title, productBean.evaluation.content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDialog.dismiss();
                                // The report is fire-and-forget, so finish() runs without waiting
                                // for it.
                                postEvaluationTip(lecturerId, evaluationTipType);
                                finish();
                            }
                        }, "取消购买");
                        orderDialog.setup();
                        orderDialog.show();
                    } else if (evaluationTipType == 2) {
                        // Type 2 dialog: the user acknowledges the risk; the tip is reported and
                        // then the order proceeds through submitOrder's checks.
                        orderDialog = new OrderConfirmDialog(context, productBean.evaluation.title, productBean.evaluation.content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderDialog.dismiss();
                                postEvaluationTip(lecturerId, evaluationTipType);
                                submitOrder();
                            }
                        }, "我已知晓风险确认继续购买");
                        orderDialog.setup();
                        orderDialog.show();
                    } else if (evaluationTipType >= 3) {
                        submitOrder();
                    }
                } else {
                    // Evaluated but with no tip type, so the data is refreshed instead of guessing
                    // a path.
                    loadData();
                }
            } else {
                // The dialog is built once and reused. renderProducts may already have built it
                // with a finishing cancel button and setCancelable(false); in that case this
                // builder is skipped.
                if (evaluationDialog == null) {
                    evaluationDialog = new EvaluationPromptDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("尊敬的用户，为了更好地了解自身风险承受能力，选择合适的投顾产品，请先完成风险承受能力评测")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("去评测", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(ExchangeActivity.this, EvaluationActivity.class);
                                    intent.putExtra("lecturerId", lecturerId);
                                    // Request code 100 is not checked on return; onActivityResult
                                    // reloads only when the result code is 20.
                                    startActivityForResult(intent, 100);
                                }
                            })
                            .create();
                }
                evaluationDialog.show();
            }
        } else {
            // Product data or evaluation flag is still missing, for example after a failed load,
            // so it fetches again.
            loadData();
        }
    }

    EvaluationPromptDialog evaluationDialog;

    /**
     * Rebuilds the quantity rows and payment rows from products and productBean, then forces the
     * evaluation prompt if needed. An empty product list returns before the payment rows and the
     * prompt.
     */
    private void renderProducts() {
        if (products.size() == 0) {
            return;
        }
        // Clears the rows of an earlier load so that a reload does not duplicate them.
        if (binding.productGroup.getChildCount() > 0) {
            binding.productGroup.removeAllViews();
        }
        for (int i = 0; i < products.size(); i++) {
            ProductView2Binding productView = ProductView2Binding.inflate(getLayoutInflater());
            // Each button carries its product index, so the shared listener code can find which
            // product to change.
            productView.jianBtn.setTag(i);
            productView.addBtn.setTag(i);
            productView.unitView.setText(products.get(i).price + "元/月");
            productView.tvValue.setText(products.get(i).price + "");
            productView.numberView.setText(products.get(i).goodsNumber + "");
            // These header texts are overwritten on each pass, so with several products the last
            // product's provider, adviser and intro are shown.
            binding.tv3.setText(products.get(i).provider);
            binding.tv5.setText(products.get(i).advisers_name + "（执业编号：" + products.get(i).number + "）");
            binding.tv6.setText("执业编号：" + products.get(i).number);
            binding.tvServiceName.setText("产品介绍：");
            binding.tvServiceType.setText(products.get(i).intro);
            binding.tv8.setText("投顾产品价格：" + products.get(i).price + "元/月");
            productView.jianBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Quantity never drops below 1. Example: price 99 and count 3 become count 2,
                    // and tvValue shows 198 as price times count.
                    if (products.get(index).goodsNumber > 1) {
                        products.get(index).goodsNumber = products.get(index).goodsNumber - 1;
                        productView.numberView.setText(products.get(index).goodsNumber + "");
                        productView.tvValue.setText((products.get(index).price * products.get(index).goodsNumber) + "");
                    }

                }
            });
            productView.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    int max = products.get(index).max_count;
                    // Quantity is capped at the product's max_count; at the cap a toast reports
                    // the limit instead of incrementing.
                    if (products.get(index).goodsNumber < max) {
                        products.get(index).goodsNumber = products.get(index).goodsNumber + 1;
                        productView.numberView.setText(products.get(index).goodsNumber + "");
                        productView.tvValue.setText((products.get(index).price * products.get(index).goodsNumber) + "");
                    } else {
                        ToastUtil.showToast("最多购买" + max + "份该产品");
                    }
                }
            });
            binding.productGroup.addView(productView.getRoot());
        }

        // Payment rows are rebuilt only when the server sent at least one pay type.
        if (productBean.paytype != null && productBean.paytype.size() > 0) {
            binding.llPayWay.removeAllViews();
            binding.llPayWay.setPadding((int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10), 0);
            for (int i = 0; i < productBean.paytype.size(); i++) {
                ItemPayTypeBinding itemView = ItemPayTypeBinding.inflate(getLayoutInflater());
                GlideImageLoader.INSTANCE.loadImage(FinanceApp.getAppContext(), productBean.paytype.get(i).payimage,
                        itemView.ivIco, R.drawable.icon);
                // The checkbox itself ignores taps, so every state change goes through the row's
                // click listener below.
                itemView.checkbox.setClickable(false);
                if (i == 0) {
                    itemView.checkbox.setChecked(true);
                } else {
                    itemView.checkbox.setChecked(false);
                }
                // The first pay type is preselected, so payType is non-null after rendering unless
                // the user unchecks it.
                if (i == 0) {
                    payType = productBean.paytype.get(i).type;
                }
                payTypeBoxes.add(itemView.checkbox);
                // The row's tag holds its pay type, which the click listener copies into payType.
                itemView.getRoot().setTag(productBean.paytype.get(i).type);
                itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the checked row unchecks it and clears payType. Tapping another
                        // row selects its type. Either way the loop then unchecks every other box,
                        // so at most one stays checked.
                        if (itemView.checkbox.isChecked()) {
                            itemView.checkbox.setChecked(false);
                            payType = null;
                        } else {
                            payType = (Integer) v.getTag();
                            itemView.checkbox.setChecked(true);
                        }
                        for (CheckBox checkBox : payTypeBoxes) {
                            if (itemView.checkbox != checkBox) {
                                checkBox.setChecked(false);
                            }
                        }
                    }
                });
                itemView.tvPayType.setText(productBean.paytype.get(i).paytitle);
                // Every row except the last shows a divider line.
                if (i != productBean.paytype.size() - 1) {
                    itemView.line.setVisibility(View.VISIBLE);
                }
                binding.llPayWay.addView(itemView.getRoot());
            }
        }

        // An unevaluated or unknown user gets a prompt that cannot be cancelled by back press. Its
        // cancel button closes the page, so ordering is blocked until evaluation.
        if (isEvaluation == null || !isEvaluation) {
            if (evaluationDialog == null) {
                evaluationDialog = new EvaluationPromptDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("尊敬的用户，为了更好地了解自身风险承受能力，选择合适的投顾产品，请先完成风险承受能力评测")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton("去评测", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ExchangeActivity.this, EvaluationActivity.class);
                                intent.putExtra("lecturerId", lecturerId);
                                // The same evaluation launch as in tryBuy. Returning with result
                                // code 20 triggers a reload.
                                startActivityForResult(intent, 100);
                            }
                        })
                        .setCancelable(false)
                        .create();
            }
            evaluationDialog.show();
        }

    }

    /**
     * Builds the agreement sentence with one clickable, colored link per protocol, each opening
     * AgreementActivity with that protocol's name and content. The separators depend on position:
     * " 并已阅知 " after the first name, "、" between later names, and "." after the last. Example: A,
     * B, C gives "…同意A 并已阅知 B、C." With a single protocol only the first separator is appended. No
     * protocols leaves tvAgree unchanged.
     */
    private void showProtocolText(YoupinProductBean data) {
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_link_text));
        if (data.protocol != null && data.protocol.size() > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("点立即购买按钮代表同意");
            for (int i = 0; i < data.protocol.size(); i++) {
                YoupinProductBean.ProtocolBean protocolBean = data.protocol.get(i);
                ssb.append(protocolBean.name);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(ExchangeActivity.this, AgreementActivity.class);
                        intent.putExtra("title", protocolBean.name);
                        intent.putExtra("url", protocolBean.content);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(ExchangeActivity.this, R.color.blue_link_text));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                // The name was just appended, so its span starts at the current length minus the
                // name's length.
                int begin = ssb.length() - protocolBean.name.length(); // 下标
                int end = ssb.length();
                // The link color is also set in updateDrawState, which removes the underline and
                // shadow from each name.
                ssb.setSpan(clickableSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(span, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i == 0) {
                    ssb.append(" 并已阅知 ");
                } else if (i != data.protocol.size() - 1) {
                    ssb.append("、");
                } else {
                    ssb.append(".");
                }
            }
            // Sets the translucent background shown while a link is pressed.
            binding.tvAgree.setHighlightColor(Color.parseColor("#16646464"));
            binding.tvAgree.setText(ssb);
            // Without LinkMovementMethod the TextView would not dispatch taps to the
            // ClickableSpans.
            binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the loading overlay and posts the order for the selected product, with the quantity,
     * the chosen pay type and is_tips. The response's pay_way, not the local payType, picks the
     * channel: 2 starts Alipay and 1 sends a WeChat PayReq.
     */
    private void createOrder() {
        LoadingHelper.show(this);
        selectedProduct = products.get(selectedIndex);
        selectedProduct.pay_way = payType;
        HashMap<String, Object> params = ApiParams.getCommonParams();
        params.put("live_product_id", selectedProduct.id);
        params.put("amount", selectedProduct.goodsNumber);
        params.put("pay_type", selectedProduct.pay_way);
        params.put("is_tips", selectedProduct.is_tips);
        ApiService.postOrder(params, new ApiSubscriber<PostOrderBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                LoadingHelper.dismiss();
            }

            @Override
            public void onSuccess(PostOrderBean postOrderBean) {
                if (postOrderBean != null) {
                    if (postOrderBean.pay_way == 2) {
                        signString = postOrderBean.sign_string;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ExchangeActivity.this);
                                // PayTask.pay blocks until the Alipay flow ends, which is why it
                                // runs on a separate thread rather than the main thread.
                                String result = alipay.pay(signString, true);
                                Message msg = new Message();
                                msg.what = MSG_PAY_RESULT;
                                msg.obj = result;
                                // The result goes through the handler because UI work such as
                                // toasts and starting activities must happen on the main thread.
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (postOrderBean.pay_way == 1) {
                        // The WeChat request only launches the payment. Its outcome returns later
                        // as a "result" extra handled in onNewIntent.
                        wxApi = WXAPIFactory.createWXAPI(ExchangeActivity.this, "YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = postOrderBean.appid;
                        request.partnerId = postOrderBean.partnerid;
                        request.prepayId = postOrderBean.prepayid;
                        request.nonceStr = postOrderBean.noncestr;
                        request.timeStamp = postOrderBean.timestamp;
                        request.packageValue = postOrderBean.packageX;
                        request.sign = postOrderBean.sign;
                        // The PayReq fields are copied one-to-one from the server's order
                        // response.
                        wxApi.sendReq(request);
                    }
                    LoadingHelper.dismiss();

                }
            }
        }, this);
    }

    /**
     * Reports which evaluation tip the user confirmed. The response is ignored, and failures are
     * left to ApiSubscriber's default handling.
     */
    private void postEvaluationTip(long lecturerId, int tipType) {
        HashMap<String, Object> params = ApiParams.getCommonParams();
        params.put("lecturer_id", lecturerId);
        params.put("evaluation_tip_type", tipType);
        ApiService.reportEvaluationTip(params, new ApiSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // 获取支付宝客户端返回的支付结果信息
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    // 获取交易状态码
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    boolean success = TextUtils.equals(resultStatus, "9000");
                    if (success) {
                        // 支付成功
                        PaySuccessActivity.start(ExchangeActivity.this, selectedProduct, isFromPoint, (int) lecturerId);
                    } else {
                        // 支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            // 其他支付失败
                            ToastUtil.showToast("支付失败,请确认已安装支付宝,并检查网络");
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Pull-to-refresh shows the loading state and refetches everything.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        binding.loadingView.showLoading();
        loadData();
    }

    /**
     * Guards against ordering with no products or no checked payment row; both cases show a toast
     * and stop.
     */
    public void submitOrder() {
        if (products.size() == 0) {
            ToastUtil.showToast("请选择相应商品");
            return;
        }
        if (payType == null) {
            ToastUtil.showToast("请选中支付方式");
            return;
        }
        createOrder();
    }


    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> params = ApiParams.getCommonParams();
        params.put("lecturer_id", lecturerId);
        ApiService.getYoupinProducts(params, new ApiSubscriber<YoupinProductBean>(context) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(YoupinProductBean data) {
                if (data != null) {
                    productBean = data;
                    showProtocolText(data);
                    isEvaluation = productBean.evaluation.is_evaluation;
                    evaluationTipType = productBean.evaluation.evaluation_tip_type;
                    isTips = productBean.evaluation.is_tips;
                    isShow = productBean.evaluation.is_show;
                    evaluationContent = productBean.evaluation.content;
                    // Replaces the product list, so quantities changed by the user are reset to
                    // the server's goodsNumber.
                    products = productBean.products;
                    binding.llContent.removeAllViews();
                    for (YoupinProductBean.PropertyBean item : productBean.property) {
                        ItemAttributeBinding child = ItemAttributeBinding.inflate(getLayoutInflater());
                        child.tvServiceName.setText(item.name + ":");
                        child.tvServiceType.setText(item.content);
                        LinearLayout.LayoutParams attributeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each attribute row gets a 10dp top margin.
                        attributeParams.setMargins(0, DensityUtilKt.dp2px(10), 0, 0);
                        binding.llContent.addView(child.getRoot(), attributeParams);
                    }
                    renderProducts();
                    binding.loadingView.showContent();

                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The lecturer id keys every request on this page.
        lecturerId = getIntent().getLongExtra("lecturerId", 0);
        isFromPoint = getIntent().getBooleanExtra("isFromPoint", false);
        binding.buyButton.setOnClickListener(this);
        binding.tvXieyi1.setOnClickListener(this);
        binding.tvXieyi2.setOnClickListener(this);
        binding.ivMoreIntro.setOnClickListener(this);
        // The error view's reload action fetches again.
        binding.loadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        binding.loadingView.showLoading();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    @Override
    protected void onEventReceived(EventMessage eventMsg) {
        super.onEventReceived(eventMsg);
        // Event code 32 carries a boolean. The page refreshes only when the flag is true and this
        // activity is the one on top of the stack.
        if (eventMsg != null && eventMsg.code == 32) {
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity != null && activity instanceof ExchangeActivity) {
                boolean isCallBack = (boolean) eventMsg.data;
                if (isCallBack) {
                    onRefresh();
                }
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that returns 20 triggers a
        // reload.
        if (20 == resultCode) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.buy_btn == id) {
            tryBuy();
        } else if (R.id.tv_xieyi1 == id) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("title", "服务协议");
            intent.putExtra("url", "https://service.example/sub/fwxy.html");
            startActivity(intent);
        } else if (R.id.tv_xieyi2 == id) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("title", "风险揭示书");
            intent.putExtra("url", "https://service.example/sub/fxjss.html");
            startActivity(intent);
        } else if (R.id.iv_more_intro == id) {
            // Toggles the intro section and swaps the arrow icon to match.
            introExpanded = !introExpanded;
            if (introExpanded) {
                binding.ivMoreIntro.setImageResource(R.drawable.icon_hide_more);
                binding.llIntro.setVisibility(View.VISIBLE);
            } else {
                binding.ivMoreIntro.setImageResource(R.drawable.icon_show_more);
                binding.llIntro.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the evaluation flags so that no later check can use values from this page.
        isEvaluation = null;
        evaluationTipType = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 2 is the default used to detect an intent that carries no payment result; such
            // intents are ignored. Other values are compared with WeChat's response error codes.
            int result = intent.getIntExtra("result", 2);
            if (result != 2) {
                if (result == BaseResp.ErrCode.ERR_OK) {
                    // A WeChat success opens the same success screen as an Alipay success.
                    PaySuccessActivity.start(this, selectedProduct, isFromPoint, (int) lecturerId);
                } else if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    ToastUtil.showToast("已取消支付");
                } else if (result == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    ToastUtil.showToast("微信支付认证失败");
                } else {
                    ToastUtil.showToast("支付失败");
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
