package com.telnelia.wappay.impl;

/**
 * The pay parameters of an order (see PayParams.buildAnnotatedParams).
 */
public enum PayMethod {
    SPID, ORDERID, MZ, SPZDY, UID, SPSUC, PRODUCTNAME, SIGN
}
