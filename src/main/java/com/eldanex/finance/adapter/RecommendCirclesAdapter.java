/*
 * Binds recommended circle entries into list rows: an avatar through the shared Glide loader, a
 * category label chosen from type, title, introduction, formatted view and fan counts, and a
 * recommendation line.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class RecommendCirclesAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

private Context context;

    public RecommendCirclesAdapter(Context context) {
        super(R.layout.item_circles_recmmend_layout);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CircleBean item) {
        GlideImageLoader.INSTANCE.loadImage(context,item.headImage,holder.getView(R.id.iv_avatar),R.drawable.img_loading_header);
       // Only 1 and 2 have their own labels; 0 and any other value show "理财".
       if (item.type == 1){
           holder.setText(R.id.tv_type,"股票");
       }else if (item.type == 2){
           holder.setText(R.id.tv_type,"期货");
       }else {
           holder.setText(R.id.tv_type,"理财");
       }
       holder.setText(R.id.tv_title,item.name);
       holder.setText(R.id.tv_info,item.introduce);
       holder.setText(R.id.tv_views,"浏览 "+ NumberUtil.parseCountNumber(item.viewNum));
       holder.setText(R.id.tv_fans,"粉丝 "+NumberUtil.parseCountNumber(item.fansNum));

       // A null or blank recommend is replaced by a line built from addFansNum, formatted by the
       // same count helper as views and fans.
       if (StringUtils.isNullOrBlankString(item.recommend)){
           holder.setText(R.id.tv_recommend,"近30天有"+NumberUtil.parseCountNumber(item.addFansNum)+"人加入此圈");
       }else {
           holder.setText(R.id.tv_recommend,item.recommend);
       }
    }
}
