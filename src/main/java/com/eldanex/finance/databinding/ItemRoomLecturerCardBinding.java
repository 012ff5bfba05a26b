/*
 * Binds the item_room_lecturer_card layout: a ConstraintLayout root with a nested
 * ConstraintLayout, two image views, a RecyclerView and nine text views. Both inflate overloads
 * end in bind. bind first casts the root, then resolves twelve children by ID in a fixed order. It
 * builds the holder only after every lookup succeeds, and otherwise throws an exception naming the
 * first absent child. The root reference is stored twice, as rootView and as rootLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * A view binding for the layout defined by {@code item_room_lecturer_card.xml}.
 */
public final class ItemRoomLecturerCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. When built by bind, this is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: it is the root itself, so changes made through rootLayout and through
   * getRoot affect one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RoundedImageView ivLecturerHeader;

  /**
   * A RecyclerView held only by reference. Its adapter and layout manager are not set in this
   * binding.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAddFollow;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEnterCircle;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvLecturerDesc;

  @NonNull
  public final TextView tvLecturerFans;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTag;

  private ItemRoomLecturerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivEmpty, @NonNull RoundedImageView ivLecturerHeader,
      @NonNull RecyclerView rvContent, @NonNull TextView tvAddFollow, @NonNull TextView tvEmpty,
      @NonNull TextView tvEnterCircle, @NonNull TextView tvFlower, @NonNull TextView tvLecturerDesc,
      @NonNull TextView tvLecturerFans, @NonNull TextView tvLecturerName, @NonNull TextView tvMore,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.clContainer = clContainer;
    this.ivEmpty = ivEmpty;
    this.ivLecturerHeader = ivLecturerHeader;
    this.rvContent = rvContent;
    this.tvAddFollow = tvAddFollow;
    this.tvEmpty = tvEmpty;
    this.tvEnterCircle = tvEnterCircle;
    this.tvFlower = tvFlower;
    this.tvLecturerDesc = tvLecturerDesc;
    this.tvLecturerFans = tvLecturerFans;
    this.tvLecturerName = tvLecturerName;
    this.tvMore = tvMore;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomLecturerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLecturerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_room_lecturer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLecturerCardBinding bind(@NonNull View rootView) {
    // The root itself is also exposed as rootLayout; the first missing child is reported by its resource name.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // The cast before this line runs ahead of every lookup, so a root that is not a
    // ConstraintLayout fails with ClassCastException even if children are also missing.
    int id;
    // id tracks the ID of the latest lookup, so at a break it holds the missing child's ID.
    // Lookups go from cl_container_ to tv_tag, and the earliest absent one in that order is
    // reported.
    missingId: {
      // The child's ID resource is cl_container_, with a trailing underscore, and the layout must
      // use that exact name.
      id = R.id.cl_container_;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_lecturer_header;
      RoundedImageView ivLecturerHeader = rootView.findViewById(id);
      if (ivLecturerHeader == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_add_follow;
      TextView tvAddFollow = rootView.findViewById(id);
      if (tvAddFollow == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_enter_circle;
      TextView tvEnterCircle = rootView.findViewById(id);
      if (tvEnterCircle == null) {
        break missingId;
      }

      id = R.id.tv_flower;
      TextView tvFlower = rootView.findViewById(id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_desc;
      TextView tvLecturerDesc = rootView.findViewById(id);
      if (tvLecturerDesc == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_fans;
      TextView tvLecturerFans = rootView.findViewById(id);
      if (tvLecturerFans == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // All twelve children have been found here. The root is passed both as the root and as
      // rootLayout.
      return new ItemRoomLecturerCardBinding((ConstraintLayout) rootView, rootLayout, clContainer,
          ivEmpty, ivLecturerHeader, rvContent, tvAddFollow, tvEmpty, tvEnterCircle, tvFlower,
          tvLecturerDesc, tvLecturerFans, tvLecturerName, tvMore, tvTag);
    }
    // Only a break reaches this point. The ID left in id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
