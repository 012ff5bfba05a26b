/*
 * Shows one video album's details. The album id comes from the launch intent and is passed to
 * VideoAlbumInfoVM, and each initDataLD emission redraws the header, labels, subscribe button,
 * purchase panel and tabs. The album's type splits free albums (0), which get a subscribe button
 * and view count, from paid ones, which get an introduce tab, a QQ contact and a purchase-state
 * panel picked from subscriber and saleStatus. Subscribe toggles go through subAlbumState and are
 * broadcast as event code 40; receiveEvent flips the cached state, and code 41 for this album
 * reloads everything.
 */
package com.eldanex.finance.component.video.album.info

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.eldanex.finance.R
import com.eldanex.finance.common.FixedFragmentPageAdapter
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.list.VideoAlbumPlayListFragment
import com.eldanex.finance.component.video.album.info.price.VideoAlbumPriceDialog
import com.eldanex.finance.component.video.album.introduce.VideoAlbumIntroduceEntry
import com.eldanex.finance.component.video.album.introduce.VideoAlbumIntroduceFragment
import com.eldanex.finance.databinding.ActivityVideoAlbumBinding
import com.eldanex.finance.event.entry.AlbumSubState
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.statusbar.StatusBarUtil
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.IntentUtil
import com.eldanex.module_common.utils.statusbar.BarUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * 视频专辑详情页
 */
