/*
 * Binds a profile summary row under a LinearLayout. The row has three groups, each with a
 * RelativeLayout, an icon and a count label. bind, reached directly or through the inflate
 * methods, looks up all nine children by id. It either returns the populated binding or throws,
 * naming the first absent id. getRoot gives back the LinearLayout for adding to a hierarchy.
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

public final class ItemPersonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivSubscription;

  /**
   * The RelativeLayouts are exposed as their own fields alongside the icons and count labels, so
   * callers can reach the containers as well as the views named with them.
   */
  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlSubscription;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvSubscriptionNum;

  private ItemPersonLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAttention,
      @NonNull ImageView ivFans, @NonNull ImageView ivSubscription,
      @NonNull RelativeLayout rlAttention, @NonNull RelativeLayout rlFans,
      @NonNull RelativeLayout rlSubscription, @NonNull TextView tvAttentionNum,
      @NonNull TextView tvFansNum, @NonNull TextView tvSubscriptionNum) {
    this.rootView = rootView;
    this.ivAttention = ivAttention;
    this.ivFans = ivFans;
    this.ivSubscription = ivSubscription;
    this.rlAttention = rlAttention;
    this.rlFans = rlFans;
    this.rlSubscription = rlSubscription;
    this.tvAttentionNum = tvAttentionNum;
    this.tvFansNum = tvFansNum;
    this.tvSubscriptionNum = tvSubscriptionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the root, so those are set
    // only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment is done below, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in a fixed order: icons first, then containers, then counts. Because id is
    // overwritten before each search, the first null found decides the error. For example, if
    // rl_fans and tv_fans_num are both absent, the message names rl_fans and the remaining lookups
    // are skipped.
    missingId: {
      id = R.id.iv_attention;
      ImageView ivAttention = rootView.findViewById(id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      ImageView ivFans = rootView.findViewById(id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.iv_subscription;
      ImageView ivSubscription = rootView.findViewById(id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.rl_attention;
      RelativeLayout rlAttention = rootView.findViewById(id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      RelativeLayout rlFans = rootView.findViewById(id);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.rl_subscription;
      RelativeLayout rlSubscription = rootView.findViewById(id);
      if (rlSubscription == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = rootView.findViewById(id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_subscription_num;
      TextView tvSubscriptionNum = rootView.findViewById(id);
      if (tvSubscriptionNum == null) {
        break missingId;
      }

      // Only reached after all nine finds succeed; the LinearLayout cast here throws
      // ClassCastException if the root is another type.
      return new ItemPersonLayoutBinding((LinearLayout) rootView, ivAttention, ivFans,
          ivSubscription, rlAttention, rlFans, rlSubscription, tvAttentionNum, tvFansNum,
          tvSubscriptionNum);
    }
    // getResourceName expands the integer id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
