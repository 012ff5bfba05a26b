/*
 * Shows one manager's profile page inside a circle, built from the circleId and userId intent
 * extras. initOnCreate must read the extras before initDataOnCreate asks the view model to load,
 * because both ids otherwise stay 0. Observers render the state layout, header, role badge and
 * message-shield switch from manageUserPageLD. A role type of 1 also triggers a lecturer-info
 * request, which fills the title. Clicking the switch sends the toggled shield status, and
 * shieldLD brings the stored value back into the status field and the switch.
 */
package com.eldanex.finance.component.circle.manager.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.databinding.ActivityManagerPageBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import com.eldanex.module_common.utils.extension.visible

class CircleManagerPageActivity : BaseFrameActivity<ActivityManagerPageBinding, CircleManagerPageVM>(), View.OnClickListener {

    override val mViewModel: CircleManagerPageVM by viewModels()
    /**
     * Mirrors the shield status from the server, where 1 means the switch is checked. It is
     * written by both manageUserPageLD and shieldLD and read when toggling.
     */
    private var status = 0
    private var circleId = 0L
    private var manageUserId = 0L
    /**
     * Stays null until page data arrives, so opening chat earlier passes an empty name through
     * orEmpty.
     */
    private var userName: String? = null

    companion object {
        /**
         * The extra keys must match the ones read in initOnCreate, or both ids fall back to 0.
         */
        fun startActivity(context: Context, circleId: Long, userId: Long) {
            val intent = Intent(context, CircleManagerPageActivity::class.java)
            intent.putExtra("circleId", circleId)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        if (intent != null) {
            // If the extras are missing, the ids default to 0 and the request is still sent with
            // those values.
            circleId = intent.getLongExtra("circleId", 0)
            manageUserId = intent.getLongExtra("userId", 0)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyString("此用户不是管理员")
        // Retrying from the state layout reruns the same load with the same ids.
        binding.stateLayout.setLoadingHandler(this::initDataOnCreate)
        binding.tvChat.setOnClickListener(this)
        binding.sbGroup.setOnClickListener(this)
        binding.sbMessage.setOnClickListener(this)
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.loadManagerPageData(manageUserId, circleId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            // Only LOADING and HIDE are matched. Every other state shows the empty view with the
            // non-manager text set in initViews.
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }

                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }

                else -> {
                    binding.stateLayout.showEmpty()
                }
            }
        }
        mViewModel.manageUserPageLD.observe(this) {
            // Any status other than 1 leaves the switch unchecked.
            binding.sbMessage.isChecked = it.status == 1
            status = it.status
            userName = it.manageNickName
            GlideImageLoader.loadImage(
                mActivity,
                it.manageHeadImage,
                binding.ivHead,
                R.drawable.img_loading_header
            )
            binding.titleBar.setTitleString(it.manageNickName)
            binding.tvManagerName.text = it.manageNickName
            // The type is converted to Int first. For 4 and 2 the group entry is hidden and a
            // badge is set. Only 1 shows the group entry and fetches lecturer info. Any other
            // value hides the entry and leaves the badge as it was.
            when (it.type.toInt()) {
                4 -> {
                    binding.sbGroup.gone()
                    binding.tvManagerName.setDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_circle_master,
                        0
                    )
                }

                2 -> {
                    binding.sbGroup.gone()
                    binding.tvManagerName.setDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_circle_assistant,
                        0
                    )
                }

                1 -> {
                    binding.sbGroup.visible()
                    binding.tvManagerName.setDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_circle_lecture,
                        0
                    )
                    // tvLecturerTitle becomes visible only once this request answers through
                    // lecturerSimpleInfoLD.
                    getLectureInfo()
                }

                else -> {
                    binding.sbGroup.gone()
                }
            }
        }
        mViewModel.lecturerSimpleInfoLD.observe(this) {
            binding.tvLecturerTitle.visible()
            binding.tvLecturerTitle.text = it.title
        }
        mViewModel.shieldLD.observe(this) {
            // This re-syncs the switch to the status the view model reports after fansShield, so
            // the shown state follows that value rather than the click.
            status = it
            binding.sbMessage.isChecked = status == 1
        }
    }

    private fun getLectureInfo() {
        mViewModel.getLectureInfo(manageUserId)
    }

    //切换消息屏蔽状态
    private fun stopMessage() {
        // 1 becomes 0 and any other value becomes 1. For example, status 0 sends 1 and status 2
        // also sends 1.
        val saveStatus = if (status == 1) 0 else 1
        mViewModel.fansShield(manageUserId, circleId, saveStatus)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.sb_message -> {
                stopMessage()
            }

            R.id.sb_group -> {
                // Opens the lecturer home for this manager's id, on the P_Trend page.
                LectureHomeActivity.startActivity(mActivity, manageUserId, LectureHomeActivity.P_Trend)
            }

            R.id.tv_chat -> {
                // The chat is keyed by the circle and the managed user's id.
                CircleChatActivity.startActivity(
                    mActivity, null, circleId, manageUserId, userName.orEmpty(), 0, 0
                )
            }
        }
    }

}
