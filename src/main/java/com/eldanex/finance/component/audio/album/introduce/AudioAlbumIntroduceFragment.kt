/*
 * Shows an album's course text, course picture and lecturer text. An entry goes into the arguments
 * through getInstance, is read back in onAttach and is rendered in initViews. This order works
 * because a fragment attaches before its views are built. The picture's height is taken from a
 * size query parameter on its URL so that the image keeps its proportions.
 */
package com.eldanex.finance.component.audio.album.introduce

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
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.getQueryParams
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.lib_base.log.LogUtils

class AudioAlbumIntroduceFragment : BaseFrameFragment<FragmentPayAlbumInfoBinding, EmptyViewModel>() {

    companion object {

        /**
         * The entry is stored as a Serializable under the same key that onAttach reads back.
         */
        fun getInstance(albumInfoDate: AudioAlbumIntroduceEntry): AudioAlbumIntroduceFragment {
            return AudioAlbumIntroduceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("albumInfoDate", albumInfoDate)
                }
            }
        }
    }

    /**
     * Stays null if the arguments lack a matching entry, and then initViews draws nothing.
     */
    var albumInfoDate: AudioAlbumIntroduceEntry? = null
    override val mViewModel: EmptyViewModel by viewModels()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()
        if (albumInfoDate == null) return
        albumInfoDate?.apply {
            if (courseInfo.isNotNullOrEmpty()) {
                binding.tvCourseInfo.text = courseInfo
            }
            if (coursePic.isNotNullOrEmpty()) {
                // This default height is kept when the URL has no usable size parameter.
                var picHeight = getResDimenPx(R.dimen.dp_200)
                val picWidth = getScreenWidth() - getResDimenPx(R.dimen.dp_40)
                try {
                    val coursePicParam = coursePic.getQueryParams()
                    if (coursePicParam != null) {
                        val sizeList = coursePicParam["size"]
                        if (sizeList != null && sizeList.size > 0) {
                            val sizeValue = sizeList[0]
                            // The expected form is width x height, for example "1600x900".
                            val sizeArr = sizeValue.split("x".toRegex()).toTypedArray()
                            if (sizeArr.size > 1) {
                                // The float ratio keeps fractions: with picWidth 1000 and size
                                // 1600x900, the ratio is 1.777…, so the height is 562.
                                picHeight = (picWidth / (sizeArr[0].toInt().toFloat() / sizeArr[1].toInt())).toInt()
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.printThrowable(e)
                }
                // The height is set before loading so that the image view is already sized for the
                // scaled picture.
                val linearParams = binding.ivCoursePic.layoutParams
                linearParams.height = picHeight
                binding.ivCoursePic.layoutParams = linearParams
                GlideImageLoader.loadImage(mContext, coursePic, binding.ivCoursePic, R.color.color_F0F0F0)
                binding.ivCoursePic.setOnClickListener { v: View? ->
                    BigImagePreviewActivity.startPreviewBigImage(mContext, arrayOf(coursePic), 0)
                }
            } else {
                binding.ivCoursePic.visibility = View.GONE
            }
            if (lecturerInfo.isNotNullOrEmpty()) {
                binding.tvLecturerInfo.text = lecturerInfo
            } else {
                // Without lecturer text, only the tag view is hidden.
                binding.tvTag.gone()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null for a missing or wrongly typed argument instead of throwing.
        albumInfoDate = requireArguments().getSerializable("albumInfoDate") as? AudioAlbumIntroduceEntry

    }

}
