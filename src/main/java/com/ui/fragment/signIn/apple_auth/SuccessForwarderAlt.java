/*
 * Binds an AppleSignInDialog as a Kotlin function taking a credential. The shared dialog.finished
 * flag gates delivery, so of all calls through this or any other forwarder that checks it, only
 * the first reaches the callback.
 */
package com.ui.fragment.signIn.apple_auth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppleIdTokenCredential;
import unnamed.SwitchingFunction3;
import unnamed.AppleSignInDialog;

public final class SuccessForwarderAlt extends FunctionReferenceImpl implements Function1 {
    public SuccessForwarderAlt(Object receiver) {
        super(1, receiver, AppleSignInDialog.class, "deliverSuccess", "deliverSuccess(Lcom/ui/fragment/signIn/apple_auth/AppleIdTokenCredential;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppleIdTokenCredential) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AppleIdTokenCredential p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        AppleSignInDialog dialog = (AppleSignInDialog) receiver;
        if (dialog.finished) return;
        // Setting the flag before calling back means a re-entrant call from inside the callback
        // also returns early.
        dialog.finished = true;
        SwitchingFunction3 callback = dialog.onSuccess;
        if (callback != null) callback.invoke(p0);
        // dismissAllowingStateLoss avoids the exception plain dismiss raises once the host's state
        // has been saved.
        dialog.dismissAllowingStateLoss();
    }
}
