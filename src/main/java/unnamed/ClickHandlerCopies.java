package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.facebook.FacebookButtonBase;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.kizitonwose.calendar.view.CalendarView;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_MCMContentActivity;

import java.time.LocalDate;
import java.util.HashSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * ClickHandler's cases for the library views R8 had merged into it (Facebook's device-auth dialog
 * and login button, the material date picker, the player control view), moved here unchanged:
 * they call members the served libraries keep private, and only those libraries construct such a
 * listener (the app's own kinds 2 and 13 are the download cancel and the content screen's back).
 * They sit in a nested class of the handler's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class ClickHandlerCopies {
    static final class ClickHandler {
        public final int kind;
        public final Object target;

        ClickHandler(final Object target, final int kind) {
            this.kind = kind;
            this.target = target;
        }

        public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                DeviceAuthDialog.O0((DeviceAuthDialog)this.target, view);
                return;
            }
            case 2: {
                FacebookButtonBase.a((FacebookButtonBase)this.target, view);
                return;
            }
            case 3: {
                MaterialDatePicker.M0((MaterialDatePicker)this.target, view);
                return;
            }
            case 13: {
                StyledPlayerControlView.b((StyledPlayerControlView)this.target, view);
                return;
            }
        }
        }
    }
}
