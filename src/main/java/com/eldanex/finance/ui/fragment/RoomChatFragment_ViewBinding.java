/*
 * Binds nine views of the room chat fragment: two RelativeLayout containers, a LinearLayout, two
 * ImageViews, a CantTouchLayout, the RoomChatViews pub_room_chat and pri_room_chat, and a plain
 * view_container. unbind clears all of them. No click listeners are set, so the only state held
 * here is the target reference, which also guards against unbinding twice.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.RoomChatView;
import com.eldanex.finance.room.gift.newgift.CantTouchLayout;

public class RoomChatFragment_ViewBinding implements Unbinder {
    private RoomChatFragment target;

    @UiThread
    public RoomChatFragment_ViewBinding(RoomChatFragment target, View source) {
        this.target = target;

        // Each typed lookup throws IllegalStateException when the id is missing or the view is not
        // of the given class. The layout must therefore keep rl_public_container and rl_container
        // as RelativeLayout and mode_private as LinearLayout.
        target.rl_public_container = Utils.findRequiredViewAsType(source, R.id.rl_public_container, "field 'rl_public_container'", RelativeLayout.class);
        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.mode_private = Utils.findRequiredViewAsType(source, R.id.mode_private, "field 'mode_private'", LinearLayout.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.pull_new_container = Utils.findRequiredViewAsType(source, R.id.pull_new_container, "field 'pull_new_container'", CantTouchLayout.class);
        target.iv_customer_product = Utils.findRequiredViewAsType(source, R.id.iv_customer_product, "field 'iv_customer_product'", ImageView.class);
        target.pub_room_chat = Utils.findRequiredViewAsType(source, R.id.pub_room_chat, "field 'pub_room_chat'", RoomChatView.class);
        target.pri_room_chat = Utils.findRequiredViewAsType(source, R.id.pri_room_chat, "field 'pri_room_chat'", RoomChatView.class);
        // view_container is taken as a plain View, so only its presence is checked, not its class.
        target.view_container = Utils.findRequiredView(source, R.id.view_container, "field 'view_container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and cleared before the fields, so a repeated unbind hits the null
        // check and throws.
        RoomChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_public_container = null;
        target.rl_container = null;
        target.mode_private = null;
        target.iv_ad = null;
        target.pull_new_container = null;
        target.iv_customer_product = null;
        target.pub_room_chat = null;
        target.pri_room_chat = null;
        target.view_container = null;
    }
}
