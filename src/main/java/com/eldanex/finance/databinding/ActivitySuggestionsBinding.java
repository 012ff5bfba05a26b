/*
 * Binds the suggestions screen's LinearLayout root to fourteen child views. They include a submit
 * button, two text inputs, an add-picture image, a RecyclerView, a scroll view, a title bar and
 * six TextViews. inflate builds the layout and hands the root to bind. bind looks the views up in
 * a fixed order, throws a NullPointerException naming the first id it cannot find, and otherwise
 * passes all of them to the constructor.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.CantInterceptScrollView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivitySuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ClearEditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAddPicture;

  /**
   * This is a separate LinearLayout found under ll_container, not the root, even though both share
   * the type.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CantInterceptScrollView scrollView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView tvViewpoint;

  /**
   * The six trailing TextViews (tvCharge, tvCount, tvLive, tvOthers, tagText, tvViewpoint) are
   * matched only by position. Reordering them here or in bind still compiles but binds each field
   * to the wrong view.
   */
  private ActivitySuggestionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ClearEditText etContact, @NonNull EditText etContent,
      @NonNull ImageView ivAddPicture, @NonNull LinearLayout containerLayout,
      @NonNull RecyclerView recyclerView, @NonNull CantInterceptScrollView scrollView,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvCharge,
      @NonNull TextView tvCount, @NonNull TextView tvLive, @NonNull TextView tvOthers,
      @NonNull TextView tagText, @NonNull TextView tvViewpoint) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etContent = etContent;
    this.ivAddPicture = ivAddPicture;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvCharge = tvCharge;
    this.tvCount = tvCount;
    this.tvLive = tvLive;
    this.tvOthers = tvOthers;
    this.tagText = tagText;
    this.tvViewpoint = tvViewpoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The submit button is looked up first, so its absence is reported before any other missing
      // view.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      ClearEditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      // etContent is a plain EditText while etContact is a ClearEditText. A class in the
      // layout that does not fit the declared type throws ClassCastException at the assignment,
      // before the null check.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_addPicture;
      ImageView ivAddPicture = rootView.findViewById(id);
      if (ivAddPicture == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view under scroll_view must be a CantInterceptScrollView, or the assignment throws
      // ClassCastException.
      id = R.id.scroll_view;
      CantInterceptScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The view under title_layout must be the TitleLayout type imported here, or the assignment
      // throws ClassCastException.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_others;
      TextView tvOthers = rootView.findViewById(id);
      if (tvOthers == null) {
        break missingId;
      }

      // tagText is bound to the view under tv_tag, unlike its neighbours whose field names follow
      // their ids.
      id = R.id.tv_tag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_viewpoint;
      TextView tvViewpoint = rootView.findViewById(id);
      if (tvViewpoint == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivitySuggestionsBinding((LinearLayout) rootView, btnSubmit, etContact,
          etContent, ivAddPicture, containerLayout, recyclerView, scrollView, titleLayout,
          tvCharge, tvCount, tvLive, tvOthers, tagText, tvViewpoint);
    }
    // id holds the failing lookup. If only tv_viewpoint is missing, the thirteen earlier views are
    // found first and the message names tv_viewpoint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
