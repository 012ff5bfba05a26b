/*
 * LitePal entity of three string fields, saved and queried through methods inherited from
 * LitePalSupport.
 */
package com.eldanex.finance.db;

import org.litepal.crud.LitePalSupport;

public class AdConfig extends LitePalSupport {

    public String showpic;
    public String displayPosition;
    public String jumpProtocol;
}
