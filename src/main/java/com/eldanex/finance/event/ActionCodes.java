/*
 * Named int codes for event types, each equal to the number in its name. As interface fields they
 * are implicitly public static final, so callers compile them in as constants.
 */
package com.eldanex.finance.event;

/**
 * 事件类型码
 */

public interface ActionCodes {
    
    int TYPE_1 = 1;
    
    int TYPE_2 = 2;
    
    int TYPE_3 = 3;
    
    int TYPE_4 = 4;
    
    int TYPE_5 = 5;
    
    int TYPE_6 = 6;
    
    int TYPE_7 = 7;
    
    int TYPE_8 = 8;
    
    int TYPE_9 = 9;
    
    /**
     * The values come in blocks of 1–9, 16–25, 32–41 and 48–56, so no constant here has a number
     * that falls between blocks.
     */
    int TYPE_16 = 16;
    
    int TYPE_17 = 17;
    
    int TYPE_18 = 18;
    
    int TYPE_19 = 19;
    
    int TYPE_20 = 20;
    
    int TYPE_21 = 21;
    
    int TYPE_22 = 22;
    
    int TYPE_23 = 23;
    
    int TYPE_24 = 24;
    
    int TYPE_25 = 25;
    
    int TYPE_32 = 32;
    
    int TYPE_33 = 33;
    
    int TYPE_34 = 34;
    
    int TYPE_35 = 35;
    
    int TYPE_36 = 36;
    
    int TYPE_37 = 37;
    
    int TYPE_38 = 38;
    
    int TYPE_39 = 39;
    
    int TYPE_40 = 40;
    
    int TYPE_41 = 41;
    
    int TYPE_48 = 48;
    
    int TYPE_49 = 49;
    
    int TYPE_50 = 50;
    
    int TYPE_51 = 51;
    
    int TYPE_52 = 52;
    
    int TYPE_53 = 53;
    
    int TYPE_54 = 54;
    
    int TYPE_55 = 55;
    
    int TYPE_56 = 56;
    
}
