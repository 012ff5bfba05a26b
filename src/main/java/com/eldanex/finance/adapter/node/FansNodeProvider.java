/*
 * Draws one fan row under a group and opens that fan's page when the row is tapped. The row reads
 * the avatar, display name, online flag and private-chat flag from a CircleSecondNodeEntry. A tap
 * passes the fan id, circle id and online value to CircleFansPageActivity, then records the row
 * position on the owning fragment.
 */
package com.eldanex.finance.adapter.node;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleSecondNodeEntry;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.CircleFansPageActivity;
import com.eldanex.finance.ui.fragment.CircleFansFragment;
import com.eldanex.lib_base.util.StringUtils;

public class FansNodeProvider extends BaseNodeProvider {

    /**
     * Supplies the Context for image loading and for starting the fan page, and receives the
     * tapped position.
     */
    private CircleFansFragment fragment;

    public FansNodeProvider(CircleFansFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public int getItemViewType() {
        return 89;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_fans_second_node;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        CircleSecondNodeEntry entity = (CircleSecondNodeEntry) item;

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideImageLoader.INSTANCE.loadImage(fragment.getContext(),entity.peopleHeadImage,ivAvatar, R.drawable.img_loading_header);

        // The remark name is shown when it has any non-blank text; otherwise the nickname is
        // shown.
        if(StringUtils.isNullOrBlankString(entity.remarkName)){
            helper.setText(R.id.tv_user_name,entity.peopleNickName);
        }else {
            helper.setText(R.id.tv_user_name,entity.remarkName);
        }

        // Both branches set the icon state because rows are recycled: a missing branch would keep
        // the icon state of the fan the holder showed before. The chat icon below follows the same
        // rule.
        if(1 == entity.onLine){//在线
            helper.setGone(R.id.iv_user_state,false);
        }else {//离线
            helper.setGone(R.id.iv_user_state,true);
        }

        if(entity.privateTalkType == 1){//可私聊
            helper.setVisible(R.id.iv_circle_chat,true);
        }else {//不可私聊
            helper.setGone(R.id.iv_circle_chat,true);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        CircleSecondNodeEntry entity = (CircleSecondNodeEntry) data;

        //进入粉丝页
        CircleFansPageActivity.start(fragment.getContext(),entity.peopleId,entity.circlesId,entity.onLine);

        // Records the tapped adapter position on the fragment's selectedPosition field, after the
        // fan page has been started.
        fragment.selectedPosition = position;
    }

}
