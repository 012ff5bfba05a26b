/*
 * Wraps the item_audio_rank layout, a LinearLayout root with name, rank and view count texts held
 * in final fields. inflate passes the new root to bind, which resolves the three texts by id and
 * either builds the binding or throws with the resource name of the first absent one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemAudioRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvViews;

  private ItemAudioRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; the view is added to it below if attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRankBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // A break leaves id set to the lookup that just failed; for example, a missing tv_rank gives
    // R.id.tv_rank in the message even though tv_name was found.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // findViewById searches only under this rootView, so the same id in another layout's binding
      // does not clash with this one.
      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      return new ItemAudioRankBinding((LinearLayout) rootView, tvName, tvRank, tvViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
