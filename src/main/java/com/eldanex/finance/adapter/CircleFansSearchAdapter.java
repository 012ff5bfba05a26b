/*
 * Renders fan search results and shows the current keyword in red inside the nickname line and the
 * remark-name line. For each name, every occurrence of the keyword is wrapped in a red font tag
 * and the result is parsed by Html.fromHtml. From Android N upward the overload that takes a mode
 * flag is used. convert reads the keyword on every bind, so setKeyword has to come before the list
 * is bound or refreshed for the new highlight to show.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleFansSearchBean;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.jetbrains.annotations.NotNull;

/**
 * 圈子粉丝搜索
 */
public class CircleFansSearchAdapter extends BaseQuickAdapter<CircleFansSearchBean, BaseViewHolder> {


    private Context context;
    private String keyword = "";
    /**
     * Scratch value that convert reuses for both text views; every path assigns it before it is
     * displayed, so nothing carries over between rows.
     */
    private CharSequence displayText;

    public CircleFansSearchAdapter(Context context) {
        super(R.layout.item_circle_fans_search);
        this.context=context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CircleFansSearchBean item) {
        // The group name is wrapped in a fixed label and parentheses before it is shown.
        holder.setText(R.id.tv_group_name, "(分组:  " + item.groupName + ")");
        ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        ImageLoader.loadPlaceholderSkipMemory(context, item.peopleHeadImage, iv_user_icon,R.drawable.img_loading_header);
        if (StringExtKt.isNotNullOrEmpty(item.peopleNickName)) {
            // String.replace is case-sensitive and substitutes every occurrence. With keyword
            // "ab", the name "abcab" becomes two red-tagged "ab" runs with "c" between them.
            String nickName = item.peopleNickName.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                displayText = Html.fromHtml(nickName, Html.FROM_HTML_MODE_LEGACY);
            } else {
                displayText = (Html.fromHtml(nickName));
            }
        } else {
            displayText = "";
        }
        holder.setText(R.id.tv_user_name, displayText);
        // The remark line falls back to the highlighted nickname when there is no remark name, and
        // to a single space when neither exists. The nickname line itself is empty when there is
        // no nickname.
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
    }

    /**
     * Stores the term for later binds; rows already shown keep their old highlight until rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
