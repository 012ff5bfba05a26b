/*
 * Binds the dialog_albumpreview_path layout to a LinearLayout root holding a RecyclerView and a
 * RelativeLayout stored as rlTitle. Every path leads through bind, which returns an instance only
 * when both children are present under the root.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogAlbumpreviewPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  private DialogAlbumpreviewPathBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumpreviewPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumpreviewPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation. Attachment is a separate step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_albumpreview_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumpreviewPathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findViewById searches the root and its descendants, so recycler_view may sit at any depth
      // below the root.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      return new DialogAlbumpreviewPathBinding((LinearLayout) rootView, recyclerView, rlTitle);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message. It
    // throws Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
