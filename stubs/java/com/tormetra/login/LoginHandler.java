package com.tormetra.login;

import android.content.Context;
import android.os.Bundle;

import com.tormetra.TAFHandler;

/**
 * Stand-in for the market SDK's login handler: the SDK's own user service can't be had, so no
 * user is ever logged in to it; call("getUser") answers an empty bundle.
 */
public class LoginHandler extends TAFHandler {
    public LoginHandler(Context context) {
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        return new Bundle();
    }
}
