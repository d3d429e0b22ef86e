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

/**
 * SwitchingFunction3's kinds 1, 2, 3, 6, 7, 8, 9, 11, 13, 14, 15, 16, 17, moved here unchanged: no code in the tree constructs these kinds (their
 * screens build other listeners, or are another version's), and their bodies name members the
 * running classes do not have. This file stays on left-out.txt.
 */
final class SwitchingFunction3OtherVersion {
    static final class SwitchingFunction3 {
    public int kind;
    public Object target;

    public final void run(Object arg) {
        switch (kind) {
            case 1:
                SignInCallback signInCallback = (SignInCallback) target;
                AppleIdTokenCredential appleIdTokenCredential = (AppleIdTokenCredential) input;
                Intrinsics.checkNotNullParameter(appleIdTokenCredential, "it");
                signInCallback.accept(appleIdTokenCredential);
                return unit;
            case 2:
                SignInErrorCallback errorCallback = (SignInErrorCallback) target;
                Intrinsics.checkNotNullParameter((Exception) input, "it");
                errorCallback.accept((Exception) input);
                return unit;
            case 3:
                File file = (File) target;
                ky builder = (ky) input;
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // The PNG check ignores case, so a path ending in ".PNG" still counts as PNG. Any
                // other extension falls back to JPEG.
                Bitmap.CompressFormat compressFormat = zb4.A0(absolutePath, ".png", true) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                Intrinsics.checkNotNullParameter(builder, "$this$format");
                // The order of the added steps may matter to the builder. The format step goes
                // first, followed by the two fixed steps.
                ArrayList arrayList = builder.a;
                Intrinsics.checkNotNullParameter(compressFormat, "format");
                arrayList.add(new gu0(compressFormat));
                arrayList.add(new ku3());
                arrayList.add(new n84());
                return unit;
            // Kinds 4 and 5 (Firebase sessions' data-store serializer and the coroutine mutex's
            // select completion, library code R8 had merged in, which only those libraries build)
            // stand unchanged in SwitchingFunction3Copies, with kind 5's constructor.
            case 6:
                PW_BusinessCardMainActivity businessCardActivity = (PW_BusinessCardMainActivity) target;
                JournalTemplate journalTemplate = (JournalTemplate) input;
                if (businessCardActivity.templateFragment != null) {
                    // The template is flagged and its re-edit id reset to −1 before it is stored
                    // and uploaded, so both steps see the reset state.
                    journalTemplate.setSyncFailed(2);
                    journalTemplate.setReEdit_Id(-1);
                    businessCardActivity.templateFragment.updateTemplate(journalTemplate, true);
                    // Upload is skipped when the activity is gone, but the local update above
                    // still happens.
                    if (AppUtils2.isActivityAlive(businessCardActivity)) {
                        DesignRequests.uploadDesign(businessCardActivity, journalTemplate);
                    }
                    // A locked template only refreshes the fragment and is not opened for editing.
                    if (journalTemplate.isTemplateLocked()) {
                        businessCardActivity.templateFragment.onResume();
                    } else {
                        businessCardActivity.templateFragment.openTemplate(journalTemplate, false, true);
                    }
                }
                return unit;
            case 7:
                CalendarSyncFragment calendarSyncFragment = (CalendarSyncFragment) target;
                CalData calData = (CalData) input;
                HashMap calendarMap = calendarSyncFragment.calendarMap;
                // Entries are keyed by calendar id, so a repeated id replaces the earlier entry.
                calendarMap.put(calData.id, calData);
                calendarMap.size();
                return unit;
            case 8:
                YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) target;
                String result = (String) input;
                if (AppUtils2.isActivityAlive(yourPlannerFragment.requireActivity())
                        && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_how_to_import_dialog_shown", false)) {
                    // The guide dialog is scheduled two seconds later on the main thread, and only
                    // until its preference flag is set.
                    new Handler(Looper.getMainLooper()).postDelayed(new PlannerDelayedAction(yourPlannerFragment, 5), 2000);
                }
                return unit;
            case 9:
                CreateReminderSheet journalWeeklySpreadCategory = (CreateReminderSheet) target;
                qo yearMonth = (qo) input;
                TextView textView = journalWeeklySpreadCategory.yearlyMonthYearView;
                if (textView != null) {
                    // The month and year use the device's default locale, for example "March
                    // 2024".
                    textView.setText(yearMonth.getYearMonth().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
                }
                return unit;
            case 11:
                PW_YourPlannerEditActivity plannerEditActivity = (PW_YourPlannerEditActivity) target;
                JournalTemplate editedTemplate = (JournalTemplate) input;
                editedTemplate.getReEdit_Id();
                plannerEditActivity.editTemplate.getReEdit_Id();
                return unit;
            // Kind 12 (kotlinx serialization's descriptor element naming, library code) stands
            // unchanged in SwitchingFunction3Copies.
            case 13:
                mx0 function = (mx0) target;
                Intrinsics.checkNotNullParameter(input, "it");
                return function.invoke();
            case 14: {
                PageDesign pageDesign = (PageDesign) target;
                String name = (String) input;
                Intrinsics.checkNotNullParameter(name, "it");
                if (pageDesign != null) {
                    String sampleImg = pageDesign.getSampleImg();
                    if (sampleImg != null) {
                        // Cases 14 through default match the input name against the trimmed file
                        // reference of the receiver. A null receiver or a null path gives false,
                        // because fileName stays null.
                        fileName = PlannerDesignUtils.trimString(sampleImg);
                    }
                }
                return Boolean.valueOf(name.equals(fileName));
            }
            case 15: {
                Sticker2 sticker2 = (Sticker2) target;
                String name = (String) input;
                Intrinsics.checkNotNullParameter(name, "it");
                if (sticker2 != null) {
                    String stickerImage = sticker2.getStickerImage();
                    if (stickerImage != null) {
                        fileName = PlannerDesignUtils.trimString(stickerImage);
                    }
                }
                return Boolean.valueOf(name.equals(fileName));
            }
            case 16: {
                SvgStickerJson svgStickerJson = (SvgStickerJson) target;
                String name = (String) input;
                Intrinsics.checkNotNullParameter(name, "it");
                if (svgStickerJson != null) {
                    String stickerImage2 = svgStickerJson.getStickerImage();
                    if (stickerImage2 != null) {
                        fileName = PlannerDesignUtils.trimString(stickerImage2);
                    }
                }
                return Boolean.valueOf(name.equals(fileName));
            }
            case 17: {
                PlannerJson plannerJson = (PlannerJson) target;
                String name = (String) input;
                Intrinsics.checkNotNullParameter(name, "it");
                if (plannerJson != null) {
                    String svgUrl = plannerJson.getSvgUrl();
                    if (svgUrl != null) {
                        fileName = PlannerDesignUtils.trimString(svgUrl);
                    }
                }
                return Boolean.valueOf(name.equals(fileName));
            }
        }
    }
    }
}
