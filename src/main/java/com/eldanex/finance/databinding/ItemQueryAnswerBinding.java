/*
 * Binds the item_query_answer layout: an image view, five text views and a plain View marker under
 * a LinearLayout root. Callers get it from bind or from the inflate methods, which inflate the
 * layout, optionally attach it, and call bind. bind finds all seven children by id in order and
 * stops at the first missing one, throwing with its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemQueryAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, so the widget with id remoteImageView must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView remoteImageView;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeAgo;

  /**
   * Held as a plain View, so any widget type with id view_zhuiwen_hasMsg satisfies the lookup;
   * only View methods are available through this field.
   */
  @NonNull
  public final View viewZhuiwenHasMsg;

  private ItemQueryAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView remoteImageView,
      @NonNull TextView tvAnswerCount, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTimeAgo, @NonNull View viewZhuiwenHasMsg) {
    this.rootView = rootView;
    this.remoteImageView = remoteImageView;
    this.tvAnswerCount = tvAnswerCount;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeAgo = tvTimeAgo;
    this.viewZhuiwenHasMsg = viewZhuiwenHasMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_query_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids mix naming styles, for example tv_answerCount and tv_timeAgo beside tv_content. Each
    // must match the layout exactly, or the lookup returns null and the error names that id.
    missingId: {
      id = R.id.remoteImageView;
      ImageView remoteImageView = rootView.findViewById(id);
      if (remoteImageView == null) {
        break missingId;
      }

      id = R.id.tv_answerCount;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_timeAgo;
      TextView tvTimeAgo = rootView.findViewById(id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.view_zhuiwen_hasMsg;
      View viewZhuiwenHasMsg = rootView.findViewById(id);
      if (viewZhuiwenHasMsg == null) {
        break missingId;
      }

      // Reached only after all seven finds succeed; the LinearLayout cast then throws
      // ClassCastException if the root is another type.
      return new ItemQueryAnswerBinding((LinearLayout) rootView, remoteImageView, tvAnswerCount,
          tvContent, tvName, tvTime, tvTimeAgo, viewZhuiwenHasMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
