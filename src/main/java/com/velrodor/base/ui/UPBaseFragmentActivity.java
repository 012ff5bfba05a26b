/*
 * Base FragmentActivity that hands its Resources to ResourceUtils.updateResources when created and
 * again whenever a new intent reaches an existing instance.
 */
package com.velrodor.base.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.base.util.ResourceUtils;

/**
 * Activity基类
 *
 */
public class UPBaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtils.updateResources(getResources());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ResourceUtils.updateResources(getResources());
    }
}
