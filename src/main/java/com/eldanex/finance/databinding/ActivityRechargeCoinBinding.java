/*
 * Collects direct references to the views of the activity_recharge_coin layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds sixteen child views by id in a fixed order, then calls the private
 * constructor, which is the only place the fields are set. A binding therefore exists only when
 * every lookup succeeded. If any view is missing, bind throws before any object is created. No
 * state is shared between instances, and no method keeps a reference to the inflater or the
 * parent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityRechargeCoinBinding implements ViewBinding {
  /**
   * Top view of the layout exactly as passed to bind, and the value getRoot returns. bind casts it
   * to LinearLayout, so the layout must start with that element.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public field is final and is set only by the constructor. bind calls the constructor only
   * after every lookup returned non-null, so no field is null on a binding that exists.
   */
  @NonNull
  public final AppCompatButton rechargeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ClearEditText etEnterRecharge;

  @NonNull
  public final AppCompatImageView loginPhotoImage;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout payListLayout;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tag01Text;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView guaguaCoinText;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView tvQq;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView tvTel;

  /**
   * Stores the arguments as given and checks none of them. Being private, it can be reached only
   * through bind, which has already checked each view for null.
   */
  private ActivityRechargeCoinBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton rechargeButton, @NonNull ConstraintLayout containerLayout,
      @NonNull ClearEditText etEnterRecharge, @NonNull AppCompatImageView loginPhotoImage,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout payListLayout,
      @NonNull AppLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tag01Text,
      @NonNull TitleLayout titleLayout, @NonNull AppCompatTextView guaguaCoinText,
      @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView tvQq,
      @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView tvTel) {
    this.root = root;
    this.rechargeButton = rechargeButton;
    this.containerLayout = containerLayout;
    this.etEnterRecharge = etEnterRecharge;
    this.loginPhotoImage = loginPhotoImage;
    this.inputLayout = inputLayout;
    this.payListLayout = payListLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tag01Text = tag01Text;
    this.titleLayout = titleLayout;
    this.guaguaCoinText = guaguaCoinText;
    this.nicknameText = nicknameText;
    this.tvQq = tvQq;
    this.tagText = tagText;
    this.tvTel = tvTel;
  }

  /**
   * Returns the same object bind received. With the one-argument inflate, this view is not yet
   * attached to any parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container at inflation time.
   */
  @NonNull
  public static ActivityRechargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityRechargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. Attach is always
    // false, so the call returns the layout's own root rather than the parent, and that root is
    // what bind needs. The explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_recharge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids. It throws NullPointerException for the
   * first absent id, and ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityRechargeCoinBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out to the error path below, and reaching the return means all
    // sixteen views were found. Lookups run top to bottom, so if both tv_qq and tv_tel are absent,
    // only tv_qq is named in the message.
    missingId: {
      id = R.id.btn_recharge;
      AppCompatButton rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.et_enter_recharge;
      ClearEditText etEnterRecharge = ViewBindings.findChildViewById(rootView, id);
      if (etEnterRecharge == null) {
        break missingId;
      }

      id = R.id.iv_photo_login;
      AppCompatImageView loginPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (loginPhotoImage == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ll_paylist;
      LinearLayout payListLayout = ViewBindings.findChildViewById(rootView, id);
      if (payListLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag01;
      AppCompatTextView tag01Text = ViewBindings.findChildViewById(rootView, id);
      if (tag01Text == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_guaguacoin;
      AppCompatTextView guaguaCoinText = ViewBindings.findChildViewById(rootView, id);
      if (guaguaCoinText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      AppCompatTextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      AppCompatTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // The root is cast only after all the lookups. A missing id is therefore reported even when
      // the root type is also wrong.
      return new ActivityRechargeCoinBinding((LinearLayout) rootView, rechargeButton,
          containerLayout, etEnterRecharge, loginPhotoImage, inputLayout, payListLayout, loadingView,
          recyclerView, scrollView, tag01Text, titleLayout, guaguaCoinText, nicknameText, tvQq,
          tagText, tvTel);
    }
    // Converts the numeric id into its package:type/entry resource name, so a missing first view
    // gives a message ending in id/btn_recharge.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object is created, so no partly filled instance can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
