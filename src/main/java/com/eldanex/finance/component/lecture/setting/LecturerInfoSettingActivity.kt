/*
 * Loads a lecturer's profile through the view model, fills the form from it, and sends back only
 * the fields the user changed. Each LiveData observer drives one stage: screen state switches the
 * state layout, profile data fills and locks fields, and the update result closes the progress
 * dialog. Saving compares the trimmed inputs with the loaded bean, collects the changes in a map
 * and Base64-encodes any newly cropped avatar. The phone number and avatar come from separate
 * result flows: a bind-phone activity and the picture selector's request code 188. The blocking
 * dialog appears when the profile is under audit and after each successful save.
 */
package com.eldanex.finance.component.lecture.setting

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.databinding.ActivityLecturerSettingBinding
import com.eldanex.finance.utils.PictureImageEngineProvider
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.invisible
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import java.io.ByteArrayOutputStream

/**
 * @Description 讲师信息设置页
 */
class LecturerInfoSettingActivity :
    BaseFrameActivity<ActivityLecturerSettingBinding, LecturerInfoSettingVM>(), View.OnClickListener {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, LecturerInfoSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Last loaded profile, used as the baseline that decides whether a field counts as changed;
     * while null, every non-empty field counts.
     */
    private var bean: LecturerSettingEntry? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Path of the cropped avatar from the picker; non-empty means a new avatar is waiting to be
     * uploaded.
     */
    private var mCutPath: String? = null

    /**
     * A field, not a local, so once set by a save attempt it stays true until a successful update
     * resets it.
     */
    private var canUpdate = false

    private fun dismissDialog() {
        if (null != mProgressDialog) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override val mViewModel: LecturerInfoSettingVM by viewModels()

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.getLecturerInfo()
    }

    override fun initObserve() {
        super.initObserve()
        // Every state other than LOADING and ERROR shows the content, so any further enum value
        // falls through to the content view.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }

                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }

                else -> {
                    binding.stateLayout.showContent()
                }
            }
        }
        // Fills the form without clearing it first, so empty server values leave whatever text the
        // fields already show.
        mViewModel.lectureInfoLD.observe(this) {
            bean = it
            // A profile with lecturerIsAudit equal to 1 opens the blocking dialog right away,
            // whose confirm button finishes this activity.
            if (it.lecturerIsAudit == 1) {
                showFloatWindow()
            }
            GlideImageLoader.loadImage(mActivity, it.avatar, binding.ivAvatar, R.drawable.img_loading_header)
            if (it.name.isNotNullOrEmpty()) {
                binding.etNickname.setText(it.name)
            }
            binding.tvGgid.text = "${it.lecturerGgid}"

            // A phone number that is already set locks the phone row and hides its arrow, so the
            // bind-phone flow cannot be started again.
            if (it.mobile.isNotNullOrEmpty()) {
                binding.tvPhone.setText(it.mobile)
                binding.tvPhone.isEnabled = false
                binding.tvPhone.setTextColor(getResColor(R.color.color_666666))
                binding.ivArrow.invisible()
            }

            if (it.qq.isNotNullOrEmpty()) {
                binding.etQq.setText(it.qq)
            }

            if (it.introduce.isNotNullOrEmpty()) {
                binding.etIntroduction.setText(it.introduce)
            }

            // The real name and ID number become read-only once the server has them; saveProfile
            // uses isEnabled to tell whether they may still be sent.
            if (it.realname.isNotNullOrEmpty()) {
                binding.etName.setText(it.realname)
                setEdittextState(binding.etName)
            }
            if (it.identityCard.isNotNullOrEmpty()) {
                binding.etId.setText(it.identityCard)
                setEdittextState(binding.etId)
            }
            if (it.address.isNotNullOrEmpty()) {
                binding.etAddress.setText(it.address)
            }
        }


        // The progress dialog is closed on both outcomes; a failure only shows the reason and
        // leaves the form editable for another attempt.
        mViewModel.updateInfoLD.observe(this) {
            dismissDialog()
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }

                is HttpResult.Success -> {
                    dismissDialog()
                    canUpdate = false
                    showFloatWindow()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.stateLayout.showLoading()
        // A retry from the state layout reruns the same profile request.
        binding.stateLayout.setLoadingHandler { initDataOnCreate() }

        binding.etIntroduction.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                val currentLength = it.length
                // The toast fires on every edit at 100 characters or more; no limit is set here,
                // the counter only reports it, for example "100/100".
                if (currentLength >= 100) {
                    ToastUtil.showToast("已达到最大输入字数")
                }
                binding.tvIntroductionCount.text = "$currentLength/100"
            }
        })

        binding.titleBar.setRightLayoutClickListener {
            saveProfile()
        }

        binding.ivArrow.setOnClickListener(this)
        binding.tvPhone.setOnClickListener(this)
        binding.rlIcon.setOnClickListener(this)
    }

    /**
     * Every changed field is written into BaseParamKt.paramsMap.
     */
    private fun saveProfile() {

        val paramsMap = BaseParamKt.paramsMap
        val name = binding.etNickname.text.toString().trim()
        // Nickname, mobile, QQ, introduction and address are added only when non-empty and
        // different from the bean, so clearing a field never sends an empty value.
        if (!TextUtils.isEmpty(name) && name != bean?.name) {
            paramsMap["name"] = name
            canUpdate = true
        }

        val mobile = binding.tvPhone.text.toString().trim()
        if (!TextUtils.isEmpty(mobile) && mobile != bean?.mobile) {
            paramsMap["mobile"] = mobile
            canUpdate = true
        }

        val qq = binding.etQq.text.toString().trim()
        if (!TextUtils.isEmpty(qq) && qq != bean?.qq) {
            paramsMap["qq"] = qq
            canUpdate = true
        }

        val introduce = binding.etIntroduction.text.toString().trim()
        if (!TextUtils.isEmpty(introduce) && introduce != bean?.introduce) {
            paramsMap["introduce"] = introduce
            canUpdate = true
        }

        val realName = binding.etName.text.toString().trim()
        // The real name is not compared with the bean; it is sent whenever the field is still
        // enabled and non-empty, that is, whenever the server had no value yet.
        if (binding.etName.isEnabled && !TextUtils.isEmpty(realName)) {
            paramsMap["realname"] = realName
            canUpdate = true
        }
        val IDCardNumber = binding.etId.text.toString().trim()
        if (binding.etId.isEnabled && !TextUtils.isEmpty(IDCardNumber)) {
            paramsMap["identityCard"] = IDCardNumber
            canUpdate = true
        }
        val address = binding.etAddress.text.toString().trim()
        if (!TextUtils.isEmpty(address) && address != bean?.address) {
            paramsMap["address"] = address
            canUpdate = true
        }

        // A pending avatar alone marks the form as changed, but the map check below must also pass
        // before anything is sent.
        if (!TextUtils.isEmpty(mCutPath)) {
            canUpdate = true
        }

        if (canUpdate && paramsMap.isNotEmpty()) {
            if (!TextUtils.isEmpty(mCutPath)) {
                // The avatar is sent inline as a Base64 string, not as a file path.
                val photoByUrl = getPhotoByUrl(mCutPath!!)
                paramsMap["avatar"] = photoByUrl
            }
            paramsMap["updateSource"] = 1
            showProgressDialog()
            mViewModel.updateLecturerInfo(paramsMap)
        } else {
            ToastUtil.showToast("至少修改一项参数")
        }
    }

    /**
     * Locks a field both for input and visually: no focus, no cursor, no background and no
     * compound drawables.
     */
    private fun setEdittextState(editText: EditText) {
        editText.isCursorVisible = false
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isEnabled = false
        editText.background = null
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun showFloatWindow() {
        val dialog = LectureNotEditDialog()
        dialog.show(supportFragmentManager, "LectureNotEditDialog")
    }

    /**
     * One ProgressDialog is created lazily and reused by each later save until dismissDialog
     * clears it.
     */
    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mActivity)
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.setMessage("正在上传中.....")
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        mProgressDialog?.show()
    }

    private fun getPhotoByUrl(url: String): String {
        // Decodes the file and re-encodes it as JPEG at quality 100 before Base64 encoding with
        // NO_WRAP, so the result has no line breaks.
        val bitmap = BitmapFactory.decodeFile(url)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val encode = Base64.encode(baos.toByteArray(), Base64.NO_WRAP)
        return "" + String(encode)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts; on
     * RESULT_OK the row is locked with the number kept in UserSateManager.
     */
    private val bindPhoneResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                binding.tvPhone.setText(UserSateManager.userPhoneNumber)
                binding.tvPhone.isEnabled = false
                binding.tvPhone.setTextColor(getResColor(R.color.color_666666))
                binding.ivArrow.invisible()
            }
        }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_phone, R.id.iv_arrow -> {
                val intent = Intent(this, BindPhoneActivity::class.java)
                // The extra's value of 10 is passed through unchanged to BindPhoneActivity.
                intent.putExtra("bind_phone_type", 10)
                bindPhoneResult.launch(intent)
            }

            // Opens the gallery for a single image cropped to a square, 1:1 at 640 by 640, with
            // the result returned under request code 188.
            R.id.rl_icon -> {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(PictureImageEngineProvider.getEngine())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isPreviewImage(true)// 是否可预览图片 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(true)// 是否裁剪 true or false
                    .isCompress(true)// 是否压缩 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .cropImageWideHigh(640, 640)// 裁剪宽高
                    .withAspectRatio(1, 1)// 裁剪比例
                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                    .forResult(188);//结果回调onActivityResult code
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only the first selected item is used; its cutPath becomes the pending avatar and
                // is shown immediately as a preview.
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        val media = selectList[0]
                        if (null != media) {
                            mCutPath = media.cutPath
                            GlideImageLoader.loadImage(mActivity, mCutPath, binding.ivAvatar)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The progress dialog is closed before super.onDestroy so its window does not outlive the
        // activity.
        dismissDialog()
        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Any new intent shows loading and reloads the profile from the server.
        newIntent?.let {
            binding.stateLayout.showLoading()
            initDataOnCreate()
        }
    }
}
