/*
 * Binds the newer live drainage item layout to typed fields for twelve child views: a background
 * RoundedImageView, a type ImageView, a plain View, three container layouts and six TextViews. Its
 * root is a RatioFrameLayout. Inflation creates the tree from item_live_drainage_layout_new and
 * passes it to bind. bind looks up the twelve IDs in a fixed order and stops at the first that is
 * missing. Only when all are present does it build the object that getRoot and the public fields
 * read from.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemLiveDrainageLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llChildContainer;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNextPreview;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNextTitle;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveDrainageLayoutNewBinding(@NonNull RatioFrameLayout rootView,
      @NonNull RoundedImageView bgImage, @NonNull ImageView typeImage, @NonNull View line,
      @NonNull LinearLayout llChildContainer, @NonNull RelativeLayout llContainer,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvNext,
      @NonNull TextView tvNextPreview, @NonNull TextView tvNextTime,
      @NonNull TextView tvNextTitle, @NonNull TextView tvReserve, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.typeImage = typeImage;
    this.line = line;
    this.llChildContainer = llChildContainer;
    this.llContainer = llContainer;
    this.rlContainer = rlContainer;
    this.tvNext = tvNext;
    this.tvNextPreview = tvNextPreview;
    this.tvNextTime = tvNextTime;
    this.tvNextTitle = tvNextTitle;
    this.tvReserve = tvReserve;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDrainageLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDrainageLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Naming the parent while passing false lets the inflater read the root's layout attributes
    // against that container's type without adding it yet.
    View root = inflater.inflate(R.layout.item_live_drainage_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDrainageLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_bg and iv_type fill bgImage and typeImage, so these two field names do not follow their
      // IDs.
      id = R.id.iv_bg;
      RoundedImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView typeImage = rootView.findViewById(id);
      if (typeImage == null) {
        break missingId;
      }

      // line is typed only as View, so a view of any type under this ID is accepted.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_child_container;
      LinearLayout llChildContainer = rootView.findViewById(id);
      if (llChildContainer == null) {
        break missingId;
      }

      // The view under ll_container must be a RelativeLayout. The generic findViewById result is
      // cast on assignment, so a view of another type throws ClassCastException instead of
      // returning null.
      id = R.id.ll_container;
      RelativeLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_next_preview;
      TextView tvNextPreview = rootView.findViewById(id);
      if (tvNextPreview == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = rootView.findViewById(id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_next_title;
      TextView tvNextTitle = rootView.findViewById(id);
      if (tvNextTitle == null) {
        break missingId;
      }

      id = R.id.tv_reserve;
      TextView tvReserve = rootView.findViewById(id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups succeeded; the root must also be a RatioFrameLayout
      // for this cast to pass.
      return new ItemLiveDrainageLayoutNewBinding((RatioFrameLayout) rootView, bgImage, typeImage,
          line, llChildContainer, llContainer, rlContainer, tvNext, tvNextPreview, tvNextTime,
          tvNextTitle, tvReserve, tvTitle);
    }
    // If, say, tv_next_time and tv_reserve are both missing, only tv_next_time is named, because
    // it comes earlier and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
