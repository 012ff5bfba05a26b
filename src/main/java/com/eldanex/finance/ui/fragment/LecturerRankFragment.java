/*
 * Shows a ranked list of lecturers and lets the user open a lecturer's home page or follow and
 * unfollow from a row. The type argument given to newInstance picks which of three ApiClient list
 * calls fills the list. initView reads that type, builds the adapter and listeners, and hands
 * loadData to the loading view as its handler; pull-to-refresh calls loadData again. Every load
 * replaces the whole list. The inherited needRefresh flag separates the first successful load,
 * which drives the loading view, from later refreshes. Follow and unfollow requests change the
 * tapped item's attention flag and count in place and redraw only that row.
 */
package com.eldanex.finance.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LecturerRankAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.statics.ConvertUtils;

import java.util.HashMap;
import java.util.List;

public class LecturerRankFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, OnRefreshListener {

    private LecturerRankAdapter adapter;

    /**
     * A value of 0 selects the course-based list, 1 the plain list, and any other value the
     * plan-based list; the adapter also receives it.
     */
    private int type;

    /**
     * The type is stored in the fragment arguments under "type", so it survives re-creation and is
     * read back in initView.
     */
    public static LecturerRankFragment newInstance(int type) {
        LecturerRankFragment f = new LecturerRankFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initView() {
        super.initView();
        // With no arguments the type stays 0, so the course-based list is loaded.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        // initView never calls loadData itself; it registers it as the loading view's handler.
        binding.loadingView.setLoadingHandler(this::loadData);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        //取消Item的刷新动画
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator != null)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        binding.refreshLayout.U(this);
        // The adapter takes the type, so it must be built after the type has been read from the
        // arguments.
        adapter = new LecturerRankAdapter(context, type);
        // Registering tv_attention as a child click id sends taps on it to onItemChildClick
        // instead of onItemClick.
        adapter.addChildClickViewIds(R.id.tv_attention);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.loadingView.startLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> params = RequestParams.create();
        // The three branches differ only in the ApiClient call; their callbacks are identical.
        if (type == 0) {
            ApiClient.loadLecturerInfoListByCourse(params, new RxSubscriber<List<LecturerInfo>>(context) {
                @Override
                public void finish() {
                    super.finish();
                    // finish runs after both success and error, but this call is made only once a
                    // first load has succeeded, that is, on a pull-to-refresh.
                    if (needRefresh) binding.refreshLayout.L();
                }

                @Override
                public void handleError(Throwable error) {
                    super.handleError(error);
                    // An error before any success shows the error state. An error during a later
                    // refresh leaves the current list on screen.
                    if (!needRefresh) binding.loadingView.showError();
                }

                @Override
                public void onSuccess(List<LecturerInfo> data) {
                    if (data != null) {
                        // This block runs only on the first success. It flips needRefresh so later
                        // errors and finishes take the refresh path, and it tells the loading view
                        // whether the list came back empty.
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                            binding.loadingView.loadComplete(data.isEmpty());
                        }
                        // setList replaces all rows, so a refresh drops the old ones; null data
                        // leaves the list as it was.
                        adapter.setList(data);
                    }
                }
            }, this);
        } else if (1 == type) {
            ApiClient.loadLecturerInfoList(params, new RxSubscriber<List<LecturerInfo>>(context) {
                @Override
                public void finish() {
                    super.finish();
                    if (needRefresh) binding.refreshLayout.L();
                }

                @Override
                public void handleError(Throwable error) {
                    super.handleError(error);
                    if (!needRefresh) binding.loadingView.showError();
                }

                @Override
                public void onSuccess(List<LecturerInfo> data) {
                    if (data != null) {
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                            binding.loadingView.loadComplete(data.isEmpty());
                        }
                        adapter.setList(data);
                    }
                }
            }, this);
        } else {
            ApiClient.loadLecturerInfoListByPlan(params, new RxSubscriber<List<LecturerInfo>>(context) {
                @Override
                public void finish() {
                    super.finish();
                    if (needRefresh) binding.refreshLayout.L();
                }

                @Override
                public void handleError(Throwable error) {
                    super.handleError(error);
                    if (!needRefresh) binding.loadingView.showError();
                }

                @Override
                public void onSuccess(List<LecturerInfo> data) {
                    if (data != null) {
                        if (!needRefresh) {
                            needRefresh = true;
                            binding.refreshLayout.E(true);
                            binding.loadingView.loadComplete(data.isEmpty());
                        }
                        adapter.setList(data);
                    }
                }
            }, this);
        }


    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh re-requests the full list with fresh params; no paging state is kept.
        loadData();
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_attention) {
            LecturerInfo lectureInfo = (LecturerInfo) adapter.getData().get(position);
            // An attention value of 1 means already followed, so the tap unfollows; any other
            // value sends a follow request.
            if (lectureInfo.attention == 1) {
                cancelAttention(lectureInfo, view, position);
            } else {
                attentionLecturer(lectureInfo, view, position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        LecturerInfo lectureInfo = (LecturerInfo) baseQuickAdapter.getData().get(position);
        // The lecturer id is ggid when it is non-zero, otherwise loginname parsed as a long with 0
        // as the fallback. For example, ggid 0 and loginname "12345" give 12345.
        if (lectureInfo.ggid != 0) {
            LecturerHomeActivity.launchByGgid(context, lectureInfo.ggid, 0);
        } else {
            LecturerHomeActivity.launchByGgid(context, ConvertUtils.INSTANCE.parseStr2Long(lectureInfo.loginname, 0), 0);
        }

    }


    /**
     * The tapped view is disabled until finish re-enables it, which blocks a second request from a
     * quick double tap. The lecturer id is resolved the same way as in onItemClick.
     */
    private void attentionLecturer(LecturerInfo lecturerInfo, View view, int position) {
        view.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        if (lecturerInfo.ggid != 0)
            params.put("lecturerGgid", lecturerInfo.ggid);
        else
            params.put("lecturerGgid", ConvertUtils.INSTANCE.parseStr2Long(lecturerInfo.loginname, 0));
        params.put("soucer", 5);

        ApiClient.loadUserAttentionWithError(params, new RxSubscriber<UserAttention>(context, true) {
            @Override
            public void onApiError(int code, String message) {
                // Error code 1002 is handled as a successful follow, with the same update as
                // onSuccess, for example a count of 10 becoming 11. Other codes go to the default
                // error handling.
                if (1002 == code) {
                    lecturerInfo.attention = 1;
                    lecturerInfo.attentionCount = lecturerInfo.attentionCount + 1;
                    // The row is redrawn by the position captured at tap time. With change
                    // animations turned off, it updates without a flash.
                    LecturerRankFragment.this.adapter.notifyItemChanged(position);
                    ToastUtil.showToast(R.string.text_attention_succ);
                } else {
                    super.onApiError(code, message);
                }
            }

            @Override
            public void finish() {
                super.finish();
                // This runs whether the request succeeded or failed, so the button never stays
                // disabled.
                view.setClickable(true);
            }

            @Override
            public void onSuccess(UserAttention data) {
                // The follow counts only when data is non-null and isAttention is true; otherwise
                // the item is left unchanged.
                if (data != null && data.isAttention()) {
                    lecturerInfo.attention = 1;
                    lecturerInfo.attentionCount = lecturerInfo.attentionCount + 1;
                    LecturerRankFragment.this.adapter.notifyItemChanged(position);
                    ToastUtil.showToast(R.string.text_attention_succ);
                }
            }
        }, this);
    }

    /**
     * Mirrors attentionLecturer without the soucer parameter. Here success sets attention to 0 and
     * lowers the count, for example from 11 to 10.
     */
    private void cancelAttention(LecturerInfo lecturerInfo, View view, int position) {
        view.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        if (lecturerInfo.ggid != 0)
            params.put("lecturerGgid", lecturerInfo.ggid);
        else
            params.put("lecturerGgid", ConvertUtils.INSTANCE.parseStr2Long(lecturerInfo.loginname, 0));
        ApiClient.loadDataResult(params, new RxSubscriber<DataResultBean>(context, true) {
            @Override
            public void onApiError(int code, String message) {
                // Error code 1001 is handled as a successful unfollow; other codes fall through to
                // the default handling.
                if (1001 == code) {
                    lecturerInfo.attention = 0;
                    lecturerInfo.attentionCount = lecturerInfo.attentionCount - 1;
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    LecturerRankFragment.this.adapter.notifyItemChanged(position);

                } else {
                    super.onApiError(code, message);
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void onSuccess(DataResultBean data) {
                // Only a result whose data equals 1 counts as unfollowed.
                if (data != null && 1 == data.data) {
                    lecturerInfo.attention = 0;
                    lecturerInfo.attentionCount = lecturerInfo.attentionCount - 1;
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    LecturerRankFragment.this.adapter.notifyItemChanged(position);
                }
            }

        }, this);
    }


}
