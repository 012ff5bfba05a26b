/*
 * A floating window view that can be dragged around the screen by moving its WindowManager layout
 * params, and that treats a touch without a drag as a tap. setParams must be called before any
 * touch, since onTouchEvent reads those params and pushes them back through the WindowManager. A
 * tap checks the network, then starts the room screen or shows an offline toast. Drag state lives
 * in fields shared across the events of one gesture.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.module_common.toast.ToastUtil;

public class FloatWindowView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private WindowManager windowManager;
    /**
     * Window position params; null until setParams is called.
     */
    private WindowManager.LayoutParams layoutParams;

    private TextView roomIdView;
    private int roomId;

    protected FloatWindowView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only updates the label when roomIdView is non-null.
     */
    public void setRoomId(String roomId) {
        if (roomIdView != null) {
            roomIdView.setText(roomId);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
        this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void close() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Screen-absolute down position and the window origin at down; raw coordinates are used
     * because the view itself moves during the drag.
     */
    int downRawX, downRawY;
    int startWindowX, startWindowY;
    /**
     * Latched once a move reaches 50 px on either axis, and cleared on ACTION_UP.
     */
    boolean dragged;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    startWindowX = layoutParams.x;
                    startWindowY = layoutParams.y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int curDx = (int) event.getRawX() - downRawX;
                    int curDy = (int) event.getRawY() - downRawY;
                    
                    if (Math.abs(curDx) >= 50 || Math.abs(curDy) >= 50) {
                        dragged = true;
                    }
                    
                    // The window follows the finger: down at (100, 200) with the window at (0, 0),
                    // a move to (130, 260) places it at (30, 60).
                    layoutParams.x = startWindowX + curDx;
                    layoutParams.y = startWindowY + curDy;
                    windowManager.updateViewLayout(this, layoutParams);
                    break;

                case MotionEvent.ACTION_UP:
                    // The tap branch runs only if no move reached the threshold; the inner check
                    // then passes when either axis moved at most 50 px.
                    if (!dragged) {
                        int dx = (int) event.getRawX() - downRawX;
                        int dy = (int) event.getRawY() - downRawY;
                        
                        if (Math.abs(dx) <= 50 || Math.abs(dy) <= 50) {
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                RoomLauncher.enterRoom(context, roomId);
                            } else {
                                ToastUtil.showToast(R.string.network_unreachable);
                            }
                        }
                    }
                    dragged = false;
                    break;
                default:
                    break;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
