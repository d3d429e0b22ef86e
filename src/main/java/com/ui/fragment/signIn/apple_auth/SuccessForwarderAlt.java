package com.ui.fragment.signIn.apple_auth;

import unnamed.AppleIdTokenCredential;
import unnamed.ErrorCallback4;
import unnamed.PW_AppleSignInBottomDialog;
import unnamed.ad2;
import unnamed.cl6;
import unnamed.yu1;
import unnamed.zv1;

public final class SuccessForwarderAlt extends zv1 implements yu1 {
    public SuccessForwarderAlt(Object receiver) {
        super(1, receiver, PW_AppleSignInBottomDialog.class, "deliverSuccess", "deliverSuccess(Lcom/ui/fragment/signIn/apple_auth/AppleIdTokenCredential;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppleIdTokenCredential) o);
        return cl6.a;
    }

    public final void invoke(AppleIdTokenCredential p0) {
        ad2.p(p0, "p0");
        PW_AppleSignInBottomDialog dialog = (PW_AppleSignInBottomDialog) receiver;
        if (dialog.delivered) return;
        dialog.delivered = true;
        ErrorCallback4 callback = dialog.callback;
        if (callback != null) callback.invoke(p0);
        dialog.dismissAllowingStateLoss();
    }
}
