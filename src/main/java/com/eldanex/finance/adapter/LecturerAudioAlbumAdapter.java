/*
 * Binds a lecturer's audio album list, which can also hold header and empty-state rows. The
 * adapter starts with no data, so items are supplied later through the base adapter. convert
 * switches on the holder's view type. Type 24 fills an album row and type 47 sets the empty-state
 * text. Type 45 matches no case, so its header layout is shown as inflated.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.LecturerNoVideoBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

//牛人主页-音频专辑
public class LecturerAudioAlbumAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for dimension lookups and image loading.
     */
    private Context context;

    public LecturerAudioAlbumAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(24, R.layout.item_audio_album);
        addItemType(45, R.layout.item_video_header);
        addItemType(47, R.layout.item_lecturer_no_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 24: //音频专辑
                AudioAlbum audioAlbum = (AudioAlbum) item;
                TextView view = holder.getView(R.id.tv_title);

                // The title starts with two spaces, and an IconSpan covering the first character
                // draws the album icon in front of the text.
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("  ");

                float dp14 = context.getResources().getDimension(R.dimen.dp_14);
                float dp27 = context.getResources().getDimension(R.dimen.dp_27);

                spannableString.setSpan(new IconSpan(FinanceApp.getAppContext(), R.drawable.icon_album), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(audioAlbum.title);

                GlideImageLoader.INSTANCE.loadImage(context, audioAlbum.pic, holder.getView(R.id.iv_avatar), R.drawable.img_loading_album);
                holder.setText(R.id.tv_title, spannableString);
                List<String> labels = audioAlbum.labels;
                // Null or empty labels hide both tags. Exactly one label fills only the first tag.
                // Two or more labels fill both tags from the first two entries, and the rest are
                // ignored.
                if (labels != null && labels.size() > 0) {
                    if (audioAlbum.labels.size() == 1) {
                        holder.setGone(R.id.tv_label, false);
                        holder.setGone(R.id.tv_label2, true);

                        holder.setText(R.id.tv_label, audioAlbum.labels.get(0));
                    } else {
                        holder.setGone(R.id.tv_label, false);
                        holder.setGone(R.id.tv_label2, false);

                        holder.setText(R.id.tv_label, audioAlbum.labels.get(0));
                        holder.setText(R.id.tv_label2, audioAlbum.labels.get(1));
                    }
                } else {
                    holder.setGone(R.id.tv_label, true);
                    holder.setGone(R.id.tv_label2, true);
                }
                holder.setText(R.id.tv_content, audioAlbum.referral);
                // albumType 2 shows the paid tip in place of the play count; any other value shows
                // the formatted playNum and hides the tip.
                if (audioAlbum.albumType == 2) { //付费
                    holder.setGone(R.id.tv_views, true);
                    holder.setGone(R.id.tv_paid_tip, false);
                } else {
                    holder.setGone(R.id.tv_views, false);
                    holder.setGone(R.id.tv_paid_tip, true);
                    holder.setText(R.id.tv_views, NumberUtil.parseCountNumber(audioAlbum.playNum));
                }
                // The episode count is formatted by parseCountNumber and given the 集 suffix.
                holder.setText(R.id.tv_num, NumberUtil.parseCountNumber(audioAlbum.audioNum) + "集");
                holder.setText(R.id.tv_audio_lecture_name, audioAlbum.lecturerName);
                break;
            case 47: //无数据提示
                holder.setText(R.id.tv_no_date, ((LecturerNoVideoBean) item).text);
                break;
        }
    }
}
