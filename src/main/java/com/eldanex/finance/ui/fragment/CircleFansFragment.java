/*
 * Loads the members of one circle, grouped, into a two-level expandable list with a header holding
 * search and group-management buttons. loadData fetches page 1 with a page size of 200, and
 * buildNodes turns each group type into a top-level node whose children are that group's member
 * entries. Only group id 0 pages further: the refresh button calls onLoadMore, which appends later
 * pages to the first top-level node. pageNum and hasFullPage are shared by buildNodes, onLoadMore
 * and updateLoadMoreState. Event-bus codes either reload everything or rename the member at
 * selectedPosition.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.node.CircleFansNodeAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.CircleFansListBean;
import com.eldanex.finance.bean.CircleFirstNodeEntry;
import com.eldanex.finance.bean.CircleSecondNodeEntry;
import com.eldanex.finance.bean.GroupType;
import com.eldanex.finance.databinding.FragmentCircleFansBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.ui.activity.CircleMoveGroupActivity;
import com.eldanex.finance.ui.activity.CircleSearchFansInCircleActivity;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFansFragment extends FinanceBaseFragment<FragmentCircleFansBinding>
        implements OnRefreshListener {

    /**
     * Read from the arguments in onAttach and sent with every request and to the screens this
     * fragment starts.
     */
    private long circleId;
    private CircleFansNodeAdapter adapter;
    /**
     * Group types from the last successful load; the group-management button only opens its screen
     * while this list is non-empty.
     */
    private List<GroupType> groupTypes;
    /**
     * Index into the adapter's data of the member a code-55 event renames; -1 means no selection,
     * and onResume resets it to that.
     */
    public int selectedPosition;
    /**
     * Last page requested for group 0; loadData resets it to 1, and onLoadMore raises it before
     * each request and lowers it again on error.
     */
    private int pageNum = 1;
    private final int PAGE_SIZE = 200;
    /**
     * True when the last group-0 page returned a full PAGE_SIZE of members, so another page may
     * exist.
     */
    private boolean hasFullPage;

    /**
     * Keeps the order of groupTypes and adds exactly one top-level node per group, even for a
     * group with no entry in roomInfo. Its online count is the number of members whose onLine is
     * 1, so 5 members with 3 online give 3.
     */
    private List<BaseNode> buildNodes(List<GroupType> groupTypes, Map<Long, List<CircleSecondNodeEntry>> roomInfo) {
        List<BaseNode> result = new ArrayList<>();
        for (GroupType groupType : groupTypes) {
            List<CircleSecondNodeEntry> circleSecondNodes = roomInfo.get(groupType.id);
            if (CollectionExtKt.isNotNullOrEmpty(circleSecondNodes)) {
                // Only group 0 drives paging: 200 members set hasFullPage and show the button,
                // while 150 clear it and hide it.
                if (groupType.id == 0) {
                    if (circleSecondNodes.size() >= PAGE_SIZE) {
                        hasFullPage = true;
                        ViewUtil.visible(binding.ivRefresh);
                    } else {
                        hasFullPage = false;
                        ViewUtil.gone(binding.ivRefresh);
                    }
                }
                long onlineNum = 0;
                for (CircleSecondNodeEntry circleSecondNode : circleSecondNodes) {
                    if (circleSecondNode.onLine == 1) {
                        ++onlineNum;
                    }
                }
                List<BaseNode> secondNodes = new ArrayList<>(circleSecondNodes);
                CircleFirstNodeEntry circleFirstNodeEntry = new CircleFirstNodeEntry(secondNodes, groupType.groupName, groupType.id, groupType.groupNum, onlineNum);
                result.add(circleFirstNodeEntry);
            } else {
                List<BaseNode> list = new ArrayList<>();
                CircleFirstNodeEntry circleFirstNodeEntry = new CircleFirstNodeEntry(list, groupType.groupName, groupType.id, groupType.groupNum, 0);
                result.add(circleFirstNodeEntry);
            }
        }
        return result;
    }

    /**
     * The role byte is stored next to the circle id; onAttach reads both from this bundle.
     */
    public static CircleFansFragment newInstance(long id, byte role) {
        CircleFansFragment circleFansFragment = new CircleFansFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("circleId", id);
        bundle.putByte("role", role);
        circleFansFragment.setArguments(bundle);
        return circleFansFragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    // Shows the load-more button only while the default group may still have more members
    private void updateLoadMoreState(boolean state) {
        if (state) {
            if (hasFullPage) {
                ViewUtil.visible(binding.ivRefresh);
            }
        } else {
            ViewUtil.gone(binding.ivRefresh);
        }
    }


    @Override
    protected void initView() {
        super.initView();

        binding.refreshLayout.U(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Turning off change animations stops rows from flashing when a single item is rebound.
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new CircleFansNodeAdapter(this, circleId,this::updateLoadMoreState);
        binding.recyclerView.setFocusableInTouchMode(true);
        binding.recyclerView.setAdapter(adapter);

        // The header's search and group-management buttons, like the refresh button, send their
        // clicks to onClick.
        View head = AppContext.getLayoutInflater().inflate(R.layout.header_circle_fans, null);

        head.findViewById(R.id.tv_go_search).setOnClickListener(this);
        head.findViewById(R.id.iv_manager_group).setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        adapter.addHeaderView(head);
        binding.loadingView.setEmptyString("一个粉丝都没有……");
        binding.loadingView.setEmptyImg(R.drawable.img_empty_circle_no_fans);
        // Retrying from the loading view reruns the full first-page load.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.loadingView.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Back to page 1, so the next onLoadMore asks for page 2.
        pageNum = 1;
        HashMap<String, Object> paramsMap = RequestParams.createParams();
        paramsMap.put("circleId", circleId);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleFansList(paramsMap, new RxSubscriber<CircleFansListBean>(context) {
            @Override
            public void onSuccess(CircleFansListBean circleFansListBean) {
                // Content is shown only when the response has at least one group type and a
                // non-null member map; otherwise the empty view appears.
                if (circleFansListBean != null && CollectionExtKt.isNotNullOrEmpty(circleFansListBean.groupType) && circleFansListBean.groupTypeInfo != null) {
                    groupTypes = circleFansListBean.groupType;
                    List<BaseNode> nodes = buildNodes(groupTypes, circleFansListBean.groupTypeInfo);
                    adapter.setList(nodes);
                    binding.loadingView.showContent();
                } else {
                    binding.loadingView.showEmpty(true);
                }
                // needRefresh becomes true after the first successful load and stays true from
                // then on.
                if (!needRefresh) {
                    needRefresh = true;
                    binding.refreshLayout.E(true);
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);

                // The full-screen error view appears only before any load has succeeded; later
                // failures keep the list already on screen.
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }

            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and a non-empty "content" extra posts a code-50
        // event.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (StringExtKt.isNotNullOrEmpty(data.getStringExtra("content"))) {
                EventBus.getDefault().post(new CodedValue<>(50));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Android calls onAttach before the view exists, so circleId is set before initView gives
        // it to the adapter.
        if (getArguments() != null) {
            circleId = getArguments().getLong("circleId");
            getArguments().getByte("role");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_go_search) {
            CircleSearchFansInCircleActivity.start(context, circleId);
        } else if (v.getId() == R.id.iv_manager_group) {
            if (CollectionExtKt.isNotNullOrEmpty(groupTypes)) {
                CircleMoveGroupActivity.start(context, groupTypes, circleId);
            }
        } else if (v.getId() == R.id.iv_refresh) {
            onLoadMore();
        }
    }

    /**
     * The button is disabled while the request runs, and finish enables it again, so repeated taps
     * cannot request two pages at once. Pre-incrementing sends page 2 after a reload.
     */
    public void onLoadMore() {
        binding.ivRefresh.setEnabled(false);
        HashMap<String, Object> paramsMap = RequestParams.createParams();
        paramsMap.put("circlesId", circleId);
        paramsMap.put("groupId", 0);
        paramsMap.put("pageNum", ++pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        ApiClient.loadCircleSecondNodeList(paramsMap, new RxSubscriber<List<CircleSecondNodeEntry>>(context, true) {

            @Override
            public void onSuccess(List<CircleSecondNodeEntry> data) {
                if (CollectionExtKt.isNotNullOrEmpty(data)) {
                    // New members go into the first top-level node in the adapter's data. Its
                    // online count grows by the number of new entries with onLine equal to 1.
                    BaseNode baseNode = adapter.getData().get(0);
                    CircleFirstNodeEntry circleFirstNodeEntry = (CircleFirstNodeEntry) baseNode;
                    long onLike = 0;
                    for (CircleSecondNodeEntry secondNode : data) {
                        if (secondNode.onLine == 1) {
                            onLike += 1;
                        }
                    }
                    circleFirstNodeEntry.onlineNum += onLike;
                    List<BaseNode> childNode = baseNode.getChildNode();
                    // nodeAddData inserts at childNode.size(), so the new members follow that
                    // node's existing children.
                    if (CollectionExtKt.isNotNullOrEmpty(childNode)) {
                        adapter.nodeAddData(baseNode, childNode.size(), data);
                    }
                    // A full page of 200 keeps the button; a shorter page clears hasFullPage,
                    // shows a toast and hides the button. An empty response leaves all of this
                    // unchanged.
                    if (data.size() >= PAGE_SIZE) {
                        hasFullPage = true;
                        ViewUtil.visible(binding.ivRefresh);
                    } else {
                        hasFullPage = false;
                        ToastUtil.showToast("已经加载完该组所有成员");
                        ViewUtil.gone(binding.ivRefresh);
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                binding.ivRefresh.setEnabled(true);
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // Rolling pageNum back makes the next tap ask for the same page again.
                pageNum--;
            }
        }, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the selection so a code-55 event that comes without a fresh selection renames
        // nothing.
        selectedPosition = -1;
    }

    @Override
    protected void handleEvent(CodedValue event) {
        final int code = event.code;
        // Code 54 reloads every group from page 1.
        if (code == 54) {
            loadData();
        } else if (code == 55) {
            // Updates the remark name of the selected fan
            final String remarksName = (String) event.value;
            // The index must lie inside the adapter's data, and that node must be a member entry
            // rather than a group node, before its remark name is replaced. The whole list is then
            // redrawn.
            if (this.adapter != null && selectedPosition != -1 && adapter.getData().size() > selectedPosition) {
                BaseNode baseNode = adapter.getData().get(selectedPosition);
                if (baseNode instanceof CircleSecondNodeEntry) {
                    CircleSecondNodeEntry item = (CircleSecondNodeEntry) baseNode;
                    item.remarkName = remarksName;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


}
