/*
 * Wraps an AppleSignInDialog as a one-argument Kotlin function: the untyped invoke casts its
 * argument to Exception and hands it to the dialog's finishWithError, returning Unit.
 */
package com.ui.fragment.signIn.apple_auth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppleSignInDialog;

public final class ErrorForwarder extends FunctionReferenceImpl implements Function1 {
    public ErrorForwarder(Object receiver) {
        super(1, receiver, AppleSignInDialog.class, "deliverError", "deliverError(Ljava/lang/Exception;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not an Exception fails here with ClassCastException.
        invoke((Exception) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Exception p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((AppleSignInDialog) receiver).finishWithError(p0);
    }
}
