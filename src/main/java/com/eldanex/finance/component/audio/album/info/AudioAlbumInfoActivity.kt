/*
 * Shows the detail page of one audio album whose id comes from the "albumId" intent extra.
 * initOnCreate reads the id, initDataOnCreate asks AudioAlbumInfoVM to load it, and the initDataLD
 * observer fills the header. That observer also rebuilds the pager's pages in initTitleTab and
 * picks one purchase panel in initDatePrice. A subscribe tap disables the button and calls the
 * view model; the subAudioAlbumLD observer shows a toast, posts event 39 and re-enables the
 * button. receiveEvent answers event 39 by toggling the subscribe button and event 48 by reloading
 * the same album.
 */
package com.eldanex.finance.component.audio.album.info

import com.eldanex.module_common.utils.extension.fenToYuan
import com.eldanex.module_common.utils.extension.parseCountNumber
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.eldanex.finance.R
import com.eldanex.finance.common.FixedFragmentPageAdapter
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.info.list.AudioAlbumPlayListFragment
import com.eldanex.finance.component.audio.album.introduce.AudioAlbumIntroduceEntry
import com.eldanex.finance.component.audio.album.introduce.AudioAlbumIntroduceFragment
import com.eldanex.finance.component.audio.play.entry.AudioInfoIndexEntry
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.databinding.ActivityAudioAlbumBinding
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
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.IntentUtil
import com.eldanex.module_common.utils.statusbar.BarUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * 类描述：我的-音频专辑
 *
 */
