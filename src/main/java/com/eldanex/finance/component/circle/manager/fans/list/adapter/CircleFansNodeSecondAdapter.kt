/*
 * Draws the fan rows inside a group: the avatar with a loading placeholder, a display name, an
 * online marker, and a chat icon. A tap opens the fan's page activity and stores the tapped
 * adapter position in the fragment.
 */
package com.eldanex.finance.component.circle.manager.fans.list.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.manager.fans.list.CircleFansFragment
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageActivity

class CircleFansNodeSecondAdapter (private val fragment:CircleFansFragment) : BaseNodeProvider() {

    override val itemViewType: Int
        get() {
            // Must equal the type that CircleFansNodeAdapter.getItemType returns for
            // CircleSecondNodeEntry.
            return 89
        }

    override val layoutId: Int
        get() {
            return R.layout.item_circle_fans_second_node
        }


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CircleSecondNodeEntry

        GlideImageLoader.loadImage(context,item.peopleHeadImage,
            helper.getView(R.id.iv_avatar), R.drawable.img_loading_header)
        // A null or empty remarkName falls back to peopleNickName.
        if (item.remarkName.isNullOrEmpty()){
            helper.setText(R.id.tv_user_name,item.peopleNickName)
        }else{
            helper.setText(R.id.tv_user_name,item.remarkName)
        }
        // The state icon shows only when onLine is exactly 1. Both branches set it, so a reused
        // holder does not keep an old state.
        if (item.onLine == 1){
            helper.setGone(R.id.iv_user_state,false)
        }else{
            helper.setGone(R.id.iv_user_state,true)
        }

        // A privateTalkType of 1 shows the chat icon; any other value hides it with setGone, so it
        // takes no space.
        if (item.privateTalkType == 1){
            helper.setVisible(R.id.iv_circle_chat,true)
        }else{
            helper.setGone(R.id.iv_circle_chat,true)
        }

    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        data as CircleSecondNodeEntry
        // requireActivity throws if the fragment is not attached at the time of the tap.
        CircleFansPageActivity.startActivity(fragment.requireActivity(),data.peopleId,data.circlesId,data.onLine)
        //加入点击位置
        fragment.clickPosition = position
    }

}
