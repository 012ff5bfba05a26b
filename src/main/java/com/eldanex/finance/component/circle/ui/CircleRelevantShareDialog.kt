/*
 * Bottom-sheet dialog that shares one circle dynamic to WeChat chat, WeChat Moments or QQ, or
 * copies its link to the clipboard. At construction it fills in the share title and content,
 * builds one share entity per platform from the decoded share URL, and wires the buttons. A click
 * hands the matching entity to SocialHelper with a shared callback; a successful share or a link
 * copy may then send a share report for the dynamic. An observer on the host activity's lifecycle
 * clears the helper when the activity is destroyed.
 */
package com.eldanex.finance.component.circle.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.databinding.DialogCirlceShareBinding
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.lib_social.SocialHelper
import com.eldanex.lib_social.callback.SocialShareCallback
import com.eldanex.lib_social.entities.QQShareEntity
import com.eldanex.lib_social.entities.ShareEntity
import com.eldanex.lib_social.entities.WXShareEntity
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.decodeStr
import com.eldanex.module_common.utils.statics.SystemUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.eldanex.finance.helper.SocialHolder
import java.lang.ref.WeakReference

class CircleRelevantShareDialog(mContext: Context,private val circleTrends: CircleTrendsEntry,
    private var mSocialHelper: SocialHelper?=null) : BaseDialog<DialogCirlceShareBinding>(mContext), View.OnClickListener {

    /**
     * The three entities are built once in setShareDate and reused for every click, so later edits
     * to circleTrends do not reach them.
     */
    private var wxShareInfo: ShareEntity?=null
    private var wxCircleShareInfo: ShareEntity?=null
    private var qqWebShareInfo: ShareEntity?=null
    /**
     * Held weakly so the dialog does not keep a destroyed activity alive; each share first checks
     * that the referent is still present.
     */
    private var activity: WeakReference<FragmentActivity>? = null
    /**
     * Set from the chosen entity just before a platform share; rePortShareDate sends nothing while
     * it is null or empty.
     */
    private var reportShareUrl:String?=null
    private var shareUrl:String?=null

    init {
        gravity = Gravity.BOTTOM
        setAnimations(R.style.bottomWindowAnim)
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        // The title is overwritten unconditionally, but content is only defaulted when blank, so a
        // server-supplied description survives.
        circleTrends.shareTitle = "上示例应用，看大咖动态，抓涨停牛股！"
        if (circleTrends.shareContent.isNullOrEmpty()){
            circleTrends.shareContent = "获取市场动态，把握投资热点，学习财经知识，尽在示例应用！"
        }
        // Must run after the title and content are settled, because the entities copy those values
        // when built.
        setShareDate(circleTrends)
        // Only a FragmentActivity context gets a lifecycle observer and can start platform shares;
        // otherwise only link copy and cancel act.
        if (mContext is FragmentActivity) {
            activity = WeakReference(mContext )
        }
        initView()
    }

    private fun initView() {
        binding.tvUrlShare.setOnClickListener(this)
        binding.tvWxShare.setOnClickListener(this)
        binding.tvWxCircleShare.setOnClickListener(this)
        binding.tvQqShare.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        // Requires a non-null helper, either passed in or taken from SocialHolder in init.
        activity?.get()?.lifecycle?.addObserver(LifeObserver(mSocialHelper!!))
    }

    /**
     * shareSuccess ignores the platform type, so every platform triggers the same report.
     */
    private val mShareCallback: SocialShareCallback = object : SocialShareCallback {
        override fun shareSuccess(type: Int) {
            rePortShareDate()
        }

        override fun socialError(msg: String) {
            ToastUtil.showToast(msg)
        }
    }

    // Reports the share of this dynamic once a share URL has been recorded
    private fun rePortShareDate(){
        // A dynamicId of 0 is treated as no dynamic and skips the request.
        if (!reportShareUrl.isNullOrEmpty() && circleTrends.dynamicId != 0L){
            // The request runs on an IO-dispatched scope created per call.
            launchHttpOnMain(CoroutineScope(Dispatchers.IO),{
                val params = BaseParamKt.paramsMap
                params["type"] = 1
                params["dynamicId"] = circleTrends.dynamicId
                CircleRepository.shareCommentLike(params)
            })
        }
    }

    private fun setShareDate(circleTrends:CircleTrendsEntry){
        // Decoded once and used both as the web page link in every entity and as the copied text.
        shareUrl = circleTrends.shareUrl.decodeStr()
        // The boolean picks the target: false for a WeChat chat, true for Moments in the next
        // entity.
        wxShareInfo = WXShareEntity.createWebPageInfo(
            false,
            shareUrl,
            R.drawable.img_share_info,
            circleTrends.shareTitle,
            circleTrends.shareContent
        )
        wxCircleShareInfo = WXShareEntity.createWebPageInfo(
            true,
            shareUrl,
            R.drawable.img_share_info,
            circleTrends.shareTitle,
            circleTrends.shareContent
        )
        qqWebShareInfo = QQShareEntity.createImageTextInfo(
            circleTrends.shareTitle,
            shareUrl,
            "https://static.example/app/images/img_share_info.png",
            circleTrends.shareContent,
            "示例应用"
        )
    }

    /**
     * Every branch dismisses the dialog, even when nothing was shared because the entity or
     * activity was missing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_qq_share -> {
                if (qqWebShareInfo != null && activity?.get() != null) {
                    // The URL is read back from the entity's params so the report check sees what
                    // the entity actually carries.
                    reportShareUrl = qqWebShareInfo!!.params.getString("key_wx_web_url")
                    mSocialHelper?.shareQQ(activity?.get()?:null, qqWebShareInfo, mShareCallback)
                }
                dismiss()
            }
            R.id.tv_wx_share -> {
                if (wxShareInfo != null && activity?.get() != null) {
                    reportShareUrl = wxShareInfo!!.params.getString("key_wx_web_url")
                    mSocialHelper?.shareWX(activity?.get()?:null, wxShareInfo, mShareCallback)
                }
                dismiss()
            }
            R.id.tv_wx_circle_share -> {
                if (wxCircleShareInfo != null && activity?.get() != null) {
                    reportShareUrl = wxCircleShareInfo!!.params.getString("key_wx_web_url")
                    mSocialHelper?.shareWX(activity?.get()?:null, wxCircleShareInfo, mShareCallback)
                }
                dismiss()
            }
            R.id.tv_url_share->{
                // Copying a link counts as a share and goes through the same report check.
                if (!shareUrl.isNullOrEmpty()){
                    SystemUtils.copyTextToClip(AppUtil.getAppContext(),shareUrl)
                    ToastUtil.showToast("已复制")
                    rePortShareDate()
                }
                dismiss()
            }
            R.id.tv_cancel -> {
                dismiss()
            }
            else -> {}
        }
    }

    override fun initViewBinding(): DialogCirlceShareBinding {
        return DialogCirlceShareBinding.inflate(layoutInflater)
    }

    /**
     * Nested rather than inner, so it holds only the helper and not the dialog.
     */
    class LifeObserver(private val mSocialHelper: SocialHelper) :
        LifecycleObserver {


        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            // Runs on the host activity's ON_DESTROY, which may be long after the dialog was
            // dismissed.
            mSocialHelper.clear()
        }
    }

}
