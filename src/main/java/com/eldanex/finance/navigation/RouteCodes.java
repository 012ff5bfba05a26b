/*
 * Shared constants for the navigation package: a scheme prefix, three separators, and groups of
 * TYPE_, ROUTE_ and CODE_ numbers. Each number equals the number in its name, and CODE_1,
 * CODE_1_SECOND and CODE_1_THIRD are all 1. Because this is an interface, every field is
 * implicitly public static final.
 */
package com.eldanex.finance.navigation;

public interface RouteCodes {
    // Scheme前缀
    String SCHEME_PREFIX = "guagua://guagua::";

    // 分隔符
    String SEPARATOR_DOUBLE_COLON = "::";
    String SEPARATOR_SEMICOLON = ";";
    /**
     * SEPARATOR_COLON is contained in SEPARATOR_DOUBLE_COLON, so a split on ":" also breaks every
     * "::" apart. Splitting on the longer separator first keeps the two apart.
     */
    String SEPARATOR_COLON = ":";

    /**
     * The groups overlap in value. For example, TYPE_12, ROUTE_12 and CODE_12 are all 12, so a
     * bare number does not tell which group it belongs to; compare it only against the group its
     * field is meant for.
     */
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
    int TYPE_8 = 8;
    int TYPE_9 = 9;
    int TYPE_10 = 10;
    int TYPE_12 = 12;
    int TYPE_13 = 13;
    int TYPE_14 = 14;
    int TYPE_15 = 15;
    int TYPE_16 = 16;
    int TYPE_17 = 17;
    int TYPE_18 = 18;
    int TYPE_19 = 19;
    int TYPE_20 = 20;
    int TYPE_21 = 21;
    int TYPE_22 = 22;
    int TYPE_23 = 23;

    int ROUTE_12 = 12;
    int ROUTE_13 = 13;
    int ROUTE_14 = 14;
    int ROUTE_15 = 15;
    int ROUTE_16 = 16;
    int ROUTE_17 = 17;
    int ROUTE_18 = 18;
    int ROUTE_19 = 19;
    int ROUTE_20 = 20;
    int ROUTE_21 = 21;
    int ROUTE_22 = 22;
    int ROUTE_23 = 23;
    int ROUTE_25 = 25;
    int ROUTE_26 = 26;
    int ROUTE_27 = 27;
    int ROUTE_28 = 28;
    int ROUTE_29 = 29;
    int ROUTE_30 = 30;
    int ROUTE_31 = 31;
    int ROUTE_32 = 32;
    int ROUTE_33 = 33;
    int ROUTE_34 = 34;
    int ROUTE_35 = 35;
    int ROUTE_36 = 36;
    int ROUTE_38 = 38;
    int ROUTE_39 = 39;

    int ROUTE_1 = 1;
    int ROUTE_2 = 2;
    int ROUTE_3 = 3;
    int ROUTE_4 = 4;
    int ROUTE_5 = 5;
    int ROUTE_6 = 6;
    int ROUTE_7 = 7;
    int ROUTE_8 = 8;
    int ROUTE_9 = 9;
    int ROUTE_10 = 10;
    int ROUTE_11 = 11;

    int TYPE_24 = 24;
    int TYPE_25 = 25;
    int TYPE_26 = 26;
    int TYPE_27 = 27;
    int TYPE_28 = 28;
    int TYPE_29 = 29;
    int TYPE_30 = 30;
    int TYPE_31 = 31;
    int TYPE_32 = 32;
    int TYPE_33 = 33;
    int TYPE_34 = 34;
    int TYPE_35 = 35;
    int TYPE_36 = 36;
    int TYPE_37 = 37;
    int TYPE_38 = 38;

    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_13 = 13;

    int ROUTE_40 = 40;
    int ROUTE_41 = 41;
    int ROUTE_42 = 42;
    int ROUTE_43 = 43;
    int ROUTE_44 = 44;
    int ROUTE_45 = 45;
    int ROUTE_46 = 46;
    int ROUTE_47 = 47;
    int ROUTE_48 = 48;
    int ROUTE_49 = 49;
    int ROUTE_50 = 50;
    int ROUTE_51 = 51;

    int CODE_1 = 1;
    int CODE_1_SECOND = 1;
    int CODE_1_THIRD = 1;
}
