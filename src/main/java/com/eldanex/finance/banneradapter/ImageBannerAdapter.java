/*
 * Looping banner adapter: it reports 1000 times the banner count as pages and wraps each page
 * position back onto the banner list. Each page is a rounded image view whose tap reports the
 * banner to the optional listener.
 */
package com.eldanex.finance.banneradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.Banner;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_widget.banner.BannerAdapter;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<Banner> {

    public ImageBannerAdapter(Context context) {
        super(context);
    }

    public ImageBannerAdapter(Context context, List<Banner> banners) {
        super(context, banners);
    }

    @Override
    public int getCount() {
        // With 3 banners the pager gets 3000 pages; an empty list gives 0 pages, so no page is
        // built and the modulo below is never reached.
        return items.size() * 1000;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // E.g. with 3 banners, page 2500 maps to index 1, since 2499 is a multiple of 3.
        final int index = position % items.size();

        RoundedImageView iv = new RoundedImageView(context);
        iv.setCornerRadius(context.getResources().getDimension(R.dimen.dp_2));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv);

        GlideImageLoader.INSTANCE.loadImage(context, items.get(index).img, iv, R.drawable.img_loading_banner);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, items.get(index));
                }
            }
        });

        return iv;
    }

}
