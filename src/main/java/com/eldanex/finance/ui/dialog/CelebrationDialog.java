/*
 * Shows an event dialog pinned to the bottom of the screen with three pages: a task list, a short
 * ranking and a static rule page. The pages switch either from the radio tabs or by swiping the
 * ViewPager. The inner pager adapter builds each page lazily, reads eventId and taskData at that
 * moment, and starts the page's request through ApiClient, keeping the RxSubscriber in a dialog
 * field. Taking a task sends a second request and then hands control back to the host through
 * TaskActionListener. The subscribers held in the three callback fields are disposed when the
 * dialog is dismissed.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CelebrationRankAdapter;
import com.eldanex.finance.adapter.CelebrationTaskAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.FlowerRankList;
import com.eldanex.finance.bean.FlowerTak;
import com.eldanex.finance.bean.FlowerTakList;
import com.eldanex.finance.databinding.DialogCelebrationBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CelebrationDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    private final DialogCelebrationBinding binding;
    private final Context context;
    /**
     * eventId and taskData are copied into request params, and into the task adapter, only when a
     * page is built, so setEventData has to run before the pager creates its pages.
     */
    private int eventId;
    private int taskData;
    private CelebrationPagerAdapter pagerAdapter;
    /**
     * The three subscriber fields exist so that onDismiss can dispose pending requests.
     * rankCallback and taskCallback are also reused by the retry and refresh paths, so those paths
     * depend on the page that creates them.
     */
    private RxSubscriber<List<FlowerRankList>> rankCallback;
    private RxSubscriber<FlowerTakList> taskCallback;
    private RxSubscriber<Object> getTaskCallback;
    /**
     * Receives the follow-up action once a room or share task has been taken. It may be null, and
     * then the dialog only closes.
     */
    private TaskActionListener taskListener;

    public CelebrationDialog(@NonNull Context context) {
        super(context, R.style.DialogWithShadow);
        this.context = context;
        binding = DialogCelebrationBinding.inflate(inflater);
        initViews();
        setContentView(binding.getRoot());
        setOnDismissListener(this);
    }

    private void initViews() {
        pagerAdapter = new CelebrationPagerAdapter();
        binding.vpContent.setAdapter(pagerAdapter);
        // There are exactly three pages, so a limit of 3 keeps every page attached. Normal swiping
        // therefore never reaches destroyItem, and each page's first request runs once per page
        // creation.
        binding.vpContent.setOffscreenPageLimit(3);
        // Each tab moves the pager only when it becomes checked. The unchecked callback of the
        // previous tab does nothing, so one switch causes one setCurrentItem.
        binding.rbDayPermission.setOnCheckedChangeListener((buttonView, isChecked)
                -> onTaskTabChecked(buttonView, isChecked));
        binding.rbYearsRank.setOnCheckedChangeListener((buttonView, isChecked)
                -> onRankTabChecked(buttonView, isChecked));
        binding.rbActivityRule.setOnCheckedChangeListener((buttonView, isChecked)
                -> onRuleTabChecked(buttonView, isChecked));
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the rank page, by tab or by swipe, re-requests the ranking each time
                // it is shown. The task and rule pages are not reloaded here.
                if (1 == position) {
                    pagerAdapter.refreshRank();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onTaskTabChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.vpContent.setCurrentItem(0);
        }
    }

    private void onRankTabChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.vpContent.setCurrentItem(1);
        }
    }

    private void onRuleTabChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.vpContent.setCurrentItem(2);
        }
    }

    /**
     * Reaches refreshTasks, which only stops the task adapter's countdown and sends no request.
     */
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.refreshTasks();
        }
    }

    public void setTaskListener(TaskActionListener taskListener) {
        this.taskListener = taskListener;
    }

    /**
     * Later calls affect only reloads and refreshes, which read these fields again. The task
     * adapter keeps the taskData it was constructed with.
     */
    public void setEventData(int eventId, int taskData) {
        this.eventId = eventId;
        this.taskData = taskData;
    }

    /**
     * Marks one unfinished task of the given type as finished in the visible list. Does nothing
     * until the task page exists.
     */
    public void finishTask(int taskType) {
        if (pagerAdapter != null) {
            pagerAdapter.markTaskFinished(taskType);
        }
    }

    @Override
    public void onContentSet() {
        // Uses the full screen width and a fixed height from dp_443, anchored to the bottom edge.
        setWindowLayout(WindowManager.LayoutParams.MATCH_PARENT, AppContext.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp_443), Gravity.BOTTOM);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (rankCallback != null) {
            rankCallback.dispose();
        }
        if (taskCallback != null) {
            taskCallback.dispose();
        }
        if (getTaskCallback != null) {
            getTaskCallback.dispose();
        }
    }

    private class CelebrationPagerAdapter extends PagerAdapter {
        private CelebrationTaskAdapter taskAdapter;
        /**
         * Caches page views by position so instantiateItem reuses a built page. destroyItem drops
         * the entry, so a destroyed page is rebuilt and requests its data again the next time it
         * is shown.
         */
        private final SparseArray<View> pageViews = new SparseArray<>();

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns each page view as its own key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View pageView = pageViews.get(position);
            if (pageView == null) {
                pageView = createPage(position);
                pageViews.put(position, pageView);
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pageViews.remove(position);
        }

        private View createPage(int position) {
            View pageView;
            if (position == 0) {
                // Inflated without a parent because instantiateItem adds the view to the pager
                // container itself.
                pageView = AppContext.getLayoutInflater().inflate(R.layout.dialog_celebration_task_content, null);
                initTaskPage(pageView);
            } else if (1 == position) {
                pageView = AppContext.getLayoutInflater().inflate(R.layout.dialog_celebration_rank_content, null);
                initRankPage(pageView);
            } else {
                // Every position other than 0 and 1 gets the rule layout, which needs no data or
                // listeners.
                pageView = AppContext.getLayoutInflater().inflate(R.layout.dialog_celebration_rule_content, null);
            }
            return pageView;
        }

        private void initTaskPage(View view) {
            RecyclerView rvContent = view.findViewById(R.id.rv_task_content);
            // Turning off change animations stops a row from cross-fading when notifyItemChanged
            // redraws a claimed or finished task.
            RecyclerView.ItemAnimator animator = rvContent.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            TextView tvTaskTime = view.findViewById(R.id.tv_task_time);
            AppLoadingView loadingView = view.findViewById(R.id.loading_view);
            // Loading shows until the task request succeeds or fails. A null response returns
            // early and leaves the loading state visible.
            loadingView.showLoading();
            rvContent.setLayoutManager(new LinearLayoutManager(AppContext.getContext()));
            taskAdapter = new CelebrationTaskAdapter(taskData);
            // Registers the play button so its taps reach the child click listener below.
            taskAdapter.addChildClickViewIds(R.id.tv_task_play);
            rvContent.setAdapter(taskAdapter);
            final HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("eventId", eventId);
            taskCallback = new RxSubscriber<FlowerTakList>(AppContext.getContext()) {
                @Override
                public void handleError(Throwable throwable) {
                    super.handleError(throwable);
                    loadingView.showError();
                }

                @Override
                public void onSuccess(FlowerTakList flowerRankLists) {
                    if (flowerRankLists == null) {
                        return;
                    }
                    // If the list is null or empty, the adapter keeps its old rows, but the
                    // loading view is still hidden and the stage text is still set.
                    if (CollectionExtKt.isNotNullOrEmpty(flowerRankLists.taskList)) {
                        // only task types 1 to 5 are shown
                        Iterator<FlowerTak> iterator = flowerRankLists.taskList.iterator();
                        while (iterator.hasNext()) {
                            FlowerTak task = iterator.next();
                            // Filtering goes through the iterator so the list can be changed in
                            // place. For example, types 0, 3 and 6 leave only the type 3 entry.
                            if (task.taskType > 5 || task.taskType <= 0) {
                                iterator.remove();
                            }
                        }
                        taskAdapter.setList(flowerRankLists.taskList);
                    }
                    loadingView.hideAll();
                    tvTaskTime.setText(flowerRankLists.stageDesc);
                }
            };
            taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                                             final int position) {
                    // The task object is captured so that the later response updates this same
                    // instance.
                    final FlowerTak task = (FlowerTak) taskAdapter.getData().get(position);
                    int viewId = view.getId();
                    if (viewId == R.id.tv_task_play) {
                        // Taps on finished tasks are ignored. A task already taken closes the
                        // dialog and sends the host to the room or share action without a new
                        // request; a taken task of neither kind only closes the dialog.
                        if (task.isFinishTask()) {
                            return;
                        }
                        if (task.isGetTask()) {
                            dismiss();
                            if (taskListener != null) {
                                if (task.isRoomTask()) {
                                    taskListener.onRoomTask();
                                } else if (task.isShareTask()) {
                                    taskListener.onShareTask();
                                }
                            }
                            return;
                        }
                        // The button stays disabled while the claim request is in flight, which
                        // blocks a second claim of the same task. finish re-enables it.
                        view.setEnabled(false);
                        HashMap<String, Object> params = RequestParams.getBaseParams();
                        params.put("taskId", task.taskId);
                        params.put("taskData", taskData);
                        getTaskCallback = new RxSubscriber<Object>(AppContext.getContext()) {
                            @Override
                            public void onSuccess(Object o) {
                                // Marks the task as taken locally and redraws its row, so the next
                                // tap follows the taken branch above.
                                task.setGetTask();
                                taskAdapter.notifyItemChanged(position);
                                // Type 1 tasks stay in the open dialog after being taken. Every
                                // other type closes the dialog and hands off to the listener, the
                                // same way the taken branch does.
                                if (task.taskType != 1) {
                                    CelebrationDialog.this.dismiss();
                                    if (taskListener != null) {
                                        if (task.isRoomTask()) {
                                            taskListener.onRoomTask();
                                        } else if (task.isShareTask()) {
                                            taskListener.onShareTask();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void finish() {
                                super.finish();
                                view.setEnabled(true);
                            }
                        };
                        // Sends taskId together with the dialog's taskData.
                        ApiClient.requestRoomCheck(params, getTaskCallback);
                    }
                }
            });
            // The first request starts only after the click listener is set. The loading view's
            // retry calls reloadTasks, which reuses taskCallback with fresh params.
            ApiClient.loadFlowerTakList(params, taskCallback);
            loadingView.setLoadingHandler(this::reloadTasks);
        }

        private void initRankPage(View view) {
            RecyclerView rvContent = view.findViewById(R.id.rv_rank_content);
            AppLoadingView loadingView = view.findViewById(R.id.loading_view);
            View btnAllRank = view.findViewById(R.id.tv_open_rank_list);
            loadingView.showLoading();
            rvContent.setLayoutManager(new LinearLayoutManager(AppContext.getContext()));
            CelebrationRankAdapter rankAdapter = new CelebrationRankAdapter();
            rankAdapter.addChildClickViewIds(R.id.tv_open_room);
            rvContent.setAdapter(rankAdapter);
            rankAdapter.setOnItemChildClickListener(
                    (adapter, itemView, position) -> onRankItemChildClick(rankAdapter, adapter, itemView,
                            position));
            // Requests type 1, page 1, four rows. reloadRank and refreshRank rebuild the same
            // params, so any change here must be repeated there.
            final HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("type", 1);
            params.put("eventId", eventId);
            params.put("pageNum", 1);
            params.put("pageSize", 4);
            rankCallback = new RxSubscriber<List<FlowerRankList>>(AppContext.getContext()) {
                @Override
                public void onSuccess(List<FlowerRankList> flowerRankLists) {
                    // A null or empty ranking keeps whatever the adapter showed before and still
                    // hides the loading view.
                    if (CollectionExtKt.isNotNullOrEmpty(flowerRankLists)) {
                        rankAdapter.setList(flowerRankLists);
                    }
                    loadingView.hideAll();
                }

                @Override
                public void handleError(Throwable throwable) {
                    super.handleError(throwable);
                    loadingView.showError();
                }
            };
            ApiClient.loadFlowerRankList(params, rankCallback);
            // The view-all button opens a web page whose URL ApiUrls builds from eventId.
            btnAllRank.setOnClickListener(this::openRuleWeb);
            loadingView.setLoadingHandler(this::reloadRank);
        }

        private void onRankItemChildClick(CelebrationRankAdapter rankAdapter,
                                          BaseQuickAdapter adapter, View view, int position) {
            int viewId = view.getId();
            if (viewId == R.id.tv_open_room) {
                FlowerRankList rank = (FlowerRankList) rankAdapter.getData().get(position);
                // A positive living value is used as the room to enter and takes priority over
                // roomId. For example, living 0 with roomId 88 enters room 88; when both are zero
                // nothing happens.
                if (rank.living > 0) {
                    RoomLauncher.enterRoom(context, rank.living);
                } else if (rank.roomId > 0) {
                    RoomLauncher.enterRoom(context, rank.roomId);
                }
            }
        }

        private void openRuleWeb(View view) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRA_URL, ApiUrls.getYearCenterUrl(eventId));
            context.startActivity(intent);
        }

        private void reloadRank() {
            final HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("type", 1);
            params.put("eventId", eventId);
            params.put("pageNum", 1);
            params.put("pageSize", 4);
            ApiClient.loadFlowerRankList(params, rankCallback);
        }

        private void reloadTasks() {
            final HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("eventId", eventId);
            ApiClient.loadFlowerTakList(params, taskCallback);
        }

        public void refreshRank() {
            // rankCallback is null until the rank page has been built, so selecting page 1 before
            // then sends nothing. The page's own first load covers that case.
            if (rankCallback != null) {
                final HashMap<String, Object> params = RequestParams.getBaseParams();
                params.put("type", 1);
                params.put("eventId", eventId);
                params.put("pageNum", 1);
                params.put("pageSize", 4);
                ApiClient.loadFlowerRankList(params, rankCallback);
            }
        }

        public void refreshTasks() {
            if (taskAdapter != null) {
                taskAdapter.stopCountdown();
            }
        }

        public void markTaskFinished(int task) {
            if (taskAdapter != null) {
                // Stops at the first matching task that is not yet finished. With two unfinished
                // tasks of the same type, each call finishes one of them in list order.
                for (int index = 0; index < taskAdapter.getData().size(); index++) {
                    FlowerTak flowerTak = taskAdapter.getData().get(index);
                    if (flowerTak.taskType == task && !flowerTak.isFinishTask()) {
                        flowerTak.setFinishTask();
                        taskAdapter.notifyItemChanged(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The host implements this to carry out the action after a share or room task is taken.
     */
    public interface TaskActionListener {
        void onShareTask();
        void onRoomTask();
    }
}
