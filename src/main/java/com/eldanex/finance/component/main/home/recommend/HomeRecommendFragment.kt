/*
 * Builds and drives the home recommend feed. Results from HomeRecommendVM arrive through LiveData,
 * and setListData flattens an AppHomeRecommendEntry into one list of mixed item types: title rows,
 * banners, audio, rooms, videos, lecturers and albums. Circle trends are appended later through
 * load-more. Clicks are routed by adapter view type, either to other screens or to view-model
 * requests. clickPosition carries the index of the last liked, reserved or opened item until its
 * result comes back in an observer or in onActivityResult. The three page counters advance on each
 * "change" tap and are reset by initData.
 */
package com.eldanex.finance.component.main.home.recommend

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.entry.trends.CircleJoinStateChecker
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.common.ChangeTagEntry
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.common.album.PaidAlbumListActivity
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.main.home.recommend.entry.AppHomeRecommendEntry
import com.eldanex.finance.component.main.home.recommend.entry.BannerListEntry
import com.eldanex.finance.component.main.home.recommend.entry.ChangeLiveParentEntry
import com.eldanex.finance.component.main.home.recommend.entry.GoodVideosListEntry
import com.eldanex.finance.component.main.home.recommend.entry.HotLecturerListEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumEntry
import com.eldanex.finance.component.main.home.recommend.entry.RecommendRoomEntry
import com.eldanex.finance.component.main.home.recommend.entry.SelfRoomEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.utils.GsonListUtil
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.runWithCatchException
import com.eldanex.module_common.utils.extension.verticalList
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus

/**
 * description：首页-推荐fragment
 */
