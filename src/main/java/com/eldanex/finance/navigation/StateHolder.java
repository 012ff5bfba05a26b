package com.eldanex.finance.navigation;

import android.util.SparseArray;

/**
 * Plain mutable holder. params is null until assigned, and commandCode starts at 0.
 */
public class StateHolder {
    public SparseArray<String> params;
    public int commandCode;
}