class AudioAlbumInfoActivity : BaseFrameActivity<ActivityAudioAlbumBinding, AudioAlbumInfoVM>(),
    View.OnClickListener {
    /**
     * Set from isSub == 1 on each load and toggled in receiveEvent; subAudioAlbum sends 1 while it
     * is false and 0 while it is true.
     */
    private var isSubed = false
    /**
     * Refreshed on each load and passed to LectureHomeActivity when the lecturer name is tapped.
     */
    private var mLecturerGgid: Long = 0
    /**
     * Non-null only for albums whose type is not 1 and whose qq is non-empty; the ll_qq click does
     * nothing while it is null or empty.
     */
    private var qq: String? = null
    /**
     * Room id from the last load; the room panel needs it above 0, and the ll_enter_room click
     * opens it.
     */
    private var mRoomId = 0
    /**
     * Stays -1 when the launching intent has no "albumId" extra; receiveEvent and onNewIntent
     * compare incoming ids against it.
     */
    private var albumId: Long = 0
    override val mViewModel: AudioAlbumInfoVM by viewModels()
    /**
     * Built on the first load; later loads only call notifyDataSetChanged on it.
     */
    private var mMyAdapter: FixedFragmentPageAdapter? = null
    /**
     * Pages for viewPager, rebuilt on every load: an introduction page first for albumType 2, then
     * the play list page.
     */
    private val mBaseFragments: ArrayList<Fragment> = ArrayList()

    companion object {
        // The extra key must match the "albumId" key read in initOnCreate and onNewIntent.
        fun startActivity(context: Context, albumId: Long) {
            val intent = Intent(context, AudioAlbumInfoActivity::class.java)
            intent.putExtra("albumId", albumId)
            context.startActivity(intent)
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * The status bar is made transparent, and viewStatusBar in initViews reserves its height so
     * content is not drawn under it.
     */
    override fun initImmersionBar() {
        //初始化透明状态栏
        StatusBarUtil.transparentBar(mActivity)
        StatusBarUtil.setLightMode(mActivity)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        if (intent != null) {
            albumId = intent.getLongExtra("albumId", -1)
        }
    }

    override fun initViews() {
        super.initViews()
        // Retry from the state layout reruns the load for the current albumId.
        binding.stateLayout.setLoadingHandler { this.initDataOnCreate() }

        setSupportActionBar(binding.toolbar)

        // The spacer is exactly the status bar's height, so the toolbar starts below the
        // transparent bar.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            BarUtil.getStatusBarHeight()
        )
        binding.viewStatusBar.layoutParams = params

        initAppBar()
        // Index 0 is the introduction page only for albumType 2; for other types the play list is
        // the only page.
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(
            OnPageChangeListenerBridge().apply {
                // Keeps the two tab labels in step with swipes, not only with taps on the labels.
                onPageSelected {
                    setCheckState(it)
                }
            })
        // With at most two pages, a limit of 2 keeps both pages alive while the user switches
        // between them.
        binding.viewPager.offscreenPageLimit = 2

        // ll_enter_room and the two subscription panels get this listener later, in initDatePrice,
        // and only when their panel is shown.
        binding.llQq.setOnClickListener(this)
        binding.tvSubAlbum.setOnClickListener(this)
        binding.tvLecturerName.setOnClickListener(this)
        binding.tvLessonInfo.setOnClickListener(this)
        binding.tvLessonList.setOnClickListener(this)

        binding.backBtn.setOnClickListener(this)
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.initData(albumId)
    }

    private fun initAppBar() {
        // The scroll distance in pixels past which the toolbar switches to its solid white style.
        val offfset_price = getResDimenPx(R.dimen.dp_24)
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                ViewUtil.gone(binding.line1)
            } else {
                ViewUtil.visible(binding.line1)
                if (abs(verticalOffset) >= offfset_price) {
                    binding.toolbar.setBackgroundColor(getResColor(R.color.color_white))
                    ViewUtil.visible(binding.tvTitle)
                    binding.ivBack.setImageResource(R.drawable.title_back_gray)
                } else {
                    binding.toolbar.setBackgroundColor(getResColor(R.color.color_transparent))
                    ViewUtil.gone(binding.tvTitle)
                    binding.ivBack.setImageResource(R.drawable.title_back_white)
                }
            }
        })
    }

    override fun initObserve() {
        super.initObserve()

        // Maps the view model's page state onto the state layout: loading, content, empty or
        // error.
        mViewModel.stateViewLD.observe(this) {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        // This runs on every load, including retries and event 48. Each branch below therefore
        // sets both its shown and hidden case, so nothing from the previous data remains.
        mViewModel.initDataLD.observe(this) { audioAlbumInfoBean ->
            isSubed = audioAlbumInfoBean.isSub == 1
            mLecturerGgid = audioAlbumInfoBean.lecturerGgid


            // Only albumType 1 shows the free subscribe button, and its label and background
            // follow isSubed.
            if (audioAlbumInfoBean.albumType == 1) {
                ViewUtil.visible(binding.tvSubAlbum)
                if (isSubed) {
                    binding.tvSubAlbum.setBackgroundResource(R.drawable.back_audio_album_sub)
                    binding.tvSubAlbum.text = getString(R.string.text_free_cancel_sub)
                } else {
                    binding.tvSubAlbum.setBackgroundResource(R.drawable.selector_app_common)
                    binding.tvSubAlbum.text = getString(R.string.text_free_sub)
                }
            } else {
                ViewUtil.gone(binding.tvSubAlbum)
            }

            binding.tvAlbumTitle.text = audioAlbumInfoBean.title
            binding.tvTitle.text = audioAlbumInfoBean.title

            // At most two labels are shown; with three or more, only the first two appear.
            if (audioAlbumInfoBean.labels.isNotNullOrEmpty()) {
                val audioLabel = audioAlbumInfoBean.labels!!
                if (audioLabel.size == 1) {
                    ViewUtil.visible(binding.tvAlbumTag1)
                    ViewUtil.gone(binding.tvAlbumTag2)
                    binding.tvAlbumTag1.text = audioLabel[0]
                } else {
                    ViewUtil.visible(binding.tvAlbumTag1)
                    ViewUtil.visible(binding.tvAlbumTag2)
                    binding.tvAlbumTag1.text = audioLabel[0]
                    binding.tvAlbumTag2.text = audioLabel[1]
                }
            } else {
                ViewUtil.gone(binding.tvAlbumTag1)
                ViewUtil.gone(binding.tvAlbumTag2)
            }

            binding.tvLecturerName.text = audioAlbumInfoBean.lecturerName

            // The play count is shown only for albumType 1, formatted by parseCountNumber.
            if (audioAlbumInfoBean.albumType == 1) {
                binding.tvPlayNum.visibility = View.VISIBLE
                binding.tvPlayNum.text = audioAlbumInfoBean.playNum.parseCountNumber()
            } else {
                binding.tvPlayNum.visibility = View.GONE
            }

            // Appends the episode-count unit, so an audioNum of 12 shows as "12集".
            binding.tvAudioNum.text = audioAlbumInfoBean.audioNum.toString() + "集"

            // A null or empty referral shows the fixed placeholder text instead of a blank.
            if (audioAlbumInfoBean.referral.isNullOrEmpty()) {
                binding.tvAlbumReferral.text = "暂无简介"
            } else {
                binding.tvAlbumReferral.text = audioAlbumInfoBean.referral
            }

            // The same picture is loaded twice: as the cover with a loading placeholder, and as
            // the header background with a flat color placeholder.
            GlideImageLoader.loadImage(
                mActivity, audioAlbumInfoBean.pic, binding.ivAlbumCover,
                R.drawable.img_loading_album
            )

            GlideImageLoader.loadImage(
                mActivity, audioAlbumInfoBean.pic, binding.ivAlbumBg,
                R.color.color_F0F0F0
            )

            // Both helpers read the same bean; the pages are rebuilt before the purchase panel is
            // chosen.
            initTitleTab(audioAlbumInfoBean)
            initDatePrice(audioAlbumInfoBean)
        }

        mViewModel.subAudioAlbumLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // A data value of 1 means the request subscribed, and any other value means it
                    // cancelled. In both cases event 39 is posted with this albumId.
                    if (1 == it.data) {
                        ToastUtil.showToast(R.string.text_subalbum_succ)
                    } else {
                        ToastUtil.showToast(R.string.text_cancel_subalbum)
                    }
                    EventBus.getDefault().post(Event(39, AlbumSubState(isSubed, albumId)))
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                else -> {}
            }

            // The button is re-enabled for every result, including failure and other HttpResult
            // cases, which ends the lock set in subAudioAlbum.
            binding.tvSubAlbum.isClickable = true
        }
    }

    private fun initTitleTab(audioAlbum: AudioInfoIndexEntry) {
        // The list is cleared first so pages do not pile up across reloads; the clear is skipped
        // when the list is already empty.
        if (mBaseFragments.size > 0) {
            mBaseFragments.clear()
        }
        // For the introduction page, null picture, course or lecturer fields become empty strings.
        if (2 == audioAlbum.albumType) {
            ViewUtil.visible(binding.llTitleContainer)
            val entry = AudioAlbumIntroduceEntry()
            entry.coursePic = audioAlbum.coursePic ?: ""
            entry.courseInfo = audioAlbum.courseInfo ?: ""
            entry.lecturerInfo = audioAlbum.lecturerInfo ?: ""
            mBaseFragments.add(AudioAlbumIntroduceFragment.getInstance(entry))
        } else {
            ViewUtil.gone(binding.llTitleContainer)
        }
        // The play list page always comes last, and its final argument is true only when sort is
        // 0.
        mBaseFragments.add(
            AudioAlbumPlayListFragment.getInstance(
                albumId,
                audioAlbum.isSub,
                audioAlbum.saleStatus,
                audioAlbum.sort == 0
            )
        )
        if (mMyAdapter == null) {
            mMyAdapter = FixedFragmentPageAdapter(supportFragmentManager, mBaseFragments)
            binding.viewPager.adapter = mMyAdapter
        } else {
            mMyAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.tv_sub_album -> {
                subAudioAlbum()
            }
            R.id.tv_lesson_info -> {
                // The tab row holding these two labels is visible only for albumType 2, which is
                // the case where both page indexes exist.
                binding.viewPager.setCurrentItem(0, true)
            }
            R.id.tv_lesson_list -> {
                binding.viewPager.setCurrentItem(1, true)
            }
            R.id.ll_enter_room -> {
                // Reached only when the room panel was shown, because that is the only time its
                // listener is attached.
                ActivityDispatch.startLiveRoom(mActivity, mRoomId)
            }
            R.id.ll_qq -> {
                if (qq.isNotNullOrEmpty()) {
                    // The non-null assertion relies on the isNotNullOrEmpty check just above.
                    IntentUtil.doContactQQ(mActivity, qq!!)
                }
            }
            R.id.tv_lecturer_name -> {
                LectureHomeActivity.startActivity(this, mLecturerGgid, LectureHomeActivity.P_Audio)
            }
            R.id.cl_subscription_with_coupon, R.id.ll_subscription_no_coupon -> {
                // Both paid panels open AlbumPayActivity with the album id and 2, and each open
                // records a statistics event.
                AlbumPayActivity.startActivity(this, albumId, 2)
                StatisticsAgent.businessType3("音频专辑详情-订阅", albumId)
            }
        }
    }

    /**
     * Index 0 highlights the introduction tab with white text on the selected background; any
     * other index highlights the list tab instead.
     */
    private fun setCheckState(index: Int) {
        if (index == 0) {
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

    /**专辑详情订阅/取消订阅 */
    private fun subAudioAlbum() {
        // The button stays unclickable until the subAudioAlbumLD observer reports a result, so
        // repeated taps cannot start a second request.
        binding.tvSubAlbum.isClickable = false
        mViewModel.subAudioAlbum(albumId, if (!isSubed) 1 else 0)
    }

    @SuppressLint("SetTextI18n")
    private fun initDatePrice(albumInfo: AudioInfoIndexEntry) {
        // mRoomId is refreshed even for albumType 1, where the whole purchase area is hidden.
        mRoomId = albumInfo.roomId

        if (albumInfo.albumType == 1) {

            ViewUtil.gone(binding.flContainer)

        } else {
            // qq is cleared when the field is empty, so a value from an earlier load cannot be
            // used by the ll_qq click.
            if (albumInfo.qq.isNotNullOrEmpty()) {
                qq = albumInfo.qq
                ViewUtil.visible(binding.llQq)
            } else {
                qq = null
                ViewUtil.gone(binding.llQq)
            }
            ViewUtil.visible(binding.flContainer)

            // When subscribed, all three purchase panels are hidden. The room panel appears only
            // when mRoomId > 0 and the parsed endTime is not before currentTime: an endTime
            // parsing to 1000 with currentTime 900 shows it, while currentTime 1100 hides it.
            if (albumInfo.isSub == 1) {
                /**已订阅=1 */
                if (mRoomId > 0 &&
                    DateFormatUtils.parseDateString2Long(albumInfo.endTime) >= albumInfo.currentTime
                ) {

                    binding.llStateHaveBuy.tvRoomEndTime.text = "赠送直播间截止至\n" + DateFormatUtils.resetDataStyle(
                        albumInfo.endTime,
                        "yyyy-MM-dd"
                    )
                    ViewUtil.visible(binding.llStateHaveBuy.root)
                    binding.llStateHaveBuy.llEnterRoom.setOnClickListener(this)
                    // The live tag is shown only when roomMicUid is positive.
                    if (albumInfo.roomMicUid > 0) {
                        ViewUtil.visible(binding.llStateHaveBuy.tvLiveState)
                    } else {
                        ViewUtil.gone(binding.llStateHaveBuy.tvLiveState)
                    }

                } else {
                    ViewUtil.gone(binding.llStateHaveBuy.root)
                }
                ViewUtil.gone(binding.llStatePayNoCoupon.root)
                ViewUtil.gone(binding.llStatePayWithCoupon.root)
                ViewUtil.gone(binding.llStateStopSell.root)
            } else {
                // When on sale, a realPrice of 0 picks the single-price panel showing
                // originalPrice. Any other realPrice picks the panel showing realPrice next to a
                // struck-through originalPrice.
                if (albumInfo.saleStatus == 1) {//销售中=1
                    if (albumInfo.realPrice == 0) {
                        ViewUtil.visible(binding.llStatePayNoCoupon.root)
                        ViewUtil.gone(binding.llStateStopSell.root)
                        ViewUtil.gone(binding.llStatePayWithCoupon.root)
                        ViewUtil.gone(binding.llStateHaveBuy.root)
                        // The price is in fen and shown in yuan, e.g. 2990 shows as "29.9".
                        binding.llStatePayNoCoupon.tvPrice.text = "  ¥" + fenToYuan(albumInfo.originalPrice.toLong())
                        binding.llStatePayNoCoupon.llSubscriptionNoCoupon.setOnClickListener(this)

                        // A giftDays of 3 gives two lines ending in "直播间3天"; trimIndent strips the
                        // literal's indentation. A value of 0 or less hides the text.
                        if (albumInfo.giftDays > 0) {
                            ViewUtil.visible(binding.llStatePayNoCoupon.tvSubscriptionNoCoupon)
                            binding.llStatePayNoCoupon.tvSubscriptionNoCoupon.text = """
                            订阅即可获赠
                            直播间${albumInfo.giftDays}天
                            """.trimIndent()
                        } else {
                            ViewUtil.gone(binding.llStatePayNoCoupon.tvSubscriptionNoCoupon)
                        }
                    } else {
                        ViewUtil.visible(binding.llStatePayWithCoupon.root)
                        ViewUtil.gone(binding.llStatePayNoCoupon.root)
                        ViewUtil.gone(binding.llStateStopSell.root)
                        ViewUtil.gone(binding.llStateHaveBuy.root)
                        // Prices are in fen and shown in yuan: 1999 shows as "19.99".
                        binding.llStatePayWithCoupon.tvRealPrice.text = "  ¥" + fenToYuan(albumInfo.realPrice.toLong())
                        binding.llStatePayWithCoupon.tvOriginalPrice.text = "¥" + fenToYuan(albumInfo.originalPrice.toLong())
                        // Assigning flags replaces all of the paint's existing flags rather than
                        // adding one, which is why anti-aliasing is set again on the next line.
                        binding.llStatePayWithCoupon.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        binding.llStatePayWithCoupon.tvOriginalPrice.paint.isAntiAlias = true//抗锯齿
                        binding.llStatePayWithCoupon.clSubscriptionWithCoupon.setOnClickListener(this)

                        // Same gift-days rule as the panel without a coupon, applied to this
                        // panel's own text view.
                        if (albumInfo.giftDays > 0) {
                            ViewUtil.visible(binding.llStatePayWithCoupon.tvSubscriptionWithCoupon)
                            binding.llStatePayWithCoupon.tvSubscriptionWithCoupon.text = """
                            订阅即可获赠
                            直播间${albumInfo.giftDays}天
                            """.trimIndent()
                        } else {
                            ViewUtil.gone(binding.llStatePayWithCoupon.tvSubscriptionWithCoupon)
                        }
                    }
                } else { //暂停销售 非销售中
                    // Any saleStatus other than 1 shows only the stopped-sale panel, which gets no
                    // click handler.
                    ViewUtil.visible(binding.llStateStopSell.root)
                    ViewUtil.gone(binding.llStatePayNoCoupon.root)
                    ViewUtil.gone(binding.llStatePayWithCoupon.root)
                    ViewUtil.gone(binding.llStateHaveBuy.root)
                }
            }
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        if (newIntent != null) {
            // A valid id that differs from the current one starts the screen again through
            // startActivity; the same id, or a missing extra (-1), is ignored.
            var aId = newIntent.getLongExtra("albumId", -1)
            if (aId != -1L && aId != albumId) {//如果不ID相同，则重新加载
                startActivity(mActivity, aId)
            }
        }
    }

    /**
     * isSubed is not updated when the subscribe call succeeds; it flips here on event 39 instead.
     * The AlbumSubState posted from subAudioAlbumLD therefore carries the value from before the
     * change, and every event 39 naming this album flips the state once more.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // The cast expects every event 39 to carry an AlbumSubState; events for other albums leave
        // the button unchanged.
        if (39 == event.code && (event.data as AlbumSubState).albumId == albumId) {
            isSubed = !isSubed
            if (isSubed) {
                binding.tvSubAlbum.setBackgroundResource(R.drawable.back_audio_album_sub)
                binding.tvSubAlbum.text = getString(R.string.text_free_cancel_sub)
            } else {
                binding.tvSubAlbum.setBackgroundResource(R.drawable.selector_app_common)
                binding.tvSubAlbum.text = getString(R.string.text_free_sub)
            }
        } else if (48 == event.code) {
            val aId = event.data as Long
            if (albumId == aId) {
                initDataOnCreate()
            }
        }
    }
}
