/*
 * Gives typed access to the eight views of the gift item layout, which has a RelativeLayout root.
 * These include the gift icon, the name and the sending user, a count icon and count text, a
 * MagicTextView number, and two container layouts. inflate creates the tree from
 * R.layout.new_gift_item and passes the root to bind. bind looks the views up in order and either
 * returns a binding holding all of them or throws naming the first absent id.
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
import com.eldanex.finance.room.gift.MagicTextView;

public final class NewGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftCountIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final MagicTextView giftNum;

  @NonNull
  public final ImageView imgGiftIcon;

  /**
   * Bound from the id ll; the field name differs from the id, so search the layout for ll, not
   * llLayout.
   */
  @NonNull
  public final LinearLayout llLayout;

  /**
   * Bound from the id rl, and distinct from the root even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView sentUserName;

  @NonNull
  public final TextView tvGiftCount;

  private NewGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftCountIcon,
      @NonNull TextView giftName, @NonNull MagicTextView giftNum, @NonNull ImageView imgGiftIcon,
      @NonNull LinearLayout llLayout, @NonNull RelativeLayout rlLayout,
      @NonNull TextView sentUserName, @NonNull TextView tvGiftCount) {
    this.rootView = rootView;
    this.giftCountIcon = giftCountIcon;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.imgGiftIcon = imgGiftIcon;
    this.llLayout = llLayout;
    this.rlLayout = rlLayout;
    this.sentUserName = sentUserName;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point; it is added below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the eight required ids in order and checks each for null before the next. The
   * first absent one ends the search with an exception; otherwise the views go to the constructor.
   */
  @NonNull
  public static NewGiftItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.gift_count_icon;
      ImageView giftCountIcon = rootView.findViewById(id);
      if (giftCountIcon == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_num;
      // MagicTextView is a custom class; the typed assignment throws ClassCastException if a view
      // with this id has a different class.
      MagicTextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.img_gift_icon;
      ImageView imgGiftIcon = rootView.findViewById(id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      // Example: if ll is missing but the four earlier ids resolve, id ends as R.id.ll, and rl,
      // sent_user_name and tv_gift_count are never looked up.
      id = R.id.ll;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.sent_user_name;
      TextView sentUserName = rootView.findViewById(id);
      if (sentUserName == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even after every child was found.
      return new NewGiftItemBinding((RelativeLayout) rootView, giftCountIcon, giftName, giftNum,
          imgGiftIcon, llLayout, rlLayout, sentUserName, tvGiftCount);
    }
    // The exception names the first missing view by its full resource name, e.g.
    // "com.eldanex.finance:id/gift_num".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id set to the failed lookup; the success path has already
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
