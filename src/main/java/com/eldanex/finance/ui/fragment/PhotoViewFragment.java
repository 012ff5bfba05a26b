/*
 * Shows one image full screen in a zoomable photo view, with a progress bar until loading ends.
 * newInstance stores the image path and source type as arguments, and onAttach reads them back.
 * initView then loads imageUrl as given when the source type is empty, or as a local file
 * otherwise. Tapping the photo finishes the host activity.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.databinding.FragmentPhotoviewBinding;
import com.bumptech.glide.Glide;
import com.eldanex.module_common.toast.ToastUtil;

import java.io.File;

public class PhotoViewFragment extends FinanceBaseFragment<FragmentPhotoviewBinding> {
    /**
     * Loading indicator taken from the included loading layout; it is hidden on both success and
     * failure.
     */
    ProgressBar progressBar;
    private String imageUrl;
    private String sourceType;

    /**
     * A tap anywhere on the photo closes the whole host activity, not just this fragment.
     */
    private void onPhotoTap(ImageView imageView, float x, float y) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The keys url and fromType must match the ones onAttach reads.
     */
    public static PhotoViewFragment newInstance(String imageUrl, String sourceType) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        bundle.putString("fromType", sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        progressBar = binding.loadingLayout.getRoot();
        progressBar.setVisibility(View.VISIBLE);
        // Allows zooming up to ten times, starting centered inside the view.
        binding.photoView.setMaximumScale(10);
        binding.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.photoView.setOnPhotoTapListener(this::onPhotoTap);
        // An empty or null source type means imageUrl is loaded as given; any other value treats
        // it as a local file path wrapped in a file URI.
        if (TextUtils.isEmpty(sourceType)) {
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide go on to deliver the image to the target
                            // below.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            ToastUtil.showToast("加载失败,请稍后重试");
                            // Returning false lets Glide still pass the failure on to the target
                            // after the toast.
                            return false;
                        }
                    })
                    .into(new ImageViewTarget<Drawable>(binding.photoView) {
                        @Override
                        protected void setResource(@Nullable Drawable drawable) {
                            if (drawable != null) {
                                binding.photoView.setImageDrawable(drawable);
                            }
                        }
                    });
        } else {
            // Loads through the context rather than the fragment, so this request follows the
            // context's lifecycle instead of the fragment's.
            Glide.with(context)
                    .load(Uri.fromFile(new File(imageUrl)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            ToastUtil.showToast("加载失败,请稍后重试");
                            return false;
                        }
                    })
                    .into(binding.photoView);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
            sourceType = getArguments().getString("fromType");
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }
}
