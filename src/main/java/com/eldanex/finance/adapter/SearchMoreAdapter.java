/*
 * Shows mixed search results (rooms, lecturers and circles) in one shared row layout, choosing the
 * binding by view type 39, 38 or 69. Every occurrence of keyword in the displayed name is wrapped
 * in a red font tag and the string is parsed as HTML to highlight matches. Rooms also highlight
 * matches in their numeric id; lecturers and circles hide that code line.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleSearchBean;
import com.eldanex.finance.bean.LecturersBean;
import com.eldanex.finance.bean.RoomsBean;
import com.eldanex.finance.common.glide.GlideImageLoader;

import java.util.List;

public class SearchMoreAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private String keyword;
    private Context context;

    public SearchMoreAdapter(Context context,List<MultiItemEntity> data, String keyword) {
        super(data);
        this.keyword = keyword;
        this.context=context;
        // Each item's type must be one of these three numbers; all share one layout, so only
        // convert tells them apart.
        addItemType(39, R.layout.item_home_search_content);
        addItemType(38, R.layout.item_home_search_content);
        addItemType(69, R.layout.item_home_search_content);
    }
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each case casts by view type, so an item reporting 39 must be a RoomsBean, 38 a
        // LecturersBean and 69 a CircleSearchBean, or a ClassCastException follows.
        switch (holder.getItemViewType()) {
            case 39://聊天室
                RoomsBean roomsBean = (RoomsBean) item;
                String title = roomsBean.name;
                // String.replace is literal and case-sensitive and wraps every match, e.g. name
                // "abcab" with keyword "ab" gets two red runs.
                title = title.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
                // API 24 and up use the mode-taking fromHtml; older versions fall back to the
                // one-argument form.
                holder.setText(R.id.tv_title, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(title));
                // The id is turned into text so matching digits highlight too, e.g. roomId 12345
                // with keyword "23" becomes "1" + red "23" + "45".
                String roomId = String.valueOf(roomsBean.roomId);
                roomId = roomId.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
                holder.setText(R.id.tv_code, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(roomId, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(roomId));

                GlideImageLoader.INSTANCE.loadImage(context,roomsBean.roomBbsUrl,holder.getView(R.id.iv_avatar),R.drawable.img_loading_room_search);
                break;
            case 38://讲师
                LecturersBean lectBean = (LecturersBean) item;
                String lectName = lectBean.name;
                lectName = lectName.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
                holder.setText(R.id.tv_title, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(lectName, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(lectName));
                // Lecturers have no code line, so tv_code is hidden instead of filled.
                holder.setGone(R.id.tv_code, true);

                GlideImageLoader.INSTANCE.loadImage(context,lectBean.avatar,holder.getView(R.id.iv_avatar),R.drawable.img_loading_header);
                break;
            case 69://圈子
                CircleSearchBean circleSearchBean= (CircleSearchBean) item;
                String circleName = circleSearchBean.name;
                circleName = circleName.replace(keyword, "<font color=\"red\">" + keyword + "</font>");
                holder.setText(R.id.tv_title, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(circleName, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(circleName));
                holder.setGone(R.id.tv_code, true);
                GlideImageLoader.INSTANCE.loadImage(context,circleSearchBean.headImage,holder.getView(R.id.iv_avatar),R.drawable.icon_circle_search);
                break;

            // Any other view type leaves the inflated row unbound.
            default:
                break;
        }
    }

}
