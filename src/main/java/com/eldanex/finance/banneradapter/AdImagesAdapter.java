/*
 * Banner pager adapter that shows each advertisement image in a rounded, center-cropped view and
 * reports taps through the base adapter's item click listener.
 */
package com.eldanex.finance.banneradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.AdvertisementBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_widget.banner.BannerAdapter;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

import java.util.List;

public class AdImagesAdapter extends BannerAdapter<AdvertisementBean.IndexBean> {

    public AdImagesAdapter(Context context) {
        super(context);
    }

    public AdImagesAdapter(Context context, List<AdvertisementBean.IndexBean> adImages) {
        super(context, adImages);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built for each page and added to the container before the image load
        // starts.
        RoundedImageView iv = new RoundedImageView(context);
        iv.setCornerRadius(context.getResources().getDimension(R.dimen.dp_2));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv);

        // Items are looked up by the raw position with no wrap-around, so the pager's page count
        // must not exceed the list size.
        GlideImageLoader.INSTANCE.loadImage(context, items.get(position).img, iv, R.drawable.img_loading_ad_dialog);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; a tap does nothing when none is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });

        return iv;
    }
}
