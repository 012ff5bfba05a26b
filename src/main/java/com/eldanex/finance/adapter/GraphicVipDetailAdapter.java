/*
 * Binds each content item to a row that shows its formatted publish time and a web view of its
 * HTML. Web views are built once per item id and kept in webViews. As rows are recycled, a view is
 * moved between row containers, and containers records where each one was last placed. setList
 * empties both caches so a new list rebuilds its views.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.GraphicVipDetailBean;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.finance.webview.BaseWebView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class GraphicVipDetailAdapter extends BaseH5Adapter {
    private HashMap<Long, BaseWebView> webViews = new HashMap<>();
    private HashMap<Long, LinearLayout> containers = new HashMap<>();

    public GraphicVipDetailAdapter(Context context, @Nullable List<GraphicVipDetailBean.ContentsBean> list) {
        super(context, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GraphicVipDetailBean.ContentsBean item) {
        helper.setText(R.id.tv_vipdetail_time, DateFormatUtils.INSTANCE.parseDate(ConvertUtils.INSTANCE.parseStr2Long(item.published_at, 0), "yyyy-MM-dd HH:mm:ss"));
        LinearLayout container = helper.getView(R.id.web);
        // Clearing the recycled container detaches any web view an earlier item left here. That
        // item's containers entry may still point here, so its later removeView does nothing.
        container.removeAllViews();

        // Web views are cached per item id so their content is loaded only once
        BaseWebView webView;
        if (webViews.containsKey(item.id)) {
            webView = webViews.get(item.id);
            // A view can have only one parent, so the cached view leaves its last container before
            // it is added again below.
            containers.get(item.id).removeView(webView);
            containers.put(item.id, container);
        } else {
            webView = new BaseWebView(context);
            webView.initSettings();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
            webView.addJavascriptInterface(new Javascript(), "imageListener");
            webView.setWebViewClient(new H5WebViewClient());
            // Every '@' in pageHtml becomes the item's content, and the page loads with no base
            // URL.
            webView.loadDataWithBaseURL(null, pageHtml.replace("@", item.content), "text/html", "utf-8", null);

            containers.put(item.id, container);
            webViews.put(item.id, webView);
        }
        if (webView != null && webView.getParent() == null) {
            container.addView(webView);
        }
    }

    @Override
    public void setList(@NonNull Collection<? extends GraphicVipDetailBean.ContentsBean> list) {
        // Old web views must not be reused for ids in the new list, so both caches are emptied
        // first.
        webViews.clear();
        containers.clear();
        super.setList(list);
    }
}
