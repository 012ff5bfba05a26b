/*
 * Draws the group header rows of the fans tree: the group name, the online/total count, and an
 * arrow showing whether the group is open. A tap opens or closes the group. A long press starts
 * deletion: a bottom menu, then a confirm dialog, then a request that posts an event when it
 * returns. Drawing the arrow also passes the open state of group id 0 to the shared
 * DefaultGroupState.
 */
package com.eldanex.finance.component.circle.manager.fans.list.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.dialog.BottomPopupMenu
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleFirstNodeEntry
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import android.view.View
import android.widget.ImageView

class CircleFansNodeFirstAdapter (private var circleId:Long = 0,private val groupState: DefaultGroupState) : BaseNodeProvider() {
    override val itemViewType: Int
        get() {
            // Must equal the type that CircleFansNodeAdapter.getItemType returns for
            // CircleFirstNodeEntry.
            return 88
        }

    override val layoutId: Int
        get() {
            return R.layout.item_circle_fans_first_node
        }


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CircleFirstNodeEntry
        setArrowSpin(helper, item)
        helper.setText(R.id.tv_group_name,item.groupName)
        // Shows online over total; for example, onlineNum 3 and groupNum 10 give "3/10".
        helper.setText(R.id.tv_group_fans_count,item.onlineNum.toString() + "/" + item.groupNum)
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        // Opens or closes the tapped group in the owning adapter; nothing happens if getAdapter()
        // returns null.
        getAdapter()?.expandOrCollapse(position)
    }

    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ): Boolean {
        val entity = data as CircleFirstNodeEntry
        // Group id 0 counts as the default group, so a long press on it only shows a toast and
        // offers no delete.
        if (entity.id == 0.toLong()){
            ToastUtil.showToast("默认组不可删除")
        }else{
            BottomPopupMenu.Builder(view.context)
                .setTitle("删除组后，组内粉丝会移动至默认组")
                .appendMenuItem("删除"){
                    showConfirmDialog(entity)
                }
                .show()
        }
        // Returns true in both branches, so the long press is always consumed.
        return true
    }

    /**
     * 处理箭头方向
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode) {
        data as CircleFirstNodeEntry
        val arrow = helper.getView<ImageView>(R.id.iv_arrow)
        if (data.isExpanded) {
            // Only the default group's state is reported, and this happens on each bind, so isOpen
            // may get the same value many times.
            if (data.id == 0.toLong()){
                groupState.isOpen(true)
            }
            arrow.setImageResource(R.drawable.icon_fans_group_arrow_open)
        } else {
            if (data.id == 0.toLong()){
                groupState.isOpen(false)
            }
            arrow.setImageResource(R.drawable.icon_fans_group_arrow_close)
        }
    }


    private fun doDeleteGroup(circleId: Long, groupId: Long){
        launchHttpOnMain(
            CoroutineScope(Dispatchers.IO),
            {
                // Writes circleId and groupId into the map from BaseParamKt.paramsMap before the
                // delete request.
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["circleId"] = circleId
                paramsMap["groupId"] = groupId
                CircleRepository.deleteGroup(paramsMap)
                // Event 54 is posted only if deleteGroup returns without throwing; the second
                // block gives it.msg to a toast.
                EventBus.getDefault().post(Event<Any>(54))
            },{
                ToastUtil.showToast(it.msg)
            }
        )
    }

    private fun showConfirmDialog(entity: CircleFirstNodeEntry){
        // Deletion runs only from the positive button, using this provider's circleId; the
        // negative button has no action attached.
        FinanceDialog.Builder(context)
            .setIsHaveTitle(false)
            .setMessage("确定删除组【${entity.groupName}】?")
            .setPositiveButton("确定")
            {_,_ ->
                doDeleteGroup(circleId = circleId, groupId = entity.id)
            }
            .setNegativeButton("取消")
            .show()
    }

}
