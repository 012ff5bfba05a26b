/*
 * Renders the header of a circle post detail screen: author avatar, name, type label, title tag,
 * time, a delete action on the viewer's own post, and the rich-text body in a web view. setDetail
 * stores the circle flags and listener, fills the views, and calls initWebView last, which
 * replaces any earlier web view and loads the HTML. When the page finishes loading, restricted
 * content for a non-member is measured, capped at 400 and covered by a fold overlay; otherwise the
 * listener fires at once. doJoinCircle can later restore the full measured height.
 */
package com.eldanex.finance.component.circle.info.header

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.web.content.WebContentParse
import com.eldanex.finance.component.web.js.OpenImageJSObject
import com.eldanex.finance.component.web.webview.BaseWebView
import com.eldanex.finance.databinding.CircleDetailHeaderViewBinding
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.ActivityStackManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The click handlers and delete cast context to CircleTrendsDetailActivity, so the view must be
 * placed in that activity.
 */
class CircleDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent and true attaches the layout directly under this FrameLayout.
     */
    private val binding: CircleDetailHeaderViewBinding =
        CircleDetailHeaderViewBinding.inflate(AppUtil.inflater, this, true)
    private var mWebView: BaseWebView? = null
    /**
     * The last measured web view height. It stays 0 until updateWebHeight runs, and doJoinCircle
     * does nothing while it is 0.
     */
    private var mHeight = 0
    private var mWebListener: (() -> Unit)? = null
    /**
     * The body is folded only when isLimit is non-zero and isInCircle is not 1.
     */
    private var isLimit: Int = 0
    /**
     * Set once the folded body has been expanded, so that later doJoinCircle calls change nothing.
     */
    private var isDoRichWebHeight: Boolean = false
    private var isInCircle: Int = 0
    internal var circleId: Long = 0
    /**
     * Only set when the viewer is the author. Otherwise it stays 0 and delete sends no request.
     */
    private var dynamicId: Long = 0

    /**
     * Sends the delete request with dynamicId added to the base params. Once the request returns,
     * it finishes the detail activity on the main thread.
     */
    internal fun delete() {
        if (dynamicId != 0L) {
            (context as CircleTrendsDetailActivity).lifecycleScope.launchHttpOnMain({
                val parmaMap = BaseParamKt.paramsMap
                parmaMap["dynamicId"] = dynamicId
                CircleRepository.delDynamic(parmaMap)
                withContext(Dispatchers.Main) {
                    ActivityStackManager.finishActivity(CircleTrendsDetailActivity::class.java)
                }
            })
        }
    }

    /**
     * The bridge is called from the page when an image is tapped. It opens the preview only if the
     * membership check passes, and otherwise starts the join flow.
     */
    private val openImageJSObject: OpenImageJSObject = object : OpenImageJSObject(context) {
        @JavascriptInterface
        override fun openImage(i: Int, srcs: Array<String>) {
            (context as CircleTrendsDetailActivity).circleJoinChecker.checkJoinCircleState(circleId, null, null, {
                // The spread copies Array<String> into the Array<String?> that the preview
                // expects, and i selects the starting image.
                BigImagePreviewActivity.startPreviewBigImage(context, arrayOf<String?>(*srcs), i)
            }) {
                (context as CircleTrendsDetailActivity).doJoinCircle()
            }
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView(webString: String?) {
        // Null content loads as an empty body.
        val webContent = webString ?: ""
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, // 填充父容器
            LinearLayout.LayoutParams.WRAP_CONTENT // 自适应内容
        )
        // Clears the old web view so that repeated setDetail calls leave only one in the
        // container.
        if (binding.llWebContainer.childCount != 0) {
            binding.llWebContainer.removeAllViewsInLayout()
        }
        mWebView = BaseWebView(AppUtil.getAppContext())
        mWebView?.addImgClickJsObject(openImageJSObject)
        mWebView?.setOnPageFinishedListener {
            // For example, with isLimit=1 and isInCircle=0 the height pass runs first, and
            // mWebListener fires only after the body is folded or sized.
            if (isLimit == 0 || isInCircle == 1) {
                mWebListener?.invoke()
            } else {
                // The height is read 200 ms after loading finishes, not at the moment the
                // page-finished callback runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    updateWebHeight()
                }, 200)
            }
        }
        // Tapping the fold area only checks membership. No success action is given, so only the
        // join path does anything.
        binding.llAll.setOnClickListener {
            (context as CircleTrendsDetailActivity).circleJoinChecker.checkJoinCircleState(circleId, null, null, null) {
                (context as CircleTrendsDetailActivity).doJoinCircle()
            }
        }
        // Care mode enlarges the body text from 16 to 22.
        val textSize = if (AppUtil.isOpenCareModel()) 22 else 16
        mWebView?.loadDataWithBaseURL(null, WebContentParse.getWebContent(webContent, textSize), "text/html", "utf-8", null)
        mWebView?.layoutParams = params
        binding.llWebContainer.addView(mWebView)
    }

    // 受限且未入圈时，内容超过400则折叠显示
    private fun updateWebHeight() {
        // With a height of 650, the view is capped to 400 and the overlay is shown, while mHeight
        // keeps 650 for doJoinCircle. With 300, the overlay is hidden and the height stays 300.
        mHeight = mWebView!!.height
        if (mHeight > 400) {
            setRichHeight(400)
            binding.llAll.visible()
            binding.tvTag.visible()
        } else {
            binding.llAll.gone()
            binding.tvTag.gone()
            setRichHeight(mHeight)
        }
        mWebListener?.invoke()
    }

    /**
     * The LayoutParams height is in pixels and replaces the WRAP_CONTENT set in initWebView.
     */
    private fun setRichHeight(height: Int) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, // 填充父容器
            height
        )
        mWebView?.layoutParams = params
    }

    /**
     * After the join, for example, a body folded at 400 with mHeight 650 is restored to 650 and
     * the overlay is hidden.
     */
    fun doJoinCircle() {
        if (!isDoRichWebHeight && mHeight > 0) {
            isDoRichWebHeight = true
            setRichHeight(mHeight)
            binding.llAll.gone()
            binding.tvTag.gone()
        }
    }

    fun getWebView(): BaseWebView? {
        return mWebView
    }

    /**
     * Fields are assigned before initWebView runs, because its page-finished callback reads
     * isLimit, isInCircle and mWebListener.
     */
    fun setDetail(headerDate: HeaderDate, webListener: (() -> Unit)?) {
        circleId = headerDate.circleId
        isLimit = headerDate.isLimit
        isInCircle = headerDate.isInCircle
        mWebListener = webListener
        //用户头像
        GlideImageLoader.loadImage(
            context, headerDate.publicUserHeadImage,
            binding.ivHeader, R.drawable.img_loading_header
        )
        //用户名称
        binding.tvUserName.text = headerDate.publicUserName
        //用户类型 1牛人 2助理 4圈主
        when (headerDate.publicUserType) {
            //牛人
            1.toByte() -> binding.tvUserType.text = "牛人"
            //助理
            2.toByte() -> binding.tvUserType.text = "助理"
            //圈主
            4.toByte() -> binding.tvUserType.text = "圈主"
            else -> {
                binding.tvUserType.gone()
            }
        }
        //用户角色为1时跳转牛人主页
        binding.ivHeader.setOnClickListener {
            // Only role 1 opens the author page with publicUserId; any other role shows a toast.
            if (headerDate.role == 1) {
                LectureHomeActivity.startActivity(context, headerDate.publicUserId)
            } else {
                ToastUtil.showToast("此用户暂未开通牛人主页")
            }
        }
        binding.ivHeader.setOnClickListener {
            if (headerDate.role == 1) {
                LectureHomeActivity.startActivity(context, headerDate.publicUserId)
            } else {
                ToastUtil.showToast("此用户暂未开通牛人主页")
            }
        }
        //时间
        binding.tvShowTime.text = headerDate.showTime
        // The delete button is shown only when the author's id matches the logged-in user.
        if (headerDate.publicUserId == UserSateManager.userLongID) {
            dynamicId = headerDate.dynamicId
            binding.tvDelete.setOnClickListener {
                FinanceDialog.Builder(context)
                    .setMessage("确定删除该动态吗?")
                    .setPositiveButton("确定") { _, _ -> delete() }
                    .setNegativeButton("取消")
                    .show()
            }
            binding.tvDelete.visible()
        } else {
            binding.tvDelete.gone()
        }
        if (headerDate.publicUserTitle.isNullOrEmpty()) {
            binding.tvLecturerTag.gone()
        } else {
            //头衔标签
            binding.tvLecturerTag.text = headerDate.publicUserTitle
            binding.tvLecturerTag.visible()
        }
        //富文本
        initWebView(headerDate.dynamicContent)
    }
}
