/*
 * Shows a course introduction. getInstance stores the entry in the arguments, onAttach reads it
 * back, and initViews fills the text views and the image. The image height comes from a size query
 * parameter on the image URL when it parses, and falls back to a fixed height otherwise.
 */
package com.eldanex.finance.component.video.album.introduce

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.databinding.FragmentPayAlbumInfoBinding
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.mvvm.vm.EmptyViewModel
import com.eldanex.module_common.utils.extension.getQueryParams
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.lib_base.log.LogUtils

/**
 * 课程简介
 */
class VideoAlbumIntroduceFragment : BaseFrameFragment<FragmentPayAlbumInfoBinding, EmptyViewModel>() {
    companion object {
        /**
         * Use this factory rather than the constructor, so the entry is in the arguments; the key
         * must match the one read in onAttach.
         */
        fun getInstance(albumInfoDate: VideoAlbumIntroduceEntry): VideoAlbumIntroduceFragment {
            val fragment = VideoAlbumIntroduceFragment()
            val bundle = Bundle()
            bundle.putSerializable("albumInfoDate", albumInfoDate)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until onAttach runs, or if the arguments hold no entry of this type; in that case
     * initViews leaves the layout as inflated.
     */
    var albumInfoDate: VideoAlbumIntroduceEntry? = null

    override val mViewModel: EmptyViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if no arguments were set; the safe cast turns a wrong type into
        // null.
        albumInfoDate = requireArguments().getSerializable("albumInfoDate") as? VideoAlbumIntroduceEntry
    }

    override fun initViews() {
        super.initViews()
        albumInfoDate?.run {
            if (this.courseInfo.isNotNullOrEmpty()) {
                //课程介绍内容
                binding.tvCourseInfo.text = this.courseInfo
            }
            if (this.coursePic.isNotNullOrEmpty()) {
                //课程介绍的图片
                var imgHeight = getResDimenPx(R.dimen.dp_200)
                var imgWidth = getScreenWidth() - getResDimenPx(R.dimen.dp_40)
                try {
                    val params: Map<String, List<String>>? = this!!.coursePic.getQueryParams()
                    if (params != null) {
                        val get = params["size"]
                        if (get != null && get.size > 0) {
                            val widthHeight = get[0]
                            val whs = widthHeight.split("x")
                            if (whs.size > 1) {
                                // Keeps the image's aspect ratio at the computed width: height =
                                // width / (w / h). For size=750x375 and imgWidth 1000, the ratio
                                // is 2.0 and the height is 500.
                                imgHeight = (imgWidth / (whs[0].toInt().toFloat() / whs[1].toInt())).toInt()
                            }
                        }
                    }

                } catch (e: Exception) {
                    // A non-numeric size part throws and is only logged, so the default height
                    // stays.
                    LogUtils.printThrowable(e)
                }

                var imageParams = binding.ivCoursePic.layoutParams
                imageParams.height = imgHeight
                binding.ivCoursePic.layoutParams = imageParams
                GlideImageLoader.loadImage(mContext, this.coursePic, binding.ivCoursePic, R.color.color_F0F0F0)
                binding.ivCoursePic.setOnClickListener {
                    // Previews coursePic as a one-image array starting at index 0.
                    BigImagePreviewActivity.startPreviewBigImage(mContext, arrayOf(albumInfoDate!!.coursePic), 0)
                }

            } else {
                binding.ivCoursePic.visibility = View.GONE
            }

            if (this.lecturerInfo.isNotNullOrEmpty()) {
                //老师介绍
                binding.tvLecturerInfo.text = this.lecturerInfo
            } else {
                // With no lecturer text, only the tag view is hidden.
                binding.tvTag.gone()
            }


        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
