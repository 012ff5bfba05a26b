/*
 * Looping banner for room ads: it reports 1000 times the ad count as pages, and each page position
 * wraps onto the ad list. Each page is an inflated layout whose image loads adImg and whose tap
 * reports the ad to the optional listener.
 */
package com.eldanex.finance.banneradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.RoomAdConfig;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_widget.banner.BannerAdapter;

import java.util.List;

public class RoomAdAdapter extends BannerAdapter<RoomAdConfig<?>> {

    public RoomAdAdapter(Context context, List<RoomAdConfig<?>> videoBannerInfos) {
        super(context, videoBannerInfos);
    }

    @Override
    public int getCount() {
        return items.size() * 1000;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 2 ads, page 7 maps to index 1.
        final int index = position % items.size();
        // Inflated without a parent, then added to the container; the click listener is set on the
        // whole layout, not only on the image.
        View view = AppContext.getLayoutInflater().inflate(R.layout.layout_room_ad, null);
        ImageView iv_ad = view.findViewById(R.id.iv_ad);
        container.addView(view);

        GlideImageLoader.INSTANCE.loadImage(context, items.get(index).adImg, iv_ad, R.drawable.img_loading_ad_dialog);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, items.get(index));
                }
            }
        });

        return iv_ad;
    }
}
