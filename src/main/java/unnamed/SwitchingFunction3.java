/*
 * Implements a one-argument function whose behaviour is chosen by a fixed case index given at
 * construction. The receiver object is cast to a different type in each case. Case 0 renders a
 * collection element, case 10 reports a failed import, cases 30 and 31 forward a sign-in result or
 * error, and every other index tests a name against a PDF item's trimmed file name.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class SwitchingFunction3 implements Function1 {
    /**
     * Selects the branch in invoke; it must match the receiver's type, or that branch's cast
     * throws ClassCastException.
     */
    public final int caseIndex;
    public final Object receiver;

    public SwitchingFunction3(Object obj, int index) {
        this.caseIndex = index;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object input) {
        int index = this.caseIndex;
        String fileName = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (index) {
            case 0:
                // An element that is the collection itself prints as "(this Collection)" instead
                // of being converted to a string, which avoids recursing into the collection's own
                // string form.
                return input == ((java.util.Collection) target) ? "(this Collection)" : String.valueOf(input);
            case 10:
                SettingFragment settingFragment = (SettingFragment) target;
                String importResult = (String) input;
                // The error toast is shown only while the fragment's context is alive and the
                // fragment is attached; otherwise the call just returns Unit.
                if (AppUtils2.isContextAlive(settingFragment.activity) && settingFragment.isAdded()) {
                    AppUtils2.showErrorToast(settingFragment.activity, "Import failed");
                }
                return unit;
            case 30:
                // The Apple sign-in page's credential (AppleSignInDialog.onSuccess), handed to the
                // sign-in sheet's SignInConsumer, which sends it to the backend's sign-in.
                ((SignInConsumer) target).accept(input);
                return unit;
            case 31:
                // The Apple sign-in page failed or was closed (AppleSignInDialog.onFailure).
                ((CredentialCallback) target).onError(input);
                return unit;
            // Any index not listed above lands here. A null name throws at the parameter check,
            // while a null PDF item or file leaves fileName null, so the result is false.
            default: {
                PdfJson pdfItem = (PdfJson) target;
                String name = (String) input;
                Intrinsics.checkNotNullParameter(name, "it");
                if (pdfItem != null) {
                    String pdfFile = pdfItem.getPdfFile();
                    if (pdfFile != null) {
                        fileName = PlannerDesignUtils.trimString(pdfFile);
                    }
                }
                return Boolean.valueOf(name.equals(fileName));
            }
        }
    }
}
