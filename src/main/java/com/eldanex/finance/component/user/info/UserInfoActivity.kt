/*
 * Shows and edits the user's nickname and avatar. On create it asks the view model for the simple
 * profile, fills the form from it, and keeps the loaded nickname so a save can tell whether
 * anything changed. Tapping the avatar opens a one-image gallery with square cropping, and the
 * crop path from onActivityResult becomes the pending avatar. The title bar's right action
 * validates the nickname and sends it with that path to the view model. It shows a loading dialog
 * that the modifyLD observer dismisses before it either finishes the screen or toasts the failure
 * reason.
 */
package com.eldanex.finance.component.user.info

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.viewModels

import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.databinding.ActivityUserInfoBinding
import com.eldanex.finance.utils.PictureImageEngineProvider
import com.eldanex.finance.widget.LoadingDialog
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.calculateCharLength
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import com.eldanex.lib_base.log.LogUtils

class UserInfoActivity : BaseFrameActivity<ActivityUserInfoBinding, UserInfoVM>(),
    View.OnClickListener {

    companion object {
        fun startActivity(context: Context){
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override val mViewModel: UserInfoVM by viewModels()

    private var mDialog: Dialog? = null

    //本地裁剪或者选择的图片路径
    private var uri : String? = null
    //用户的原始信息 用于对比修改
    private var userOldName : String? = null

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.getUserSimpleInfo()
    }


    override fun initObserve() {
        super.initObserve()
        // LOADING and HIDE map to their own layout calls, and any other state value shows the
        // error layout.
        mViewModel.stateViewLD.observe(this) {
            if (it is StateLayoutEnum.LOADING) {
                binding.ssl.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.ssl.hide()
            } else {
                binding.ssl.showError()
            }
        }
        mViewModel.simpleInfoLD.observe(this) { userInfoSimpleEntity ->
            UserSateManager.updateUser(userInfoSimpleEntity)
            // Every profile load, including a retry from the loading handler, overwrites the
            // baseline that doModifyNickname compares against.
            userOldName = userInfoSimpleEntity.nickname
            binding.edit1.setText(userInfoSimpleEntity.nickname)
            binding.tvUserGgId.text = userInfoSimpleEntity.ggId
            GlideImageLoader.loadImage(
                mActivity,
                userInfoSimpleEntity.face,
                binding.ivUserIcon,
                R.drawable.img_loading_header
            )
        }
        mViewModel.modifyLD.observe(this , {
            disMissDialog()
            if (it is HttpResult.Success) {
                // The stored name is read again from the field when the result arrives, not taken
                // from the value that was sent.
                val trim = binding.edit1.text.toString().trim()
                UserSateManager.updateGuaGuaName(trim)
                ToastUtil.showToast(R.string.text_modify_success)
                finish()
            } else if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            }
        })

    }

    /**
     * Both bounds are inclusive and are measured with calculateCharLength rather than
     * String.length, so a name scoring 4 or 20 passes.
     */
    val minLength = 4
    val maxLength = 20

    private fun disMissDialog() {
        mDialog?.let {
            it.dismiss()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ssl.setLoadingHandler {
            mViewModel.getUserSimpleInfo()
        }
        binding.action.setRightLayoutClickListener {
            doModifyNickname()
        }
        binding.ivUserIcon.setOnClickListener(this)
    }

    /**
     * The checks run in order and stop at the first failure. With an avatar picked and the name
     * unchanged, the old name still goes through the length checks, so an old name scoring 3
     * blocks an avatar-only change.
     */
    private fun doModifyNickname() {
        val nickName = binding.edit1.text.toString().trim()
        //如果未修改任何内容
        if (nickName == userOldName && uri.isNullOrBlank()) {
            ToastUtil.showToast("请至少修改一项内容")
            return
        }
        if (nickName.calculateCharLength() < minLength) {
            ToastUtil.showToast("昵称太短了,修改的长一点吧~(${minLength}-${maxLength}个字符)")
            return
        }
        if (nickName.calculateCharLength() > maxLength) {
            ToastUtil.showToast("昵称太长了,修改的短一点吧~(${minLength}-${maxLength}个字符)")
            return
        }
        showLoading()
        mViewModel.modifyUserInfo(nickName, uri)
    }

    private fun showLoading() {
        // The dialog is built once and reused. Because touching outside does not cancel it, it
        // stays up until the modifyLD observer dismisses it.
        if (mDialog == null) {
            mDialog = LoadingDialog(mActivity).apply {

                setCanceledOnTouchOutside(false)
            }
        }
        mDialog?.let { it.show() }
    }

    //选择图片
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_user_icon -> {
                // Request code 188 must match the check in onActivityResult. The selector is
                // limited to one image, cropped at 1:1 to 640 by 640, with compression applied
                // above the 100 minimum size.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngineProvider.getEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isPreviewImage(true)
                .isGif(false)
                .isCamera(true)
                .isZoomAnim(true)   // 图片列表点击 缩放效果
                .isEnableCrop(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .cropImageWideHigh(640 , 640)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(188)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored, so any earlier pending avatar
        // path is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                val media = selectList[0]
                media?.let {
                    val path = it.path
                    val compressPath = it.compressPath
                    val cutPath = it.cutPath
                    LogUtils.logInfo("path=$path|compressPath=${compressPath}|cutPath=$cutPath")
                    // Only the cropped path is kept for upload and preview; the original and
                    // compressed paths are just logged.
                    this.uri = cutPath
                    GlideImageLoader.loadImage(mActivity, cutPath, binding.ivUserIcon)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed before its reference is dropped so it is not left showing on a
        // destroyed activity.
        disMissDialog()
        mDialog = null
    }

}
