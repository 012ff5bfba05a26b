/*
 * Stand-in for Umeng's app-recommendation wall (com.umeng.newxp), written from the app's callers: an
 * ad service, not available on this machine; it holds the slot id and fetches nothing.
 */
package com.umeng.newxp.controller;

public class ExchangeDataService {

    final String slotId;

    public ExchangeDataService(String slotId) {
        this.slotId = slotId;
    }
}
