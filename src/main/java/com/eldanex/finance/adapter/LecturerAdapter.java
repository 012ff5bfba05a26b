/*
 * Renders the lecturer recommendation feed as a mixed list of section titles, a top-three ranking
 * card, a nested horizontal strip of lecturers, an image banner and single lecturer rows. The
 * constructor pairs each numeric item type with a layout. convert dispatches on the item's own
 * type to one bind method, and that method casts the item to the bean class used for that type.
 * Each item must therefore report the type code that matches its class. onItemClick opens the
 * lecturer home page for the tapped row using that row's ggid.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.ADImage;
import com.eldanex.finance.bean.LecturerHorizontalListBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LecturerRankBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.widget.GallerySnapHelper;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

//讲师 推荐 数据显示
public class LecturerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements OnItemClickListener, LoadMoreModule {

    /**
     * Held for the adapter's lifetime and used for image loading, the nested layout manager, the
     * nested adapter and launching the lecturer page.
     */
    private Context context;

    public LecturerAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Each code here must match a case in convert. Codes 40 and 41 bind ranking and lecturer
        // beans, 0 titles, 5 horizontal lists and 6 banner images.
        addItemType(0, R.layout.item_title_layout);
        addItemType(40, R.layout.item_lecturer_rank_layout);
        addItemType(5, R.layout.item_list_layout);
        addItemType(6, R.layout.item_image_layout);
        addItemType(41, R.layout.item_lecturer_layout);
    }

    private GallerySnapHelper snapHelper;


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Dispatches on the item's reported type, so the cast inside each bind method relies on
        // that type being consistent with the item's class.
        switch (item.getItemType()) {
            case 40://牛人榜
                bindRank(holder, item);
                break;
            case 41://单个牛人
                bindLecturer(holder, item);
                break;
            case 0:
                bindTitle(holder, item);
                break;
            case 5:
                bindHorizontalList(holder, item);
                break;
            case 6:
                // Only the banner image is bound; the colour resource is shown while the image
                // loads.
                ADImage adImage = (ADImage) item;
                GlideImageLoader.INSTANCE.loadImage(context, adImage.img, holder.getView(R.id.iv_avatar), R.color.color_F0F0F0);
            default:
                break;
        }
    }

    private void bindLecturer(BaseViewHolder holder, MultiItemEntity item) {
        LecturerInfo lecturerInfo = (LecturerInfo) item;

        GlideImageLoader.INSTANCE.loadImage(context, lecturerInfo.avatar, holder.getView(R.id.iv_lecturer_header), R.drawable.img_loading_header);

        holder.setText(R.id.tv_title, lecturerInfo.name);
        // The follower label is the formatted attentionCount followed by the 粉丝 suffix, with no
        // space between them.
        holder.setText(R.id.tv_fans, NumberUtil.parseCountNumber(lecturerInfo.attentionCount) + "粉丝");
        holder.setText(R.id.tv_content, lecturerInfo.introduce);
        // The title tag is hidden when the title is null or blank, and shown with its text
        // otherwise.
        if (StringUtils.isNullOrBlankString(lecturerInfo.title)) {
            holder.setGone(R.id.tv_type, true);
        } else {
            holder.setText(R.id.tv_type, lecturerInfo.title);
            holder.setGone(R.id.tv_type, false);

        }

        // attention 0 shows the follow text with the active selector, and 1 shows the followed
        // text with the unable selector. Any other value sets nothing, so a recycled holder keeps
        // whatever the previous row left there.
        if (lecturerInfo.attention == 0) {//未关注
            holder.setText(R.id.tv_attention, "关注");
            holder.setBackgroundResource(R.id.tv_attention, R.drawable.selector_app_common);
        } else if (lecturerInfo.attention == 1) {
            holder.setText(R.id.tv_attention, "已关注");
            holder.setBackgroundResource(R.id.tv_attention, R.drawable.selector_app_common_unable);
        }
    }

    /**
     * 牛人榜
     */
    private void bindRank(BaseViewHolder helper, MultiItemEntity item) {
        LecturerRankBean rankBean = (LecturerRankBean) item;
        List<LecturerInfo> datas = rankBean.mList;
        String rankType = rankBean.mString;
        // mString selects both the header image and which count fills the rows. 粉丝 uses
        // attentionCount and every other value uses num, and the label suffix is mString itself.
        // For example, mString 阅读 with num 1200 gives the formatted 1200 followed by 阅读. Values
        // other than 粉丝 and 阅读 leave the header image as last set.
        if (rankType.equals("粉丝")) {
            helper.setImageResource(R.id.iv_avatar, R.drawable.img_lecturer_popular);
        } else if (rankType.equals("阅读")) {
            helper.setImageResource(R.id.iv_avatar, R.drawable.img_lecturer_hot);
        }
        // All three slots are hidden first so a recycled holder cannot show stale rows. The loop
        // then reveals one slot per entry: with two lecturers, first and second are shown and
        // third stays hidden, and entries past index 2 are ignored.
        helper.setVisible(R.id.ll_first, false);
        helper.setVisible(R.id.ll_second, false);
        helper.setVisible(R.id.ll_third, false);
        for (int i = 0; i < datas.size(); i++) {
            LecturerInfo lecturerInfo = datas.get(i);
            if (i == 0) {
                helper.setText(R.id.tv_popular_first_title, lecturerInfo.name);
                if (rankBean.mString.equals("粉丝")) {
                    helper.setText(R.id.tv_popular_first_fans, NumberUtil.parseCountNumber(lecturerInfo.attentionCount) + rankBean.mString);
                } else {
                    helper.setText(R.id.tv_popular_first_fans, NumberUtil.parseCountNumber(lecturerInfo.num) + rankBean.mString);
                }
                helper.setVisible(R.id.ll_first, true);
            } else if (i == 1) {
                helper.setText(R.id.tv_popular_second_title, lecturerInfo.name);
                if (rankBean.mString.equals("粉丝")) {
                    helper.setText(R.id.tv_popular_second_fans, NumberUtil.parseCountNumber(lecturerInfo.attentionCount) + rankBean.mString);
                } else {
                    helper.setText(R.id.tv_popular_second_fans, NumberUtil.parseCountNumber(lecturerInfo.num) + rankBean.mString);
                }
                helper.setVisible(R.id.ll_second, true);
            } else if (i == 2) {
                helper.setText(R.id.tv_popular_third_title, lecturerInfo.name);
                if (rankBean.mString.equals("粉丝")) {
                    helper.setText(R.id.tv_popular_third_fans, NumberUtil.parseCountNumber(lecturerInfo.attentionCount) + rankBean.mString);
                } else {
                    helper.setText(R.id.tv_popular_third_fans, NumberUtil.parseCountNumber(lecturerInfo.num) + rankBean.mString);
                }
                helper.setVisible(R.id.ll_third, true);
            }
        }

    }

    /**
     * 牛人的横向列表
     */
    private void bindHorizontalList(BaseViewHolder helper, MultiItemEntity item) {
        LecturerHorizontalListBean multiItemEntity = (LecturerHorizontalListBean) item;
        // Every bind installs a new horizontal layout manager and a new HotLecturerAdapter over
        // this bean's list, replacing whatever a recycled holder carried. The string argument is a
        // fixed label passed through unchanged.
        RecyclerView rv_list = helper.getView(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(new HotLecturerAdapter(context, multiItemEntity.mList, "牛人-为你推荐-单一牛人"));
    }

    private void bindTitle(BaseViewHolder helper, MultiItemEntity item) {
        TitleBean titleBean = (TitleBean) item;
        helper.setText(R.id.tv_title, titleBean.title);

        // An empty or null subtitle hides both views. Otherwise changeType 0 puts the subtitle in
        // tv_play_all, 1 to 3 show tv_subtitle with the change icon, and 4 to 9 show it with the
        // more icon. Any other value hides tv_subtitle. For example, changeType 5 hides
        // tv_play_all and shows tv_subtitle with the more icon, while changeType 0 shows
        // tv_play_all and hides tv_subtitle.
        if (!TextUtils.isEmpty(titleBean.subtitle)) {
            //changeType==0  展示副标题 ，不展示 更多
            if (titleBean.changeType == 0) {
                helper.setText(R.id.tv_play_all, titleBean.subtitle);
                helper.setVisible(R.id.tv_play_all, true);
            } else {
                helper.setGone(R.id.tv_play_all, true);
            }
            TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
            helper.setText(R.id.tv_subtitle, titleBean.subtitle);
            if (titleBean.changeType >= 1 && titleBean.changeType <= 3) {
                tv_subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_tag, 0);
                helper.setGone(R.id.tv_subtitle, false);
            } else if (titleBean.changeType >= 4 && titleBean.changeType <= 9) {
                tv_subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0);
                helper.setGone(R.id.tv_subtitle, false);
            } else {
                helper.setGone(R.id.tv_subtitle, true);
            }

        } else {
            helper.setGone(R.id.tv_play_all, true);
            helper.setGone(R.id.tv_subtitle, true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row at position from the clicked adapter's own data and expects it to be a
        // LecturerInfo.
        LecturerInfo lecturerInfo = (LecturerInfo) adapter.getData().get(position);

        LecturerHomeActivity.launchByGgid(context, lecturerInfo.ggid, 0);
    }
}
