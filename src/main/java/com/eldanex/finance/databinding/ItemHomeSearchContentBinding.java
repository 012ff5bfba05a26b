/*
 * Gives typed access to the item_home_search_content layout: a RelativeLayout root with a
 * RoundedImageView from the widget library and two text views. inflate builds the tree and hands
 * the root to bind. bind resolves iv_avatar, tv_code and tv_title into the fields avatar, code and
 * title, and throws naming the first id it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemHomeSearchContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView title;

  private ItemHomeSearchContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView code, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.code = code;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params because attach is false; attachToParent set to
    // true adds the root on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // iv_avatar is also the id used by item_fiance_image_layout, but the search is limited to
      // this root's subtree, so only this layout's view is found.
      id = R.id.iv_avatar;
      // findViewById casts to RoundedImageView, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemHomeSearchContentBinding((RelativeLayout) rootView, avatar, code, title);
    }
    // The message reports the first missing id in the order iv_avatar, tv_code, tv_title, by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
