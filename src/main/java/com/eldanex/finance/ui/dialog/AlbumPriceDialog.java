/*
 * A bottom sheet that lists service-period prices for an album and starts payment for the chosen
 * one. Each show resets the list and requests prices for serviceProdId and sysId. The response
 * stores licenceId and fills the adapter with one preselected item. Pay sends the licence, product
 * and system ids to ask for pay types, then opens either a native pay screen or a web page
 * carrying the chosen price details. Both network subscribers are kept in fields so they can be
 * disposed when the dialog is dismissed.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.AlbumPriceAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.PayTypeList;
import com.eldanex.finance.bean.PriceListBean;
import com.eldanex.finance.bean.SerializableMap;
import com.eldanex.finance.databinding.DialogAlbumPriceBinding;
import com.eldanex.finance.room.chatmsg.chatbase.ChatDecoration;
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.DensityUtilKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;
import java.util.List;

public class AlbumPriceDialog extends BaseBottomSheetDialog implements OnItemClickListener, View.OnClickListener, DialogInterface.OnDismissListener {

    private final DialogAlbumPriceBinding binding;
    private final AlbumPriceAdapter adapter;
    private RxSubscriber<PriceListBean> priceRequest;
    private RxSubscriber<List<PayTypeList>> payTypeRequest;
    private final long serviceProdId;
    private final int sysId;
    private final String albumName;
    /**
     * Filled by each price response and sent by goPay. It stays 0 until a price load succeeds.
     */
    private int licenceId;

    public AlbumPriceDialog(@NonNull Context context, long serviceProdId, int sysId,String albumName) {
        super(context);
        this.binding = DialogAlbumPriceBinding.inflate(AppContext.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int margin = DensityUtilKt.dp2px(10);
        binding.recyclerView.addItemDecoration(new ChatDecoration(margin));
        this.adapter = new AlbumPriceAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        setOnDismissListener(this);
        this.serviceProdId = serviceProdId;
        this.sysId = sysId;
        this.albumName = albumName;
        // The loading view calls this to reload prices, and it uses the same path as show.
        binding.loadingView.setLoadingHandler(this::loadPriceList);
    }

    /**
     * Finds the first selected item. With no selection it shows a toast and sends no request.
     */
    private void goPay() {
        PriceListBean.PriceListItem selected = null;
        for (PriceListBean.PriceListItem item : adapter.getData()) {
            if (item.isSelected) {
                selected = item;
                break;
            }
        }
        if (selected == null) {
            ToastUtil.showToast("请选择一个服务周期");
            return;
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("licenceId", licenceId);
        params.put("serviceProdID", serviceProdId);
        params.put("sysId", sysId);
        // A final copy of the selection, so the anonymous subscriber can read it after goPay
        // returns.
        final PriceListBean.PriceListItem chooseItem = selected;
        payTypeRequest = new RxSubscriber<List<PayTypeList>>(getContext(), true) {
            @Override
            public void onSuccess(List<PayTypeList> payTypeList) {
                // Only the first pay type is used. An empty or null list does nothing, and the
                // dialog stays open.
                if (payTypeList != null && payTypeList.size() > 0) {
                    PayTypeList item = payTypeList.get(0);
                    // payModel 1 goes to the in-app pay screen with the product id. Any other
                    // value opens WebViewActivity at payUrl.
                    if (item.payModel == 1) {
                        AlbumPayActivity.Companion.startActivity(AlbumPriceDialog.this.getContext(), serviceProdId,1);
                    } else {
                        Intent intent = new Intent(AlbumPriceDialog.this.getContext(), WebViewActivity.class);
                        HashMap params = new HashMap<>();
                        params.put("licence_id",""+licenceId);
                        params.put("album_id",""+serviceProdId);
                        params.put("amount",""+chooseItem.discountPrice);
                        params.put("priceid",""+chooseItem.id);
                        // The album name is passed through StringExtKt.encodeStr. Every other
                        // value is sent as a string made by concatenating with "".
                        params.put("album_name", StringExtKt.encodeStr(albumName));
                        params.put("service_days",""+chooseItem.serviceDays);
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(params);
                        intent.putExtra(WebViewActivity.EXTRA_URL, item.payUrl);
                        // The parameters go inside a SerializableMap so the HashMap can travel in
                        // the Intent as one extra, under the cookie key.
                        intent.putExtra(WebViewActivity.EXTRA_COOKIE_MAP, serializableMap);

                        AlbumPriceDialog.this.getContext().startActivity(intent);
                    }
                    AlbumPriceDialog.this.dismiss();
                }
            }
        };

        ApiClient.loadPayTypeList(params, payTypeRequest);
    }

    /**
     * Any earlier price request is disposed first, so a slow older response cannot overwrite the
     * state of the newer one.
     */
    private void loadPriceList() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("serviceProdID", serviceProdId);
        params.put("sysId", sysId);
        if (priceRequest != null) {
            priceRequest.dispose();
        }
        priceRequest = new RxSubscriber<PriceListBean>(getContext()) {
            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(PriceListBean priceList) {
                // A null body or no version prices is shown as an error, the same as a network
                // failure.
                if (priceList == null || priceList.versinPrices == null || priceList.versinPrices.isEmpty()) {
                    binding.loadingView.showError();
                    return;
                }
                // Only the first version's prices are used. licenceId is stored even when that
                // entry or its list is null.
                PriceListBean.PriceItem item = priceList.versinPrices.get(0);
                AlbumPriceDialog.this.licenceId = priceList.licenceId;
                if (item != null) {
                    List<PriceListBean.PriceListItem> priceListItems = item.priceList;
                    if (priceListItems != null && priceListItems.size() > 0) {
                        showPriceList(item.priceList);
                    }
                }
                // The content view is shown even if the price list was missing or empty, which
                // leaves the list blank.
                binding.loadingView.showContent();
            }
        };
        ApiClient.loadPriceList(params, priceRequest);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_close == id) {
            dismiss();
        } else if (R.id.btn_pay == id) {
            goPay();
        }
    }

    /**
     * Stops both requests so callbacks after a dismiss do not touch the dialog or open a screen.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (priceRequest != null) {
            priceRequest.dispose();
        }
        if (payTypeRequest != null) {
            payTypeRequest.dispose();
        }
    }

    /**
     * Keeps a single selection. It clears the first selected item it finds, marks the tapped one,
     * and redraws. Tapping the item that is already selected changes nothing.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        PriceListBean.PriceListItem item = this.adapter.getData().get(position);
        if (!item.isSelected) {
            for (PriceListBean.PriceListItem listItem : this.adapter.getData()) {
                if (listItem.isSelected) {
                    listItem.isSelected = false;
                    break;
                }
            }
            item.isSelected = true;
            this.adapter.notifyDataSetChanged();
        }
    }

    public void showPriceList(List<PriceListBean.PriceListItem> priceListItems) {
        if (priceListItems == null || priceListItems.isEmpty()) {
            return;
        }
        // The default pick is the second item when there are two or more, otherwise the only one.
        // For example, prices [30d, 90d, 365d] preselect 90d.
        if (priceListItems.size() >= 2) {
            priceListItems.get(1).isSelected = true;
        } else {
            priceListItems.get(0).isSelected = true;
        }
        adapter.setList(priceListItems);
    }

    @Override
    public void show() {
        super.show();
        binding.loadingView.showLoading();
        // Old prices are cleared before loading, so a reopened dialog does not show stale items.
        adapter.setList(null);
        loadPriceList();
    }

}
