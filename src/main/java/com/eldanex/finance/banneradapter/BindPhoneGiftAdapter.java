/*
 * Banner pager adapter for gift images. Each page is a rounded, center-cropped view that loads the
 * gift's appAdPic, and a tap reports the item to the optional click listener.
 */
package com.eldanex.finance.banneradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.UserGift;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_widget.banner.BannerAdapter;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

import java.util.List;

public class BindPhoneGiftAdapter extends BannerAdapter<UserGift> {

    public BindPhoneGiftAdapter(Context context) {
        super(context);
    }

    public BindPhoneGiftAdapter(Context context, List<UserGift> adImages) {
        super(context, adImages);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the pager position back onto the list, e.g. with 4 gifts position 6 becomes index
        // 2; this needs at least one item, since the modulus is the list size.
        final int index = position % items.size();
        RoundedImageView iv = new RoundedImageView(context);
        iv.setCornerRadius(context.getResources().getDimension(R.dimen.dp_2));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv);

        GlideImageLoader.INSTANCE.loadImage(context, items.get(index).appAdPic, iv, R.drawable.img_loading_banner);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The click reports the wrapped index, not the pager position, so listeners
                    // always receive a valid list index.
                    itemClickListener.onItemClick(index, items.get(index));
                }
            }
        });

        return iv;
    }
}
