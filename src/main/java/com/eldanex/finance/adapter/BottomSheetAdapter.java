/*
 * Binds each AudioInfo into a bottom-sheet row that marks the playing item and can show a tag.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;

public class BottomSheetAdapter extends BaseQuickAdapter<AudioInfo, BaseViewHolder> {
    private Context context;
    /**
     * When true, tags stay hidden on every row. setHideTags changes this without refreshing the
     * list, so the change applies only to rows bound afterwards.
     */
    private boolean hideTags;

    public BottomSheetAdapter(Context context) {
        super(R.layout.item_bottom_sheet);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioInfo item) {
        helper.setText(R.id.tv_audio_name, item.title);
        TextView tvName = helper.getView(R.id.tv_audio_name);
        // State 1 gets red text and a playing icon at the end of the name. Any other state
        // restores grey text and clears the icon, which a recycled row may still hold.
        if (1 == item.state) {
            //正在播放
            helper.setTextColor(R.id.tv_audio_name, context.getResources().getColor(R.color.common_select_red));
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_audio_playing, 0);
        } else {
            helper.setTextColor(R.id.tv_audio_name, context.getResources().getColor(R.color.color_888888));
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (hideTags) {
            helper.setGone(R.id.tv_audio_tag, true);
        } else {
            // Only audioModel 3 shows the tag, and only while tags are not hidden.
            if (item.audioModel == 3) {
                helper.setGone(R.id.tv_audio_tag, false);
            } else {
                helper.setGone(R.id.tv_audio_tag, true);
            }
        }
    }

    public void setHideTags(boolean hideTags) {
        this.hideTags = hideTags;
    }
}
