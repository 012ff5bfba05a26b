/*
 * Binds the settings screen. Its RelativeLayout root holds five SectionBar rows, a TitleLayout,
 * two TextViews and three SwitchButtons. inflate builds the layout and calls bind, which looks
 * each view up in order and stops with a NullPointerException naming the first missing id. The
 * constructor's parameter order differs from the field declaration order, so bind's argument list
 * must follow the constructor's order, not the fields'.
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
import com.kyleduo.switchbutton.SwitchButton;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The switch fields are declared before rootView but come last in the constructor. Declaration
   * order has no effect on which view lands in which field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton switchContentRecommend;

  @NonNull
  public final SwitchButton switchAdRecommend;

  @NonNull
  public final SwitchButton switchPush;

  @NonNull
  public final SectionBar sbAbout;

  @NonNull
  public final SectionBar sbBindPhone;

  @NonNull
  public final SectionBar sbCheckUpdate;

  @NonNull
  public final SectionBar sbCleanCache;

  @NonNull
  public final SectionBar sbPermission;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView pingText;

  /**
   * Runs of same-typed parameters are matched only by position: the five SectionBars, the two
   * TextViews, and the three SwitchButtons ordered push, ad recommend, content recommend. That
   * switch order is the reverse of their field declarations. A mismatched call still compiles but
   * binds the wrong view.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull SectionBar sbAbout,
      @NonNull SectionBar sbBindPhone, @NonNull SectionBar sbCheckUpdate,
      @NonNull SectionBar sbCleanCache, @NonNull SectionBar sbPermission,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvLogout, @NonNull TextView pingText,
      @NonNull SwitchButton switchPush,
      @NonNull SwitchButton switchAdRecommend,
      @NonNull SwitchButton switchContentRecommend) {
    // Each field is set once from its like-named parameter, so the order of these assignments does
    // not matter.
    this.switchContentRecommend = switchContentRecommend;
    this.switchAdRecommend = switchAdRecommend;
    this.switchPush = switchPush;
    this.rootView = rootView;
    this.sbAbout = sbAbout;
    this.sbBindPhone = sbBindPhone;
    this.sbCheckUpdate = sbCheckUpdate;
    this.sbCleanCache = sbCleanCache;
    this.sbPermission = sbPermission;
    this.titleLayout = titleLayout;
    this.tvLogout = tvLogout;
    this.pingText = pingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sb_about;
      SectionBar sbAbout = rootView.findViewById(id);
      if (sbAbout == null) {
        break missingId;
      }

      id = R.id.sb_bind_phone;
      SectionBar sbBindPhone = rootView.findViewById(id);
      if (sbBindPhone == null) {
        break missingId;
      }

      id = R.id.sb_check_update;
      SectionBar sbCheckUpdate = rootView.findViewById(id);
      if (sbCheckUpdate == null) {
        break missingId;
      }

      id = R.id.sb_clean_cache;
      SectionBar sbCleanCache = rootView.findViewById(id);
      if (sbCleanCache == null) {
        break missingId;
      }

      id = R.id.sb_permission;
      SectionBar sbPermission = rootView.findViewById(id);
      if (sbPermission == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The id is spelled tv_Logout with a capital L, and R.id fields are case-sensitive, so the
      // layout must use that exact spelling.
      id = R.id.tv_Logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // pingText is bound to the view under tv_ping.
      id = R.id.tv_ping;
      TextView pingText = rootView.findViewById(id);
      if (pingText == null) {
        break missingId;
      }

      // The switches are looked up last, so a missing switch is reported only after all eight
      // earlier views have been found.
      id = R.id.switch_push;
      SwitchButton switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switch_ad_recommend;
      SwitchButton switchAdRecommend = rootView.findViewById(id);
      if (switchAdRecommend == null) {
        break missingId;
      }

      id = R.id.switch_content_recommend;
      SwitchButton switchContentRecommend = rootView.findViewById(id);
      if (switchContentRecommend == null) {
        break missingId;
      }

      // The switches are passed as push, ad recommend, content recommend, matching the
      // constructor's parameter order. The root is cast only after all lookups succeed, so a
      // non-RelativeLayout root throws ClassCastException.
      return new ActivitySettingBinding((RelativeLayout) rootView, sbAbout, sbBindPhone,
          sbCheckUpdate, sbCleanCache, sbPermission, titleLayout, tvLogout, pingText, switchPush, switchAdRecommend, switchContentRecommend);
    }
    // The message names only the first missing id in lookup order, even if later ones are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
