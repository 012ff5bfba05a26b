/*
 * Shows one circle's detail screen: header info, a flipper of managers who are live, and a tabbed
 * pager of fragments. initOnCreate reads circleId and chatTab from the intent, initViews wires the
 * app bar, tabs and click handlers, and initDataOnCreate asks CircleDetailVM for the detail. The
 * observers in initObserve render each LiveData result, and the role in the detail drives initTab,
 * which rebuilds the tab fragments. Join and leave results post event code 49 with a CircleInOut,
 * and receiveEvent answers it by re-running initTab with role 1 or 0. Back navigation can first
 * show a recommended-circles dialog when the stored show time is not today.
 */
package com.eldanex.finance.component.circle.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.eldanex.finance.R
import com.eldanex.finance.common.FixedFragmentPageAdapter
import com.eldanex.finance.common.dialog.BottomPopupMenu
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.detail.chat.CircleChatListFragment
import com.eldanex.finance.component.circle.detail.trends.CircleTrendsFragment
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.manager.fans.list.CircleFansFragment
import com.eldanex.finance.component.circle.manager.mass.group.CircleSelectGroupActivity
import com.eldanex.finance.component.circle.ui.CircleRelevantShareDialog
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityCircleDetailBinding
import com.eldanex.finance.databinding.ItemCircleLiveBinding
import com.eldanex.finance.event.entry.CircleInOut
import com.eldanex.finance.room.EventTracker
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.statusbar.StatusBarUtil
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.decodeStr
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.module_common.utils.statusbar.BarUtil
import com.eldanex.finance.helper.SocialHolder
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * @description 圈子详情
 */
