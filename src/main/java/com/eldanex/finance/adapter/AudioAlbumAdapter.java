/*
 * Binds AudioInfo items to rows of the audio album list. It fills in the title, the formatted
 * duration, the publish time, the play count and the order number. It then picks one of three
 * looks, based on item.state and on the played flag that AudioPlayerUtils keeps per audio id.
 */
package com.eldanex.finance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.utils.DateFormatUtils;
import com.eldanex.media.audio.audioplayer.AudioPlayerUtils;

public class AudioAlbumAdapter extends BaseQuickAdapter<AudioInfo, BaseViewHolder> {
    /**
     * Every row inflates the same layout, item_audio_album_list.
     */
    public AudioAlbumAdapter() {
        super(R.layout.item_audio_album_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioInfo item) {
        bindAudio(helper, item);
    }

    /**
     * Three display states are checked in order. state 1 wins even if the item was played before,
     * then played status, then the default. In this holder, setGone(id, true) hides a view and
     * setGone(id, false) shows it.
     */
    protected void bindAudio(BaseViewHolder holder, AudioInfo item) {
        // These text fields are written on every bind, whatever the branch, because recycled
        // holders would otherwise keep text from an earlier item.
        holder.setText(R.id.tv_audio_name, item.title);
        holder.setText(R.id.tv_audio_time, DateFormatUtils.formatDuration(item.timeSize));
        holder.setText(R.id.tv_audio_public_time, DateFormatUtils.formatPublishTime(item.updateTime));
        holder.setText(R.id.tv_audio_play_count, DateFormatUtils.formatCount(item.playNum));
        holder.setText(R.id.tv_position, String.valueOf(item.orderNo));
        // Each branch sets the visibility of both the position label and the state icon, and the
        // colors of both text views. A recycled row therefore never keeps a mix of states.
        if (item.state == 1) {
            holder.setGone(R.id.tv_position, true);
            holder.setGone(R.id.iv_player_state, false);
            holder.setTextColor(R.id.tv_audio_name, holder.itemView.getContext().getResources().getColor(R.color.common_select_red));
            holder.setTextColor(R.id.tv_audio_public_time, holder.itemView.getContext().getResources().getColor(R.color.color_888888));
        } else if (AudioPlayerUtils.isPlayed(item.id)) {
            holder.setGone(R.id.iv_player_state, true);
            holder.setGone(R.id.tv_position, false);
            holder.setTextColor(R.id.tv_audio_name, holder.itemView.getContext().getResources().getColor(R.color.color_BBBBBB));
            holder.setTextColor(R.id.tv_audio_public_time, holder.itemView.getContext().getResources().getColor(R.color.color_BBBBBB));
        } else {
            holder.setGone(R.id.iv_player_state, true);
            holder.setGone(R.id.tv_position, false);
            holder.setTextColor(R.id.tv_audio_name, holder.itemView.getContext().getResources().getColor(R.color.text_title_color));
            holder.setTextColor(R.id.tv_audio_public_time, holder.itemView.getContext().getResources().getColor(R.color.color_888888));
        }
    }
}
