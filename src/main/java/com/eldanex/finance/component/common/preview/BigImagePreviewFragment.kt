/*
 * Displays one zoomable image inside the preview pager, chosen by the url and fromType arguments
 * that getInstance puts in a Bundle. onCreate copies those arguments into fields that initViews
 * uses. initViews shows the loading bar, configures the photo view and starts a Glide load. An
 * empty fromType loads url as a remote address into a custom target, and any other value treats
 * url as a local file path. Both branches hide the loading bar on success or failure and show a
 * toast when the load fails.
 */
package com.eldanex.finance.component.common.preview

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.eldanex.finance.databinding.FragmentPhotoviewBinding
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.BaseBindingFragment
import com.eldanex.module_common.utils.extension.ViewUtil
import java.io.File

/**
 * 单张大图展示
 */
class BigImagePreviewFragment : BaseBindingFragment<FragmentPhotoviewBinding>() {

    /**
     * Root view of the included loading layout, shown before the load starts and hidden by
     * whichever listener callback fires first.
     */
    private lateinit var mLoadingDialog: ProgressBar
    private var url: String? = null

    /**
     * fromType不为空表示本地图片需要预览
     */
    private var fromType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without the Bundle that getInstance
        // sets.
        url = requireArguments().getString("url")
        fromType = requireArguments().getString("fromType")
    }

    override fun initViews() {
        super.initViews()
        mLoadingDialog = binding.loadingLayout.root
        ViewUtil.visible(mLoadingDialog)
        // Allows zooming up to ten times, and CENTER_INSIDE fits the whole image in the view
        // without enlarging images that are smaller than it.
        binding.photoView.maximumScale = 10f
        binding.photoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A tap anywhere on the photo finishes the whole preview activity, not just this page.
        binding.photoView.setOnPhotoTapListener { view, x, y -> //图片点击关闭当前页面
            requireActivity().finish()
        }
        if (TextUtils.isEmpty(fromType)) {
            // RESOURCE caches the decoded result on disk rather than the original downloaded data.
            val requestBuilder =
                Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            requestBuilder.listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewUtil.gone(mLoadingDialog) //加载完后，就隐藏
                    ToastUtil.showToast("加载失败,请稍后重试")
                    // Returning false leaves Glide's normal failure handling on the target in
                    // place after the toast.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewUtil.gone(mLoadingDialog) //加载完后，就隐藏
                    // Returning false lets Glide go on to deliver the drawable to the target
                    // below.
                    return false
                }

            })
                .into(object : ImageViewTarget<Drawable?>(binding.photoView) {
                    // A null resource is ignored, so the view keeps whatever drawable it already
                    // shows instead of being cleared.
                    override fun setResource(resource: Drawable?) {
                        resource?.apply {
                            binding.photoView.setImageDrawable(resource)
                        }
                    }
                })
        } else {
            // Local images are read through a file Uri built from url and go straight into the
            // photo view through Glide's standard target.
            Glide.with(mContext).load(Uri.fromFile(File(url))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        ViewUtil.gone(mLoadingDialog) //加载完后，就隐藏
                        ToastUtil.showToast("加载失败,请稍后重试")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        ViewUtil.gone(mLoadingDialog) //加载完后，就隐藏
                        return false
                    }

                }).into(binding.photoView)
        }

    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    companion object {

        /**
         * 获得BigImagePreviewFragment的实例。
         */
        fun getInstance(url: String, fromType: String?): BigImagePreviewFragment {
            // Putting url and fromType in the arguments Bundle lets the system rebuild the
            // fragment with the same values after recreation.
            val fragment = BigImagePreviewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("fromType", fromType)
            fragment.arguments = bundle
            return fragment
        }
    }

}
