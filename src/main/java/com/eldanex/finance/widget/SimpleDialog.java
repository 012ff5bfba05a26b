/*
 * Dialog subclass that only forwards its two constructors and onCreate to Dialog, adding no
 * behavior of its own.
 */
package com.eldanex.finance.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class SimpleDialog extends Dialog {

    public SimpleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public SimpleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
