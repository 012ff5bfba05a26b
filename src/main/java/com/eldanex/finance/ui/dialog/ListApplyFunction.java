package com.eldanex.finance.ui.dialog;

import b.a.x0.o;

import java.util.List;

public final class ListApplyFunction implements o {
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
