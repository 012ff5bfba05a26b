/*
 * Binds the activity_home_search layout, whose root is a LinearLayout, to seven required children:
 * a back button, a search input, a container, a list, an image, a loading view and a text view.
 * Both inflate overloads inflate the layout unattached and delegate to bind. bind checks every id
 * in a fixed order before calling the private constructor. The first absent id produces a
 * NullPointerException carrying its resource name.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ActivityHomeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ClearEditText etSearchContent;

  @NonNull
  public final RatioFrameLayout flContainer;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RoundedImageView ivAd;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final TextView tvSearch;

  /**
   * Arguments must keep this order, matching the call in bind; the two RecyclerView-adjacent views
   * and the text view have different types, but a wrong order among same-typed ones would still
   * compile.
   */
  private ActivityHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ClearEditText etSearchContent, @NonNull RatioFrameLayout flContainer,
      @NonNull RecyclerView rvSearch, @NonNull RoundedImageView ivAd,
      @NonNull AppLoadingView loadingView, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.etSearchContent = etSearchContent;
    this.flContainer = flContainer;
    this.rvSearch = rvSearch;
    this.ivAd = ivAd;
    this.loadingView = loadingView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups end at the first missing id. For example, if fl_container and iv_ad are both absent,
    // only fl_container is reported, since its lookup comes first.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.et_search_content;
      ClearEditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.fl_container;
      RatioFrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RoundedImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; another root type fails this cast after all seven
      // lookups succeed.
      return new ActivityHomeSearchBinding((LinearLayout) rootView, backBtn, etSearchContent,
          flContainer, rvSearch, ivAd, loadingView, tvSearch);
    }
    // Reachable only through a break, so id is the first missing view's id, turned here into its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
