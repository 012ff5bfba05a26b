/*
 * Runs a search screen. On creation it shows an advertisement picked from locally stored ad config
 * and asks the view model for the initial list. It then replaces the adapter contents whenever the
 * view model's live data emits. A search can start from the search button, the keyboard action or
 * the loading view's retry handler; it trims the typed text, gives it to the adapter, empties the
 * list and calls the view model. Results are flattened into one mixed list of title rows, up to
 * three entries per group and "more" rows, and each item click is routed by view type to a detail
 * screen, the command parser or a more-results screen, saving result clicks to search history
 * first.
 */
package com.eldanex.finance.component.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.eldanex.finance.R
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.finance.component.search.entry.SearchLectureEntry
import com.eldanex.finance.component.search.entry.SearchRoomEntry
import com.eldanex.finance.component.search.more.MoreDataEntry
import com.eldanex.finance.component.search.more.SearchMoreActivity
import com.eldanex.finance.databinding.ActivityHomeSearchBinding
import com.eldanex.finance.db.AdConfigDB
import com.eldanex.finance.db.HistorySearchDB
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.utils.SearchHistorySaver
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.search.entry.RecommendSearchEntry
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser
import org.litepal.LitePal
import kotlin.LazyThreadSafetyMode

/**
 * Implements View.OnClickListener so the back button and the search text button share the onClick
 * handler at the end of the class; the view model comes from the viewModels delegate and is scoped
 * to this activity.
 */
class AppSearchActivity : BaseFrameActivity<ActivityHomeSearchBinding, AppSearchVM>(), View.OnClickListener {

    /**
     * Assigned only in initViews; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: AppSearchAdapter
    override val mViewModel: AppSearchVM by viewModels()
    /**
     * Last trimmed search text, set on every search attempt including empty ones, and forwarded as
     * the "key" extra when a more-results row is opened.
     */
    private var mEditContent: String? = null

    /**
     * Reused buffer for the flattened search results, cleared and refilled on each emission of
     * searchListLD before being handed to the adapter.
     */
    private val mList = mutableListOf<MultiItemEntity>()

