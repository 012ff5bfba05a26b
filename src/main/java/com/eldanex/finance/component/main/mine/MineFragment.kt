/*
 * Shows the signed-in user's personal page: a header with nickname, ID and avatar, wallet figures,
 * follow, fans and subscription counts, an optional ad banner, an optional account-opening entry,
 * and menu rows that open other screens. Each resume or visibility change first draws the header
 * from the user cached in UserSateManager, then asks MineVM to fetch fresh data. The observer in
 * initObserve stores the fetched user back into UserSateManager, redraws everything and ends the
 * pull-to-refresh. UserSateManager.isLecture decides which wallet and fans views are shown, and a
 * single onClick routes every row tap by view id.
 */
package com.eldanex.finance.component.main.mine

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.viewModels

import com.google.android.material.appbar.AppBarLayout
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.contact.ContactUsActivity
import com.eldanex.finance.component.contact.suggest.UserSuggestActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.message.UserMessageActivity
import com.eldanex.finance.component.setting.SettingActivity
import com.eldanex.finance.component.setting.care.CaringModelActivity
import com.eldanex.finance.component.user.attention.MyAttentionActivity
import com.eldanex.finance.component.user.collection.MyCollectionActivity
import com.eldanex.finance.component.user.info.UserInfoActivity
import com.eldanex.finance.component.user.order.MyOrderActivity
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity
import com.eldanex.finance.component.user.subscribe.MySubscribeActivity
import com.eldanex.finance.component.user.welfare.MyWelfareActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.FragmentPersonBinding
import com.eldanex.finance.db.AdConfigDB
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.isWebUrl
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.statics.MMKVHelper

import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

import java.text.DecimalFormat

import kotlin.math.abs

import org.litepal.LitePal

/**
 * 个人中心
 */

class MineFragment : BaseFrameFragment<FragmentPersonBinding, MineVM>(), View.OnClickListener {

    override val mViewModel by viewModels<MineVM>()

    //打开广告相关
    private val cmdParser by lazy(LazyThreadSafetyMode.NONE) {
        // Built lazily on the first ad tap, so `activity` is read once the fragment is attached
        // rather than when the fragment is constructed.
        WebCmdParser().apply {
            setActions(NavActionHandler(activity))
        }
    }

    override fun isRegisterEvent() = true

    /**
     * Together with onVisible, each call redraws the header and starts another fetch, so both
     * firing close together triggers two requests.
     */
    override fun onResume() {
        super.onResume()
        loadUserDate()
    }

    override fun onVisible() {
        super.onVisible()
        loadUserDate()
    }

    /**
     * Reads only the cached user; if there is none, the header views keep whatever they showed
     * before.
     */
    private fun initHeaderSate() {
        UserSateManager.run {
            getUser()?.let {
                binding.titleBar.title = it.nickname
                binding.tvGgId.text = it.ggId
                GlideImageLoader.loadImage(mContext, it.face, binding.ivAvatar, R.drawable.img_loading_header)
                //折叠栏
                binding.collapsingToolbar.title = it.nickname
                // Inside `run` this refers to UserSateManager; a true value shows the fans count,
                // the fans row and the lecturer wallet and hides the user wallet, and a false
                // value does the opposite.
                if (this.isLecture) {
                    ViewUtil.visible(binding.personLayout.tvFansNum) //粉丝数显示
                    //检测是否是主播
                    ViewUtil.visible(binding.clLecturerWallet) //主播钱包
                    ViewUtil.gone(binding.clUserWallet)
                    ViewUtil.visible(binding.personLayout.rlFans)
                } else {
                    ViewUtil.gone(binding.personLayout.tvFansNum) //粉丝数隐藏
                    ViewUtil.visible(binding.clUserWallet) //用户钱包
                    ViewUtil.gone(binding.clLecturerWallet)
                    ViewUtil.gone(binding.personLayout.rlFans)
                }
            }
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        // Pull-to-refresh only refetches; the spinner is stopped by finishRefresh in the
        // mineInfoLD observer.
        binding.refreshLayout.setOnRefreshListener {
            initUserDate()
        }
        //设置折叠栏
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // mScale is the collapsed fraction: with totalScrollRange 200 and offset -60 it is
            // 0.3, so the avatar shows at 70%; at offset -120 the scale is 0.4, which is below
            // 0.5, so the avatar is hidden.
            val mScale = (abs(verticalOffset) / scrollRange.toFloat())
            val scale = 1 - mScale
            if (scale >= 0.5) {
                ViewUtil.visible(binding.ivAvatar)
                binding.ivAvatar.scaleX = scale
                binding.ivAvatar.scaleY = scale
            } else {
                ViewUtil.invisible(binding.ivAvatar)
            }

            // Exact float comparison, so the divider line appears only when the offset magnitude
            // equals the full scroll range.
            if (1f == mScale) {
                ViewUtil.visible(binding.line)
            } else {
                ViewUtil.invisible(binding.line)
            }
        })

