/*
 * Shows one member's profile within a circle and lets the owner act on that member. The ids and
 * the online value arrive as intent extras, initDataOnCreate asks the view model to load the
 * profile, and the observers in initObserve fill the views and drive the state layout. Clicks open
 * the group, remark, chat or private-history screens, the switch sends the online flag, and the
 * remove action blacklists the member and closes the page. EventBus carries codes 54 and 55 out to
 * other screens, and code 56 coming in triggers a reload.
 */
package com.eldanex.finance.component.circle.manager.fans.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.manager.fans.page.chatlist.CirclePrivateChatDialog
import com.eldanex.finance.component.circle.manager.group.move.CircleFansGroupManagerActivity
import com.eldanex.finance.component.circle.manager.remark.CircleFansRemarkActivity
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityFansPageBinding
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.visible
import org.greenrobot.eventbus.EventBus

class CircleFansPageActivity : BaseFrameActivity<ActivityFansPageBinding, CircleFansPageVM>(),
    View.OnClickListener {

    companion object {
        /**
         * Passed when opening the remark screen and matched again in onActivityResult to pick up
         * the edited name.
         */
        const val REQUEST_CODE_FANS_REMARK = 200

        private const val KEY_PEOPLE_ID = "peopleId"

        //圈子id
        private const val KEY_CIRCLES_ID = "circlesId"

        private const val KEY_ON_LINE = "onLine"

        /**
         * Packs the three values under the keys above, and initOnCreate reads them back, so a key
         * renamed in one place must change in both.
         */
        fun startActivity(context: Context, peopleId: Long, circlesId: Long, onLine: Int) {
            val intent = Intent(context, CircleFansPageActivity::class.java)
            intent.putExtra(KEY_PEOPLE_ID, peopleId)
            intent.putExtra(KEY_CIRCLES_ID, circlesId)
            intent.putExtra(KEY_ON_LINE, onLine)
            context.startActivity(intent)
        }
    }

    override val mViewModel: CircleFansPageVM by viewModels()


    private var peopleId: Long = 0
    private var circlesId: Long = 0

    private var mBean: CircleFansPageEntry? = null

    private var userName: String? = null

    private var onLine: Int = 0;

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // Missing extras fall back to 0, so a launch that skips startActivity loads with ids of 0.
        intent?.apply {
            peopleId = getLongExtra(KEY_PEOPLE_ID, 0)
            circlesId = getLongExtra(KEY_CIRCLES_ID, 0)
            onLine = getIntExtra(KEY_ON_LINE, 0)
        }
    }

    override fun initViews() {
        super.initViews()
        // Shown whenever stateViewLD emits anything other than LOADING or HIDE; the loading
        // handler retries by calling initDataOnCreate again.
        binding.stateLayout.setEmptyString("此用户已退圈")
        binding.stateLayout.setLoadingHandler {
            initDataOnCreate()
        }
        // Checked maps to 1 and unchecked to 0 before the request is sent.
        binding.switchOnline.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                doOnLineCall(1)
            } else {
                doOnLineCall(0)
            }
        }
        binding.tvChat.setOnClickListener(this)
        binding.tvUserRemarkName.setOnClickListener(this)
        binding.sbGroup.setOnClickListener(this)
        binding.tvMove.setOnClickListener(this)
        binding.tvChatDetail.setOnClickListener(this)

    }

    private fun doOnLineCall(onlineSign: Int) {
        // The switch stays disabled until onlineCallLD answers, so the user cannot toggle it again
        // while a request is pending.
        binding.switchOnline.isEnabled = false
        mViewModel.onlineCall(circlesId, peopleId, onlineSign)
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.initData(peopleId, circlesId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                else -> binding.stateLayout.showEmpty()
            }

        }

        mViewModel.initDataLD.observe(this) {
            // Kept for the click handlers, which read fansId and groupId from it.
            mBean = it
            GlideImageLoader.loadImage(mActivity, it.fansHeadImage, binding.ivHead, R.drawable.img_loading_header)
            // Prefers the remark name and falls back to the nickname when the remark is null or
            // empty; the chat and remark screens reuse this value.
            userName = if (it.fansRemarkName.isNullOrEmpty()) it.fansNickName else it.fansRemarkName
            binding.tvUserRemarkName.text = getRemarkName(userName)
            binding.tvUserNickName.text = "呱呱昵称：${it.fansNickName}"
            binding.tvJoinTime.text = "加入时间：${it.time}"
            binding.sbGroup.setRightText(it.groupName)
            // Only privateTalkType 1 counts as having chatted and shows the history link; every
            // other value hides it.
            if (it.privateTalkType == 1) {
                binding.tvChatStatus.text = "近30天直播间私聊过"
                binding.tvChatDetail.visible()
            } else {
                binding.tvChatStatus.text = "近30天直播间未有私聊"
                binding.tvChatDetail.gone()
            }
            val spannable = buildUserAction(it.visitNum, it.relayNum, it.commentNum, it.goodNum)
            binding.tvUserAction.text = spannable
            // Only onlineSign 1 turns the switch on, and because the listener from initViews is
            // already attached, a change made here also sends onlineCall.
            binding.switchOnline.isChecked = it.onlineSign == 1
            binding.stateLayout.showContent()
        }

        mViewModel.onlineCallLD.observe(this) {
            // The switch is re-enabled on every result, and only a failure shows a message.
            binding.switchOnline.isEnabled = true
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                else -> {}
            }
        }


        mViewModel.exitAndInBlackLD.observe(this) {
            binding.switchOnline.isEnabled = true
            when (it) {
                is HttpResult.Success -> {
                    EventBus.getDefault().post(Event<Any>(54))
                    ToastUtil.showToast("已移除并拉黑")
                    finish()
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        }
    }

    /**
     * Builds one line of activity stats. Each count is formatted by parseCountNumber, suffixed
     * with 次 and coloured red over its whole length, while the joining text stays uncoloured.
     */
    private fun buildUserAction(
        visitNum: Long,
        relayNum: Long,
        commentNum: Long,
        goodNum: Long
    ): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        span.append("近3天看过")
        span.append(SpannableString(visitNum.parseCountNumber() + "次").apply {
            this.setSpan(
                ForegroundColorSpan(getResColor(R.color.common_select_red)),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        span.append("动态、分享")
        span.append(SpannableString(relayNum.parseCountNumber() + "次").apply {
            this.setSpan(
                ForegroundColorSpan(getResColor(R.color.common_select_red)),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        span.append("、评论")
        span.append(SpannableString(commentNum.parseCountNumber() + "次").apply {
            this.setSpan(
                ForegroundColorSpan(getResColor(R.color.common_select_red)),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        span.append("、赞")
        span.append(SpannableString(goodNum.parseCountNumber() + "次").apply {
            this.setSpan(
                ForegroundColorSpan(getResColor(R.color.common_select_red)),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        return span
    }


    /**
     * Appends three spaces after the name and puts the icon span on the third one; for a
     * 3-character name the text is 6 long and the icon covers index 5 to 6.
     */
    private fun getRemarkName(remarkName: String?): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        spannable.append(remarkName)
        spannable.append("   ")
        //设置图片
        val drawable =
            CenterImageSpan(AppUtil.getAppContext(), R.drawable.icon_user_remark)
        spannable.setSpan(
            drawable,
            remarkName!!.length + 2,
            remarkName.length + 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun onClick(view: View) {
        when (view.id) {
            //点击设置分组
            R.id.sb_group -> {
                // The group screen takes a set of member ids. Here it holds just this member's
                // fansId, or stays empty if the profile has not loaded.
                val set = HashSet<Long>()
                mBean?.apply {
                    set.add(this.fansId)
                }
                CircleFansGroupManagerActivity.startActivity(
                    mActivity,
                    circlesId,
                    mBean!!.groupId,
                    set,
                    1
                )
            }
            //点击设置备注
            R.id.tv_user_remark_name -> {
                // Sends the current display name as the starting value, and the edited name comes
                // back through onActivityResult.
                CircleFansRemarkActivity.startActivity(
                    mActivity,
                    circlesId,
                    peopleId,
                    userName,
                    REQUEST_CODE_FANS_REMARK
                )
            }
            //移除群并拉黑
            R.id.tv_move -> {
                // The blacklist request runs only after the positive button is pressed.
                FinanceDialog.Builder(mActivity)
                    .setIsHaveTitle(false)
                    .setMessage("移除并拉黑后，粉丝将无法再加入此圈子")
                    .setPositiveButton("移除并拉黑") { _, _ ->
                        doExitAndInBlack()
                    }
                    .setNegativeButton("取消")
                    .show()
            }
            //点击发起聊天
            R.id.tv_chat -> {
                // Uses the display name shown in the header and the online value from the intent,
                // not the onlineSign loaded from the server.
                CircleChatActivity.startActivity(
                    mActivity,
                    circlesId = circlesId,
                    receiveUserId = peopleId,
                    receiverUserName = userName!!,
                    onLine = onLine
                )
            }
            //点击私聊记录
            R.id.tv_chat_detail -> {
                // Opens the private-chat history for this member in this circle as a dialog
                // fragment.
                val priveteDialog = CirclePrivateChatDialog(circlesId, peopleId)
                priveteDialog.show(supportFragmentManager, "CirclePrivateChatDialog")
            }
        }
    }

    private fun doExitAndInBlack() {
        mViewModel.exitAndInBlack(circlesId, peopleId)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the remark screen is handled, and the new name is read
        // from the remarkName extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FANS_REMARK) {
                userName = data?.getStringExtra("remarkName")
                binding.tvUserRemarkName.text = getRemarkName(userName)
                // Posts code 55 with the new name after the label here has been updated.
                EventBus.getDefault().post(Event(55, userName))
            }
        }
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 56 reloads the whole profile through the same path as the first load.
        if (event.code == 56) {
            initDataOnCreate()
        }
    }
}
