/*
 * Shows a bottom dialog whose pager holds three pages: a task list, a short ranking and a static
 * rules page. The radio buttons only move the pager, and landing on page 1 reloads the ranking.
 * The pager adapter builds each page once, caches it by position and starts that page's HTTP
 * requests, storing each job in rankJob or taskListJob. Tapping a task either claims it over the
 * network or closes the dialog and runs the room or share callback the caller registered. Callers
 * feed finished tasks back through upDateTaskFinish and call release when done.
 */
package com.eldanex.finance.component.live.room.celebration

import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.databinding.DialogCelebrationBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.widget.AppLoadingView
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * roomId is sent as taskData when claiming a task, eventId keys both the task list and the ranking
 * requests, and mContext launches live rooms and the full-ranking web page.
 */
class CelebrationDialog(private val mContext: Context, private val roomId: Int, private val eventId: Int) : BaseDialog<DialogCelebrationBinding>(mContext, 0) {

    private var mAdapter: CelebrationAdapter? = null

    init {
        // Window size, animation and gravity are set before initView wires up the pager.
        setHeight(R.dimen.dp_443.getResDimenPx())
        setAnimations(R.style.bottomWindowAnim)
        setGravity(Gravity.BOTTOM)
        initView()
    }

    private fun initView() {
        mAdapter = CelebrationAdapter()
        binding.vpContent.adapter = mAdapter
        // With a limit of 3 and only three pages, the pager builds and keeps every page, so the
        // task and ranking requests start when the pager first lays out, not when their tab is
        // first opened.
        binding.vpContent.offscreenPageLimit = 3
        // Each radio button maps to a fixed page (task 0, rank 1, rule 2), and only the change to
        // checked moves the pager.
        binding.rbTask.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.vpContent.currentItem = 0
            }
        }
        binding.rbRank.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.vpContent.currentItem = 1
            }
        }
        binding.rbRule.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.vpContent.currentItem = 2
            }
        }
        // The ranking loaded in initRankView is fetched again every time page 1 is selected,
        // whether by tab or by swipe.
        binding.vpContent.addOnPageChangeListener(OnPageChangeListenerBridge().apply {
            onPageSelected {
                if (1 == it) {
                    mAdapter?.reFreshData()
                }
            }
        })
    }

    override fun initViewBinding(): DialogCelebrationBinding = DialogCelebrationBinding.inflate(layoutInflater)

    fun release() {
        mAdapter?.release()
    }

    fun setOnShareClickListener(listener: (() -> Unit)? = null) {
        shareClick = listener
    }

    /**
     * Both callbacks run only after the dialog has been dismissed from a task tap, and a null
     * callback means the tap just closes the dialog.
     */
    private var shareClick: (() -> Unit)? = null
    private var taskClick: (() -> Unit)? = null

    fun setOnTaskClickListener(listener: (() -> Unit)? = null) {
        taskClick = listener
    }

    /**
     * Forwards to the adapter, which marks only the first unfinished task of the given type.
     */
    fun upDateTaskFinish(taskType: Int) {
        mAdapter?.upDateTaskFinish(taskType)
    }

    /**
     * Inner class so the pages can read roomId, eventId, the callbacks and the job fields, and can
     * call dismiss.
     */
    private inner class CelebrationAdapter : PagerAdapter() {
        /**
         * Stays null until page 0 is built, so calls made through ?. before that do nothing.
         */
        var mCelebrationTaskAdapter: CelebrationTaskAdapter? = null

        var celebrationRankAdapter: CelebrationRankAdapter? = null

        /**
         * Builds the task page: it shows the loading state, requests the task list, filters it
         * into the adapter, and then wires the claim button and the retry handler.
         */
        private fun initTaskView(view: View) {
            val rvTaskContent = view.findViewById<RecyclerView>(R.id.rv_task_content)
            rvTaskContent.verticalList(AppUtil.getAppContext())
            val tvTaskTime: TextView = view.findViewById(R.id.tv_task_time)
            val mAppLoadingView: AppLoadingView = view.findViewById(R.id.loading_view)
            mAppLoadingView.showLoading()
            mCelebrationTaskAdapter = CelebrationTaskAdapter(roomId).apply {
                addChildClickViewIds(R.id.tv_task_play)
            }
            rvTaskContent.adapter = mCelebrationTaskAdapter
            // Each new request overwrites taskListJob, so only the most recent job is referenced.
            taskListJob = CoroutineScope(Dispatchers.Main).launchHttpOnMain({
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["eventId"] = eventId
                val entry = ApRepository.getTaskList(paramsMap)
                // A null or empty list leaves the adapter untouched, but the loading view still
                // switches to content.
                if (entry?.taskList.isNotNullOrEmpty()) {
                    // only task types 1..5 are shown
                    entry!!.taskList!!.apply {
                        // Removes entries in place through the iterator, so no
                        // ConcurrentModificationException occurs; for example, task types [1, 3,
                        // 6, 0] become [1, 3].
                        val listIterator = this.listIterator()
                        while (listIterator.hasNext()) {
                            val item = listIterator.next()
                            if (item.taskType > 5 || item.taskType <= 0) {
                                listIterator.remove()
                            }
                        }
                    }
                    mCelebrationTaskAdapter!!.setList(entry.taskList)
                }
                mAppLoadingView.showContent()
                // A null stageDesc makes the TextView show empty text.
                tvTaskTime.text = entry?.stageDesc
            }, {
                mAppLoadingView.showError()
            })
            // Finished tasks ignore taps, already-claimed tasks close the dialog and run their
            // callback, and only unclaimed tasks reach the claim request below.
            mCelebrationTaskAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                val taskEntity = adapter.data[position] as FlowerTakEntry
                when (view.id) {
                    R.id.tv_task_play -> {
                        if (taskEntity.isFinishTask()) {
                            return@setOnItemChildClickListener
                        }
                        if (taskEntity.isGetTask()) {
                            dismiss()
                            when {
                                taskEntity.isRoomTask() -> {
                                    taskClick?.invoke()
                                }
                                taskEntity.isShareTask() -> {
                                    shareClick?.invoke()
                                }
                            }
                            return@setOnItemChildClickListener
                        }
                        // Disabling the button blocks repeat taps while the claim is in flight,
                        // and both the success and failure branches enable it again.
                        view.isEnabled = false
                        taskListJob = CoroutineScope(Dispatchers.Main).launchHttpOnMain({
                            val paramsMap = BaseParamKt.paramsMap
                            paramsMap["taskId"] = taskEntity.taskId
                            paramsMap["taskData"] = roomId
                            ApRepository.userGetTask(paramsMap)
                            // The entry is marked as claimed only after userGetTask returns
                            // without throwing, and then only that row is redrawn.
                            taskEntity.setGetTask()
                            mCelebrationTaskAdapter!!.notifyItemChanged(position)
                            // A task of type 1 keeps the dialog open after it is claimed, while
                            // every other type closes it and runs the room or share callback.
                            if (1 != taskEntity.taskType) {
                                dismiss()
                                when {
                                    taskEntity.isRoomTask() -> {
                                        taskClick?.invoke()
                                    }
                                    taskEntity.isShareTask() -> {
                                        shareClick?.invoke()
                                    }
                                }
                            }
                            view.isEnabled = true
                        }, {
                            view.isEnabled = true
                        })
                    }
                }
            }
            // Retry repeats the initial task-list request, with the same filtering and state
            // changes.
            mAppLoadingView.setLoadingHandler {
                taskListJob = CoroutineScope(Dispatchers.Main).launchHttpOnMain({
                    val paramsMap = BaseParamKt.paramsMap
                    paramsMap["eventId"] = eventId
                    val entry = ApRepository.getTaskList(paramsMap)
                    if (entry?.taskList.isNotNullOrEmpty()) {
                        // only task types 1..5 are shown
                        entry!!.taskList!!.apply {
                            val listIterator = this.listIterator()
                            while (listIterator.hasNext()) {
                                val item = listIterator.next()
                                if (item.taskType > 5 || item.taskType <= 0) {
                                    listIterator.remove()
                                }
                            }
                        }
                        mCelebrationTaskAdapter!!.setList(entry.taskList)
                    }
                    mAppLoadingView.showContent()
                    tvTaskTime.text = entry?.stageDesc
                }, {
                    mAppLoadingView.showError()
                })
            }
        }


        /**
         * Builds the rank page, with a click-through per row, a first-page fetch and a button that
         * opens the full ranking.
         */
        private fun initRankView(view: View) {
            val rvRankContent = view.findViewById<RecyclerView>(R.id.rv_rank_content)
            val mAppLoadingView: AppLoadingView = view.findViewById(R.id.loading_view)
            val tvOpenRankList = view.findViewById<View>(R.id.tv_open_rank_list)
            mAppLoadingView.showLoading()
            rvRankContent.layoutManager = LinearLayoutManager(AppUtil.getAppContext())
            celebrationRankAdapter = CelebrationRankAdapter().apply {
                addChildClickViewIds(R.id.tv_open_room)
            }
            rvRankContent.adapter = celebrationRankAdapter
            celebrationRankAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_open_room -> {
                        val model = adapter.data[position] as FlowerRankListEntry
                        when {
                            // A positive living takes priority over roomId, so living 0 and roomId
                            // 42 opens room 42, while both at 0 does nothing.
                            model.living > 0 -> {
                                ActivityDispatch.startLiveRoom(mContext, model.living)
                            }
                            model.roomId > 0 -> {
                                ActivityDispatch.startLiveRoom(mContext, model.roomId)
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            rankJob = CoroutineScope(Dispatchers.Main).launchHttpOnMain({
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["type"] = 1
                paramsMap["eventId"] = eventId
                paramsMap["pageNum"] = 1
                // Requests type 1, page 1 with 4 entries; the complete list is shown only on the
                // web page.
                paramsMap["pageSize"] = 4
                ApRepository.selectEventRanking(paramsMap)?.let {
                    // A null or empty result keeps whatever list was shown before.
                    if (it.isNotNullOrEmpty()) celebrationRankAdapter?.setList(it)
                }
                mAppLoadingView.showContent()
            }, {
                mAppLoadingView.showError()
            })
            tvOpenRankList.setOnClickListener {
                // The rank URL is built from eventId.
                WebPageActivity.startActivity(mContext, WebPageConfig(AppConstants.actionRank(eventId)))
            }
            // Retry sends the same four parameters as the first ranking request.
            mAppLoadingView.setLoadingHandler {
                rankJob = CoroutineScope(Dispatchers.Main).launchHttpOnMain({
                    val paramsMap = BaseParamKt.paramsMap
                    paramsMap["type"] = 1
                    paramsMap["eventId"] = eventId
                    paramsMap["pageNum"] = 1
                    paramsMap["pageSize"] = 4
                    ApRepository.selectEventRanking(paramsMap)?.let {
                        if (it.isNotNullOrEmpty()) celebrationRankAdapter?.setList(it)
                    }
                    mAppLoadingView.showContent()
                }, {
                    mAppLoadingView.showError()
                })
            }
        }

        /**
         * Dropping the cached view means that if this position is instantiated again, the page is
         * inflated afresh and its requests run again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
            mSparseArray.remove(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Reuses the view cached for this position, and otherwise builds it and caches it
            // before adding it to the container.
            val view = mSparseArray.get(position) ?: initViewWithPosition(position).apply {
                mSparseArray.put(position, this)
            }
            container.addView(view)
            return view
        }

        /**
         * Position 0 builds the task page and 1 the rank page; any other position gets the rules
         * layout, which loads no data.
         */
        private fun initViewWithPosition(position: Int): View {
            return when (position) {
                0 -> {
                    AppUtil.inflate(R.layout.dialog_celebration_task_content).apply {
                        initTaskView(this)
                    }
                }
                1 -> {
                    AppUtil.inflate(R.layout.dialog_celebration_rank_content).apply {
                        initRankView(this)
                    }
                }
                else -> {
                    AppUtil.inflate(R.layout.dialog_celebration_rule_content)
                }
            }
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        /**
         * Must match the three radio buttons and the positions handled in initViewWithPosition.
         */
        override fun getCount(): Int {
            return 3
        }

        /**
         * Unlike the initial load, this refresh has no error branch and never touches the loading
         * view, and its result is dropped if the rank page has not been built yet.
         */
        fun reFreshData() {
            rankJob = CoroutineScope(Dispatchers.Main).launchHttpOnMain({
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["type"] = 1
                paramsMap["eventId"] = eventId
                paramsMap["pageNum"] = 1
                paramsMap["pageSize"] = 4
                ApRepository.selectEventRanking(paramsMap)?.let {
                    if (it.isNotNullOrEmpty()) celebrationRankAdapter?.setList(it)
                }
            })
        }

        /**
         * Maps page position to its inflated view, and is filled in instantiateItem and cleared in
         * destroyItem.
         */
        private val mSparseArray = SparseArray<View>()
        fun release() {
            mCelebrationTaskAdapter?.release()
        }

        /**
         * Scans the rows in order and stops at the first match: with types [2, 3, 3], type 3 marks
         * index 1, or index 2 if index 1 is already finished, and an unknown type changes nothing.
         */
        fun upDateTaskFinish(taskType: Int) {
            mCelebrationTaskAdapter?.apply {
                for (index in 0 until this.data.size) {
                    val item = this.data[index]
                    if (item.taskType == taskType) {
                        if (!item.isFinishTask()) {
                            item.setFinishTask()
                            notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the latest ranking request, whether it came from the initial load, a retry or a page-1
     * refresh.
     */
    private var rankJob: Job? = null

    /**
     * Holds the latest task request, covering the list fetch, its retry and each task claim.
     */
    private var taskListJob: Job? = null
}
