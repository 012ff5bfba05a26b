/*
 * Draws a collapsible fan group header and handles taps on it. A tap expands or collapses the
 * group through the node adapter with EXPAND_PAYLOAD, and the payload rebind swaps only the arrow
 * icon. Whenever the arrow is set for the group with id 0, the ExpandListener is told that group's
 * state. A long tap on any other group leads to a menu, then a confirm dialog, then a delete
 * request; on success, CodedValue 54 is posted on EventBus.
 */
package com.eldanex.finance.adapter.node;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.CircleFirstNodeEntry;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.ui.dialog.BottomPopupMenuDialog;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 圈组粉丝分组折叠item
 */
public class GroupNodeProvider extends BaseNodeProvider {

    /**
     * Circle that owns the groups, sent with every delete request.
     */
    private long circleId;
    /**
     * Called on every arrow update of the id-0 group, including ordinary full binds, so it can
     * fire repeatedly with the same value.
     */
    private ExpandListener expandListener;

    public GroupNodeProvider(long circleId, ExpandListener expandListener) {
        this.circleId = circleId;
        this.expandListener = expandListener;
    }

    @Override
    public int getItemViewType() {
        return 88;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_fans_first_node;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        CircleFirstNodeEntry entity = (CircleFirstNodeEntry) item;

        updateExpandArrow(helper,item);

        helper.setText(R.id.tv_group_name,entity.groupName);
        // Shown as online over total, e.g. onlineNum 3 and groupNum 10 give "3/10".
        helper.setText(R.id.tv_group_fans_count,entity.onlineNum+"/"+entity.groupNum);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull BaseNode item, @NonNull List<?> payloads) {
        // Only the expand payload is handled, and this overload does not fall back to the full
        // convert, so any other payload leaves the row unchanged.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == CircleFansNodeAdapter.EXPAND_PAYLOAD) {
                updateExpandArrow(helper,item);
            }
        }
    }

    /**
     * Sets the arrow from isExpanded, so a full bind and a payload rebind give the same icon. Only
     * the group with id 0 also reports that state to the listener.
     */
    private void updateExpandArrow(BaseViewHolder helper, BaseNode item) {
        CircleFirstNodeEntry entity = (CircleFirstNodeEntry) item;

        ImageView imageView = helper.getView(R.id.iv_arrow);
        if(entity.isExpanded()){
            if(entity.id == 0){
                expandListener.onExpandChanged(true);
            }
            imageView.setImageResource(R.drawable.icon_fans_group_arrow_open);
        }else{
            if(entity.id == 0){
                expandListener.onExpandChanged(false);
            }
            imageView.setImageResource(R.drawable.icon_fans_group_arrow_close);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        if(getAdapter()!=null) {
            // The tap is ignored when no adapter is attached. The flags request an animated,
            // notified toggle, and EXPAND_PAYLOAD routes the header rebind through the payload
            // convert.
            getAdapter().expandOrCollapse(position, true, true, CircleFansNodeAdapter.EXPAND_PAYLOAD);
        }
    }

    @Override
    public boolean onLongClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        CircleFirstNodeEntry entity = (CircleFirstNodeEntry) data;
        // The group with id 0 is the default group: a long tap on it only shows a toast and offers
        // no delete.
        if(entity.id == 0){
            ToastUtil.showToast("默认组不可删除");
        }else {
            //弹窗确认是否删除圈组
            new BottomPopupMenuDialog.Builder(view.getContext())
                    .setTitle("删除组后，组内粉丝会移动至默认组")
                    .addItem("删除", new BottomPopupMenuDialog.OnMenuItemClickListener() {
                        @Override
                        public void onItemClick(BottomPopupMenuDialog.MenuItem item) {
                            Context context = view.getContext();
                            confirmDeleteGroup(context,entity);
                        }
                    })
                    .show();
        }
        // Returns true in both branches, so the long tap is always consumed.
        return true;
    }

    /**
     * Second step of deletion: a message dialog names the group, and only the confirm button sends
     * the request.
     */
    private void confirmDeleteGroup(Context context, final CircleFirstNodeEntry entity) {
        new MessageDialog.Builder(context)
                .setTitleVisible(false)
                .setMessage(StringExtKt.formatString("确定删除组【%s】?", entity.groupName))
                .setConfirmButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除圈组
                        deleteGroup(context,circleId,entity.id);
                    }
                }).setCancelButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    private void deleteGroup(Context context, long circleId, long id) {
        HashMap<String,Object> requestMap = RequestParams.newParams();
        requestMap.put("circleId",circleId);
        requestMap.put("groupId",id);
        ApiClient.requestCircleUpdate(requestMap, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object result) {
                // Nothing is removed from the adapter here; the list change is left to whatever
                // handles CodedValue 54 on EventBus.
                CodedValue<?> codedValue = new CodedValue<>(54);
                EventBus.getDefault().post(codedValue);
            }
        });
    }


    /**
     * Receives the expand state of the id-0 group and is passed in through CircleFansNodeAdapter's
     * constructor.
     */
    public interface ExpandListener{
        void onExpandChanged(boolean isExpand);
    }
}
