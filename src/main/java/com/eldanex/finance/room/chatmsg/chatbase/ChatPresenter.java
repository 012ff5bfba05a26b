/*
 * Drives a chat RecyclerView. init sets up the layout manager, spacing decoration and adapter,
 * registers a scroll listener and starts a ChatBatcher, which calls back into showMessages on the
 * main thread. Messages enter through enqueue or enqueueAll, are batched, passed to the adapter,
 * and old rows are trimmed. If the saved scroll position counts as at the bottom, the list scrolls
 * to the newest row. Otherwise a new-messages image is shown over the list unless paused, and
 * tapping it scrolls down. The adapter, batch interval and spacing are read only in init, so they
 * must be set before it.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldanex.finance.R;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.DensityUtilKt;

import java.util.List;

public class ChatPresenter<D extends ChatMessage> implements ChatDataSink<D> {

    private static final int SCROLL_OFFSET = 10;
    private static final int MAX_MESSAGES = 300;
    private int maxMessages = MAX_MESSAGES;
    private static final int DEFAULT_BATCH_INTERVAL = 400;
    private static final int DEFAULT_SPACING = DensityUtilKt.dp2px(10);
    private BaseChatAdapter<D> adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Set when a batch arrives while the list is scrolled up; setPaused reads it to bring the tip
     * back on resume.
     */
    private boolean hasUnseenNews;
    private ChatDecoration decoration;
    private MessageBatcher<D> batcher;

    private int batchInterval = DEFAULT_BATCH_INTERVAL;
    /**
     * While paused the tip stays hidden, but hasUnseenNews still records arrivals.
     */
    private boolean paused;
    /**
     * Last completely visible row saved when scrolling stops; 0 means not yet scrolled or reset at
     * the bottom, and isAtBottom treats 0 as at the bottom.
     */
    private int lastVisiblePosition;
    private int itemSpacing = DEFAULT_SPACING;
    /**
     * Row distance from the bottom beyond which scrollToBottom jumps before smooth scrolling.
     */
    private final int jumpOffsest = SCROLL_OFFSET;
    private boolean showNewsTips;


    ChatPresenter(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Looks the tip up by its id in the list's parent, creates it on first use, then makes it
     * visible; does nothing while tips are disabled.
     */
    private void showNewsTip() {
        if (showNewsTips) {

            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            ImageView newsTip = parent.findViewById(R.id.chat_news_id);
            //没有新消息提醒View就添加
            if (newsTip == null) {
                newsTip = new ImageView(recyclerView.getContext());
                newsTip.setId(R.id.chat_news_id);

                newsTip.setImageResource(R.drawable.icon_msg_new);
                int insertIndex = parent.getChildCount();

                // Finds the list's index among its siblings; the tip goes right after it so it is
                // drawn above the list.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child.equals(recyclerView)) {
                        insertIndex = i;
                    }
                }
                //放在recycleView 的下面
                insertIndex += 1;


                parent.addView(newsTip, insertIndex);
                // 重新设置布局参数
                ViewGroup.LayoutParams params = newsTip.getLayoutParams();
                // addView gives the tip default params from its parent, so their class tells which
                // kind of parent holds the list; each branch places the tip at the list's bottom
                // in that parent's terms.
                if (params instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;
                    constraintParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; // 底部对齐父级底部
                    constraintParams.bottomMargin = 10; // 设置底部距离
                    constraintParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID; // 左侧对齐父级左侧，居中效果
                    constraintParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID; // 右侧对齐父级右侧，居中效果
                    constraintParams.width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_125);
                    constraintParams.height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
                    newsTip.setLayoutParams(constraintParams);
                } else {
                    if (params instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
                        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部对齐父级底部
                        //查找recycleView的底部距离
                        int bottom = recyclerView.getBottom();
                        // The margin is the gap between the list's bottom edge and the parent's
                        // bottom. For example, parent height 800 and list bottom 700 give 100. It
                        // reads the current layout, so it is 0 before the parent has been laid
                        // out.
                        relativeLayoutParams.bottomMargin = parent.getHeight() - bottom; // 设置底部距离
                        relativeLayoutParams.width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_125);
                        relativeLayoutParams.height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
                        newsTip.setLayoutParams(relativeLayoutParams);
                    } else {

                        if (params instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                            layoutParams.gravity = Gravity.BOTTOM;
                            int bottom = recyclerView.getBottom();
                            layoutParams.bottomMargin = parent.getHeight() - bottom; // 设置底部距离
                            layoutParams.width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_125);
                            layoutParams.height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
                            newsTip.setLayoutParams(layoutParams);
                        } else {
                            if (params instanceof LinearLayout.LayoutParams) {
                                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
                                linearLayoutParams.width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_125);
                                linearLayoutParams.height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
                                // A negative top margin equal to the tip's height pulls it up over
                                // the list's last rows, since a LinearLayout would otherwise place
                                // it below the list.
                                linearLayoutParams.topMargin = -linearLayoutParams.height;
                                newsTip.setLayoutParams(linearLayoutParams);
                            }
                        }
                    }
                }
                // The listener is set only when the tip is created; later calls reuse the same
                // view.
                newsTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollToBottom();
                    }
                });


            }
            newsTip.setVisibility(View.VISIBLE);
        }
    }

    private ImageView findNewsTip() {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        return parent.findViewById(R.id.chat_news_id);
    }


    private void hideNewsTip() {
        if (showNewsTips) {
            ImageView newsTip = findNewsTip();
            if (newsTip != null) {
                newsTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The presenter passes itself as the sink, so flushed batches come back through showMessages.
     */
    private void startBatcher() {
        batcher = new ChatBatcher<>(this, batchInterval);
        batcher.start();
    }

    private void setupRecyclerView() {
        // Decoration and layout manager are created only once, so a repeated init does not stack
        // spacing; the adapter is set on every call.
        if (decoration == null) {
            decoration = new ChatDecoration(itemSpacing);
            recyclerView.addItemDecoration(decoration);
        }

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(AppContext.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
    }


    private void attachScrollListener() {
        // Add scroll listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only idle states are checked, so positions mid-fling are ignored. Reaching the
                // last row resets the marker to 0 and hides the tip.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = lastCompletelyVisiblePosition();
                    int itemCount = itemCount();
                    if (lastVisiblePosition == itemCount - 1) {
                        lastVisiblePosition = 0;
                        hideNewsTip();
                    }

                }
            }
        });
    }

    private int lastIndex() {
        return adapter.getItemCount() - 1;
    }

    private int itemCount() {
        return adapter.getItemCount();
    }

    private int lastCompletelyVisiblePosition() {
        return layoutManager.findLastCompletelyVisibleItemPosition();
    }


    /**
     * Uses the position saved at the last scroll stop, not the live layout. Stopping with row 40
     * of 100 fully visible stores 40, so new batches show the tip. Stopping at row 99 stores 0, so
     * new batches auto-scroll.
     */
    private boolean isAtBottom() {
        if (lastVisiblePosition == 0) {
            return true;
        }
        if (lastVisiblePosition == adapter.getItemCount() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Removes from the front so the newest rows stay; it runs after each batch is applied.
     */
    private void trimOldMessages() {
        int lastIndex = lastIndex();
        // Keeps about maxMessages + 1 items (300 unless set). For example, 350 items give
        // lastIndex 349, so 49 are removed from the front, leaving 301.
        if (lastIndex > maxMessages) {
            adapter.removeRange(0, lastIndex - maxMessages);
        }
    }

    /**
     * Posted to the list so it runs after the adapter change; any exception is logged rather than
     * thrown.
     */
    private void scrollToBottom() {
        hasUnseenNews = false;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int itemCount = adapter.getItemCount();
                    int lastMessageIndex = itemCount - 1;
                    // Jump close to the bottom first when far away, then smooth scroll
                    int scrollPosition = lastMessageIndex - layoutManager.findLastVisibleItemPosition();
                    // With 200 rows and row 50 last visible, the distance is 149, at least 10, so
                    // the list jumps to row 189 and then smooth-scrolls the last 10. A distance
                    // under 10 scrolls smoothly all the way.
                    if (scrollPosition >= jumpOffsest) {
                        recyclerView.scrollToPosition(lastMessageIndex - jumpOffsest);
                    }

                    recyclerView.smoothScrollToPosition(lastMessageIndex);
                    hideNewsTip();
                } catch (Exception e) {
                    LogUtils.printThrowable(e);
                }
            }
        });
    }

    public void setAdapter(BaseChatAdapter<D> adapter) {
        this.adapter = adapter;
    }

    public void setBatchInterval(int batchInterval) {
        // Negative values fall back to 400 ms. 0 is kept, which makes the batcher repost with no
        // delay.
        this.batchInterval = batchInterval < 0 ? DEFAULT_BATCH_INTERVAL : batchInterval;
    }

    public void setMaxMessages(int maxMessages) {
        // Unlike the batch interval and spacing, this and showNewsTips are read on every batch, so
        // changes take effect after init too.
        this.maxMessages = maxMessages;
    }

    public void setShowNewsTips(boolean showNewsTips) {
        this.showNewsTips = showNewsTips;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void enqueueAll(List<D> messages) {
        // There is no batcher before init, so messages given here are dropped.
        if (batcher != null) {
            batcher.addAll(messages);
        }
    }

    @Override
    public void showMessages(List<D> messages) {
        // This is the batcher's own pending list, cleared right after this returns, so the adapter
        // must copy what it keeps.
        adapter.setItems(messages);
        trimOldMessages();
        // Trimming comes first, so the bottom check compares against the reduced row count.
        boolean isAtBottom = isAtBottom();
        // Check if should scroll to bottom automatically
        if (isAtBottom) {
            hasUnseenNews = false;
            scrollToBottom();
        } else {
            // Cleared only by scrollToBottom or by a later batch that finds the list at the
            // bottom.
            hasUnseenNews = true;
            if (!paused) {
                showNewsTip();
            }
        }
    }

    @Override
    public void enqueue(D message) {
        if (batcher != null) {
            batcher.add(message);
        }
    }

    /**
     * Stops the batch loop so no further showMessages calls arrive, then hides the tip and removes
     * the list's child views.
     */
    @Override
    public void release() {
        hideNewsTip();
        if (batcher != null) {
            batcher.release();
        }
        recyclerView.removeAllViews();
    }

    /**
     * Pausing hides the tip; resuming shows it again only if a batch arrived while the list was
     * scrolled up.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            hideNewsTip();
        } else {
            if (hasUnseenNews) {
                showNewsTip();
            }
        }
    }

    /**
     * Call after setAdapter and the other setters; the batcher starts last, once the adapter and
     * layout manager are in place.
     */
    public void init() {
        setupRecyclerView();
        attachScrollListener();
        startBatcher();
    }
}
