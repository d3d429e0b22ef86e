/*
 * Adapts an AppleSignInDialog into a Function1 that, while the dialog is not yet finished, marks
 * it finished, hands the AppleIdTokenCredential to its onSuccess handler if one is set, and
 * dismisses it.
 */
package com.ui.fragment.signIn.apple_auth;

import unnamed.AdaptedFunctionReference;
import unnamed.AppleIdTokenCredential;
import unnamed.AppleSignInDialog;
import kotlin.jvm.functions.Function1;
import unnamed.Preconditions;
import unnamed.SwitchingFunction3;
import kotlin.Unit;

public final class DeliverSuccessRefAlt extends AdaptedFunctionReference implements Function1 {
    public DeliverSuccessRefAlt(Object obj) {
        super(1, obj, AppleSignInDialog.class, "deliverSuccess", "deliverSuccess(Lcom/ui/fragment/signIn/apple_auth/AppleIdTokenCredential;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((AppleIdTokenCredential) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(AppleIdTokenCredential p0) {
        Preconditions.checkNotNullParameter(p0, "p0");
        AppleSignInDialog appleSignInDialog = (AppleSignInDialog) this.receiver;
        // A call after the flag is set returns at once, so the credential is not delivered and the
        // dialog is not dismissed again.
        if (appleSignInDialog.finished) {
            return;
        }
        appleSignInDialog.finished = true;
        SwitchingFunction3 switchingFunction3 = appleSignInDialog.onSuccess;
        // With no onSuccess handler the credential is discarded, but the dialog still closes.
        if (switchingFunction3 != null) {
            switchingFunction3.invoke(p0);
        }
        appleSignInDialog.dismissAllowingStateLoss();
    }
}
