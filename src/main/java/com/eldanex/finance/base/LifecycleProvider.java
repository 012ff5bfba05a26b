package com.eldanex.finance.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The older screens' (BaseActivity) tie of a request to their life: the request ends with them.
 */
public interface LifecycleProvider {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
