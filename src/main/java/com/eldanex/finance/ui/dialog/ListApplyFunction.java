/*
 * Adapts a dialog to an RxJava mapping step. Each emitted list goes to the dialog's selectUsers
 * and is then returned unchanged, so the stream carries on with the same list.
 */
package com.eldanex.finance.ui.dialog;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListApplyFunction implements Function {
    public final SendFlowerDialog presenter;

    public ListApplyFunction(SendFlowerDialog sendFlowerDialog) {
        this.presenter = sendFlowerDialog;
    }

    @Override // b.a.x0.o
    public final Object apply(Object obj) {
        SendFlowerDialog sendFlowerDialog = this.presenter;
        List list = (List) obj;
        sendFlowerDialog.selectUsers(list);
        return list;
    }
}