        //加载广告
        loadAdConfig()

        //开户链接
        val openAccountUrl = MMKVHelper.getString("open_account_url", "")
        val openAccountUrlDesc = MMKVHelper.getString("open_account_url_desc", "")
        // The entry is only made visible when the saved URL passes isWebUrl and a description is
        // also saved; the click opens that same URL in WebPageActivity.
        if (openAccountUrl!!.isWebUrl && openAccountUrlDesc.isNotNullOrEmpty()) {
            ViewUtil.visible(binding.sbOpenAccount)
            binding.sbOpenAccount.setRightText(openAccountUrlDesc)
            binding.sbOpenAccount.setOnClickListener {
                WebPageActivity.startActivity(
                    mContext, WebPageConfig(openAccountUrl)
                )
            }
        }

        //广告图
        binding.rlContainer.setOnClickListener(this)

        //设置点击事件
        binding.personLayout.tvAttentionNum.setOnClickListener(this)
        // The count text and its surrounding row share one branch in onClick, so tapping either
        // opens the same screen.
        binding.personLayout.rlAttention.setOnClickListener(this)
        binding.personLayout.rlSubscription.setOnClickListener(this)
        binding.personLayout.rlFans.setOnClickListener(this)
        binding.personLayout.tvSubscriptionNum.setOnClickListener(this)
        binding.clHeader.setOnClickListener(this)
        binding.tvUserRecharge.setOnClickListener(this)
        binding.tvLecturerRecharge.setOnClickListener(this)
        binding.sbMessageCenter.setOnClickListener(this)
        binding.sbSystemSetting.setOnClickListener(this)
        binding.sbFeedback.setOnClickListener(this)
        binding.sbContactUs.setOnClickListener(this)
        binding.sbOrder.setOnClickListener(this)
        binding.sbMyGift.setOnClickListener(this)
        binding.sbCollection.setOnClickListener(this)
        binding.sbCareStyle.setOnClickListener(this)

