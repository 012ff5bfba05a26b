package com.eldanex.finance.base;

import android.content.Context;

/**
 * Supplies a Context and a presenter whose type parameter the caller chooses.
 */
public interface ContextProvider {
    Context getContext();

    <T> a.l.a.c_2<T> obtainPresenter();
}