class CircleDetailActivity : BaseFrameActivity<ActivityCircleDetailBinding,CircleDetailVM>(),
    View.OnClickListener {

    /**
     * The view model is scoped to this activity through the viewModels delegate, so it survives
     * configuration changes along with its LiveData.
     */
    override val mViewModel: CircleDetailVM by viewModels()

    /**
     * Lazy, so SocialHolder is first read only when sharing or when an activity result arrives.
     */
    private val mSocialHelper by lazy {
        SocialHolder.socialHelper
    }

    companion object {
        /**
         * JvmOverloads also gives Java callers a two-argument form in which chatTab is false.
         */
        @JvmOverloads
        fun startActivity(context: Context, circleId: Long, chatTab: Boolean = false) {
            val intent = Intent(context, CircleDetailActivity::class.java)
            intent.putExtra("circleId", circleId)
            intent.putExtra("chatTab", chatTab)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent in initOnCreate; 0 remains when the extra is absent, and that 0 is then
     * passed to every view model call.
     */
    private var circleId: Long = 0

    /**
     * Set only by initTab. Value 0 shows the enter button and blocks sharing, 2 adds the fans tab
     * and the mass-send menu, and every other value gets the leave menu.
     */
    private var role: Byte = 0
    /**
     * Consumed once by initTab, so only the first tab build can open on the chat page.
     */
    private var chatTab: Boolean = false

    private var mAdapter: FixedFragmentPageAdapter? = null
    /**
     * One list instance is reused for the whole activity life: initTab clears and refills it, and
     * the adapter is built from it.
     */
    private val mBaseFragments = ArrayList<Fragment>()

    /**
     * Filled from the loaded detail; handShare does nothing until the URL and title are both
     * non-empty.
     */
    private var shareUrl: String? = null
    private var shareTitle: String? = null
    private var shareContent: String? = null

    /**
     * True when the stored recommendation time is not today. It decides whether back presses go
     * through handBack.
     */
    private var mNeedShowRecommendData = false
    /**
     * Kept only when the view model delivers a non-empty list; an empty or null result leaves the
     * previous value.
     */
    private var mCircleList: List<CircleInfoEntry>? = null

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Returning true makes the base class deliver events to receiveEvent, which keeps the tabs in
     * sync with join and leave actions.
     */
    override fun isRegisterEvent() = true

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Uses circleId, so initOnCreate must already have read the intent extra before this runs.
        mViewModel.initData(circleId)
    }

    override fun initImmersionBar() {
        StatusBarUtil.transparentBar(mActivity)
        StatusBarUtil.setLightMode(mActivity)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // LOADING and ERROR map to their layouts; any other state shows the content.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> binding.stateLayout.showContent()
            }
        }

        mViewModel.recommendCirclesLD.observe(this) {
            if (it.isNotNullOrEmpty()) {
                mCircleList = it
            }
        }

        // On success, code 49 is posted with isIn true, and receiveEvent in this same activity
        // turns it into initTab(1).
        mViewModel.joinCircleLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    EventBus.getDefault().post(
                        Event(
                            49,
                            CircleInOut(circleId = circleId, isIn = true)
                        )
                    )
                    ToastUtil.showToast("已加入圈子")
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }

        }

        // Mirrors the join observer with isIn false, which leads to initTab(0) through
        // receiveEvent.
        mViewModel.outCircleLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    EventBus.getDefault().post(
                        Event(
                            49,
                            CircleInOut(circleId = circleId, isIn = false)
                        )
                    )
                    ToastUtil.showToast("退出成功")
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
            // Runs after success and after failure alike, undoing the disable done in outCircle so
            // the menu can be tapped again.
            binding.ivCircleMenu.isEnabled = true
        }

        mViewModel.initDataLD.observe(this) {
            // A null payload or null detail leaves the screen untouched.
            if (it?.circleDetail != null) {
                val circleDetail = it.circleDetail!!
                // The URL is decoded before storage; title and introduction are kept raw for the
                // share entry.
                shareUrl = circleDetail.shareUrl.decodeStr()
                shareTitle = circleDetail.circleName
                shareContent = circleDetail.circleIntroduce
                // Zero recent joins hides the label instead of showing a zero count.
                if (circleDetail.addFansNum == 0L) {
                    binding.tvAddFansNum.gone()
                } else {
                    val fansNum = circleDetail.addFansNum.parseCountNumber()
                    binding.tvAddFansNum.text = "近30天有${fansNum}人加入此圈"
                    binding.tvAddFansNum.visible()
                }
                binding.llShare.visible()
                // Rebuilds tabs for the returned role. A reload from the state layout comes back
                // through here and refills the same fragment list.
                initTab(circleDetail.role)
                GlideImageLoader.loadImage(
                    mActivity,
                    circleDetail.circleHeadImage,
                    binding.ivCircleBg,
                    R.color.color_F0F0F0
                )
                GlideImageLoader.loadImage(mActivity, circleDetail.circleHeadImage, binding.ivCircleHead, R.drawable.img_loading_header)

                binding.tvCircleName.text = circleDetail.circleName
                binding.tvTitle.text = circleDetail.circleName
                // Types 1 and 2 get their own labels; any other value, including 0, falls through
                // to the third label.
                if (circleDetail.type.toInt() == 1) {
                    binding.tvCircleType.text = "股票"
                } else if (circleDetail.type.toInt() == 2) {
                    binding.tvCircleType.text = "期货"
                } else {
                    binding.tvCircleType.text = "理财"
                }
                binding.tvMasterName.text = circleDetail.masterName
                val browseNum = circleDetail.circleViewNum.parseCountNumber()
                binding.tvViewNum.text = "浏览 $browseNum"
                val fansNum = circleDetail.circleFansNum.parseCountNumber()
                binding.tvFansNum.text = "粉丝 $fansNum"

                if (circleDetail.circleIntroduce.isNotNullOrEmpty()) {
                    binding.tvCircleIntroduction.visible()
                    binding.tvCircleIntroduction.text = circleDetail.circleIntroduce
                } else {
                    binding.tvCircleIntroduction.gone()
                }

                // The live strip is updated only when both the manager list and the on-mic map are
                // present; otherwise the flipper keeps its previous state.
                if (circleDetail.managerUserId.isNotNullOrEmpty() && it.isUsersOnMic != null) {
                    val userIds =
                        ArrayList<ManagerUserIdEntry>()
                    val managerUserId = circleDetail.managerUserId!!
                    val usersOnMic = it.isUsersOnMic!!
                    // 只保留正在直播的管理员
                    for (managerUser in managerUserId) {
                        // The map is keyed by manager userid. A missing entry or a room id of 0
                        // drops the manager. Example: managers A and B with map {A: 12, B: 0} keep
                        // only A, with roomId 12.
                        val roomId = usersOnMic[managerUser.userid]
                        if (roomId != null && roomId != 0) {
                            managerUser.roomId = roomId
                            userIds.add(managerUser)
                        }
                    }
                    if (userIds.isNotEmpty()) {
                        // Old items are cleared first so a repeated load does not append
                        // duplicates.
                        binding.viewFlipper.removeAllViews()
                        binding.viewFlipper.stopFlipping()
                        for (liveUser in userIds) {
                            val itemBinding = ItemCircleLiveBinding.inflate(AppUtil.inflater)
                            itemBinding.tvLiveTip.text = "${liveUser.userName}正在直播，快去看看吧～"
                            GlideImageLoader.loadImage(mActivity, liveUser.userHeadImage, itemBinding.ivAvatar)
                            itemBinding.root.setOnClickListener {
                                ActivityDispatch.startLiveRoom(mActivity, liveUser.roomId)
                                EventTracker.track("圈子", liveUser.roomId)
                            }
                            binding.viewFlipper.addView(itemBinding.root)
                        }
                        // With one entry there is nothing to rotate, so flipping stays stopped;
                        // two or more rotate.
                        if (userIds.size > 1) {
                            binding.viewFlipper.startFlipping()
                        } else {
                            binding.viewFlipper.stopFlipping()
                        }
                        binding.viewFlipper.visible()
                    } else {
                        binding.viewFlipper.gone()
                    }
                }
            }
        }

        // Codes 1001 and 1002 each get their own empty message and image; any other code shows the
        // generic error layout.
        mViewModel.errorLD.observe(this) {
            when (it.code) {
                1002 -> {
                    binding.stateLayout.setEmptyString("来晚了，此圈子已下架")
                    binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_undercarriage)
                    binding.stateLayout.setEmptyVisible(true)
                }
                1001 -> {
                    binding.stateLayout.setEmptyString("来晚了，此圈子已被删除")
                    binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_deleted)
                    binding.stateLayout.setEmptyVisible(true)
                }
                else -> {
                    binding.stateLayout.showError()
                }
            }
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // Defaults are 0 and false when the caller omitted the extras.
        circleId = intent.getLongExtra("circleId", 0)
        chatTab = intent.getBooleanExtra("chatTab", false)
    }

    override fun initViews() {
        super.initViews()
        setSupportActionBar(binding.toolbar)
        binding.statusBarView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            BarUtil.getStatusBarHeight()
        )
        initAppBar()

        binding.viewPager.currentItem = 0
        // With at most three tabs, a limit of 3 keeps every tab fragment alive while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setWithViewPager(binding.viewPager)
        // Retry from the state layout simply reruns the initial detail request.
        binding.stateLayout.setLoadingHandler {
            initDataOnCreate()
        }

        // 0L is the default when no time was ever saved; handBack writes this key after showing
        // the dialog.
        val lastShowRecommendTime = MMKVHelper.getLong("recommend_circle_time", 0L)
        mNeedShowRecommendData = !DateFormatUtils.isToday(lastShowRecommendTime)
        // Recommendations are requested up front so the list is ready before the user leaves.
        if (mNeedShowRecommendData) {
            getRecommendCircleData()

        }

        binding.backBtn.setOnClickListener(this)
        binding.llEnterCircle.setOnClickListener(this)
        binding.llShare.setOnClickListener(this)
        binding.ivCircleMenu.setOnClickListener(this)
    }

    /**
     * The current circleId is passed along; results arrive in recommendCirclesDialog's source,
     * recommendCirclesLD.
     */
    private fun getRecommendCircleData() {
        mViewModel.getRecommendCircles(circleId)
    }

    private fun initAppBar() {
        // The listener fires on every offset change. Only a fully collapsed bar, where the
        // absolute offset equals totalScrollRange, gets the white toolbar, the title and the gray
        // icons; any partial state returns to the transparent, white-icon look.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    binding.toolbar.setBackgroundColor(getResColor(R.color.color_white))
                    //完全折叠态染色
                    binding.tvTitle.visible()
                    binding.ivBack.setImageResource(R.drawable.title_back_gray)
                    binding.ivShare.setImageResource(R.drawable.icon_share_gray)
                    binding.ivCircleMenu.setImageResource(R.drawable.icon_circle_menu_gray)
                } else {
                    binding.toolbar.setBackgroundColor(getResColor(R.color.color_transparent))
                    //未完全折叠态染色
                    binding.tvTitle.gone()
                    binding.ivBack.setImageResource(R.drawable.title_back_white)
                    binding.ivShare.setImageResource(R.drawable.icon_share_white)
                    binding.ivCircleMenu.setImageResource(R.drawable.icon_circle_menu_white)
                }
            })

    }

    private fun initTab(role: Byte) {
        this.role = role
        // Role 0 swaps the menu icon for the enter button; other roles see the menu instead.
        if (role == 0.toByte()) {
            binding.ivCircleMenu.gone()
            binding.llEnterCircle.visible()
        } else {
            binding.llEnterCircle.gone()
            binding.ivCircleMenu.visible()
        }

        // Clearing before adding keeps exactly two tabs, or three for role 2, however often
        // initTab runs.
        if (mBaseFragments.size > 0) {
            mBaseFragments.clear()
        }
        mBaseFragments.add(CircleTrendsFragment.getInstance(circleId))
        mBaseFragments.add(CircleChatListFragment.getInstance(role, circleId))
        // Only role 2 gets the fans fragment, and the tab layout is told whether to enable that
        // tab.
        if (role == 2.toByte()) {
            mBaseFragments.add(CircleFansFragment.getInstance(circleId, role))
            binding.tabLayout.setFanTabEnable(true)
        } else {
            binding.tabLayout.setFanTabEnable(false)
        }

        // The adapter is created once. Later calls only notify it, because the list passed at
        // creation is the one cleared and refilled above.
        if (mAdapter == null) {
            mAdapter = FixedFragmentPageAdapter(supportFragmentManager, mBaseFragments)
            binding.viewPager.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // Opens chat (index 1) only on the first build after being launched with chatTab; rebuilds
        // after join or leave go back to index 0.
        if (chatTab) {
            chatTab = false
            binding.viewPager.currentItem = 1
        } else {
            binding.viewPager.currentItem = 0
        }
    }

    /**
     * Public so other code can toggle the tab layout's red point.
     */
    fun setRedPoint(isShow: Boolean) {
        binding.tabLayout.setRedPointEnable(isShow)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> {
                handBack()
            }

            R.id.ll_share -> {
                // Share taps are ignored while role is 0.
                if (role != 0.toByte()) {
                    handShare()
                }
            }

            R.id.ll_enter_circle -> {
                enterCircle()
            }

            // Role 2 gets a single mass-send item that opens group selection; other roles get a
            // single leave item that first asks for confirmation.
            R.id.iv_circle_menu -> {
                if (role == 2.toByte()) {
                    BottomPopupMenu.Builder(mActivity)
                        .appendMenuItem("群发") {
                            CircleSelectGroupActivity.startActivity(mActivity, circleId)
                        }
                        .show()
                } else {
                    BottomPopupMenu.Builder(mActivity)
                        .appendMenuItem("退出圈子") {
                            showOutCircleConfirm()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Forwards results to the social helper so sharing flows that return through an activity
     * result can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSocialHelper.onActivityResult(requestCode, resultCode, data)
    }

    private fun handBack() {
        // The dialog needs role 0, the daily flag, and a non-empty recommendation list; if any of
        // these fails, the activity just finishes.
        if (role == 0.toByte() && mNeedShowRecommendData && mCircleList.isNotNullOrEmpty()
        ) {
            RecommendCirclesDialog(
                mActivity,
                mCircleList!!
            ).show()
            // Saves the show time so that later visits on the same day compute the flag as false
            // at launch.
            MMKVHelper.putLong("recommend_circle_time", System.currentTimeMillis())
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Without the flag, the normal back behavior runs and handBack is skipped.
        if (mNeedShowRecommendData) {
            handBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun handShare() {
        if (!shareUrl.isNullOrEmpty()) {
            // A share needs both a URL and a title; a missing title silently cancels it.
            if(shareTitle.isNullOrEmpty()){
                return
            }
            val entry = CircleTrendsEntry()
            entry.shareTitle = shareTitle
            entry.shareContent = shareContent
            entry.shareUrl = shareUrl
            val shareDialog = CircleRelevantShareDialog(mActivity, entry, mSocialHelper)
            shareDialog.show()
        }
    }

    /**
     * The negative button runs the leave, and the positive button only closes the dialog.
     */
    private fun showOutCircleConfirm() {
        FinanceDialog.Builder(mActivity)
            .setMessage("退出会错过很多有价值的内容，确定退出吗？")
            .setNegativeButton("残忍退出") { _, _ ->
                outCircle()
            }
            .setPositiveButton("取消").show()
    }

    private fun outCircle() {
        // Disabled until the outCircleLD observer re-enables it, which blocks repeated leave
        // requests while one is pending.
        binding.ivCircleMenu.isEnabled = false
        mViewModel.outCircle(circleId)
    }

    private fun enterCircle() {
        mViewModel.joinCircle(circleId)
    }

    /**
     * The current intent field is not replaced, so circleId keeps its value from launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // -1 marks a missing extra. A different id starts a new detail screen with chatTab
            // false; the same id is ignored.
            val circleId = intent.getLongExtra("circleId", -1)
            if (circleId != -1L && circleId != this.circleId) {
                CircleDetailActivity.startActivity(mActivity, circleId)
            }
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 49 carries a CircleInOut, as posted by the join and leave observers, and the cast
        // relies on that.
        if (event.code == 49) {
            val circleInOut = event.data as CircleInOut
            if (circleInOut.circleId == circleId) {
                if (circleInOut.isIn) {
                    // Events for other circles are ignored. Joining rebuilds with role 1 and
                    // leaving with role 0, so the enter button, menu and tabs switch without a
                    // reload.
                    initTab(1)
                } else {
                    initTab(0)
                }
            }
        }
    }

}
