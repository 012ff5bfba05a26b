/*
 * Holds two integer flag values, 0 and 1, grouped under Flags.
 */
package com.eldanex.finance.base;

public class Constants {
    public interface Flags {
        int VALUE_FIRST = 0;
        int VALUE_SECOND = 1;
     }
}
