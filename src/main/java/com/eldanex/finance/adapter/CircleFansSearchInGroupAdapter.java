/*
 * Renders fan search results with a checkbox for picking members, highlighting the keyword in red
 * in the same way as the plain search list. The nickname line is wrapped in parentheses. On every
 * bind, the checkbox takes its state from the item's isSelect flag.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleFansSearchBean;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.jetbrains.annotations.NotNull;

/**
 * desc:搜索粉丝并可勾选的adapter
 */
public class CircleFansSearchInGroupAdapter extends BaseQuickAdapter<CircleFansSearchBean, BaseViewHolder> {

    private Context context;
    private String keyword = "";
    /**
     * Scratch value that convert reuses for both text views; every path assigns it before use, so
     * no row sees another row's text.
     */
    private CharSequence displayText;

    public CircleFansSearchInGroupAdapter(Context context) {
        super(R.layout.item_search_user_in_group);
        this.context=context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CircleFansSearchBean item) {
        ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        ImageLoader.loadPlaceholderSkipMemory(context, item.peopleHeadImage, iv_user_icon,R.drawable.img_loading_header);
        if (StringExtKt.isNotNullOrEmpty(item.peopleNickName)) {
            String nickName = item.peopleNickName.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The parentheses are added after the keyword replacement, so they are never
                // matched or tagged themselves. Without a nickname the line shows "( )".
                displayText = Html.fromHtml("(" + nickName + ")", Html.FROM_HTML_MODE_LEGACY);
            } else {
                displayText = (Html.fromHtml("(" + nickName + ")"));
            }
        } else {
            displayText = "( )";
        }
        holder.setText(R.id.tv_user_name, displayText);
        // The remark line prefers the highlighted remark name, then the highlighted nickname
        // without parentheses, and finally a single space.
        if (StringExtKt.isNotNullOrEmpty(item.remarkName)) {
            String namePeople = item.remarkName.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                displayText = Html.fromHtml(namePeople, Html.FROM_HTML_MODE_LEGACY);
            } else {
                displayText = (Html.fromHtml(namePeople));
            }
        } else if (StringExtKt.isNotNullOrEmpty(item.peopleNickName)){
            String nickName = item.peopleNickName.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                displayText = Html.fromHtml(nickName, Html.FROM_HTML_MODE_LEGACY);
            } else {
                displayText = (Html.fromHtml(nickName));
            }
        }else {
            displayText=" ";
        }
        holder.setText(R.id.tv_user_remark_name, displayText);
        CheckBox checkBox = holder.getView(R.id.cb_select);
        // setChecked runs on every bind, so a recycled row shows this item's flag and not the
        // previous row's. This adapter never writes the checkbox state back to isSelect.
        checkBox.setChecked(item.isSelect);
    }


    /**
     * Stores the term for later binds; rows already shown are not redrawn by this call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
