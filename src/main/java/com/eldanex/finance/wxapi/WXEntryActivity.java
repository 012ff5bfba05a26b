/*
 * Entry activity for WeChat callbacks that hands its base class the shared SocialHelper kept in
 * SocialHolder.
 */
package com.eldanex.finance.wxapi;

import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.lib_social.WXHelperActivity;

public class WXEntryActivity extends WXHelperActivity{

    @Override
    protected SocialHelper getSocialHelper() {
        return SocialHolder.INSTANCE.socialHelper;
    }
}
