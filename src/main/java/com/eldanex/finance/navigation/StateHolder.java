package com.eldanex.finance.navigation;

import android.util.SparseArray;

/**
 * Plain mutable holder. labels is null until assigned, and selectedIndex starts at 0.
 */
public class StateHolder {
    public SparseArray<String> labels;
    public int selectedIndex;
}
