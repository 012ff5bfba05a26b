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
import com.eldanex.lib_widget.TitleLayout;

/**
 * Views of activity_circle_trends_detail. Several field names differ from their ids (faceButton
 * from btnFace, commentList from rv_comment, messageText from txtMsg), so search by id when
 * changing the layout.
 */
public final class ActivityCircleTrendsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppLoadingView loadingLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView priseText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView messageText;

  private ActivityCircleTrendsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceButton, @NonNull LinearLayout inputLayout,
      @NonNull AppLoadingView loadingLayout, @NonNull RecyclerView commentList,
      @NonNull TitleLayout titleLayout, @NonNull TextView commentText, @NonNull TextView priseText,
      @NonNull TextView shareText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.faceButton = faceButton;
    this.inputLayout = inputLayout;
    this.loadingLayout = loadingLayout;
    this.commentList = commentList;
    this.titleLayout = titleLayout;
    this.commentText = commentText;
    this.priseText = priseText;
    this.shareText = shareText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleTrendsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Nine required views are checked in this order. The first missing one is named in the
    // exception, even if later ones are missing too.
    missingId: {
      id = R.id.btnFace;
      // findViewById searches the whole tree under rootView, so btnFace can sit at any depth,
      // including inside ll_input.
      ImageView faceButton = (ImageView) rootView.findViewById(id);
      if (faceButton == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout inputLayout = (LinearLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The loading view here has the id loading_layout, not loading_view as in the other list
      // screens.
      AppLoadingView loadingLayout = (AppLoadingView) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView commentList = (RecyclerView) rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = (TitleLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_circle_comment;
      TextView commentText = (TextView) rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_circle_prise;
      TextView priseText = (TextView) rootView.findViewById(id);
      if (priseText == null) {
        break missingId;
      }

      id = R.id.tv_circle_share;
      TextView shareText = (TextView) rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout whose top element is another type fails here
      // with ClassCastException.
      return new ActivityCircleTrendsDetailBinding((LinearLayout) rootView, faceButton, inputLayout,
          loadingLayout, commentList, titleLayout, commentText, priseText, shareText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCircleTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflate, so the returned root is the layout's own root,
    // which bind requires.
    View root = inflater.inflate(R.layout.activity_circle_trends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
