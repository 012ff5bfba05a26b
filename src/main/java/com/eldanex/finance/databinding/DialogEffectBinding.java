/*
 * Binds the dialog_effect layout, a LinearLayout holding one EditText and three SeekBars, to typed
 * fields. inflate builds the tree, attaches it only on request, and always passes the root to
 * bind. bind resolves the four children by id, throws naming the first one absent, and casts the
 * root to LinearLayout to build the holder.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filterText;

  @NonNull
  public final SeekBar whitening;

  @NonNull
  public final SeekBar smoothing;

  @NonNull
  public final SeekBar sharpening;

  /**
   * The constructor stores views bind has already resolved, so every field is non-null once a
   * binding exists.
   */
  private DialogEffectBinding(@NonNull LinearLayout rootView, @NonNull EditText filterText,
      @NonNull SeekBar whitening, @NonNull SeekBar smoothing, @NonNull SeekBar sharpening) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.whitening = whitening;
    this.smoothing = smoothing;
    this.sharpening = sharpening;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.dialog_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Field names differ from the ids here: filter is stored as filterText, meibai as whitening,
    // mopi as smoothing, and ruihua as sharpening. The error message uses the id, so a missing
    // smoothing bar is reported as mopi.
    missingId: {
      id = R.id.filter;
      EditText filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.meibai;
      SeekBar whitening = rootView.findViewById(id);
      if (whitening == null) {
        break missingId;
      }

      id = R.id.mopi;
      SeekBar smoothing = rootView.findViewById(id);
      if (smoothing == null) {
        break missingId;
      }

      id = R.id.ruihua;
      SeekBar sharpening = rootView.findViewById(id);
      if (sharpening == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogEffectBinding((LinearLayout) rootView, filterText, whitening, smoothing,
          sharpening);
    }
    // getResourceName returns the id's full package:type/entry name, which ends the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
