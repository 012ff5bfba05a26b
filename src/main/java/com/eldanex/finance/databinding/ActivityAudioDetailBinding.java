/*
 * Holds typed references to the views of the audio detail layout, so callers reach them as fields
 * instead of looking each one up by id. Both inflate overloads load R.layout.activity_audio_detail
 * and pass the result to bind. bind resolves 38 child views in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. All fields are final and set once by
 * the private constructor, which only bind calls, so an instance never changes after it is built.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.CircularProgress;
import com.eldanex.lib_widget.Line;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; because the constructor
 * is private, instances come only from bind, either directly or through inflate.
 */
public final class ActivityAudioDetailBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, typed ConstraintLayout because bind casts the view it
     * receives to that type; it stays private and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backBtn;

    @NonNull
    public final ConstraintLayout albumInfoLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RoundedImageView adImage;

    @NonNull
    public final ImageView albumCoverImage;

    @NonNull
    public final RoundedImageView audioImage;

    /**
     * Looked up under the id iv_audio_collection but declared as TextView, so the view under that
     * id must be a TextView or a subclass of it, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView audioCollectionText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RoundedImageView lecturerFaceImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final RoundedImageView playerAlbumImage;

    @NonNull
    public final ImageView playerStateImage;

    @NonNull
    public final ImageView preImage;

    @NonNull
    public final ImageView shareImage;

    /**
     * Looked up under iv_show_list and typed TextView, so the layout must declare a TextView or a
     * subclass for that id.
     */
    @NonNull
    public final TextView showListText;

    /**
     * Resolved from the id line and must be a Line or a subclass of it.
     */
    @NonNull
    public final Line divider;

    @NonNull
    public final LinearLayout liveStatusLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final AppLoadingView loadingView;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final CircularProgress loadingProgress;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final SeekBar audioPlayerSeekBar;

    /**
     * Typed as plain View, so bind only checks that the id exists and accepts a view of any class
     * there.
     */
    @NonNull
    public final View statusBar;

    /**
     * Resolved from the id title; a separate id, title_bar, supplies the RelativeLayout in
     * titleBar.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView albumNameText;

    @NonNull
    public final TextView albumSubCountText;

    @NonNull
    public final TextView attentionText;

    @NonNull
    public final TextView audioAlbumSubText;

    @NonNull
    public final TextView audioPlayCountText;

    @NonNull
    public final TextView audioUpdateTimeText;

    @NonNull
    public final TextView lecturerNameText;

    @NonNull
    public final TextView lecturerTagText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView subCountText;

    @NonNull
    public final TextView timeNowText;

    @NonNull
    public final TextView timeTotalText;

    private ActivityAudioDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backBtn, @NonNull ConstraintLayout albumInfoLayout,
            @NonNull ConstraintLayout containerLayout, @NonNull RoundedImageView adImage,
            @NonNull ImageView albumCoverImage, @NonNull RoundedImageView audioImage,
            @NonNull TextView audioCollectionText, @NonNull ImageView backImage,
            @NonNull RoundedImageView lecturerFaceImage, @NonNull ImageView nextImage,
            @NonNull RoundedImageView playerAlbumImage, @NonNull ImageView playerStateImage,
            @NonNull ImageView preImage, @NonNull ImageView shareImage,
            @NonNull TextView showListText, @NonNull Line divider,
            @NonNull LinearLayout liveStatusLayout, @NonNull LinearLayout shareLayout,
            @NonNull AppLoadingView loadingView, @NonNull NestedScrollView nestedScroll,
            @NonNull CircularProgress loadingProgress, @NonNull RecyclerView contentList,
            @NonNull SeekBar audioPlayerSeekBar, @NonNull View statusBar,
            @NonNull TextView titleText, @NonNull RelativeLayout titleBar,
            @NonNull TextView albumNameText, @NonNull TextView albumSubCountText,
            @NonNull TextView attentionText, @NonNull TextView audioAlbumSubText,
            @NonNull TextView audioPlayCountText, @NonNull TextView audioUpdateTimeText,
            @NonNull TextView lecturerNameText, @NonNull TextView lecturerTagText,
            @NonNull TextView moreText, @NonNull TextView subCountText,
            @NonNull TextView timeNowText, @NonNull TextView timeTotalText) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.albumInfoLayout = albumInfoLayout;
        this.containerLayout = containerLayout;
        this.adImage = adImage;
        this.albumCoverImage = albumCoverImage;
        this.audioImage = audioImage;
        this.audioCollectionText = audioCollectionText;
        this.backImage = backImage;
        this.lecturerFaceImage = lecturerFaceImage;
        this.nextImage = nextImage;
        this.playerAlbumImage = playerAlbumImage;
        this.playerStateImage = playerStateImage;
        this.preImage = preImage;
        this.shareImage = shareImage;
        this.showListText = showListText;
        this.divider = divider;
        this.liveStatusLayout = liveStatusLayout;
        this.shareLayout = shareLayout;
        this.loadingView = loadingView;
        this.nestedScroll = nestedScroll;
        this.loadingProgress = loadingProgress;
        this.contentList = contentList;
        this.audioPlayerSeekBar = audioPlayerSeekBar;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.albumNameText = albumNameText;
        this.albumSubCountText = albumSubCountText;
        this.attentionText = attentionText;
        this.audioAlbumSubText = audioAlbumSubText;
        this.audioPlayCountText = audioPlayCountText;
        this.audioUpdateTimeText = audioUpdateTimeText;
        this.lecturerNameText = lecturerNameText;
        this.lecturerTagText = lecturerTagText;
        this.moreText = moreText;
        this.subCountText = subCountText;
        this.timeNowText = timeNowText;
        this.timeTotalText = timeTotalText;
    }

    /**
     * Returns the same ConstraintLayout that bind received; every other field was found by
     * searching inside this view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container.
     */
    @NonNull
    public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attaching even when attachToParent is true, so the inflater returns the
        // layout's own root rather than the parent; the parent is still passed so it can supply
        // matching LayoutParams.
        View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
        // Attaching by hand afterwards keeps the returned view the layout root; parent must be
        // non-null whenever attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on the first absent child; the view passed in must itself be a ConstraintLayout,
     * as the final cast requires, or a ClassCastException is thrown instead of the missing-id
     * error.
     */
    @NonNull
    public static ActivityAudioDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id of the
        // view that was not found, which the error message then reports.
        int id;
        // Each step writes id before calling findViewById, and a null result breaks out of the
        // block, skipping every later lookup. For example, if back_btn is found and cl_album_info
        // is not, id is left at R.id.cl_album_info and the exception names that entry.
        missingId: {
            id = R.id.back_btn;
            // findViewById returns its result as the variable's declared type, so a view that
            // exists under this id but has another class throws ClassCastException here rather
            // than taking the missing-id path.
            LinearLayout backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.cl_album_info;
            ConstraintLayout albumInfoLayout = rootView.findViewById(id);
            if (albumInfoLayout == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            RoundedImageView adImage = rootView.findViewById(id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.iv_album_cover;
            ImageView albumCoverImage = rootView.findViewById(id);
            if (albumCoverImage == null) {
                break missingId;
            }

            id = R.id.iv_audio;
            RoundedImageView audioImage = rootView.findViewById(id);
            if (audioImage == null) {
                break missingId;
            }

            id = R.id.iv_audio_collection;
            TextView audioCollectionText = rootView.findViewById(id);
            if (audioCollectionText == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_lecturer_face;
            RoundedImageView lecturerFaceImage = rootView.findViewById(id);
            if (lecturerFaceImage == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView nextImage = rootView.findViewById(id);
            if (nextImage == null) {
                break missingId;
            }

            id = R.id.iv_player_album;
            RoundedImageView playerAlbumImage = rootView.findViewById(id);
            if (playerAlbumImage == null) {
                break missingId;
            }

            id = R.id.iv_player_state;
            ImageView playerStateImage = rootView.findViewById(id);
            if (playerStateImage == null) {
                break missingId;
            }

            id = R.id.iv_pre;
            ImageView preImage = rootView.findViewById(id);
            if (preImage == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareImage = rootView.findViewById(id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.iv_show_list;
            TextView showListText = rootView.findViewById(id);
            if (showListText == null) {
                break missingId;
            }

            id = R.id.line;
            // A Line must be found here even though the id is the generic name line.
            Line divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ll_live_status;
            LinearLayout liveStatusLayout = rootView.findViewById(id);
            if (liveStatusLayout == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout shareLayout = rootView.findViewById(id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            AppLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nest_scroll;
            NestedScrollView nestedScroll = rootView.findViewById(id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            CircularProgress loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView contentList = rootView.findViewById(id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.sb_audio_player;
            SeekBar audioPlayerSeekBar = rootView.findViewById(id);
            if (audioPlayerSeekBar == null) {
                break missingId;
            }

            id = R.id.status_bar;
            // Only presence is checked here, since any View type satisfies this variable.
            View statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            TextView albumNameText = rootView.findViewById(id);
            if (albumNameText == null) {
                break missingId;
            }

            id = R.id.tv_album_sub_count;
            TextView albumSubCountText = rootView.findViewById(id);
            if (albumSubCountText == null) {
                break missingId;
            }

            id = R.id.tv_attention;
            TextView attentionText = rootView.findViewById(id);
            if (attentionText == null) {
                break missingId;
            }

            id = R.id.tv_audio_album_sub;
            TextView audioAlbumSubText = rootView.findViewById(id);
            if (audioAlbumSubText == null) {
                break missingId;
            }

            id = R.id.tv_audio_play_count;
            TextView audioPlayCountText = rootView.findViewById(id);
            if (audioPlayCountText == null) {
                break missingId;
            }

            id = R.id.tv_audio_update_time;
            TextView audioUpdateTimeText = rootView.findViewById(id);
            if (audioUpdateTimeText == null) {
                break missingId;
            }

            id = R.id.tv_lecturer_name;
            TextView lecturerNameText = rootView.findViewById(id);
            if (lecturerNameText == null) {
                break missingId;
            }

            id = R.id.tv_lecturer_tag;
            TextView lecturerTagText = rootView.findViewById(id);
            if (lecturerTagText == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView moreText = rootView.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.tv_sub_count;
            TextView subCountText = rootView.findViewById(id);
            if (subCountText == null) {
                break missingId;
            }

            id = R.id.tv_time_now;
            TextView timeNowText = rootView.findViewById(id);
            if (timeNowText == null) {
                break missingId;
            }

            id = R.id.tv_time_total;
            TextView timeTotalText = rootView.findViewById(id);
            if (timeTotalText == null) {
                break missingId;
            }

            // Reached only when all 38 lookups succeeded, so every argument is non-null; the cast
            // is the only type check applied to the root itself.
            return new ActivityAudioDetailBinding((ConstraintLayout) rootView, backBtn,
                    albumInfoLayout, containerLayout, adImage, albumCoverImage, audioImage,
                    audioCollectionText, backImage, lecturerFaceImage, nextImage, playerAlbumImage,
                    playerStateImage, preImage, shareImage, showListText, divider, liveStatusLayout,
                    shareLayout, loadingView, nestedScroll, loadingProgress, contentList,
                    audioPlayerSeekBar, statusBar, titleText, titleBar, albumNameText,
                    albumSubCountText, attentionText, audioAlbumSubText, audioPlayCountText,
                    audioUpdateTimeText, lecturerNameText, lecturerTagText, moreText, subCountText,
                    timeNowText, timeTotalText);
        }
        // Runs only after a break; getResourceName turns the numeric id into a package:type/entry
        // string. If only the last lookup failed, the name ends in id/tv_time_total.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller of bind or inflate ever receives a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
