/*
 * Shows a paid album's description: course text, course picture and lecturer text. All three come
 * from an AlbumInfoDate parcelled into the arguments and read in onAttach. initView fills or hides
 * each part and sizes the picture from a size hint in its address. A tap on the picture opens it
 * in PhotoViewActivity.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AlbumInfoDate;
import com.eldanex.finance.databinding.FragmentPayAlbumInfoBinding;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.List;
import java.util.Map;

public class PayAlbumInfoFragment extends FinanceBaseFragment<FragmentPayAlbumInfoBinding> {
    /**
     * Null when the fragment has no arguments; initView then leaves the layout untouched.
     */
    AlbumInfoDate albumInfoDate;

    public static PayAlbumInfoFragment newInstance(AlbumInfoDate albumInfoDate) {
        PayAlbumInfoFragment fragment = new PayAlbumInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("albumInfoDate", albumInfoDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (albumInfoDate == null) return;

        if (!StringUtils.isNullOrBlankString(albumInfoDate.courseInfo)) {
            binding.tvCourseInfo.setText(albumInfoDate.courseInfo);
        }
        if (!StringUtils.isNullOrBlankString(albumInfoDate.coursePic)) {

            // Defaults are 200dp tall and the screen width less 40dp wide; the height stays at the
            // default unless the address carries a usable size.
            int coursePicHeight = (int) context.getResources().getDimension(R.dimen.dp_200);
            int coursePicWidth = ScreenUtils.getScreenWidth(context) - (int) context.getResources().getDimension(R.dimen.dp_40);
            try {
                // 按图片地址中的 size 参数（宽x高）等比计算高度
                Map<String, List<String>> queryParams = StringExtKt.getQueryParams(albumInfoDate.coursePic);
                if (queryParams != null) {
                    List<String> sizeParams = queryParams.get("size");
                    if (sizeParams != null && sizeParams.size() > 0) {
                        String size = sizeParams.get(0);
                        // A value such as 800x600 splits into width 800 and height 600; with a
                        // 1000px wide view the rate is 1.33 and the height becomes 750.
                        String[] sizes = size.split("x");
                        // A value with no x, such as 800, keeps the default height.
                        if (sizes.length > 1) {
                            int width = Integer.parseInt(sizes[0]);
                            int height = Integer.parseInt(sizes[1]);
                            float rate = (float) width / height;
                            coursePicHeight = (int) (coursePicWidth / rate);
                        }
                    }
                }
            } catch (Exception e) {
                // A non-numeric part makes parseInt throw; it is logged here and the default
                // height is used.
                LogUtils.printThrowable(e);
            }
            ViewGroup.LayoutParams layoutParams = binding.ivCoursePic.getLayoutParams();
            layoutParams.height = coursePicHeight;
            binding.ivCoursePic.setLayoutParams(layoutParams);
            GlideImageLoader.INSTANCE.loadImage(context, albumInfoDate.coursePic, binding.ivCoursePic, R.color.color_F0F0F0);
            // The click listener is set only when a picture exists, so onClick can rely on
            // albumInfoDate and coursePic.
            binding.ivCoursePic.setOnClickListener(this);
        } else {
            binding.ivCoursePic.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrBlankString(albumInfoDate.lecturerInfo)) {
            binding.tvLecturerInfo.setText(albumInfoDate.lecturerInfo);
        } else {
            // Blank lecturer text hides the tag view rather than the lecturer text view.
            binding.tvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            albumInfoDate = getArguments().getParcelable("albumInfoDate");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_course_pic) {
            // Passes a one-element array with start index 0, so the viewer opens on the course
            // picture alone.
            PhotoViewActivity.start(context, new String[]{albumInfoDate.coursePic}, 0);
        }
    }
}
