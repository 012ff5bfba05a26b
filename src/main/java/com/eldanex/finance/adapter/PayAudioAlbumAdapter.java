/*
 * Binds an audio album's track list together with a play-all header. Type 64 rows are AudioInfo
 * tracks, and type 65 is a PlayAllTag whose sortType chooses the sort icon. A track row takes a
 * playing, cached or plain style and may show a tag. The tagHidden flag, set through setTagHidden,
 * overrides the tag on every track bound after it changes.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.PlayAllTag;
import com.eldanex.media.audio.audioplayer.CacheDbHelper;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class PayAudioAlbumAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    /**
     * This flag is read on each bind. Changing it does not rebind rows already on screen, so it
     * only affects rows bound after the change.
     */
    private boolean tagHidden;


    public PayAudioAlbumAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(64, R.layout.item_audio_album_list);
        addItemType(65, R.layout.item_audio_play_all);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the holder's view type, which comes from the item's type through the
        // addItemType pairs in the constructor.
        switch (helper.getItemViewType()) {
            case 64:
                bindAudioItem(helper, item);
                break;
            case 65:
                PlayAllTag tag = (PlayAllTag) item;
                // A true sortType shows the reverse sort icon, and false shows the normal one.
                if (tag.sortType) {
                    helper.setImageResource(R.id.iv_sort, R.drawable.icon_sort_reverse);
                } else {
                    helper.setImageResource(R.id.iv_sort, R.drawable.icon_sort_normal);
                }
                break;
        }
    }

    private void bindAudioItem(BaseViewHolder helper, MultiItemEntity item) {
        AudioInfo audioInfo = (AudioInfo) item;
        // This is provisional, because the tag's final visibility is decided at the end of this
        // method.
        helper.setGone(R.id.tv_audio_tag, false);
        helper.setText(R.id.tv_audio_name, audioInfo.title);
        // timeSize is formatted as a duration and updateTime as a time description.
        helper.setText(R.id.tv_audio_time, NumberUtil.parseMillis2TimeDuration(audioInfo.timeSize));
        helper.setText(R.id.tv_audio_public_time, DateFormatUtils.INSTANCE.second2TimeDesc(audioInfo.updateTime));
        // An audioModel of 2 or 3 hides the play count, and any other model shows the formatted
        // playNum.
        if (audioInfo.audioModel == 3 || audioInfo.audioModel == 2) {
            helper.setGone(R.id.tv_audio_play_count, true);
        } else {
            helper.setGone(R.id.tv_audio_play_count, false);
            helper.setText(R.id.tv_audio_play_count, NumberUtil.parseCountNumber(audioInfo.playNum));
        }
        helper.setText(R.id.tv_position, String.valueOf(audioInfo.orderNo));

        // A state of 1 takes priority over the cache check: the row swaps its order number for the
        // player-state icon and gets a red title. Otherwise a track that CacheDbHelper reports as
        // cached by id is drawn in grey, and an uncached one gets the normal title colour.
        if (audioInfo.state == 1) {
            helper.setGone(R.id.tv_position, true);
            helper.setGone(R.id.iv_player_state, false);
            helper.setTextColor(R.id.tv_audio_name, context.getResources().getColor(R.color.common_select_red));
            helper.setTextColor(R.id.tv_audio_public_time, context.getResources().getColor(R.color.color_888888));
        } else if (CacheDbHelper.isCached(audioInfo.id)) {
            helper.setGone(R.id.iv_player_state, true);
            helper.setGone(R.id.tv_position, false);
            helper.setTextColor(R.id.tv_audio_name, context.getResources().getColor(R.color.color_BBBBBB));
            helper.setTextColor(R.id.tv_audio_public_time, context.getResources().getColor(R.color.color_BBBBBB));
        } else {
            helper.setGone(R.id.iv_player_state, true);
            helper.setGone(R.id.tv_position, false);
            helper.setTextColor(R.id.tv_audio_name, context.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.tv_audio_public_time, context.getResources().getColor(R.color.color_888888));
        }

        // tagHidden wins over everything else. Otherwise the tag is shown only for audioModel 3.
        if (tagHidden) {
            helper.setGone(R.id.tv_audio_tag, true);
        } else if (audioInfo.audioModel == 3) {
            helper.setGone(R.id.tv_audio_tag, false);
        } else {
            helper.setGone(R.id.tv_audio_tag, true);
        }
    }

    public void setTagHidden(boolean hidden) {
        tagHidden = hidden;
    }
}
