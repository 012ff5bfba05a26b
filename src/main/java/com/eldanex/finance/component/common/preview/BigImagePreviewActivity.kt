/*
 * Shows a full-screen, swipeable pager of images whose URLs or file paths arrive in the Intent
 * built by startPreviewBigImage. initViews reads the extras and sizes the header indicator unless
 * fromType is set. It then hands the array to BigImagePreviewAdapter, which creates one
 * BigImagePreviewFragment per entry. A page-change listener keeps the indicator in step with the
 * pager, but only for remote images. A non-empty fromType hides the indicator and makes each
 * fragment load a local file instead.
 */
package com.eldanex.finance.component.common.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eldanex.finance.databinding.ActivityPhotoViewBinding
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.setWindowFullScreen

/**
 * 大图预览。
 */
class BigImagePreviewActivity : BaseBindingActivity<ActivityPhotoViewBinding>() {

    /**
     * Filled from the imgUrls extra and null when that extra is absent, in which case no adapter
     * is set and the pager stays empty.
     */
    private var urls: Array<String>? = null

    /**
     * Starting page, applied only when it is below the number of urls.
     */
    private var index = 0

    /**
     * fromType不为空表示本地图片需要预览
     */
    private var fromType: String? = ""

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        super.initViews()
        setWindowFullScreen(this)
        if (intent != null) {
            urls = intent.getStringArrayExtra("imgUrls")
            index = intent.getIntExtra("index", 0)
            fromType = intent.getStringExtra("fromType")
        }
        // Local previews hide the indicator, while remote ones give it a count of one per url, or
        // zero when urls is null.
        if (!TextUtils.isEmpty(fromType)) {
            ViewUtil.gone(binding.headerIndicator)
        } else {
            binding.headerIndicator.setCount(if (urls == null) 0 else urls!!.size)
        }
        urls?.let {
            val imageAdapter = BigImagePreviewAdapter(supportFragmentManager, it, fromType)
            val onPageChangeListenerBridge = OnPageChangeListenerBridge()
            // The listener checks fromType again, so a hidden indicator is never updated while the
            // user swipes.
            onPageChangeListenerBridge.onPageSelected { position ->
                if (TextUtils.isEmpty(fromType)) {
                    binding.headerIndicator.setSelected(position)
                }
            }
            binding.vpContainer.addOnPageChangeListener(onPageChangeListenerBridge)
            binding.vpContainer.adapter = imageAdapter
            // An out-of-range index, such as 5 with 3 urls, is skipped, so the pager opens on its
            // default first page.
            if (index < it.size) {
                //设置当前位置
                binding.vpContainer.currentItem = index
                binding.headerIndicator.setSelected(index)
            }
            // A limit equal to the page count keeps every page on both sides created, so swiping
            // back never rebuilds a fragment or reloads its image.
            binding.vpContainer.offscreenPageLimit = it.size
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Nothing is written to outState, and because super is not called, the framework's own saved
     * state is left out too.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        /**
         * JvmOverloads gives Java callers a three-argument form in which fromType defaults to
         * null, which means a remote-image preview.
         */
        @JvmOverloads
        fun startPreviewBigImage(
            context: Context,
            urls: Array<out String?>?,
            index: Int,
            fromType: String? = null
        ) {
            val intent = Intent(context, BigImagePreviewActivity::class.java)
            // The keys used here must match the ones read in initViews, which are imgUrls, index
            // and fromType.
            intent.putExtra("imgUrls", urls)
            intent.putExtra("index", index)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }

}
