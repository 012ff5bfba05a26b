/*
 * Looping banner of lecturer videos: each page shows a video cover and title plus the lecturer's
 * avatar, name and introduction. The play icon opens the video detail screen, and the avatar, name
 * and introduction open the lecturer's home page; each of these taps logs a report event. The
 * view-all link opens the lecturer's home page without logging. Page count and item lookup use the
 * adapter's own copy of the list.
 */
package com.eldanex.finance.banneradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoBannerInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.lib_widget.banner.BannerAdapter;
import com.eldanex.module_common.utils.statics.ConvertUtils;

import java.util.List;

public class VideoBannerAdapter extends BannerAdapter {

    /**
     * The same Context and list that were passed to the base class, kept here and used for every
     * lookup, inflation and launch in this class.
     */
    private Context context2;
    private List<VideoBannerInfo> videos;

    public VideoBannerAdapter(Context context, List<VideoBannerInfo> videoBannerInfos) {
        super(context, videoBannerInfos);
        context2 = context;
        videos = videoBannerInfos;
    }

    @Override
    public int getCount() {
        // 1000 pages per video, e.g. 5 videos give 5000 pages; an empty list gives no pages.
        return videos.size() * 1000;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Wraps the page position onto the list, e.g. with 5 videos, page 1234 gives index 4.
        final int index = position % (videos.size());

        VideoBannerInfo data = videos.get(index);
        // Inflated without a parent; it is added to the container only after all views are bound
        // and their listeners are set.
        View view = View.inflate(context2, R.layout.item_video_banner_layout, null);

        ImageView iv_cover = view.findViewById(R.id.iv_video_cover);
        TextView tv_title = view.findViewById(R.id.tv_video_title);
        ImageView iv_play = view.findViewById(R.id.iv_video_play);
        ImageView iv_icon = view.findViewById(R.id.iv_lecturer_icon);
        TextView tv_name = view.findViewById(R.id.tv_lecturer_name);
        TextView tv_introduce = view.findViewById(R.id.tv_lecturer_introduce);
        TextView tv_all = view.findViewById(R.id.tv_video_all);

        ImageLoader.loadWithPlaceholderNoAnimation(context2,data.videoPic,iv_cover,R.drawable.img_loading_video_detail);
        tv_title.setText(ConvertUtils.INSTANCE.toDBC(data.videoTitle));
        ImageLoader.loadWithPlaceholderNoAnimation(context2,data.avatar,iv_icon,R.drawable.img_loading_header);
        tv_name.setText(data.nickname);
        tv_introduce.setText(data.introduce);

        // Only the play icon opens the video; the cover and title have no click listener.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailActivity.start(context2,data.vid);
                ReportLogger.logRouteBusEvent("课堂-视频-名师开课-点击视频",data.vid);
            }
        });

        // The introduction, name and avatar share one action: open the lecturer home page by
        // lecturerGgid and log the same event label.
        tv_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LecturerHomeActivity.launchByGgid(context2,videos.get(index).lecturerGgid,2);
                ReportLogger.logRouteBusEvent("课堂-视频-名师开课-头像或昵称",videos.get(index).lecturerGgid);
            }
        });

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LecturerHomeActivity.launchByGgid(context2,videos.get(index).lecturerGgid,2);
                ReportLogger.logRouteBusEvent("课堂-视频-名师开课-头像或昵称",videos.get(index).lecturerGgid);
            }
        });

        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LecturerHomeActivity.launchByGgid(context2,videos.get(index).lecturerGgid,2);
                ReportLogger.logRouteBusEvent("课堂-视频-名师开课-头像或昵称",videos.get(index).lecturerGgid);
            }
        });

        // The view-all link opens the same lecturer page but sends no report event.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LecturerHomeActivity.launchByGgid(context2,videos.get(index).lecturerGgid,2);
            }
        });

        container.addView(view);

        return view;
    }
}
