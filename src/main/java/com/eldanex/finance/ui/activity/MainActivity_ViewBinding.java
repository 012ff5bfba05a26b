/*
 * Connects a MainActivity to its inflated layout. The constructor looks up the pager and five
 * RelativeLayout tabs, writes them into the activity's fields and sends clicks on every tab to the
 * activity's single onClick. unbind reverses all of this. The constructor runs once before unbind,
 * and unbind may run only once, because a second call finds target null and throws.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's own field is
   * nulled. The four view fields below work the same way.
   */
  private View viewRlHome;

  private View viewRlClassRoom;

  private View viewRlTrend;

  private View viewRlLecturer;

  private View viewRlPersonal;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from source. A layout without the pager therefore fails here instead of leaving a null
    // field.
    target.pager_container = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pager_container'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rl_home' and method 'onClick'");
    target.rl_home = Utils.castView(view, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    viewRlHome = view;
    // The debouncing listener ignores further clicks on debounced views until its re-enable step
    // has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five tabs share this call, so onClick has to tell them apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_room, "field 'rl_class_room' and method 'onClick'");
    target.rl_class_room = Utils.castView(view, R.id.rl_class_room, "field 'rl_class_room'", RelativeLayout.class);
    viewRlClassRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trend, "field 'rl_trend' and method 'onClick'");
    target.rl_trend = Utils.castView(view, R.id.rl_trend, "field 'rl_trend'", RelativeLayout.class);
    viewRlTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lecturer, "field 'rl_lecturer' and method 'onClick'");
    target.rl_lecturer = Utils.castView(view, R.id.rl_lecturer, "field 'rl_lecturer'", RelativeLayout.class);
    viewRlLecturer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rl_personal' and method 'onClick'");
    target.rl_personal = Utils.castView(view, R.id.rl_personal, "field 'rl_personal'", RelativeLayout.class);
    viewRlPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Copying target into a local first lets this check reject a second unbind before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager_container = null;
    target.rl_home = null;
    target.rl_class_room = null;
    target.rl_trend = null;
    target.rl_lecturer = null;
    target.rl_personal = null;

    // Listeners are removed through the saved views, because target's fields were already nulled
    // above.
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewRlClassRoom.setOnClickListener(null);
    viewRlClassRoom = null;
    viewRlTrend.setOnClickListener(null);
    viewRlTrend = null;
    viewRlLecturer.setOnClickListener(null);
    viewRlLecturer = null;
    viewRlPersonal.setOnClickListener(null);
    viewRlPersonal = null;
  }
}