class HomeRecommendFragment :
    BaseFrameFragment<CommonListLayoutBinding, HomeRecommendVM>(),
    OnItemClickListener, OnItemChildClickListener {
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    override val mViewModel: HomeRecommendVM by viewModels()
    /**
     * Assigned in initViews; setListData, the observers and both click handlers all read it.
     */
    private lateinit var mAdapter: HomeRecommendAdapter
    /**
     * Flat feed rebuilt from scratch by each setListData call and handed to the adapter with
     * setList.
     */
    private val mList = arrayListOf<MultiItemEntity>()
    /**
     * Keeps every hot audio item, not just the three shown in the feed, and is the playlist passed
     * to AudioPlayActivity.
     */
    private val hotAudioList = arrayListOf<AudioInfoEntry>()
    /**
     * Stays -1 until a like tap, a reservation tap or a trend tap stores an adapter index here.
     * The matching result handler reads it back later.
     */
    private var clickPosition = -1
    /**
     * Each counter starts at 1 and is bumped before its request, so the first "change" tap asks
     * for page 2.
     */
    private var videoPage = 1
    private var audioPage = 1
    private var livePage = 1

    /*** 更改优质视频 */
    private fun changeVideo() {
        // The page advances before the request; two taps send pagenum 2 and then 3.
        videoPage++
        val params = BaseParamKt.paramsMap
        params["type"] = 1
        params["pagenum"] = videoPage
        // Three per page, the same number of hot audio items setListData keeps in the feed.
        params["pagesize"] = 3
        mViewModel.changeVideos(params)
    }

    /*** 更改热门音频 */
    private fun changeAudio() {
        audioPage++
        val params = BaseParamKt.paramsMap
        params["type"] = 1
        params["pagenum"] = audioPage
        params["pagesize"] = 3
        mViewModel.changeAudio(params)
    }

    /*** 更改直播间 */
    private fun changeLive() {
        livePage++
        val params = BaseParamKt.paramsMap
        // The live request uses the key "pageNum" and sends no page size, unlike the video and
        // audio requests.
        params["pageNum"] = livePage
        mViewModel.changeLive(params)
    }

    /*** 点赞 */
    private fun doPrise(entry: CircleTrendsEntry, position: Int) {
        // Stored so the priseStateLD observer can find which trend to update when the answer
        // arrives.
        clickPosition = position
        // The first argument is the current state: true means the trend is already liked, so the
        // request undoes the like.
        mViewModel.doPrise(entry.haveLike == 1, entry.dynamicId)
    }

    /*** 分享 */
    private fun doShare(entry: CircleTrendsEntry) {
        // Sharing is handled entirely by the dialog; the list is not touched.
        CircleRelevantShareDialog(mContext, entry).show()
    }

    /**
     * Sections are added in a fixed order: banner, hot audio, own room, live, short videos, video
     * albums, lecturers, audio albums, paid albums. Each section appears only when its data is
     * non-empty, with its title row first. Because the whole adapter list is replaced, circle
     * trends appended earlier by dataListLD are dropped.
     */
    private fun setListData(recommend: AppHomeRecommendEntry) {
        mList.clear()
        if (recommend.banner.isNotNullOrEmpty()) {
            mList.add(BannerListEntry(recommend.banner!!))
        }
        if (recommend.hotAudio.isNotNullOrEmpty()) {
            // The TYPE_PLAY_ALL title is what onItemChildClick checks to start playing all hot
            // audio.
            mList.add(TitleEntry(getString(R.string.text_title_01), 1, "播放全部", TitleEntry.TYPE_PLAY_ALL))
            run {
                hotAudioList.clear()
                // Each hot audio item gets view type 9, the same number onItemClick and the
                // play-all loop test for.
                recommend.hotAudio!!.forEach { it.viewType = 9 }
                // The full list is copied before trimming. With five items, hotAudioList keeps all
                // five and the feed shows the first three.
                hotAudioList.addAll(recommend.hotAudio!!)
                if (recommend.hotAudio!!.size > 3) {
                    // This replaces recommend.hotAudio itself, so the entry object only holds the
                    // trimmed list afterwards.
                    recommend.hotAudio = recommend.hotAudio!!.subList(0, 3)
                }
            }
            mList.addAll(recommend.hotAudio!!)
        }
        if (recommend.selfRoom != null) {
            mList.add(recommend.selfRoom!!)
        }
        // The live section appears when there are lecturer rooms, or when a rotate entry exists
        // whose type is not 1. For example, with no lecturer rooms and rotate.type 2, only the
        // title and the rotate row are added.
        if (recommend.lecturerRoom.isNotNullOrEmpty() || (recommend.rotate != null && recommend.rotate!!.type != 1)) {
            mList.add(TitleEntry(getString(R.string.text_title_02), 1, "更多", TitleEntry.MORE_LIVE))
            if (recommend.rotate != null && recommend.rotate!!.type != 1) {
                mList.add(recommend.rotate!!)
            }
            if (recommend.lecturerRoom.isNotNullOrEmpty()) {
                mList.add(ChangeLiveParentEntry(recommend.lecturerRoom!!))
                // The change button goes in only together with the ChangeLiveParentEntry, because
                // changeLivesLD refreshes that row.
                mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_LIVE))
            }
        }
        if (recommend.smallVideo.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_20), 0, "更多", TitleEntry.MORE_GOOD_VIDEOS))
            mList.add(GoodVideosListEntry(recommend.smallVideo!!))
        }
        if (recommend.video.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_03), 0, "更多", TitleEntry.MORE_VIDEO_ALBUM))
            mList.addAll(recommend.video!!)
        }
        if (recommend.lecturer.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_04), 0, "更多", TitleEntry.MORE_LECTURER))
            mList.add(HotLecturerListEntry(recommend.lecturer!!))
        }
        if (recommend.audio.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_05), 0, "更多", TitleEntry.MORE_AUDIO_ALBUM))
            mList.addAll(recommend.audio!!)
        }
        if (recommend.payalbum.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_14), 0, "更多", TitleEntry.MORE_PAID_ALBUM))
            mList.add(PaidAlbumEntry(recommend.payalbum!!))
        }
        // setList replaces everything in the adapter with mList.
        mAdapter.setList(mList)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * All three page counters go back to 1, so after a reload the next change tap asks for page 2
     * again.
     */
    override fun initData() {
        super.initData()
        videoPage = 1
        audioPage = 1
        livePage = 1
        mViewModel.initData()
    }

    override fun initObserve() {
        super.initObserve()
        // Maps the view model's layout state onto the state layout: loading, content, empty or
        // error.
        mViewModel.stateViewLD.observe(this){
            when(it){
                is StateLayoutEnum.LOADING->{binding.stateLayout.showLoading()}
                is StateLayoutEnum.HIDE->{binding.stateLayout.showContent()}
                is StateLayoutEnum.EMPTY->{binding.stateLayout.showEmpty()}
                is StateLayoutEnum.ERROR->{binding.stateLayout.showError()}
            }
        }
        // The first successful load fills the feed and then switches pull-to-refresh on.
        mViewModel.initDataLD.observe(this){
            setListData(it)
            binding.refreshLayout.setEnableRefresh(true)
        }
        // On failure, or on success with null data, the current list stays as it is. finishRefresh
        // runs in every case, so the refresh header always closes.
        mViewModel.refreshDataLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    it.data?.let {
                        setListData(it)
                    }
                }
            }
            binding.refreshLayout.finishRefresh()
        }

        // Appends a title, the trend items and a "查看更多" change-tag row after the main feed.
        // Load-more is switched off whether or not items arrived, so at most one batch of trends
        // is added.
        mViewModel.dataListLD.observe(this) {
            if (it.isNotNullOrEmpty()) {
                mAdapter.addData(TitleEntry(getString(R.string.text_title_17), 0, "更多", TitleEntry.MORE_CIRCLE_TRENDS))
                mAdapter.addData(it)
                mAdapter.addData(ChangeTagEntry("查看更多", 3))
            }
            mAdapter.loadMoreModule.isEnableLoadMore = false
        }

        // Marks the load-more footer as failed; the list itself is not touched.
        mViewModel.errorLD.observe(this) {
            mAdapter.loadMoreModule.loadMoreFail()
        }

        // Handles the answer to the like request made in doPrise.
        mViewModel.priseStateLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // On success with true, the like is flipped and the count moves by one. For
                    // example, haveLike 1 with 10 likes becomes 0 with 9. clickPosition must still
                    // point at the tapped trend; a refresh in between shifts the list.
                    if (it.data) {
                        val data = (mAdapter.data[clickPosition]) as CircleTrendsEntry
                        if (data.haveLike == 1) {
                            data.haveLike = 0
                            data.dynamicGoodNum -= 1
                        } else {
                            data.haveLike = 1
                            data.dynamicGoodNum += 1
                        }
                        // Only the tapped row is redrawn.
                        mAdapter.notifyItemChanged(clickPosition)
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        }
        mViewModel.orderLiveRoomLD.observe(this){
            when(it){
                is HttpResult.Failure ->{
                    // Only code -100 shows its reason as a toast; every other failure code goes to
                    // refreshLayout.autoRefresh().
                    if(it.code != -100){
                        binding.refreshLayout.autoRefresh()
                    }else{
                        ToastUtil.showToast(it.reason)
                    }
                }
                is HttpResult.Success -> {
                    // The index lookup and the cast run inside runWithCatchException.
                    runWithCatchException {
                        val target = mAdapter.data[clickPosition] as RecommendRoomEntry
                        val future = target.future
                        // A result of 1 means the room is now reserved, so orderStatus becomes 1.
                        // Any other value sets it to 0 and shows the cancel message.
                        if (it.data.toInt() == 1) {
                            future?.orderStatus = 1
                            ToastUtil.showToast(R.string.text_order_succ)
                        } else {
                            future?.orderStatus = 0
                            ToastUtil.showToast(R.string.text_unorder_succ)
                        }
                        mAdapter.notifyItemChanged(clickPosition)
                    }
                }
            }
        }

        // Handles the answer to changeLive.
        mViewModel.changeLivesLD.observe(this){
            when(it){
                is HttpResult.Failure ->{
                    // Steps the page back, so the next tap asks for the same page again. For
                    // example, a failure on page 2 resets livePage to 1 and the next tap resends
                    // 2.
                    livePage--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success ->{
                    // An empty result changes nothing and leaves livePage advanced.
                    if(it.data.isNotNullOrEmpty()){
                        // Scans for the first row with item type 57, the row added as
                        // ChangeLiveParentEntry in setListData.
                        repeat(mAdapter.data.size){ index ->
                            if(mAdapter.data[index].itemType == 57){
                                (mAdapter.data[index] as ChangeLiveParentEntry).apply {
                                    // Inside this apply block, mList resolves to a member of
                                    // ChangeLiveParentEntry if that class declares one; otherwise
                                    // it is this fragment's list.
                                    mList.clear()
                                    mList.addAll(it.data!!)
                                    // Only that row is redrawn; the rest of the feed keeps its
                                    // data.
                                    mAdapter.notifyItemChanged(index)
                                }
                                // Leaves the observer lambda after the first match, so later rows
                                // are not examined.
                                return@observe
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The state layout's loading handler reruns the full initial load, page resets included.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        // The refreshed data comes back through refreshDataLD, which stops the refresh header.
        binding.refreshLayout.setOnRefreshListener {
            //下拉刷新
            mViewModel.refreshData()
        }

        binding.rv.apply {
            verticalList(mContext)
            mAdapter = HomeRecommendAdapter(mContext).apply {
                // Only the view ids registered here reach onItemChildClick; a clickable view left
                // off this list never calls it.
                addChildClickViewIds(
                    R.id.tv_reserve,
                    R.id.iv_avatar,
                    R.id.tv_lecturer_name,
                    R.id.tv_change,
                    R.id.tv_subtitle,
                    R.id.tv_play_all,
                    R.id.link_live,
                    R.id.link_album,
                    R.id.link_video,
                    R.id.link_audio,
                    R.id.cl_user_comment,
                    R.id.ll_share,
                    R.id.ll_comment,
                    R.id.ll_prise,
                    R.id.img_view_point_01,
                    R.id.img_view_point_02,
                    R.id.tv_circle_name,
                    R.id.fl_private_chat
                )
                setOnItemClickListener(this@HomeRecommendFragment)
                setOnItemChildClickListener(this@HomeRecommendFragment)
                //加载更多
                loadMoreModule.run {
                    loadMoreView = LoadMoreFooterView()
                    // Pulling up loads circle trends, which come back through dataListLD, or
                    // through errorLD on failure.
                    setOnLoadMoreListener {
                        //上拉加载
                        mViewModel.loadCircleTrends()
                    }
                }
            }
            adapter = this@HomeRecommendFragment.mAdapter
        }

        // The loading view stays until stateViewLD reports a different state.
        binding.stateLayout.showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK is handled; the extra "isPrise" carries the final
        // like state.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            data?.let { intent ->
                if (clickPosition != -1) {
                    val isPrise = intent.getBooleanExtra("isPrise", false)
                    val data = mAdapter.data[clickPosition] as CircleTrendsEntry
                    // The like state is set from the extra rather than toggled, and the count
                    // moves by one. For example, isPrise true with 4 likes gives haveLike 1 and 5
                    // likes.
                    if (isPrise) {
                        data.dynamicGoodNum += 1
                        data.haveLike = 1
                    } else {
                        data.dynamicGoodNum -= 1
                        data.haveLike = 0
                    }
                    mAdapter.notifyItemChanged(clickPosition)
                }
            }
        }
    }

    /**
     * Child clicks are dispatched by view type: 0 and 1 are title rows, 4 is a change-tag row, 66
     * is a recommended live room and 68 is a circle trend.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.getItemViewType(position)) {
            0, 1 -> {
                //标题
                val entry = adapter.data[position] as TitleEntry
                // Play-all starts from the first type-9 item in the adapter and passes the whole
                // hotAudioList as the playlist. Both paths return, so the "more" handling below
                // never runs for this title.
                if (TitleEntry.TYPE_PLAY_ALL == entry.changeType) {
                    //从列表中第一条热点音频开始播放全部
                    if (hotAudioList.size == 0) {
                        return
                    }
                    for (item in mAdapter.data) {
                        if (item.itemType == 9) {
                            AudioPlayActivity.startActivity(mContext, (item as AudioInfoEntry).id, hotAudioList)
                            StatisticsAgent.businessType2("首页-推荐-热点播报-播放全部")
                            return
                        }
                    }
                    return
                }
                // The live, video, audio and trends targets cast mContext to MainActivity, so this
                // fragment must be hosted there.
                when (entry.changeType) {
                    TitleEntry.MORE_LIVE -> {
                        (mContext as MainActivity).switchToLivePage(1, "直播")
                    }
                    TitleEntry.MORE_VIDEO_ALBUM -> {
                        (mContext as MainActivity).switchToLivePage(1, "视频")
                    }
                    TitleEntry.MORE_AUDIO_ALBUM -> {
                        (mContext as MainActivity).switchToLivePage(1, "音频")
                    }
                    TitleEntry.MORE_LECTURER -> {
                        FragmentContainerActivity.startActivity(mContext, 3)
                    }
                    TitleEntry.MORE_PAID_ALBUM -> {
                        PaidAlbumListActivity.startActivity(mContext, PaidAlbumListActivity.HOME_PAID_ALBUM)
                    }
                    TitleEntry.MORE_CIRCLE_TRENDS -> {
                        (mContext as MainActivity).switchToTrends()
                    }
                    TitleEntry.MORE_GOOD_VIDEOS -> {
                        // For short videos, this posts an Event with code 57 to the default
                        // EventBus instead of opening a screen here.
                        EventBus.getDefault().post(Event<Any>(57))
                    }
                }
            }
            4 -> {
                //换一换
                if (view.id == R.id.tv_change) {
                    val changeTagEntry = adapter.data[position] as ChangeTagEntry
                    when (changeTagEntry.changeType) {
                        ChangeTagEntry.CHANGE_VIDEO -> {
                            changeVideo()
                        }
                        ChangeTagEntry.CHANGE_AUDIO -> {
                            changeAudio()
                        }
                        ChangeTagEntry.CHANGE_LIVE -> {
                            changeLive()
                        }
                        ChangeTagEntry.CHANGE_CIRCLE_TRENDS -> {
                            //查看动态
                            val activity = mContext as MainActivity
                            activity.switchToTrends()
                        }
                    }
                }
            }
            // Stored so the orderLiveRoomLD observer can update this room's reservation status.
            66 -> {
                //直播间预约
                clickPosition = position
                val roomEntry = adapter.data[position] as RecommendRoomEntry
                val future = roomEntry.future
                // A room already reserved sends 0 to cancel; anything else sends 1 to reserve. A
                // missing future sends id 0.
                if (future != null && future.orderStatus == 1) {
                    //取消预约
                    StatisticsAgent.businessType3("首页-推荐-直播公开课-取消预约",future.id)
                    mViewModel.orderLiveRoomState(future.id, 0)
                } else {
                    //立即预约
                    StatisticsAgent.businessType3("首页-推荐-直播公开课-立即预约",future?.id ?: 0L)
                    mViewModel.orderLiveRoomState(future?.id ?: 0L, 1)
                }
            }
            // Each registered child view of a trend row leads to a different target.
            68 -> {
                val entry = adapter.data[position] as CircleTrendsEntry
                when (view.id) {
                    R.id.ll_share -> {
                        doShare(entry)
                    }
                    R.id.ll_comment -> {
                        //进入动态详情
                        CircleTrendsDetailActivity.startActivity(mContext, entry.dynamicId, 2)
                    }
                    R.id.ll_prise -> {
                        //点赞
                        doPrise(entry, position)
                    }
                    R.id.tv_circle_name -> {
                        CircleDetailActivity.startActivity(mContext, entry.circlesId)
                    }
                    R.id.img_view_point_01 -> {
                        // Both image views parse the same JSON list of picture URLs and open the
                        // preview at index 0 or 1.
                        val objs = GsonListUtil.jsonToList(entry.dynamicPicUrls, String::class.java)
                        // The preview opens only when both the raw string and the parsed list are
                        // non-empty.
                        if (entry.dynamicPicUrls.isNotNullOrEmpty() && objs.isNotNullOrEmpty()) {
                            BigImagePreviewActivity.startPreviewBigImage(
                                mContext,
                                objs!!.toTypedArray(),
                                0
                            )
                        }
                    }
                    R.id.img_view_point_02 -> {
                        val objs = GsonListUtil.jsonToList(entry.dynamicPicUrls, String::class.java)
                        if (entry.dynamicPicUrls.isNotNullOrEmpty() && objs.isNotNullOrEmpty()) {
                            BigImagePreviewActivity.startPreviewBigImage(
                                mContext,
                                objs!!.toTypedArray(),
                                1
                            )
                        }
                    }
                    R.id.tv_lecturer_name, R.id.iv_avatar -> {
                        // Only a role equal to one opens the lecturer home; other roles get a
                        // toast.
                        if (entry.role.isEqualsOne()) {
                            LectureHomeActivity.startActivity(mContext, entry.publicUserId)
                        } else {
                            ToastUtil.showToast("此用户暂未开通牛人主页")
                        }
                    }
                    R.id.cl_user_comment -> {
                        CircleTrendsDetailActivity.startActivity(mContext, entry.dynamicId, 1)
                    }
                    R.id.link_live -> {
                        //直播
                        val urlLive = GsonUtil.fromJson<CircleLinkLiveEntry>(
                            entry.dynamicUrlData,
                            CircleLinkLiveEntry::class.java
                        )
                        urlLive?.let {
                            ActivityDispatch.startLiveRoom(
                                mContext,
                                it.roomId
                            )
                        }
                    }
                    R.id.link_album -> {
                        //专辑
                        if (entry.dynamicUrlType == 2) {
                            val link = GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(
                                entry.dynamicUrlData,
                                CircleLinkVideoAlbumEntry::class.java
                            )
                            link?.let {
                                VideoAlbumInfoActivity.startActivity(mContext, it.albumId)
                            }
                        } else if (entry.dynamicUrlType == 4) {
                            val link = GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(
                                entry.dynamicUrlData,
                                CircleLinkAudioAlbumEntry::class.java
                            )
                            link?.let { AudioAlbumInfoActivity.startActivity(mContext, it.id) }
                        }
                    }
                    R.id.link_video -> {
                        //视频
                        val urlVideo = GsonUtil.fromJson<CircleLinkVideoEntry>(
                            entry.dynamicUrlData,
                            CircleLinkVideoEntry::class.java
                        )
                        urlVideo?.let {
                            NewVideoPlayActivity.startActivityWithId(
                                mContext,
                                it.vid
                            )
                        }
                    }
                    R.id.link_audio -> {
                        //音频
                        val linkAudio = GsonUtil.fromJson<CircleLinkAudioEntry>(
                            entry.dynamicUrlData,
                            CircleLinkAudioEntry::class.java
                        )
                        linkAudio?.let {
                            AudioPlayActivity.startActivity(
                                mContext,
                                it.id,
                                true
                            )
                        }
                    }
                    R.id.fl_private_chat -> {
                        val activity = requireActivity()
                        // The chat opens only from userInCircle, after the join check for this circle
                        // passes.
                        CircleJoinStateChecker(activity).checkJoinCircleState(
                            entry.circlesId,
                            entry.shareTitle,
                            userInCircle = {
                                CircleChatActivity.startActivity(
                                    mContext,
                                    circlesId = entry.circlesId,
                                    receiveUserId = entry.publicUserId,
                                    receiverUserName = entry.publicUserName!!,
                                    onLine = 1
                                )
                            })
                    }
                }
            }
        }
    }

    /**
     * Plain item taps are dispatched by view type; types with no branch here do nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.getItemViewType(position)) {
            9 -> {
                //单一音频
                if (hotAudioList.size > 0) {
                    val entry = adapter.data[position] as AudioInfoEntry
                    AudioPlayActivity.startActivity(mContext, entry.id, hotAudioList)
                    StatisticsAgent.businessType3("首页-推荐-热点播报-单一音频",entry.id)
                }
            }
            10 -> {
                //自营直播间
                val entry = adapter.data[position] as SelfRoomEntry
                // fields194 is converted to the room id, with 0 used when it is null.
                ActivityDispatch.startLiveRoom(mContext, entry.fields194?.toInt() ?: 0)
                StatisticsAgent.businessType3("首页-推荐-自营直播间",entry.fields194?.toLong()?:0L)
            }
            11 -> {
                val liveRoomEntry = adapter.data[position] as LiveRoomEntry
                ActivityDispatch.startLiveRoom(mContext, liveRoomEntry.roomid)
                StatisticsAgent.businessType3("首页-推荐-直播公开课-直播间",liveRoomEntry.roomid.toLong())
            }
            15 -> {
                //视频专辑
                val data = adapter.data[position] as VideoAlbumEntry
                VideoAlbumInfoActivity.startActivity(mContext, data.albumId)
                StatisticsAgent.businessType3("首页-推荐-视频精选课-视频专辑",data.albumId)
            }
            24 -> {
                //音频专辑
                val data = adapter.data[position] as AudioAlbumEntry
                AudioAlbumInfoActivity.startActivity(mContext, data.id)
                StatisticsAgent.businessType3("首页-推荐-微课每日听-音频专辑",data.id)
            }
            66 -> {
                //直播间
                val entry = adapter.data[position] as RecommendRoomEntry
                // Rooms of type 1 or 3 do nothing on tap; every other type opens its live room.
                if (entry.type != 1 && entry.type != 3) {
                    ActivityDispatch.startLiveRoom(mContext, entry.live!!.roomId)
                    StatisticsAgent.businessType3("首页-推荐-直播公开课-进入直播间",entry.live?.roomId?.toLong()?:0L)
                }
            }
            68 -> {
                val entry = adapter.data[position] as CircleTrendsEntry
                // Stored so onActivityResult can apply the like state returned for this trend.
                clickPosition = position
                CircleTrendsDetailActivity.startActivity(mContext, entry.dynamicId)
            }
        }
    }
}
