/*
 * Contract for objects that supply an Android Context and an RxLifecycle transformer.
 */
package com.eldanex.finance.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface ContextProvider {
    Context getContext();

    <T> LifecycleTransformer<T> obtainPresenter();
}
