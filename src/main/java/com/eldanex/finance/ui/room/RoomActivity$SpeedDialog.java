/*
 * Shows a fragment panel with start and stop buttons, a progress view and three text views that
 * are looked up but never written here. Start resets the byte counters and timestamps and posts
 * speedTestTask to the fragment's own Handler. Stop and onDestroy both cancel everything still
 * queued on that Handler.
 */
package com.eldanex.finance.ui.room;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

@SuppressLint({ "ValidFragment" })
public class RoomActivity$SpeedDialog extends Fragment
  implements View.OnClickListener
{
  private Handler handler = new Handler();
  private Button startButton;
  private Button stopButton;
  private TextView downloadSpeedView;
  private TextView uploadSpeedView;
  private TextView latencyView;
  private View progressView;
  private long receivedBytes;
  private long sentBytes;
  private long startTime;
  private long elapsedTime;
  private Runnable speedTestTask;

  // Shows the start button again and hides the progress view (0 is VISIBLE, 8 is GONE). Passing
  // null to removeCallbacksAndMessages clears every pending post on this handler, so nothing
  // queued earlier runs afterwards.
  private void stopTest()
  {
    startButton.setVisibility(0);
    progressView.setVisibility(8);
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId()) {
    default:
      break;
    // This id is the start button bound in onCreateView. The counters and times are zeroed before
    // the post, so a new run never starts from an earlier run's totals.
    case 2131296690:
      startButton.setVisibility(8);
      progressView.setVisibility(0);
      receivedBytes = 0L;
      sentBytes = 0L;
      startTime = 0L;
      elapsedTime = 0L;
      handler.post(speedTestTask);
      break;
    // This id is the stop button.
    case 2131296696:
      stopTest();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2130903117, null);
    startButton = ((Button) view.findViewById(2131296690));
    stopButton = ((Button) view.findViewById(2131296696));
    downloadSpeedView = ((TextView) view.findViewById(2131296693));
    uploadSpeedView = ((TextView) view.findViewById(2131296694));
    latencyView = ((TextView) view.findViewById(2131296695));
    progressView = view.findViewById(2131296691);
    startButton.setOnClickListener(this);
    stopButton.setOnClickListener(this);
    return view;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Cancels pending posts so none of them runs after the fragment is destroyed.
    stopTest();
  }
}
