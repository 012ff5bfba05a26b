/*
 * Wraps an inflated pay_album_state_have_buy layout so callers reach its LinearLayout root and
 * three child views through fields instead of repeated lookups. An instance comes from either
 * inflate overload, which builds the view tree and passes it to bind, or from bind on a tree that
 * already exists. bind looks up each child by ID and throws before construction if one is absent,
 * so no field of a built instance is null.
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

public final class PayAlbumStateHaveBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEnterRoom;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvRoomEndTime;

  private PayAlbumStateHaveBuyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEnterRoom, @NonNull TextView tvLiveState,
      @NonNull TextView tvRoomEndTime) {
    this.rootView = rootView;
    this.llEnterRoom = llEnterRoom;
    this.tvLiveState = tvLiveState;
    this.tvRoomEndTime = tvRoomEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAlbumStateHaveBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAlbumStateHaveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the root itself; attaching happens just below
    // and only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pay_album_state_have_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAlbumStateHaveBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_enter_room;
      LinearLayout llEnterRoom = rootView.findViewById(id);
      if (llEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      TextView tvLiveState = rootView.findViewById(id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tv_room_end_time;
      TextView tvRoomEndTime = rootView.findViewById(id);
      if (tvRoomEndTime == null) {
        break missingId;
      }

      return new PayAlbumStateHaveBuyBinding((LinearLayout) rootView, llEnterRoom, tvLiveState,
          tvRoomEndTime);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null. For
    // example, if ll_enter_room is absent, that ID is reported even when later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
