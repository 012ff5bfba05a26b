/*
 * Receives a view intent whose data URI starts with the guagua scheme. When the user is logged in
 * it hands the URI to WebCmdParser with a NavActionHandler; otherwise it opens LoginActivity with
 * the URI attached. In both cases it shows nothing and finishes in onCreate.
 */
package com.eldanex.finance.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.util.StringUtils;

/**
 * 跳转页, 先登录再执行跳转
 */

public class DispatchActivity extends Activity {
    private static final String SCHEME = "guagua://guagua:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            handleUri(getIntent().getDataString());
        }
        // Runs on every path, including an intent with no data, so this activity never stays on
        // the back stack.
        finish();
    }

    private void handleUri(String uri){
        if(!StringUtils.isNullOrBlankString(uri) && uri.startsWith(SCHEME)){
            if(UserUtils.isLoggedIn()){
                WebCmdParser parser = new WebCmdParser();
                parser.setActions(new NavActionHandler(this));
                parser.handleCommand(uri);
            }else{
                Intent intent_login = new Intent(this, LoginActivity.class);
                intent_login.putExtra("from", 3);
                intent_login.putExtra("extra_string", uri);
                startActivity(intent_login);
            }
        }
    }


}