    /**
     * Created on first use without synchronization, which the click listeners that use it do not
     * need. It is wired to a NavActionHandler for this activity so protocol strings from the ad
     * and from recommended rows can be dispatched.
     */
    private val webCmdParser: WebCmdParser by lazy(LazyThreadSafetyMode.NONE) {
        WebCmdParser().apply {
            setActions(NavActionHandler(mActivity))
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; nothing is read back from the intent here.
         */
        fun startActivity(context: Context){
            val intent = Intent(context, AppSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Scans the stored AdConfigDB rows and uses only the first whose title matches the
     * search-screen ad title. Its image goes into ivAd, a click runs its protocol through
     * webCmdParser and records a statistics event, and flContainer is made visible. With no match
     * or an empty table, the container keeps whatever visibility the layout gives it.
     */
    private fun loadAdConfig() {
        val list = LitePal.findAll(AdConfigDB::class.java)
        if (list?.isNotEmpty() == true) {
            // Destructuring relies on AdConfigDB's component order being protocol, image URL,
            // title; reordering its properties would silently swap these values.
            for ((protocol, imgUrl, title) in list) {
                if ("首页搜索-广告" == title) {
                    GlideImageLoader.loadImage(mActivity, imgUrl, binding.ivAd, R.drawable.img_loading_live)
                    binding.ivAd.setOnClickListener {
                        webCmdParser.handleCommand(protocol)
                        StatisticsAgent.businessType2("首页_搜索_广告")
                    }
                    val flContainer = binding.flContainer
                    ViewUtil.visible(flContainer)
                    break
                }
            }
        }
    }

    /**
     * Blank input, including spaces only since the text is trimmed first, shows a toast and leaves
     * the current list untouched. Otherwise the adapter gets the keyword, the keyboard is hidden,
     * the list is emptied and the search is requested; its result returns through searchListLD.
     */
    private fun onBtnSearchClicked() {
        mEditContent = binding.etSearchContent.editableText.toString().trim()
        if (TextUtils.isEmpty(mEditContent)) {
            ToastUtil.showToast("请输入搜索内容")
        } else {
            mAdapter.keyWord = mEditContent!!
            KeyboardUtil.hideKeyboard(this)
            mAdapter.setList(null)
            mViewModel.searchKeyword(mEditContent!!)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * The ad lookup reads the local database directly, while the initial list arrives later
     * through initListLD.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        loadAdConfig()
        mViewModel.initList()
    }

    override fun initObserve() {
        super.initObserve()
        // Maps the view model's state onto the loading view; any other state value is ignored.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.loadingView.showLoading()
                is StateLayoutEnum.HIDE -> binding.loadingView.hide()
                is StateLayoutEnum.EMPTY -> binding.loadingView.showEmpty()
                is StateLayoutEnum.ERROR -> binding.loadingView.showError()
                else -> {}
            }
        }

        // Initial content replaces the adapter data and hides the loading view, whatever
        // stateViewLD last reported.
        mViewModel.initListLD.observe(this){
            mAdapter.setList(it)
            binding.loadingView.hide()
        }

        // Builds one group per non-empty result set, in the fixed order rooms, circles, lecturers.
        // Each group is a title row followed by its entries; with three or more entries only the
        // first three are kept and a MoreDataEntry is appended. For example, 5 rooms and 2 circles
        // give title, 3 rooms, more, title, 2 circles: 8 rows. Exactly 3 rooms also get the more
        // row.
        mViewModel.searchListLD.observe(this){
            mList.clear()
            if(it.rooms?.list?.isNotNullOrEmpty() == true){
                mList.add(TitleEntry("直播间"))
                if(it.rooms!!.list!!.size >=3){
                    for (index in 0 until 3){
                        mList.add(it.rooms!!.list!![index])
                    }
                    mList.add(MoreDataEntry("查看更多直播间"))
                }else{
                    for (room in it.rooms!!.list!!){
                        mList.add(room)
                    }
                }
            }
            if(it.fans.isNotNullOrEmpty()){
                mList.add(TitleEntry("圈子"))
                if (it.fans!!.size >= 3){
                    for (index in 0 until 3){
                        mList.add(it.fans!![index])
                    }
                    mList.add(MoreDataEntry("查看更多圈子"))
                }else{
                    for (circle in it.fans!!){
                        mList.add(circle)
                    }
                }
            }

            if (it.lecturers.isNotNullOrEmpty()){
                mList.add(TitleEntry("牛人"))
                if (it.lecturers!!.size >= 3){
                    for (index in 0 until 3){
                        mList.add(it.lecturers!![index])
                    }
                    mList.add(MoreDataEntry("查看更多牛人"))
                }else{
                    for (lecturer in it.lecturers!!){
                        mList.add(lecturer)
                    }
                }
            }
            // If all three groups are empty, the adapter is given an empty list.
            mAdapter.setList(mList)
        }

    }

    override fun initViews() {
        super.initViews()
        binding?.apply {
            loadingView.apply {
                setEmptyImg(R.drawable.icon_empty_search)
                setEmptyString(resources.getString(R.string.search_empty))
                // A retry from the loading view repeats the search with whatever text is currently
                // in the field.
                setLoadingHandler {
                    onBtnSearchClicked()
                }
            }
            // Rows flow left to right and wrap, so narrow items can sit side by side; actual
            // widths come from the adapter's item layouts.
            val mLayoutManager = FlexboxLayoutManager(this@AppSearchActivity)
            mLayoutManager.apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.STRETCH
            }
            rvSearch.layoutManager = mLayoutManager
            mAdapter = AppSearchAdapter(this@AppSearchActivity)
            mAdapter.apply {
                // Registers iv_clean so taps on it reach the child click listener below instead of
                // the item click listener.
                addChildClickViewIds(R.id.iv_clean)
                // Routes by view type and casts data[position] to the entry class that type holds;
                // a view type not listed here does nothing.
                setOnItemClickListener { adapter, view, position ->
                    val itemType = mAdapter.getItemViewType(position)
                    when (itemType) {
                        37 -> {
                            val entry = mAdapter.data[position] as RecommendSearchEntry
                            webCmdParser.handleCommand(entry.protocol)
                        }

                        // History rows reopen their saved target by type: 1 opens the lecturer
                        // home with ggid as a Long, 2 a live room with ggid as an Int, 3 a circle
                        // detail with the raw ggid; other types do nothing.
                        36 -> {
                            //历史搜索记录
                            val entry = mAdapter.data[position] as HistorySearchDB
                            val fromId = entry.ggid
                            val style = entry.type
                            when (style) {
                                1 -> {
                                    LectureHomeActivity.startActivity(
                                        mActivity,
                                        fromId.toLong()
                                    )
                                }

                                2 -> {
                                    ActivityDispatch.startLiveRoom(mActivity, fromId.toInt())
                                }

                                3 -> {
                                    CircleDetailActivity.startActivity(mActivity, fromId)
                                }
                            }
                        }

                        39 -> {
                            //搜索结果 直播间
                            val entry = mAdapter.data[position] as SearchRoomEntry
                            // Each result click is saved to history before navigating. The saved
                            // HistorySearchDB record is what the type-36 branch later casts and
                            // reopens.
                            SearchHistorySaver.save(HistorySearchDB.generateFromLecture(entry))
                            ActivityDispatch.startLiveRoom(mActivity, entry.roomId)


                        }

                        69 -> {
                            //搜索结果 圈子
                            val entry = mAdapter.data[position] as SearchCircleEntry
                            SearchHistorySaver.save(HistorySearchDB.generateFromLecture(entry))
                            CircleDetailActivity.startActivity(mActivity, entry.circleId)
                        }

                        38 -> {
                            // 搜索结果 牛人
                            val entry = mAdapter.data[position] as SearchLectureEntry
                            SearchHistorySaver.save(HistorySearchDB.generateFromLecture(entry))
                            LectureHomeActivity.startActivity(mActivity, entry.ggid)
                        }

                        // The more-results screen receives the last search text as "key" and a
                        // group name as "title". The name is chosen by matching the row text built
                        // in the searchListLD observer, so both sets of strings must stay
                        // identical or the click does nothing.
                        4 -> {
                            val intent = Intent()
                            intent.setClass(mActivity, SearchMoreActivity::class.java)
                            intent.putExtra("key",mEditContent)
                            val entry = mAdapter.data[position] as MoreDataEntry
                            when(entry.title){
                                "查看更多直播间" -> {
                                    intent.putExtra("title","rooms")
                                    startActivity(intent)
                                }
                                "查看更多圈子" -> {
                                    intent.putExtra("title","circles")
                                    startActivity(intent)
                                }
                                "查看更多牛人" -> {
                                    intent.putExtra("title","lecturers")
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.iv_clean -> {
                            FinanceDialog.Builder(mActivity)
                                .setIsHaveTitle(true)
                                .setMessage(R.string.clean_search_history)
                                .setNegativeButton(R.string.btn_cancel)
                                .setPositiveButton(R.string.btn_ok){_,_->
                                    ToastUtil.showToast("清空历史记录")
                                    // Confirming clears history on screen and in storage: the
                                    // first row is dropped, rows of item type 36 are filtered out
                                    // of the rest, and every HistorySearchDB row is deleted.
                                    mAdapter.data.removeAt(0)
                                    val list = mAdapter.data.filter { it.itemType != 36 }
                                    mAdapter.setList(list)
                                    LitePal.deleteAll(HistorySearchDB::class.java)
                                }
                                .show()
                        }
                    }
                }
            }
            rvSearch.adapter = mAdapter
            etSearchContent.apply {
                // 100 is a custom IME action id
                setOnEditorActionListener { textView, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 100) {
                        onBtnSearchClicked()
                        // Returning true consumes the action so the editor skips its default
                        // handling; any other action returns false and is left to the system.
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }
            }
            tvSearch.setOnClickListener(this@AppSearchActivity)
            backBtn.setOnClickListener(this@AppSearchActivity)
            etSearchContent.editGetFocus()
            // The field takes focus at once, but the keyboard is requested 400 ms later through
            // the field's message queue rather than immediately.
            etSearchContent.postDelayed({ KeyboardUtil.showKeyboard(this@AppSearchActivity) }, 400)
        }
    }

    /**
     * Handles only the back button, which closes the screen, and the search text button; clicks
     * from other ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> finish()
            R.id.tv_search -> onBtnSearchClicked()
        }
    }

}
