/*
 * Binds lecturer cards: profile, online and follow state, counts, and a nested three-column grid
 * of the lecturer's video albums. Each bind gives the grid a new sub-adapter and layout manager
 * and registers this adapter as its click listener. onItemClick then opens the album screen for
 * the tapped album. All nested grids share one spacing decoration made in the constructor.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.widget.GridSpacingItemDecoration;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.DensityUtilKt;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

//讲师列表布局
public class RoomLecturerAdapter extends BaseQuickAdapter<LecturerInfo,BaseViewHolder>implements OnItemClickListener {
    private Context context;
    /**
     * One instance shared by every nested grid: 3 columns, 5dp spacing converted to pixels, last
     * flag false.
     */
    private GridSpacingItemDecoration spacingDecoration;
    public RoomLecturerAdapter(Context context) {
        super(R.layout.item_room_lecturer_card);
        this.context=context;
        spacingDecoration = new GridSpacingItemDecoration(3, DensityUtilKt.dp2px(5), false);
    }

    @Override
    protected void convert(BaseViewHolder holder, LecturerInfo item) {

        ConstraintLayout constraintLayout= holder.getView(R.id.cl_container);
        // The cast requires cl_container to be laid out directly by the outer RecyclerView. Both
        // branches set the margin because holders are reused, and a recycled card would otherwise
        // keep the previous item's margin.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        if (item.isShowRightPadding){
            layoutParams.rightMargin=(int)context.getResources().getDimension(R.dimen.dp_20);
        }else {
            layoutParams.rightMargin=0;
        }
        GlideImageLoader.INSTANCE.loadImage(context, item.avatar, holder.getView(R.id.iv_lecturer_header),R.drawable.img_loading_header);
        TextView textView = holder.getView(R.id.tv_lecturer_name);
        // Only living == 1 adds the online icon left of the name; other values clear it for the
        // same reuse reason.
        if (item.living == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_online,0,0,0);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        textView.setText(item.name);
        holder.setText(R.id.tv_lecturer_fans,"粉丝:  "+NumberUtil.parseCountNumber(item.attentionCount));
        holder.setText(R.id.tv_lecturer_desc,item.introduce);
        holder.setText(R.id.tv_flower,NumberUtil.parseCountNumber(item.receiveFlowerNum));
        // attention == 1 shows the followed state with the unable background; any other value
        // shows the follow button.
        if(item.attention == 1){
            holder.setBackgroundResource(R.id.tv_add_follow,R.drawable.selector_app_common_unable);
            holder.setText(R.id.tv_add_follow,"已关注");
        }else{
            holder.setBackgroundResource(R.id.tv_add_follow,R.drawable.selector_app_common);
            holder.setText(R.id.tv_add_follow,"关注");
        }


        List<VideoAlbum> albumList = item.albums;
        // Albums present show the grid and hide cl_container_; a null or empty list does the
        // opposite.
        if (albumList !=null && albumList.size()>0){
            holder.setGone(R.id.rv_content,false);
            holder.setGone(R.id.cl_container_,true);
            RecyclerView recyclerView = holder.getView(R.id.rv_content);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            ItemRoomNewLectureAdapter subAdapter = new ItemRoomNewLectureAdapter(context);
            subAdapter.setOnItemClickListener(this);
            // Removes any decoration left from an earlier bind before adding the shared one, so
            // spacing does not pile up when the holder is reused.
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
            recyclerView.addItemDecoration(spacingDecoration);

            recyclerView.setLayoutManager(gridLayoutManager);
            // Stops the inner grid from taking part in nested scrolling inside the outer list.
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setAdapter(subAdapter);
            subAdapter.setList(item.albums);

        }else {
            holder.setGone(R.id.rv_content,true);
            holder.setGone(R.id.cl_container_,false);
        }
        // A non-empty circles list shows "进圈子"; null or empty shows "找圈子".
        if(CollectionExtKt.isNotNullOrEmpty(item.circles)){
            holder.setText(R.id.tv_enter_circle,"进圈子");
        }else {
            holder.setText(R.id.tv_enter_circle,"找圈子");
        }
    }

    /**
     * The adapter passed in is a nested ItemRoomNewLectureAdapter whose data are the albums, so
     * position indexes that inner list and the cast to VideoAlbum holds.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoAlbum videoAlbum = (VideoAlbum) adapter.getData().get(position);
        VideoAlbumActivity.start(context, videoAlbum.albumId);
    }
}
