/*
 * Shows a bottom-anchored dialog that offers QQ, two WeChat-style targets and copy-link, each
 * shown only when its flag in ShareEntry is set. On construction, setShareDate builds three share
 * entities from the entry, and initView sets up the buttons. A click records reportShareUrl from
 * the chosen entity and hands that entity to SocialHelper with shareCallback. It then calls
 * onShareClick with a code and dismisses the dialog. A successful share reports back to the
 * server, and a lifecycle observer clears the helper when the host activity is destroyed.
 */
package com.eldanex.finance.component.common.share

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.databinding.DialogShareNewerBinding
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.lib_social.SocialHelper
import com.eldanex.lib_social.callback.SocialShareCallback
import com.eldanex.lib_social.entities.QQShareEntity
import com.eldanex.lib_social.entities.ShareEntity
import com.eldanex.lib_social.entities.WXShareEntity
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.SystemUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.eldanex.finance.helper.SocialHolder

class AppShareDialog(
    mContext: Context,
    val shareEntry: ShareEntry,
    private var mSocialHelper: SocialHelper? = null
) : BaseDialog<DialogShareNewerBinding>(mContext), View.OnClickListener {

    /**
     * Set only when the constructor context is a FragmentActivity; if it is null, or the referent
     * has been collected, the QQ and WeChat buttons just dismiss the dialog without sharing.
     */
    private var activity: WeakReference<FragmentActivity>? = null
    private var wxShareInfo: ShareEntity? = null
    private var wxCircleShareInfo: ShareEntity? = null
    private var qqWebShareInfo: ShareEntity? = null
    private var shareUrl: String? = null
    /**
     * Filled on each share click from the entity's "key_wx_web_url" param and read by
     * rePortShareDate after the share succeeds; the copy path never sets it.
     */
    internal var reportShareUrl: String? = null
    /**
     * Receives 1 for shareWx, 2 for shareWc, 3 for shareQq and 4 for copy, and is invoked as soon
     * as the share is started, not when it succeeds.
     */
    private var onShareClick: ((Int) -> Unit)? = null

    init {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomWindowAnim)
        // Falls back to the shared helper in SocialHolder when none is passed in.
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        setShareDate(shareEntry)
        if (mContext is FragmentActivity) {
            activity = WeakReference(mContext)
        }
        // Must run after activity is assigned, because initView registers the lifecycle observer
        // only when activity is non-null; it also requires mSocialHelper to be non-null at that
        // point.
        initView()

    }

    private fun initView() {
        activity?.let {
            it.get()?.lifecycle?.addObserver(LifeObserver(mSocialHelper!!))
        }
        // A hidden button also gets no click listener, so onClick only ever sees ids of enabled
        // targets plus tv_cancel.
        if (shareEntry.showQQShare) {
            binding.shareType.shareQq.visible()
            binding.shareType.shareQq.setOnClickListener(this)
        } else {
            binding.shareType.shareQq.gone()
        }

        if (shareEntry.showWXShare) {
            binding.shareType.shareWx.visible()
            binding.shareType.shareWx.setOnClickListener(this)
        } else {
            binding.shareType.shareWx.gone()
        }


        if (shareEntry.showWCShare) {
            binding.shareType.shareWc.visible()
            binding.shareType.shareWc.setOnClickListener(this)
        } else {
            binding.shareType.shareWc.gone()
        }

        if (shareEntry.showCopyShare) {
            binding.shareType.shareCopy.visible()
            binding.shareType.shareCopy.setOnClickListener(this)
        } else {
            binding.shareType.shareCopy.gone()
        }

        binding.tvCancel.setOnClickListener(this)
    }

    /**
     * Holds the helper strongly and calls clear() on ON_DESTROY, so helper cleanup follows the
     * host activity rather than the dialog.
     */
    class LifeObserver(private val mSocialHelper: SocialHelper) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            mSocialHelper.clear()
        }
    }

    /**
     * Shared by both the WeChat and QQ calls; the type reported comes from the social library, not
     * from the click codes.
     */
    private val shareCallback = object : SocialShareCallback {
        override fun shareSuccess(type: Int) {
            rePortShareDate(type)
        }

        override fun socialError(msg: String) {
            ToastUtil.showToast(msg)
        }
    }


    // Reports a successful share to the server when a shared url is known
    private fun rePortShareDate(type: Int) {
        // Skips the report when the url is null or empty.
        if (!TextUtils.isEmpty(reportShareUrl)) {
            // Uses a fresh scope that is not tied to the dialog, so the report can outlive
            // dismiss().
            CoroutineScope(Dispatchers.IO).launchHttpOnMain {
                val map = BaseParamKt.paramsMap
                map["share_type"] = type
                map["content_type"] = shareEntry.contentType
                map["url"] = reportShareUrl as String
                ItlbRepository.reportShareState(map)
            }
        }
    }


    /**
     * For example, contentType 8 selects img_share_video for both WeChat entities and the matching
     * video image URL for the QQ entity; any code other than 3, 8 or 9 falls back to the logo.
     */
    private fun setShareDate(shareEntry: ShareEntry) {
        shareUrl = shareEntry.shareUrl
        // 3: live, 8: video, 9: audio, otherwise the default logo
        val mipicRes = when (shareEntry.contentType) {
            3 -> {
                R.drawable.img_share_live
            }
            8 -> {
                R.drawable.img_share_video
            }
            9 -> {
                R.drawable.img_share_audio
            }
            else -> {
                R.drawable.img_share_logo
            }
        }
        val mipicUrls = when (shareEntry.contentType) {
            3 -> {
                "https://cdn.example/app/images/img_share_live.png"
            }
            8 -> {
                "https://cdn.example/app/images/img_share_video.png"
            }
            9 -> {
                "https://cdn.example/app/images/img_share_audio.png"
            }
            else -> {
                "https://cdn.example/app/images/img_share_logo.jpg"
            }
        }
        // The first argument is false here and true for wxCircleShareInfo; it is the only
        // difference between the two entities, which both use the local drawable.
        wxShareInfo = WXShareEntity.createWebPageInfo(
            false,
            shareEntry.shareUrl,
            mipicRes,
            shareEntry.shareTitle,
            shareEntry.shareContent
        )
        wxCircleShareInfo = WXShareEntity.createWebPageInfo(
            true,
            shareEntry.shareUrl,
            mipicRes,
            shareEntry.shareTitle,
            shareEntry.shareContent
        )
        // Unlike the WeChat entities, QQ takes an image URL rather than a drawable resource.
        qqWebShareInfo = QQShareEntity.createImageTextInfo(
            shareEntry.shareTitle,
            shareEntry.shareUrl,
            mipicUrls,
            shareEntry.shareContent,
            "示例应用"
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.share_copy -> {
                // With an empty url nothing is copied and no callback fires, but the dialog still
                // closes.
                if (!TextUtils.isEmpty(shareUrl)) {
                    SystemUtils.copyTextToClip(AppUtil.getAppContext(), shareUrl)
                    ToastUtil.showToast("已复制")
                    onShareClick?.invoke(4)
                }
                dismiss()
            }
            R.id.share_wx -> {
                if (wxShareInfo != null) {
                    activity?.apply {
                        // Rechecks the weak reference, since the activity may have been collected
                        // after the dialog was built.
                        if (get() != null) {
                            reportShareUrl = wxShareInfo!!.params.getString("key_wx_web_url")
                            mSocialHelper?.shareWX(get(), wxShareInfo, shareCallback)
                            onShareClick?.invoke(1)
                        }
                    }
                }
                dismiss()
            }
            R.id.share_wc -> {
                if (wxCircleShareInfo != null) {
                    activity?.apply {
                        if (get() != null) {
                            reportShareUrl =
                                wxCircleShareInfo!!.params.getString("key_wx_web_url")
                            mSocialHelper?.shareWX(get(), wxCircleShareInfo, shareCallback)
                            onShareClick?.invoke(2)
                        }
                    }
                }
                dismiss()
            }
            R.id.share_qq -> {
                if (qqWebShareInfo != null) {
                    activity?.apply {
                        if (get() != null) {
                            // Reads the same params key as the WeChat branches.
                            reportShareUrl = qqWebShareInfo!!.params.getString("key_wx_web_url")
                            mSocialHelper?.shareQQ(get(), qqWebShareInfo, shareCallback)
                            onShareClick?.invoke(3)
                        }
                    }
                }
                dismiss()
            }
        }
    }

    fun setOnShareClickListener(listener: (Int) -> Unit) {
        onShareClick = listener
    }

    /**
     * Called by BaseDialog to create the binding that initView then uses.
     */
    override fun initViewBinding(): DialogShareNewerBinding {
        return DialogShareNewerBinding.inflate(layoutInflater)
    }
}