        //判断如果开启关怀模式
        if (AppUtil.isOpenCareModel()) {
            // The label is set once in initViews, so it reflects the care mode that was active
            // when the views were created.
            binding.sbCareStyle.setRightText("关怀模式")
        } else {
            binding.sbCareStyle.setRightText("普通模式")
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cl_header -> {//个人信息
                // Users with isLecture set open their own lecture home page by userLongID, and
                // everyone else opens the profile info screen.
                if (UserSateManager.isLecture) {
                    LectureHomeActivity.startActivity(mContext, UserSateManager.userLongID)
                } else {
                    UserInfoActivity.startActivity(mContext)
                }
            }

            // Both recharge buttons, one per wallet layout, lead to the same screen and log the
            // same statistics event.
            R.id.tv_lecturer_recharge, R.id.tv_user_recharge -> {//充值
                RechargeCoinActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的-充值")
            }

            R.id.rl_attention,//关注
            R.id.tv_attention_num -> {
                MyAttentionActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的-我的关注")
            }

            R.id.rl_subscription,//订阅
            R.id.tv_subscription_num -> {
                MySubscribeActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的-我的订阅")
            }

            R.id.sb_message_center -> {//消息中心
                UserMessageActivity.startActivity(mContext)
            }

            R.id.sb_system_setting -> {//系统设置
                SettingActivity.startSystemSettingActivity(mContext)
            }

            R.id.sb_feedback -> {//建议与反馈
                UserSuggestActivity.startActivity(mContext)
            }

            R.id.sb_contact_us -> {//联系我们
                ContactUsActivity.startActivity(mContext)
            }

            R.id.sb_order -> {//消费记录
                MyOrderActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的-我的订单")
            }

            R.id.sb_my_gift -> {//我的福利
                MyWelfareActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的-我的福利")
            }

            R.id.sb_collection -> {//我的收藏
                MyCollectionActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的-我的收藏")
            }

            R.id.sb_care_style -> {//关怀模式
                CaringModelActivity.startActivity(mContext)
                StatisticsAgent.businessType2("我的_关怀模式")
            }

        }
    }


    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // A null payload skips all rendering but still falls through to finishRefresh.
        mViewModel.mineInfoLD.observe(this) {
            it?.let { infoEntry ->
                //个人信息
                infoEntry.userInfo?.let { userInfo ->
                    UserSateManager.updateUser(userInfo)
                    // The manager is updated first because initHeaderSate reads the user back from
                    // it.
                    initHeaderSate()
                }
                //钱包信息
                infoEntry.fortune?.let { fortune ->
                    binding.tvCoins.text = fortune.coins.toString() //主播钱包
                    binding.tvCoinNum.text = fortune.coins.toString() //普通钱包
                    // The "0.00" pattern always gives two decimals: 12.5 becomes "12.50" and 3
                    // becomes "3.00".
                    val decimalFormat = DecimalFormat("0.00")
                    binding.tvPeas.text = decimalFormat.format(fortune.peas) //可提现金额
                }
                //关注、粉丝
                infoEntry.attention?.let { attention ->
                    binding.personLayout.tvAttentionNum.setText(attention.follow.toString()) //关注数
                    UserSateManager.getUser()
                    // Repeats the fans rule from initHeaderSate, so the fans count stays hidden
                    // for non-lecture users even after the attention data arrives.
                    if (UserSateManager.isLecture) {
                        binding.personLayout.tvFansNum.text = attention.fans.parseCountNumber() //粉丝数
                        ViewUtil.visible(binding.personLayout.tvFansNum) //显示粉丝数
                    } else {
                        ViewUtil.gone(binding.personLayout.tvFansNum) //隐藏粉丝数
                    }
                }
                //订阅数
                binding.personLayout.tvSubscriptionNum.text = (infoEntry.subaudio + infoEntry.subvideo).toString()
            }
            // Placed outside the let so the refresh spinner stops on every emission, including a
            // null one.
            binding.refreshLayout.finishRefresh()
        }
    }


    override fun isLazyLoad() = false

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Events with code 1 or 3 carry an Int count: a positive count shows the red dot on the
        // message row, and zero or a negative count hides it.
        if (event.code == 3 || event.code == 1) {//消息
            val data = event.data as Int
            if (data > 0) {
                binding.sbMessageCenter.setPointVisible(true)
            } else {
                binding.sbMessageCenter.setPointVisible(false)
            }
        }
    }

    fun initUserDate() {
        mViewModel.getUserInfoAndFortune()
    }

    /**
     * 加载广告配置
     */
    private fun loadAdConfig() {
        // Reads every stored AdConfigDB row synchronously on the calling thread.
        val adConfigList = LitePal.findAll(AdConfigDB::class.java)
        if (!adConfigList.isNullOrEmpty()) {
            // The first three components of each row are taken as cmd, image and title.
            adConfigList.forEach { (cmd, image, title) ->
                if (title == "我的-广告") {
                    GlideImageLoader.loadImage(mContext, image, binding.ivAd, R.drawable.img_loading_live)
                    binding.ivAd.setOnClickListener {
                        // The stored command is passed to cmdParser, whose NavActionHandler
                        // carries out the navigation.
                        cmdParser.handleCommand(cmd)
                        StatisticsAgent.businessType2("我的页_广告")
                    }

                    ViewUtil.visible(binding.rlContainer)
                    // Stops at the first row with the matching title, so later rows with the same
                    // title are ignored; if none matches, the container's visibility is left
                    // unchanged.
                    return
                }
            }
        }
    }

    private fun loadUserDate() {
        // The header is drawn from the cached user first so it shows immediately, and the fetch
        // that follows updates it when data arrives.
        initHeaderSate()
        initUserDate()
    }
}
