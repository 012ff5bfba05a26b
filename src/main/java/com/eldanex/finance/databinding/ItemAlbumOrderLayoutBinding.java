/*
 * Binds the item_album_order_layout views to final typed fields: a ConstraintLayout root, a
 * RoundedImageView, an ImageView and seven TextViews. The inflate overloads create the layout and
 * pass its root to bind. bind looks up the nine children by id in a fixed order. Only when all
 * nine are found does it call the private constructor; otherwise it throws a NullPointerException
 * naming the first missing id. Because every field is final and checked before construction, a
 * binding instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemAlbumOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivAlbumBg uses the widget library's RoundedImageView, while ivMenu below is a plain ImageView.
   * Each view with these ids in the layout must therefore be of the matching class.
   */
  @NonNull
  public final RoundedImageView ivAlbumBg;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPaidAlbum;

  @NonNull
  public final TextView tvPaidTip;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been checked for null.
   */
  private ItemAlbumOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAlbumBg, @NonNull ImageView ivMenu, @NonNull TextView tvAlbumName,
      @NonNull TextView tvEndTime, @NonNull TextView tvMoney, @NonNull TextView tvOrderNum,
      @NonNull TextView tvPaidAlbum, @NonNull TextView tvPaidTip, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivAlbumBg = ivAlbumBg;
    this.ivMenu = ivMenu;
    this.tvAlbumName = tvAlbumName;
    this.tvEndTime = tvEndTime;
    this.tvMoney = tvMoney;
    this.tvOrderNum = tvOrderNum;
    this.tvPaidAlbum = tvPaidAlbum;
    this.tvPaidTip = tvPaidTip;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done by addView, so attachToParent
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_album_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumOrderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first miss. For example, if iv_menu and
      // tv_money are both absent, the exception names iv_menu, which is checked second, while
      // tv_money would have been fifth.
      id = R.id.iv_album_bg;
      RoundedImageView ivAlbumBg = rootView.findViewById(id);
      if (ivAlbumBg == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_paid_album;
      TextView tvPaidAlbum = rootView.findViewById(id);
      if (tvPaidAlbum == null) {
        break missingId;
      }

      // tv_paid_tip is also used as an id in the about-item layouts. findViewById searches only
      // this root's tree, so the shared id resolves to this layout's own view.
      id = R.id.tv_paid_tip;
      TextView tvPaidTip = rootView.findViewById(id);
      if (tvPaidTip == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type fails this cast only after all nine
      // lookups have passed.
      return new ItemAlbumOrderLayoutBinding((ConstraintLayout) rootView, ivAlbumBg, ivMenu,
          tvAlbumName, tvEndTime, tvMoney, tvOrderNum, tvPaidAlbum, tvPaidTip, tvStartTime);
    }
    // The int id is turned into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
