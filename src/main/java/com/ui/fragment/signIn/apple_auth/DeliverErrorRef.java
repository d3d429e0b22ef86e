/*
 * Wraps an AppleSignInDialog as a one-argument callback that hands each Exception it receives to
 * the dialog's finishWithError.
 */
package com.ui.fragment.signIn.apple_auth;

import unnamed.AdaptedFunctionReference;
import unnamed.AppleSignInDialog;
import kotlin.jvm.functions.Function1;
import unnamed.Preconditions;
import kotlin.Unit;

public final class DeliverErrorRef extends AdaptedFunctionReference implements Function1 {
    public DeliverErrorRef(Object obj) {
        super(1, obj, AppleSignInDialog.class, "deliverError", "deliverError(Ljava/lang/Exception;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an Exception fails this cast with ClassCastException, and Unit
        // is returned because Kotlin function types need a result.
        invoke((Exception) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Exception p0) {
        Preconditions.checkNotNullParameter(p0, "p0");
        ((AppleSignInDialog) this.receiver).finishWithError(p0);
    }
}
