/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the app's callers (no
 * registry serves it): one permission's answer, as the system gave it.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
