/*
 * Renders the home search screen's mixed list, in which each entity's item type picks one of seven
 * registered layouts. The types are title, switch row, history, recommendation, lecturer, room and
 * circle. convert switches on the holder's view type and casts the entity to the matching bean
 * class, so each bean must report the type registered for it. Lecturer, room and circle results
 * wrap the search keyword in a red font tag and render the text as HTML to highlight the matches.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleSearchBean;
import com.eldanex.finance.bean.HomeHistoryBean;
import com.eldanex.finance.bean.LecturersBean;
import com.eldanex.finance.bean.MoreBean;
import com.eldanex.finance.bean.RecommendBean;
import com.eldanex.finance.bean.RoomsBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.HomeSearchActivity;

import java.util.List;

/**
 * 首页搜索
 */
public class HomeSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Holds the activity passed to the constructor and is used as the image loader's context.
     */
    private Context context;

    public HomeSearchAdapter(List<MultiItemEntity> data, HomeSearchActivity activity) {
        super(data);
        this.context = activity;
        // Several types share a layout: 36 and 37 both use the history row, and 38, 39 and 69 all
        // use the content row. This is why convert sets every view those layouts share.
        addItemType(0, R.layout.item_home_search_title);// 标题
        addItemType(4, R.layout.item_change_layout);// 切换
        addItemType(36, R.layout.item_home_search_history);// 历史记录
        addItemType(37, R.layout.item_home_search_history);// 推荐
        addItemType(38, R.layout.item_home_search_content);// 讲师
        addItemType(39, R.layout.item_home_search_content);// 直播间
        addItemType(69, R.layout.item_home_search_content);// 圈子
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatch uses the holder's view type, which equals the item type registered above, so
        // each cast below matches the layout that was inflated.
        switch (helper.getItemViewType()) {
            case 0:// 标题
                TitleBean bean = (TitleBean) item;
                helper.setText(R.id.tv_title, bean.title);
                // Only the title "历史搜索" shows the clean icon; every other title hides it. Both
                // paths are set because title holders are recycled between titles.
                if ("历史搜索".equals(bean.title)) {
                    helper.setVisible(R.id.iv_clean, true);
                } else {
                    helper.setGone(R.id.iv_clean, true);
                }
                break;
            case 36:// 历史记录
                HomeHistoryBean historyBean = (HomeHistoryBean) item;
                helper.setText(R.id.tv_title, historyBean.name);
                ImageView avatar = helper.getView(R.id.iv_avatar);
                // History type 1 loads the entry's own icon. Type 3 uses the fixed circle icon,
                // and any other type uses the room icon.
                if (historyBean.type == 1) {//讲师
                    GlideImageLoader.INSTANCE.loadImage(context,
                            historyBean.icon, avatar, R.drawable.img_loading_header);
                } else if (historyBean.type == 3) {//圈子
                    avatar.setImageResource(R.drawable.icon_circle_search);
                } else {
                    avatar.setImageResource(R.drawable.icon_history_room);
                }
                break;
            case 37: // 推荐
                RecommendBean recommendBean = (RecommendBean) item;
                helper.setText(R.id.tv_title, recommendBean.title);
                GlideImageLoader.INSTANCE.loadImage(context, recommendBean.icon,
                        helper.getView(R.id.iv_avatar), R.drawable.img_loading_header);
                break;
            case 38: // 讲师
                LecturersBean lecturersBean = (LecturersBean) item;
                String name = lecturersBean.keyWord; // 关键字
                // String.replace wraps every occurrence of the keyword. For example, name "abcab"
                // with keyword "ab" becomes two red "ab" spans around "c".
                String text = lecturersBean.name.replace(name, "<font color=\"red\">" + name + "</font>");
                // Html.fromHtml(String, int) exists only from API 24 (N), so older devices fall
                // back to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_title, Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    helper.setText(R.id.tv_title, Html.fromHtml(text));
                }
                // The content layout is shared with rooms, so the code row is hidden here;
                // otherwise a recycled room holder would keep its code showing.
                helper.setGone(R.id.tv_code,true);
                GlideImageLoader.INSTANCE.loadImage(context, lecturersBean.avatar,
                        helper.getView(R.id.iv_avatar), R.drawable.img_loading_header);
                break;
            case 39:// 直播间
                RoomsBean roomsBean = (RoomsBean) item;
                String keyWord = roomsBean.keyWord; // 关键字
                String roomName = roomsBean.name.replace(keyWord, "<font color=\"red\">" + keyWord + "</font>");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_title, Html.fromHtml(roomName, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    helper.setText(R.id.tv_title, Html.fromHtml(roomName));
                }

                // The numeric roomId is highlighted the same way as the name, so a keyword that
                // matches digits of the room number is marked in tv_code.
                String roomId = String.valueOf(roomsBean.roomId);
                String roomCode = roomId.replace(keyWord, "<font color=\"red\">" + keyWord + "</font>");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_code, Html.fromHtml(roomCode, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    helper.setText(R.id.tv_code, Html.fromHtml(roomCode));
                }
                // Rooms are the only content type that shows tv_code. setVisible restores it after
                // a lecturer or circle binding has hidden it.
                helper.setVisible(R.id.tv_code,true);
                GlideImageLoader.INSTANCE.loadImage(context, roomsBean.roomBbsUrl,
                        helper.getView(R.id.iv_avatar), R.drawable.img_loading_room_search);
                break;
            case 4: // 切换
                MoreBean moreBean = (MoreBean) item;
                helper.setText(R.id.tv_change, moreBean.title);
                break;
            case 69: // 圈子
                CircleSearchBean searchBean = (CircleSearchBean) item;
                String keyWordCircle = searchBean.keyWord; // 关键字
                String circleName = searchBean.name.replace(keyWordCircle, "<font color=\"red\">" + keyWordCircle + "</font>");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_title, Html.fromHtml(circleName, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    helper.setText(R.id.tv_title, Html.fromHtml(circleName));
                }
                // Hidden for the same reason as in the lecturer case, since circles share the
                // content layout.
                helper.setGone(R.id.tv_code,true);
                GlideImageLoader.INSTANCE.loadImage(context, searchBean.headImage,
                        helper.getView(R.id.iv_avatar), R.drawable.icon_circle_search);
                break;
            default:
                break;
        }
    }

}
