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
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.lib_widget.TitleLayout;

/**
 * Holds the views of the settings layout. All five section bars and both text views are required,
 * so removing any of them from the layout makes bind throw.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SectionBar aboutBar;

  @NonNull
  public final SectionBar bindPhoneBar;

  @NonNull
  public final SectionBar checkUpdateBar;

  @NonNull
  public final SectionBar cleanCacheBar;

  @NonNull
  public final SectionBar permissionBar;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView pingText;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull SectionBar aboutBar,
      @NonNull SectionBar bindPhoneBar, @NonNull SectionBar checkUpdateBar,
      @NonNull SectionBar cleanCacheBar, @NonNull SectionBar permissionBar,
      @NonNull TitleLayout titleLayout, @NonNull TextView logoutText, @NonNull TextView pingText) {
    this.rootView = rootView;
    this.aboutBar = aboutBar;
    this.bindPhoneBar = bindPhoneBar;
    this.checkUpdateBar = checkUpdateBar;
    this.cleanCacheBar = cleanCacheBar;
    this.permissionBar = permissionBar;
    this.titleLayout = titleLayout;
    this.logoutText = logoutText;
    this.pingText = pingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root. Attaching, when requested, is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null jumps past the constructor call to the throw, naming only that
    // first missing id.
    missingId: {
      id = R.id.sb_about;
      SectionBar aboutBar = rootView.findViewById(id);
      if (aboutBar == null) {
        break missingId;
      }

      id = R.id.sb_bind_phone;
      SectionBar bindPhoneBar = rootView.findViewById(id);
      if (bindPhoneBar == null) {
        break missingId;
      }

      id = R.id.sb_check_update;
      SectionBar checkUpdateBar = rootView.findViewById(id);
      if (checkUpdateBar == null) {
        break missingId;
      }

      id = R.id.sb_clean_cache;
      SectionBar cleanCacheBar = rootView.findViewById(id);
      if (cleanCacheBar == null) {
        break missingId;
      }

      id = R.id.sb_permission;
      SectionBar permissionBar = rootView.findViewById(id);
      if (permissionBar == null) {
        break missingId;
      }

      // findViewById returns the first match in this hierarchy. If an included layout also uses
      // title_layout, whichever comes first is bound.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_Logout;
      TextView logoutText = rootView.findViewById(id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView pingText = rootView.findViewById(id);
      if (pingText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySettingBinding((RelativeLayout) rootView, aboutBar, bindPhoneBar,
          checkUpdateBar, cleanCacheBar, permissionBar, titleLayout, logoutText, pingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
