package com.ui.fragment.signIn.apple_auth;

import unnamed.PW_AppleSignInBottomDialog;
import unnamed.ad2;
import unnamed.cl6;
import unnamed.yu1;
import unnamed.zv1;

public final class ErrorForwarderAlt extends zv1 implements yu1 {
    public ErrorForwarderAlt(Object receiver) {
        super(1, receiver, PW_AppleSignInBottomDialog.class, "deliverError", "deliverError(Ljava/lang/Exception;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Exception) o);
        return cl6.a;
    }

    public final void invoke(Exception p0) {
        ad2.p(p0, "p0");
        ((PW_AppleSignInBottomDialog) receiver).deliverError(p0);
    }
}