class VideoAlbumInfoActivity : BaseFrameActivity<ActivityVideoAlbumBinding, VideoAlbumInfoVM>(),
        View.OnClickListener {

    /**
     * Created lazily by the activity-viewModels delegate, so the same instance survives
     * configuration changes and keeps its LiveData across them.
     */
    override val mViewModel: VideoAlbumInfoVM by viewModels()

    //fragment list
    private val mBaseFragments = ArrayList<Fragment>()

    //fragment  适配
    private var mMyAdapter: FixedFragmentPageAdapter? = null

    //专辑ID
    private var mAlbumId: Long = 0

    /**
     * Cached from the last load and flipped by event code 40. It decides both the statistics label
     * and the 1/0 value sent when the subscribe button is tapped.
     */
    private var isSubed = false

    /**
     * Set only for paid albums in initDatePrice. A later free-album load leaves the previous value
     * in place.
     */
    private var qq: String? = null

    /**
     * Room id from the last load, used by the enter-room click.
     */
    private var mRoomId = 0

    //讲师ggId
    private var mLecturerGgid: Long = 0
    /**
     * sysId and albumName are kept only so showAlbumPrice can pass them to the price dialog.
     */
    private var sysId = 0
    private var albumName: String? = null

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    companion object {

        /**
         * The "albumId" key must match the key read in initOnCreate and onNewIntent.
         */
        fun startActivity(context: Context, albumId: Long) {
            val mIntent = Intent(context, VideoAlbumInfoActivity::class.java)
            mIntent.putExtra("albumId", albumId)
            context.startActivity(mIntent)
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // Read before initDataOnCreate runs, so the first request uses this id.
        mAlbumId = intent.getLongExtra("albumId", 0)
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Also used as the state layout's retry handler and as the refresh for event code 41, so
        // every reload goes through this one call.
        mViewModel.initData(mAlbumId)
    }

    override fun initViews() {
        super.initViews()
        // Retrying from the error or empty state simply repeats the initial load.
        binding.stateLayout.setLoadingHandler { initDataOnCreate() }
        //设置toolbar
        setSupportActionBar(binding.toolbar)
        // Sizes the spacer view to the status bar height, so content drawn under the transparent
        // status bar set in initImmersionBar is pushed below it.
        val blp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtil.getStatusBarHeight())
        binding.viewStatusBar.layoutParams = blp
        //设置appBarLayout滑动监听事件
        initAppBar()
        //默认选中第一个页面
        binding.viewPager.currentItem = 0
        // Swiping and tab taps both end here, so the tab styling follows the visible page
        // whichever way it changed.
        binding.viewPager.addOnPageChangeListener(OnPageChangeListenerBridge().apply {
            onPageSelected { position -> setCheckState(position) }
        })
        // Keeps both pages (at most two fragments are ever added) alive when switching tabs.
        binding.viewPager.offscreenPageLimit = 2
        // The price-list and enter-room views are not wired here; initDatePrice attaches their
        // listeners only when their panels are shown.
        binding.llQq.setOnClickListener(this)
        binding.tvSubscription.setOnClickListener(this)
        binding.tvLessonInfo.setOnClickListener(this)
        binding.tvLessonList.setOnClickListener(this)
        binding.tvAlbumAuthor.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> finish()
            R.id.tv_subscription -> {
                //视频专辑统计
                if (isSubed) {
                    StatisticsAgent.businessType3("视频专辑详情-取消订阅", mAlbumId)
                } else {
                    StatisticsAgent.businessType3("视频专辑详情-订阅", mAlbumId)
                }
                // Blocks repeat taps while the request is in flight. The subAlbumLD observer turns
                // it back on for both success and failure.
                binding.tvSubscription.isClickable = false
                // Sends 1 to subscribe and 0 to cancel, based on the state cached before the tap.
                mViewModel.subAlbumState(mAlbumId, if (!isSubed) 1 else 0)
            }
            R.id.tv_lesson_info -> binding.viewPager.setCurrentItem(0, true)
            R.id.tv_lesson_list -> binding.viewPager.setCurrentItem(1, true)
            R.id.tv_price_list -> {
                //显示价格弹窗
                showAlbumPrice()
            }
            R.id.ll_enter_room -> {
                //跳转直播间
                ActivityDispatch.startLiveRoom(mActivity, mRoomId)
            }
            R.id.ll_qq -> {
                // The emptiness check above is what lets the non-null assertion on qq pass.
                if (qq.isNotNullOrEmpty()) {
                    IntentUtil.doContactQQ(mActivity, qq!!)
                }
            }
            R.id.tv_album_author -> {
                //跳转讲师主页
                LectureHomeActivity.startActivity(mActivity, mLecturerGgid)
            }
        }
    }

    override fun initImmersionBar() {
        StatusBarUtil.transparentBar(mActivity)
        StatusBarUtil.setLightMode(mActivity)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        mViewModel.run {
            // Maps the view model's load state onto the state layout; any other enum value leaves
            // the layout unchanged.
            stateViewLD.observe(this@VideoAlbumInfoActivity) {
                when (it) {
                    is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                    is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                    is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                    is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                }
            }
            initDataLD.observe(this@VideoAlbumInfoActivity) {
                sysId = it.sysId
                albumName = it.albumName
                //初始化订阅按钮
                isSubed = it.subscriber
                mLecturerGgid = it.lecturerGgid
                // Only free albums (type 0) show the subscribe button; paid albums hide it and use
                // the purchase panel instead.
                if (it.type == 0) {
                    binding.tvSubscription.visible()
                    if (isSubed) {
                        binding.tvSubscription.setBackgroundResource(R.drawable.back_audio_album_sub)
                        binding.tvSubscription.text = getString(R.string.text_free_cancel_sub)
                    } else {
                        binding.tvSubscription.setBackgroundResource(R.drawable.selector_app_common)
                        binding.tvSubscription.text = getString(R.string.text_free_sub)
                    }
                } else {
                    binding.tvSubscription.gone()
                }
                //封面
                GlideImageLoader.loadImage(mActivity, it.albumPic, binding.ivAlbumCover, R.drawable.img_loading_album)
                GlideImageLoader.loadImage(mActivity, it.albumPic, binding.ivAlbumBg, R.color.color_F0F0F0)
                //专辑名称
                binding.tvAlbumName.text = it.albumName
                binding.tvTitle.text = it.albumName
                //标签
                if (it.labelList.isNotNullOrEmpty()) {
                    if (it.labelList!!.size == 1) {
                        binding.tvAlbumLabel.text = it.labelList!![0].labelName
                        binding.tvAlbumLabel.visible()
                        binding.tvAlbumLabel1.gone()
                    } else {
                        binding.tvAlbumLabel.text = it.labelList!![0].labelName
                        binding.tvAlbumLabel1.text = it.labelList!![1].labelName
                        binding.tvAlbumLabel.visible()
                        binding.tvAlbumLabel1.visible()
                    }
                } else {
                    binding.tvAlbumLabel.gone()
                    binding.tvAlbumLabel1.gone()
                }
                //讲师昵称
                binding.tvAlbumAuthor.text = it.nickname
                if (it.type == 0) {
                    binding.tvAlbumViews.visible()
                    //专辑观看数
                    binding.tvAlbumViews.text = it.viewNum.parseCountNumber()
                } else {
                    binding.tvAlbumViews.gone()
                }
                //集数
                binding.tvAlbumNum.text = it.videoNum.toString() + "集"
                //简介
                val albumDescStr = it.albumDesc
                // An empty or null description shows a placeholder text instead.
                if (albumDescStr.isNullOrEmpty()) {
                    binding.tvAlbumDesc.text = "暂无简介"
                } else {
                    binding.tvAlbumDesc.text = it.albumDesc
                }
                // Tabs are rebuilt before the purchase panel, and both read the same entry, so one
                // emission updates the whole page.
                initTitleTab(it)
                initDatePrice(it)
            }
            subAlbumLD.observe(this@VideoAlbumInfoActivity) {
                when (it) {
                    is HttpResult.Success -> {
                        // A result of 1 means the album is now subscribed; any other number is
                        // treated as cancelled.
                        if (1 == (it.data as Number).toInt()) {
                            ToastUtil.showToast(R.string.text_subalbum_succ)
                        } else {
                            ToastUtil.showToast(R.string.text_cancel_subalbum)
                        }
                        //通知订阅状态变化
                        EventBus.getDefault().post(Event(40, AlbumSubState(isSubed, mAlbumId)))
                    }
                    is HttpResult.Failure -> ToastUtil.showToast(it.reason)
                }
                // Re-enabled whatever the outcome, so a failed request can be retried.
                binding.tvSubscription.isClickable = true
            }
        }
    }

    //初始化AppBar
    private fun initAppBar() {
        // Collapse threshold in pixels. If it resolves to 72 px, an offset of -100 makes the
        // toolbar white with the title and gray back icon, while -50 keeps it transparent.
        val dp24 = resources.getDimension(R.dimen.dp_24).toInt()
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
            appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                //滑动
                binding.line.gone()
            } else {
                binding.line.visible()
                if (abs(verticalOffset) >= dp24) {
                    binding.toolbar.setBackgroundColor(getResColor(R.color.color_white))
                    binding.tvTitle.visible()
                    binding.ivBack.setImageResource(R.drawable.title_back_gray)

                } else {
                    binding.toolbar.setBackgroundColor(getResColor(R.color.color_transparent))
                    binding.tvTitle.gone()
                    binding.ivBack.setImageResource(R.drawable.title_back_white)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initDatePrice(data: VideoAlbumEntry) {
        //如果有直播间显示
        mRoomId = data.roomId
        // Free albums hide the whole purchase container and leave qq and the QQ row untouched.
        if (data.type == 0) {
            binding.flContainer.gone()
        } else {
            qq = data.qq
            if (qq.isNotNullOrEmpty()) {
                binding.llQq.visible()
            } else {
                binding.llQq.gone()
            }
            binding.flContainer.visible()
            //已订阅
            if (data.subscriber) {
                //视频专辑获得赠送的直播间
                if (mRoomId > 0 && DateFormatUtils.parseDateString2Long(data.endTime) >= data.currentTime) {
                    binding.llStateHaveBuy.tvRoomEndTime.text = "赠送直播间截止至\n" + DateFormatUtils.resetDataStyle(data.endTime, "yyyy-MM-dd")
                    binding.llStateHaveBuy.root.visible()
                    binding.llStateHaveBuy.llEnterRoom.setOnClickListener(this)
                    // A positive roomMicUid shows the live-state label on the bought panel.
                    if (data.roomMicUid > 0) {
                        binding.llStateHaveBuy.tvLiveState.visible()
                    } else {
                        binding.llStateHaveBuy.tvLiveState.gone()
                    }
                } else {
                    binding.llStateHaveBuy.root.gone()
                }
                binding.llStateStopSell.root.gone()
                binding.llStatePayOther.root.gone()
                //未订阅
            } else {
                //付费
                if (data.saleStatus == 1) {
                    //付费赠送直播间天数
                    if (data.giftDays > 0) {
                        binding.llStatePayOther.tvSubscriptionOther.visible()
                        // trimIndent strips the shared indentation, leaving a two-line message
                        // with giftDays inserted.
                        binding.llStatePayOther.tvSubscriptionOther.text = """
                        订阅即可获赠
                        直播间${data.giftDays}天
                        """.trimIndent()
                    } else {
                        binding.llStatePayOther.tvSubscriptionOther.gone()
                    }
                    binding.llStatePayOther.tvPriceList.setOnClickListener(this)
                    binding.llStatePayOther.root.visible()
                    binding.llStateHaveBuy.root.gone()
                    binding.llStateStopSell.root.gone()
                } else {
                    //停售
                    binding.llStateStopSell.root.visible()
                    binding.llStateHaveBuy.root.gone()
                    binding.llStatePayOther.root.gone()
                }
            }
        }
    }

    //初始化tab和fragment
    private fun initTitleTab(videoAlbum: VideoAlbumEntry) {
        // The list is emptied before refilling, so a reload does not duplicate pages.
        if (mBaseFragments.size > 0) {
            mBaseFragments.clear()
        }
        // Paid albums get the introduce page at index 0 and the play list at 1. Free albums get
        // only the play list, and the tab row is hidden, so the tab index mapping holds only for
        // paid albums.
        if (1 == videoAlbum.type) {
            //付费
            binding.llTitleContainer.visible()
            val introduceEntry = VideoAlbumIntroduceEntry()
            introduceEntry.coursePic = videoAlbum.coursePic ?: ""
            introduceEntry.courseInfo = videoAlbum.courseInfo ?: ""
            introduceEntry.lecturerInfo = videoAlbum.lecturerInfo ?: ""
            // Null course fields become empty strings before they reach the fragment.
            mBaseFragments.add(VideoAlbumIntroduceFragment.getInstance(introduceEntry))
        } else {
            //免费
            binding.llTitleContainer.gone()
        }
        // The subscriber and saleStatus passed here are snapshots from this load; a later
        // subscription toggle does not update this fragment.
        mBaseFragments.add(VideoAlbumPlayListFragment.getInstance(mAlbumId, videoAlbum.subscriber, videoAlbum.saleStatus))
        if (mMyAdapter == null) {
            mMyAdapter = FixedFragmentPageAdapter(supportFragmentManager, mBaseFragments)
            binding.viewPager.adapter = mMyAdapter
        } else {
            // The adapter holds mBaseFragments itself, so only a change notification is needed.
            mMyAdapter!!.notifyDataSetChanged()
        }
    }

    //简介0  列表1
    private fun setCheckState(mCurrentTab: Int) {
        // Position 0 styles the intro tab as selected; any other position styles the list tab as
        // selected.
        if (mCurrentTab == 0) {
            binding.tvLessonInfo.setTextColor(getResColor(R.color.color_white))
            binding.tvLessonInfo.background = getResDrawable(R.drawable.back_album_selected)
            binding.tvLessonList.setTextColor(getResColor(R.color.common_select_red))
            binding.tvLessonList.background = getResDrawable(R.drawable.back_album_normal)
        } else {
            binding.tvLessonList.setTextColor(getResColor(R.color.color_white))
            binding.tvLessonList.background = getResDrawable(R.drawable.back_album_selected)
            binding.tvLessonInfo.setTextColor(getResColor(R.color.common_select_red))
            binding.tvLessonInfo.background = getResDrawable(R.drawable.back_album_normal)
        }
    }

    //接受外部信息
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 40 carries an AlbumSubState. Code 41 carries a bare Long album id.
        if (event.code == 40) {
            val data = event.data as AlbumSubState
            if (mAlbumId == data.albumId) {
                // Toggles the cached state instead of reading it from the event, so each matching
                // code-40 event inverts the button once.
                isSubed = !isSubed
                if (isSubed) {
                    binding.tvSubscription.setBackgroundResource(R.drawable.back_audio_album_sub)
                    binding.tvSubscription.text = getString(R.string.text_free_cancel_sub)
                } else {
                    binding.tvSubscription.setBackgroundResource(R.drawable.selector_app_common)
                    binding.tvSubscription.text = getString(R.string.text_free_sub)
                }

            }
        } else if (event.code == 41) {
            //收到通知去刷新
            val albumId = event.data as Long
            // Only a refresh for the album on screen triggers a reload.
            if (mAlbumId == albumId) {
                initDataOnCreate()
            }
        }
    }


    fun showAlbumPrice() {
        // A null name becomes an empty string for the dialog.
        val priceDialog = VideoAlbumPriceDialog(mActivity, mAlbumId, sysId,albumName?:"")
        priceDialog.show(supportFragmentManager, "VideoAlbumPriceDialog")
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        if (newIntent != null) {
            // -1 marks a missing extra. A different album id opens a new instance through the
            // companion helper, while this instance keeps showing its current album.
            val albumId = newIntent.getLongExtra("albumId", -1)
            if (albumId != -1L && albumId != mAlbumId) {
                startActivity(mActivity, albumId)
            }
        }
    }

}
