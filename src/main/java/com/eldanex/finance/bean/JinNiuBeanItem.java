/*
 * Item row that extends LitePalSupport so LitePal can store it locally.
 */
package com.eldanex.finance.bean;

import org.litepal.crud.LitePalSupport;

public class JinNiuBeanItem extends LitePalSupport {

    public String fields37;
    public String fields38;
}
