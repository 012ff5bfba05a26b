/*
 * Ties the new_video_play_activity layout to three typed child views under a RelativeLayout root.
 * Both inflate overloads create the view tree and delegate to bind. bind resolves the back button,
 * the LoveView and the VideoPlayRecyclerView in turn, stopping at the first miss. It returns a
 * binding holding the root and all three children.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.aliplayer.media.VideoPlayRecyclerView;
import com.eldanex.finance.R;
import com.eldanex.finance.component.video.list.LoveView;

/**
 * Binds new_video_play_activity; ibBack, love_view and videoRecycler must all exist under the
 * RelativeLayout root, or bind throws.
 */
public final class NewVideoPlayActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  /**
   * Declared with the app's own LoveView class, so the view under love_view must be that class or
   * a subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final LoveView loveView;

  /**
   * Declared with the aliplayer VideoPlayRecyclerView class, so a plain RecyclerView under
   * videoRecycler would fail the cast in bind.
   */
  @NonNull
  public final VideoPlayRecyclerView videoRecycler;

  private NewVideoPlayActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton ibBack, @NonNull LoveView loveView,
      @NonNull VideoPlayRecyclerView videoRecycler) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.loveView = loveView;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. The view is added to parent below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.new_video_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVideoPlayActivityBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error names the first missing view in the order
    // ibBack, love_view, videoRecycler.
    int id;
    missingId: {
      id = R.id.ibBack;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.love_view;
      LoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.videoRecycler;
      VideoPlayRecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose root is another class throws
      // ClassCastException instead of returning.
      return new NewVideoPlayActivityBinding((RelativeLayout) rootView, ibBack, loveView, videoRecycler);
    }
    // Example: if only love_view is absent, ibBack is found, id is left at R.id.love_view, and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
