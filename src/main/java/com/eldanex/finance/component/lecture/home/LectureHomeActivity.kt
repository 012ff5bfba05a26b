/*
 * Shows a lecturer's home page: the lecturer id and starting tab come from the launching intent,
 * the view model loads the profile and circle data, and one observer fills the header, the circle
 * strip and the pager tabs from that result. Follow and unfollow taps go to the view model, and a
 * successful response is posted on the event bus as code 16. Because this activity registers for
 * events, it receives that post back and only then flips its follow flag and fan count. A
 * collapsing app bar scales the avatar and swaps the toolbar title, and resume and pause send
 * paired statistics for the lecturer.
 */
package com.eldanex.finance.component.lecture.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.audio.LecturerAudioFragment
import com.eldanex.finance.component.lecture.home.circle.LectureCircleTrendsFragment
import com.eldanex.finance.component.lecture.home.video.LectureVideoFragment
import com.eldanex.finance.component.lecture.setting.LecturerInfoSettingActivity
import com.eldanex.finance.databinding.ActivityLecturerHomeBinding
import com.eldanex.finance.liveroom.EnterRoomCache
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.OverlapManager
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.statusbar.StatusBarUtil
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statusbar.BarUtil
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * 牛人主页
 */
class LectureHomeActivity : BaseFrameActivity<ActivityLecturerHomeBinding, LectureHomeVM>(),
    View.OnClickListener {

    /**
     * Requested pager index, read from the intent in initViews and reset to 0 in initTab when it
     * falls outside the tabs actually built.
     */
    private var position = 0
    /**
     * Lecturer id from the intent; it stays 0 when the extra is missing, and every request,
     * fragment and statistics call uses it.
     */
    private var lecturerGgId: Long = 0
    override val mViewModel: LectureHomeVM by viewModels()
    /**
     * Tab titles, rebuilt together with mFragments in initTab; both lists must keep the same
     * length and order for the pager adapter.
     */
    private val titles: MutableList<String> = ArrayList()
    private val mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Local follow flag: it is set from the loaded data, flipped by code 16 events, and decides
     * whether a follow tap follows or unfollows.
     */
    private var isFollow = false

    private lateinit var mInfoBean: LectureInfoEntry

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initImmersionBar() {
        StatusBarUtil.transparentBar(mActivity)
        StatusBarUtil.setLightMode(mActivity)
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Passes the id read in initViews; the state layout's retry handler calls this method
        // again to reload.
        mViewModel.initData(lecturerGgId)
    }

    override fun initObserve() {
        super.initObserve()

        // LOADING shows the spinner, HIDE shows the content, and any other state value falls
        // through to the error view.
        mViewModel.stateViewLD.observe(this) { state ->
            if (state == StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (state == StateLayoutEnum.HIDE) {
                binding.stateLayout.showContent()
            } else {
                binding.stateLayout.showError()
            }
        }

        // The pair carries the profile first and the circle entry second; the circle entry may be
        // null.
        mViewModel.initDataLD.observe(this) { pair ->
            //牛人主页数据
            val infoBean = pair.first

            //牛人圈子
            val lectureHomeCircleBean = pair.second

            // The owner check compares the logged-in user id string with the lecturer id as a
            // decimal string, so only an exact text match shows Edit instead of Follow.
            if (TextUtils.equals(
                    UserSateManager.userID,
                    lecturerGgId.toString()
                )
            ) {
                //如果是本人，显示编辑按钮
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvFollow.visibility = View.GONE
            } else {
                binding.tvEdit.visibility = View.GONE
                binding.tvFollow.visibility = View.VISIBLE
            }

            //是否有圈子
            var isCircle = false
            //视频播放数
            if (infoBean.videoPlayCount != null && infoBean.videoPlayCount!!.viewNum > 0) {
                binding.ll01.visible()
                binding.tvVideoCount.text = infoBean.videoPlayCount!!.viewNum.parseCountNumber()
            } else {
                binding.ll01.gone()
            }
            //音频播放数
            if (infoBean.audioPlayCount != null && infoBean.audioPlayCount!!.data > 0) {
                binding.ll02.visible()
                binding.tvAudioCount.text = infoBean.audioPlayCount!!.data.parseCountNumber()
            } else {
                binding.ll02.gone()
            }
            //鲜花数
            if (infoBean.flowers.isNotNullOrEmpty()) {
                // Only the first flower entry is read; a null or empty list shows the literal "0".
                binding.tvFlowerCount.text = infoBean.flowers!![0].receiveFlowerNum.parseCountNumber()
            } else {
                binding.tvFlowerCount.text = "0"
            }
            //直播间点击
            if (infoBean.living > 0) {
                binding.tvLivingTag.visible()
                // This listener replaces the activity-wide listener set in initViews, which has no
                // branch for this view; the living value is passed on as the room to open.
                binding.tvLivingTag.setOnClickListener {
                    ActivityDispatch.startLiveRoom(mActivity, infoBean.living)
                    EnterRoomCache.recordEnter("主页", infoBean.living)
                }
            } else {
                binding.tvLivingTag.gone()
            }
            //牛人基本信息
            mInfoBean = infoBean.info!!
            GlideImageLoader.loadImage(
                mActivity, mInfoBean.avatar, binding.ivAvatar, R
                    .drawable.img_loading_header
            )
            binding.tvLecturerName.text = mInfoBean.name
            if (mInfoBean.title.isNotNullOrEmpty()) {
                binding.tvLecturerTitle.visible()
                binding.tvLecturerTitle.text = mInfoBean.title
            } else {
                binding.tvLecturerTitle.gone()
            }
            binding.tvFansCount.text = mInfoBean.attentionCount.parseCountNumber()
            binding.tvTitle.text = mInfoBean.name
            binding.tvIntroduce.text = mInfoBean.introduce
            //关注状态 1:已关注
            if (1 == mInfoBean.attention) {
                isFollow = true
                binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common_unable)
                binding.tvFollow.text = getString(R.string.text_has_attention)
            } else {
                isFollow = false
                binding.tvFollow.setBackgroundResource(R.drawable.selector_app_common)
                binding.tvFollow.text = getString(R.string.text_attention)
            }
            //圈子
            if (lectureHomeCircleBean != null && !lectureHomeCircleBean.circles.isNullOrEmpty()) {
                initCircleList(lectureHomeCircleBean)
                binding.clCircle.visible()
                isCircle = true
            } else {
                binding.clCircle.gone()
            }

            initTab(isCircle)
        }

        mViewModel.userFollowLD.observe(this) { result ->
            if (result is HttpResult.Success) {
                EventBus.getDefault().post(Event(16, lecturerGgId))
            } else if (result is HttpResult.Failure) {
                ToastUtil.showToast(result.reason)
            }
        }

        mViewModel.userUnFollowLD.observe(this) { result ->
            if (result is HttpResult.Success) {
                EventBus.getDefault().post(Event(16, lecturerGgId))
            } else if (result is HttpResult.Failure) {
                ToastUtil.showToast(result.reason)
            }
        }

    }

    /**
     * 初始化牛人圈子列表
     */
    private fun initCircleList(lectureHomeCircleBean: LectureHomeCircleEntry) {
        val headerList: MutableList<String> = ArrayList()
        // Entries with a null or empty head image are skipped, so the list can be shorter than the
        // fans list.
        if (lectureHomeCircleBean.fans.isNotNullOrEmpty()) {
            for (s in lectureHomeCircleBean.fans!!) {
                if (s.userHeadImage.isNotNullOrEmpty()) {
                    headerList.add(s.userHeadImage!!)
                }
            }
        }
        // Pads the list to five items with empty strings. For example, 2 avatars get 3 blanks
        // appended, while 7 avatars are kept as they are and none are removed.
        if (headerList.size < 5) {
            for (i in 0 until 5 - headerList.size) {
                headerList.add("")
            }
        }
        val adapter = LectureCircleAdapter(mActivity)
        binding.rvCircle.layoutManager = OverlapManager()
        binding.rvCircle.adapter = adapter
        adapter.setList(headerList)
        if (lectureHomeCircleBean.circles.isNotNullOrEmpty()) {
            binding.clCircle.setOnClickListener {
                // With exactly one circle the tap opens its detail page directly; with more, a
                // dialog lets the user choose one.
                if (lectureHomeCircleBean.circles!!.size == 1) {
                    val bean = lectureHomeCircleBean.circles!![0]
                    CircleDetailActivity.startActivity(
                        mActivity,
                        bean.id
                    )
                } else {
                    val lectureCircleDialog =
                        LectureCircleDialog(
                            mActivity,
                            lectureHomeCircleBean.circles!!
                        )
                    lectureCircleDialog.show(supportFragmentManager, "LectureCircleDialog")
                }
            }
        }
    }

    /**
     * 初始化tab
     */
    private fun initTab(isHaveCircle: Boolean) {
        // Both lists are cleared first because the data observer can fire again, for example after
        // a retry.
        mFragments.clear()
        titles.clear()
        // With a circle the pages are trends, video and audio, matching the P_ constants; without
        // one, index 0 is video and index 1 is audio.
        if (isHaveCircle) {
            titles.add("动态")
            titles.add("视频")
            titles.add("音频")
            mFragments.add(LectureCircleTrendsFragment.getInstance(lecturerGgId))
        } else {
            titles.add("视频")
            titles.add("音频")
        }
        mFragments.add(LectureVideoFragment.getInstance(lecturerGgId))
        mFragments.add(LecturerAudioFragment.getInstance(lecturerGgId))
        //初始化viewpager
        val fragmentPagerAdapter =
            LectureHomeAdapter(supportFragmentManager, mFragments, titles)
        // Keeping as many off-screen pages as there are tabs keeps every fragment alive while
        // swiping.
        binding.viewPager.offscreenPageLimit = titles.size
        // For example, position 2 with no circle tab exceeds the last index 1, so the pager opens
        // on page 0.
        if (position > titles.size - 1 || position < 0) {
            position = 0
        }
        binding.viewPager.adapter = fragmentPagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = position
    }

    /**
     * 更新关注状态UI
     */
    private fun upDataUserFollow(userIsFollow: Boolean) {
        // The toast, background and label are all chosen from the new state passed in, not read
        // back from isFollow.
        ToastUtil.showToast(if (userIsFollow) R.string.text_attention_succ else R.string.text_cancel_attention_succ)
        binding.tvFollow.setBackgroundResource(if (userIsFollow) R.drawable.selector_app_common_unable else R.drawable.selector_app_common)
        binding.tvFollow.text = getString(if (userIsFollow) R.string.text_has_attention else R.string.text_attention)
        if (userIsFollow) {
            // The fan count is adjusted locally instead of being reloaded, for example 999 becomes
            // 1000 before it is formatted.
            mInfoBean.attentionCount += 1
        } else {
            mInfoBean.attentionCount -= 1
        }
        binding.tvFansCount.text =
            mInfoBean.attentionCount.parseCountNumber()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            //关注状态变化
            16 -> {
                // The data is cast to Long; events for other lecturers are ignored. The flag is
                // toggled rather than set, so each successful request must produce exactly one
                // event.
                val followLectureGgId = event.data as Long
                if (followLectureGgId == lecturerGgId) {
                    isFollow = !isFollow
                    upDataUserFollow(isFollow)
                }
            }
            else -> {}
        }
    }

    override fun initViews() {
        super.initViews()
        //将Toolbar顶部状态栏高度增高
        val linearParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            BarUtil.getStatusBarHeight()
        )
        binding.statusBarView.layoutParams = linearParams
        // The extra keys here must match the ones written by startActivity in the companion
        // object.
        position = intent.getIntExtra("lecturer_home_vp_position", 0)
        lecturerGgId = intent.getLongExtra("lecturer_ggid", 0)
        binding.stateLayout.setLoadingHandler {
            initDataOnCreate()
        }
        setSupportActionBar(binding.toolbar)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            //最大缩放0.5
            val scale = 1 - abs(verticalOffset).toFloat() / layout.totalScrollRange
            if (scale >= 0.5f) {
                binding.ivAvatar.scaleX = scale
                binding.ivAvatar.scaleY = scale
            }
            // With a 400 px range, the title, divider and grey back icon appear once the offset
            // reaches 320 px.
            if (abs(verticalOffset) >= layout.totalScrollRange * 0.8) {
                binding.tvTitle.visible()
                binding.line.visible()
                binding.ivBack.setImageResource(R.drawable.title_back_gray)
            } else {
                binding.tvTitle.gone()
                binding.line.gone()
                binding.ivBack.setImageResource(R.drawable.title_back_white)
            }
        })
        binding.tvLivingTag.setOnClickListener(this)
        binding.tvFollow.setOnClickListener(this)
        binding.tvEdit.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
        // The loading view shows right away, before the view model reports any state.
        binding.stateLayout.showLoading()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                finish()
            }
            //编辑
            R.id.tv_edit -> {
                LecturerInfoSettingActivity.startActivity(mActivity)
            }
            //关注/取消关注
            R.id.tv_follow -> {
                // Picks the request from the local flag; the button changes only when the success
                // event returns, so a tap before data has loaded sends a follow request.
                if (isFollow) {
                    mViewModel.userCancelFollowLecturer(lecturerGgId)
                } else {
                    mViewModel.userFollowLecturer(lecturerGgId)
                }
            }
            else -> {}
        }
    }

    override fun isRegisterEvent(): Boolean {
        // Returning true is what delivers the code 16 events posted by the follow observers to
        // receiveEvent; without it the button and fan count would not update.
        return true
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // These locals shadow the fields; the incoming position is not applied to the running
        // page.
        val position = newIntent?.getIntExtra("lecturer_home_vp_position", 0) ?: 0
        val lecturerGgId = newIntent?.getLongExtra("lecturer_ggid", 0) ?: 0L
        // The same non-zero id does nothing, so the current page and tab are kept. A different id,
        // or a missing id read as 0, starts another instance through the companion method.
        val isUpData = lecturerGgId != 0L && lecturerGgId == this.lecturerGgId
        if (!isUpData) {
            Companion.startActivity(mActivity, lecturerGgId, position)
        }
    }

    companion object {
        const val P_Trend = 0
        const val P_VIDEO = 1
        const val P_Audio = 2

        @JvmOverloads
        fun startActivity(context: Context, ggid: Long, position: Int = 0) {
            val intent = Intent(context, LectureHomeActivity::class.java)
            intent.putExtra("lecturer_home_vp_position", position)
            intent.putExtra("lecturer_ggid", ggid)
            context.startActivity(intent)
        }
    }


    override fun onPause() {
        super.onPause()
        // Paired with the call in onResume, so each visible span of the page is bounded by one
        // start and one end report for the same lecturer id.
        StatisticsAgent.businessType4("结束", lecturerGgId, "牛人详情页")
    }

    override fun onResume() {
        super.onResume()
        StatisticsAgent.businessType4("开始", lecturerGgId, "牛人详情页")
    }

}
