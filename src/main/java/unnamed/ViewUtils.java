/*
 * Gathers static helpers the app's screens share: system-bar and window-inset setup, which mostly
 * hands views to inset listeners or to ContinuationUtils; builders for dialogs and bottom sheets
 * that inflate a layout, look up each required child view and throw a NullPointerException naming
 * the first one missing; session teardown; overlay and editor views placed over text stickers; and
 * small generic routines for binary search, progression bounds, appending and JSON. Most dialog
 * builders first check that the activity is still alive and do nothing otherwise. Many public
 * static fields hold process-wide values that other code reads and writes directly, without
 * locking, and createTextEditor also writes the shared AlignmentUtils.spanWatcher.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.security.identity.IdentityCredential;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Only static members are declared, and being abstract the class cannot be constructed with new.
 * The flag*, int*, float* and text* fields that follow are plain public statics: none of the
 * methods here reads them, and a value one caller stores is what every later reader sees.
 */
public abstract class ViewUtils {
    public static int intAlpha = 1;
    public static boolean flagAlpha;
    public static boolean flagBeta;
    public static boolean flagGamma;
    public static boolean flagDelta;
    public static boolean flagEpsilon;
    public static boolean flagZeta;
    public static boolean flagEta;
    public static boolean flagTheta;
    public static boolean flagIota;
    public static boolean flagKappa;
    public static boolean flagLambda;
    public static boolean flagMu;
    public static boolean flagNu;
    public static boolean flagXi;
    public static boolean flagOmicron;
    public static boolean flagPi;
    public static int intBeta;
    public static boolean flagRho;
    public static boolean flagSigma;
    public static boolean flagTau;
    public static boolean flagUpsilon;
    public static boolean flagPhi;
    public static float floatAlpha;
    public static float floatBeta;
    public static float floatGamma;
    public static float floatDelta;
    public static float floatEpsilon;
    public static boolean flagChi;
    public static boolean flagPsi;
    public static float floatZeta = 0.25F;
    public static int intGamma;
    public static int intDelta;
    public static int intEpsilon = 25;
    public static final int INT_ZETA;
    public static boolean flagOmega;
    public static int intEta;
    public static boolean flagAleph;
    public static int intTheta;
    public static boolean flagBeth;
    public static String textAlpha;
    public static float floatEta;
    public static int intIota;
    public static ArrayList sharedList;
    public static float floatTheta;
    public static int intKappa;
    public static float floatIota;
    public static float floatKappa;
    public static String textBeta;
    public static int intLambda;
    public static String textGamma;
    public static float floatLambda;
    public static int intMu;
    public static float floatMu;
    public static float floatNu;
    public static int intNu;
    public static float floatXi;
    public static boolean flagGimel;
    public static float floatOmicron;
    public static String textDelta;
    public static int intXi;
    public static int intOmicron;
    /** Last bottom system-bar inset InsetsListener applied, never below 0. */
    public static int cachedBottomInset;
    /**
     * One zero-length array of each type can be handed to every caller that needs an empty result,
     * since an empty array has no element to change; all three are built once in the static block.
     */
    public static final int[] EMPTY_INT_ARRAY;
    public static final long[] EMPTY_LONG_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY;
    // "pro\0"
    public static final byte[] PROFILE_MAGIC;
    // "prm\0"
    public static final byte[] METADATA_MAGIC;

    static {
        // Gives starting values to some of the shared fields; every field not assigned here or at
        // its declaration keeps the Java default of false, 0, 0.0f or null, so sharedList and
        // textGamma start as null.
        INT_ZETA = 0;
        intEta = -1;
        intTheta = -1;
        textAlpha = "";
        floatEta = 18.0F;
        intIota = -2;
        floatIota = 32.0F;
        floatKappa = -1.0F;
        textBeta = "";
        floatLambda = 360.0F;
        intMu = 1;
        floatMu = 100.0F;
        floatNu = 360.0F;
        intNu = 3;
        textDelta = "";
        intOmicron = 2;
        EMPTY_INT_ARRAY = new int[0];
        EMPTY_LONG_ARRAY = new long[0];
        EMPTY_OBJECT_ARRAY = new Object[0];
        PROFILE_MAGIC = new byte[]{112, 114, 111, 0};
        METADATA_MAGIC = new byte[]{112, 114, 109, 0};
    }

    /**
     * Only the icon appearance of both bars changes: false for both light-appearance switches asks
     * for light icons, which suit dark bar backgrounds. No layout or colour flag is touched, and
     * nothing happens when AppUtils.isActivityUsable rejects the activity or the window or decor
     * view is missing.
     */
    public static void applyEdgeToEdge(Activity activity) {
        if (AppUtils.isActivityUsable(activity)) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                View decorView = window.getDecorView();
                WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
                insetsController.setAppearanceLightStatusBars(false);
                insetsController.setAppearanceLightNavigationBars(false);
            }
        }
    }

    /**
     * Throws any Throwable without declaring it: T is erased, so the cast is unchecked and a
     * checked exception escapes as if it were unchecked. The declared RuntimeException is never
     * returned; callers can write throw rethrowUnchecked(e) to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Appends one element the way a joinToString loop does. A non-null transform decides the text,
     * and its result must be a CharSequence or the cast throws ClassCastException. Without one, a
     * CharSequence or null is appended directly (null appends the four characters null), a
     * Character appends that single char, and any other object appends its toString().
     */
    public static void appendElement(StringBuilder sb, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) sb).append((CharSequence) transform.invoke(element));
            return;
        }
        if (element != null && !(element instanceof CharSequence)) {
            if (element instanceof Character) {
                ((Appendable) sb).append(((Character) element).charValue());
            } else {
                ((Appendable) sb).append((CharSequence) element.toString());
            }
        } else {
            ((Appendable) sb).append((CharSequence) element);
        }
    }

    /**
     * Null is not alive; an Activity is alive until it is finishing or destroyed. Any other
     * Context, such as an Application, counts as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the last value a progression from start toward end by step actually reaches, so a
     * loop bound can be exact. A positive step with start >= end, or a negative step with start <=
     * end, forms an empty progression and falls through to return end unchanged; a zero step
     * throws IllegalArgumentException. Working with remainders avoids computing end - start
     * directly.
     */
    public static final int roundToStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java's % keeps the dividend's sign (-7 % 3 is -1), so each remainder is shifted
                // into 0..step-1 before they are compared.
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int diff = (endMod - startMod) % step;
                if (diff < 0) {
                    diff += step;
                }
                // Example: start 0, end 10, step 3 gives endMod 1, startMod 0, diff 1, so 9 is
                // returned, the last of 0, 3, 6, 9; with start 1 diff is 0 and 10 itself is
                // reachable.
                return end - diff;
            }
        } else {
            // Only a zero step reaches this throw, since every positive step took the first
            // branch.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int absStep = -step;
                int startMod = start % absStep;
                if (startMod < 0) {
                    startMod += absStep;
                }
                int endMod = end % absStep;
                if (endMod < 0) {
                    endMod += absStep;
                }
                int diff = (startMod - endMod) % absStep;
                if (diff < 0) {
                    diff += absStep;
                }
                // Mirror case for descending progressions, moving end up instead of down. Example:
                // start 10, end 0, step -3 gives absStep 3, startMod 1, endMod 0, diff 1, result
                // 1, the last of 10, 7, 4, 1.
                return diff + end;
            }
        }
        return end;
    }

    /**
     * Looks up the content frame and returns the root of its view hierarchy; null if the activity
     * has no android.R.id.content view.
     */
    public static final View getRootContentView(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        return viewGroup != null ? viewGroup.getRootView() : null;
    }

    /**
     * True when the attribute exists in the android namespace, whatever its value, even an empty
     * one.
     */
    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String attributeName) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it covers whichever view in
     * this window holds focus; flag 0 hides it however it was shown.
     */
    public static void dismissKeyboard(Activity activity) {
        android.util.Log.d("ie3", "dismiss keyboard");
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Scans only the fragments this manager holds directly, not nested child fragments, and is
     * true when any BottomSheetDialogFragment among them reports isVisible(): added, not hidden,
     * and with an attached, visible view.
     */
    public static final boolean hasVisibleBottomSheet(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        List<Fragment> fragments = fragmentManager.getFragments();
        Objects.toString(fragments);
        for (Fragment fragment : fragments) {
            if ((fragment instanceof BottomSheetDialogFragment) && ((BottomSheetDialogFragment) fragment).isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for non-ASCII Unicode spaces: no-break space U+00A0, U+1680, the range U+2000 through
     * U+200B (which includes the zero width space), U+202F, U+205F and U+3000. Ordinary space, tab
     * and newline return false.
     */
    public static boolean isWhitespaceChar(char c) {
        return c == '\u00a0' || c == '\u1680' || '\u2000' <= c && c <= '\u200b' || c == '\u202f' || c == '\u205f' || c == '\u3000';
    }

    /**
     * Without a theme only raw attribute values are read and theme references are not resolved;
     * with one, defStyleAttr and defStyleRes are both 0, so no default style applies. The caller
     * owns the returned TypedArray and must recycle it.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Opens url in a Custom Tab with the page title shown and URL-bar hiding on. If the browser
     * package named below is installed and enabled, the intent is pinned to it; otherwise the
     * system chooses a handler. A dead activity makes this a no-op.
     */
    public static void openUrlInChromeTab(Activity activity, String url) {
        try {
            if (isActivityAlive(activity)) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(true);
                builder.enableUrlBarHiding();
                // OR-ing 0xff000000 forces a fully opaque toolbar colour, whatever alpha the
                // colour resource has.
                int color = ColorUtils.getColor(activity, com.planner.journal.R.color.black) | 0xff000000;
                builder.setToolbarColor(color);
                CustomTabsIntent launcher = builder.build();
                Objects.toString(Uri.parse(url));
                PackageManager packageManager = activity.getPackageManager();
                boolean chromeEnabled = false;
                try {
                    // NameNotFoundException leaves chromeEnabled false, so an absent package falls
                    // back to the system's default handler.
                    chromeEnabled = packageManager.getApplicationInfo("com.android.chrome", 0).enabled;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                if (chromeEnabled) {
                    launcher.intent.setPackage("com.android.chrome");
                    launcher.launchUrl(activity, Uri.parse(url));
                } else {
                    launcher.launchUrl(activity, Uri.parse(url));
                }
            }
        } catch (ActivityNotFoundException unused2) {
            // No app can open the URL: a long toast (1 is Toast.LENGTH_LONG) tells the user; every
            // other failure is only printed, never thrown to the caller.
            Toast.makeText(activity, com.planner.journal.R.string.ob_font_err_no_app_found, 1).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shows a cancelable ConfirmDialogFragment through the given manager under the tag
     * DialogUtils.kt. Its dismiss action is bound to the fragment itself, its confirm action wraps
     * onConfirm in IndexedAction with index 14, and initialized is copied onto the fragment
     * unchanged.
     */
    public static final void showConfirmDialog(FragmentManager fragmentManager, Function0 onConfirm, boolean initialized) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment(0);
        dialogFragment.initialized = initialized;
        dialogFragment.dismissAction = new DialogDismissAction(dialogFragment, 0);
        dialogFragment.confirmAction = new IndexedAction(onConfirm, 14);
        dialogFragment.setCancelable(true);
        dialogFragment.show(fragmentManager, "DialogUtils.kt");
    }

    /**
     * Builds and shows the planning-preferences bottom sheet when AppUtils2 reports the activity
     * alive; otherwise it returns with nothing shown or logged. A layout missing any required
     * child view makes it throw instead of showing a partial sheet.
     */
    public static final void showPlanningPreferencesDialog(PW_BusinessCardMainActivity activity) {
        if (AppUtils2.isActivityAlive(activity)) {
            BottomSheetDialog backPressDialog = new BottomSheetDialog(activity, 0);
            View view = LayoutInflater.from(activity)
                    .inflate(com.planner.journal.R.layout.pw_planning_preferences_dialog, null, false);
            // missingId is advanced before each lookup, so at the first null result it holds that
            // view's ID and the exception after the nest names it. The background, subtitle, title
            // and CTA-text views are only checked for presence; their references are not kept.
            int missingId = com.planner.journal.R.id.btnCloseDialog;
            View btnCloseDialog = (ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnCloseDialog, view);
            if (btnCloseDialog != null) {
                missingId = com.planner.journal.R.id.btnPlanningPrefCta;
                ElasticCardView btnPlanningPrefCta = (ElasticCardView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnPlanningPrefCta, view);
                if (btnPlanningPrefCta != null) {
                    missingId = com.planner.journal.R.id.ivBackground;
                    if ((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivBackground, view) != null) {
                        missingId = com.planner.journal.R.id.tvPlanningPrefSubtitle;
                        if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvPlanningPrefSubtitle, view) != null) {
                            missingId = com.planner.journal.R.id.tvPlanningPrefTitle;
                            if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvPlanningPrefTitle, view) != null) {
                                missingId = com.planner.journal.R.id.txtPlanningPrefCta;
                                if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.txtPlanningPrefCta, view) != null) {
                                    // Reached only when every required child exists; the inflated
                                    // root is cast to ConstraintLayout, so the layout's root
                                    // element must be one.
                                    backPressDialog.setContentView((ConstraintLayout) view);
                                    Window window = backPressDialog.getWindow();
                                    if (window != null) {
                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                        window.getAttributes().windowAnimations = com.planner.journal.R.style.WidgetDialogAnimation;
                                    }
                                    // Outside touches no longer close the sheet; it closes through
                                    // the close button or the back-press callback, and both
                                    // dismiss it.
                                    backPressDialog.setCanceledOnTouchOutside(false);
                                    Runnable backAction = backPressDialog::dismiss;
                                    Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                    // addCallback ties the back-press callback to the dialog as
                                    // lifecycle owner, so the callback is removed together with
                                    // the dialog.
                                    backPressDialog.getOnBackPressedDispatcher().addCallback(backPressDialog, new BackPressCallback2(backAction, 0));
                                    btnCloseDialog.setOnClickListener(v -> backPressDialog.dismiss());
                                    // Each click creates a new ActionHandler with index 1 and
                                    // hands it the dialog, the activity and the clicked view.
                                    btnPlanningPrefCta.setOnClickListener(v -> new ActionHandler(1, backPressDialog, activity).invoke(v));
                                    // The open event is logged right before show(), only on the
                                    // path where the sheet is actually built.
                                    Analytics.getDefaultInstance().logFirebaseEvent(null, "personalized_dialog_open");
                                    backPressDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only from a failed lookup; getResourceName gives the package:type/name form
            // of the missing ID for the exception message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Upgrade prompt without the co-plan wording and with no callback;
     * showUpgradeDialogWithCallback does the work.
     */
    public static void showUpgradeDialog(Activity activity, boolean openDirectly) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showUpgradeDialogWithCallback(activity, openDirectly, false, null);
    }

    /**
     * Installs IndexedInsetsListener (index 5) on the first view, giving it both views; if either
     * view is null nothing is installed.
     */
    public static void applyPairedInsets(View view, View view2) {
        if (view != null && view2 != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, new IndexedInsetsListener(5, view, view2));
        }
    }

    /**
     * Same pairing through PairInsetsListener, again installed on the first view only and skipped
     * when either view is null.
     */
    public static void applyInsetsPair(View view, View view2) {
        if (view != null && view2 != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, new PairInsetsListener(view, view2));
        }
    }

    /**
     * Binary search over the first size elements of a sorted long array. It returns the index of a
     * match, or ~insertionPoint when absent, so a negative result means not found and ~result is
     * where value belongs. Example: {2, 5, 9}, size 3, value 6: mid 1 (5 < 6) sets low 2, mid 2 (9
     * > 6) sets high 1, the loop ends and ~2 = -3 is returned. With duplicates, any one matching
     * index may come back.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves low + high correctly even when the sum overflows int.
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // Example with size 0: high is -1, the loop never runs, and ~0 = -1 says insert at index
        // 0.
        return ~low;
    }

    /**
     * Removes and returns the first element the predicate accepts, leaving later matches in place;
     * the iterator must support remove(). Null comes back when nothing matches, which a caller
     * cannot tell apart from a matched null element. The predicate must return a Boolean, and a
     * null result throws on unboxing.
     */
    public static final Object removeFirstMatching(Iterator iterator, Function1 predicate) {
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if ((Boolean) predicate.invoke(next)) {
                iterator.remove();
                return next;
            }
        }
        return null;
    }

    // 'I' marks little-endian (Intel) order, anything else is read big-endian

    // 'I' marks little-endian (Intel) order, anything else is read big-endian

    public static final int binarySearchInts(int size, int value, int[] array) {
        // Same search as binarySearchLongs for an int array, with parameters ordered size, value,
        // array; the result follows the same ~insertionPoint convention, e.g. {2, 5, 9} with value
        // 1 gives ~0 = -1.
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Reads count delta-encoded indices: each entry is a 2-byte unsigned value from
     * AssetUtil.readUInt added to the running total, so stored deltas 3, 2, 5 yield {3, 5, 10}. A
     * count of 0 returns an empty array without reading, and a negative count throws
     * NegativeArraySizeException. The stream must hold two bytes per entry after its current
     * position.
     */
    public static int[] readClassIndices(ByteArrayInputStream stream, int count) throws IOException {
        int[] classes = new int[count];
        int classIndex = 0;
        for (int index = 0; index < count; index++) {
            // The sum is kept in an int, so the running total wraps around if it passes
            // Integer.MAX_VALUE.
            classIndex += (int) AssetUtil.readUInt(stream, 2);
            classes[index] = classIndex;
        }
        return classes;
    }

    /**
     * Shows a long snackbar (0 is Snackbar.LENGTH_LONG) on view only when the activity is alive,
     * the view non-null and the message non-empty; otherwise it only logs. Any Throwable is
     * printed and swallowed.
     */
    public static void showSnackBarWithAnchorView(Activity activity, View view, String message) {
        try {
            if (isActivityAlive(activity) && view != null && message != null && !message.isEmpty()) {
                android.util.Log.i("ie3", "showSnackBarWithAnchorView: Show SnackBar");
                Snackbar.make(view, message, 0).show();
            } else {
                android.util.Log.i("ie3", "showSnackBarWithAnchorView: View Getting Null");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds an unattached View that covers characters start..end of the planner edit text and
     * turns with the sticker. start and end may come in either order. The edit text must already
     * be laid out, because getLayout() is used without a null check.
     */
    public static View createSelectionOverlay(Context context, StickerView stickerView, PW_PlannerEditText editText, int start, int end) {
        View view = new View(context);
        view.setElevation(stickerView.getElevation());
        view.setPadding(0, 0, 0, 0);
        // These first params only give the view a LayoutParams object to edit; width and height
        // are replaced further down.
        view.setLayoutParams(new ViewGroup.LayoutParams(editText.getWidth(), editText.getHeight()));
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        Layout layout = editText.getLayout();
        // The box runs from the top of the first selected line to the bottom of the last, and
        // horizontally between the caret positions of the two offsets.
        int lineForOffset = layout.getLineForOffset(min);
        int lineForOffset2 = layout.getLineForOffset(max);
        int lineTop = layout.getLineTop(lineForOffset);
        int lineBottom = layout.getLineBottom(lineForOffset2);
        int primaryHorizontal = (int) layout.getPrimaryHorizontal(min);
        int primaryHorizontal2 = (int) layout.getPrimaryHorizontal(max);
        float stickerX = stickerView.getX();
        float baseX = editText.getX() + stickerX;
        // Layout coordinates are scaled by the edit text's scale, then shifted by the edit text's
        // and the sticker's translation plus the edit text's left. Example: sticker x 100, edit
        // text x 0 and left 10, scaleX 1.5, caret at 20 gives 30 + 100 + 10 = 140.
        view.setX(editText.getScaleX() * primaryHorizontal + baseX + editText.getLeft());
        float stickerY = stickerView.getY();
        float baseY = editText.getY() + stickerY;
        view.setY(editText.getScaleY() * lineTop + baseY + editText.getTop());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The size uses the same scale as the position, so the box keeps covering the glyphs when
        // the edit text is scaled.
        layoutParams.width = (int) (editText.getScaleX() * (primaryHorizontal2 - primaryHorizontal));
        layoutParams.height = (int) (editText.getScaleY() * (lineBottom - lineTop));
        view.setLayoutParams(layoutParams);
        view.setVisibility(0);
        // The pivot is the sticker's pivot expressed in this view's own coordinates, so rotating
        // by the sticker's angle turns the overlay about the same point the sticker turns about.
        // Example: sticker x 100, pivotX 50 and overlay x 140 give pivotX 50 - 40 = 10.
        view.setPivotX(stickerView.getPivotX() - (view.getX() - stickerView.getX()));
        view.setPivotY(stickerView.getPivotY() - (view.getY() - stickerView.getY()));
        view.setRotation(stickerView.getRotation());
        return view;
    }

    /**
     * Same construction as createSelectionOverlay for a TextStickerView, but the edit text's scale
     * and translation are not applied: caret offsets are added to the sticker's position plus the
     * edit text's left and top, and the initial size comes from the sticker's TextSticker2 data.
     */
    public static View createSelectionView(Context context, TextStickerView stickerView, EditText editText, int start, int end) {
        View view = new View(context);
        view.setElevation(stickerView.getElevation());
        view.setPadding(0, 0, 0, 0);
        TextSticker2 textData = stickerView.textSticker;
        view.setLayoutParams(new ViewGroup.LayoutParams(textData.getWidth(), textData.getHeight()));
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        Layout layout = editText.getLayout();
        int lineForOffset = layout.getLineForOffset(min);
        int lineForOffset2 = layout.getLineForOffset(max);
        int lineTop = layout.getLineTop(lineForOffset);
        int lineBottom = layout.getLineBottom(lineForOffset2);
        int primaryHorizontal = (int) layout.getPrimaryHorizontal(min);
        int primaryHorizontal2 = (int) layout.getPrimaryHorizontal(max);
        view.setX(stickerView.getX() + primaryHorizontal + editText.getLeft());
        view.setY(stickerView.getY() + lineTop + editText.getTop());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = primaryHorizontal2 - primaryHorizontal;
        layoutParams.height = lineBottom - lineTop;
        view.setLayoutParams(layoutParams);
        view.setVisibility(0);
        // The pivot rule matches createSelectionOverlay, keeping overlay and sticker rotating
        // about one point.
        view.setPivotX(stickerView.getPivotX() - (view.getX() - stickerView.getX()));
        view.setPivotY(stickerView.getPivotY() - (view.getY() - stickerView.getY()));
        view.setRotation(stickerView.getRotation());
        return view;
    }

    /**
     * True only when the view carries Boolean.TRUE under the sl_tag_invisible_interactions key; a
     * missing tag, false or any other object gives false.
     */
    public static final boolean isInvisibleInteractions(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return Intrinsics.areEqual(view.getTag(com.planner.journal.R.id.sl_tag_invisible_interactions), Boolean.TRUE);
    }

    /**
     * Shows a retry/cancel error dialog only when AppUtils2 reports the activity alive; otherwise
     * neither callback ever runs.
     */
    public static final void showDownloadErrorDialog(Activity activity, Function0 onRetry, Function0 onCancel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils2.isActivityAlive(activity)) {
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance("Error", "Failed to download resource", "Retry", "Cancel");
            // The positive button runs onRetry; every other button value, negative or neutral,
            // runs onCancel.
            dialogFragment.listener = (dialog, which) -> (which == DialogInterface.BUTTON_POSITIVE ? onRetry : onCancel).invoke();
            // The fragment itself is never added to a FragmentManager; only the Dialog its
            // onCreateDialog returns is shown, and a null return shows nothing.
            Dialog dialog = dialogFragment.onCreateDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Copies transform's result for each element into an int array sized from collection.size().
     * The transform must return a Number: fractional results are truncated by intValue (2.9
     * becomes 2), and any other type throws ClassCastException. An empty collection yields a
     * zero-length array.
     */
    public static final int[] mapToIntArray(Collection collection, Function1 transform) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        int[] result = new int[collection.size()];
        Iterator it = collection.iterator();
        int index = 0;
        while (it.hasNext()) {
            result[index] = ((Number) transform.invoke(it.next())).intValue();
            index++;
        }
        return result;
    }

    /**
     * Builds a one-button message dialog whose listener calls onClick for any button event. The
     * fragment is returned even when the activity is not usable and nothing was shown; any
     * Throwable during construction is printed and null is returned, so callers must handle null.
     */
    public static final MessageDialogFragment showAlertDialog(Activity activity, String title, String msg, String btnString, boolean cancelable, Function0 onClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(btnString, "btnString");
        try {
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstanceWithOk(title, msg, btnString);
            dialogFragment.setCancelable(cancelable);
            dialogFragment.listener = (dialog, which) -> onClick.invoke();
            if (AppUtils.isActivityUsable(activity)) {
                Dialog dialog = dialogFragment.onCreateDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
            return dialogFragment;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static String toFileUri(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            return path;
        }
        return "file://".concat(path);
    }

    /**
     * Compares only the media-browse paging extras of two bundles, counting a missing key as -1.
     * The same reference, including both null, is equal, and a null bundle equals one that has
     * neither PAGE nor PAGE_SIZE set. Other extras are ignored, so {PAGE 2, PAGE_SIZE 10, title}
     * equals {PAGE 2, PAGE_SIZE 10}.
     */
    public static boolean isSamePageBundle(Bundle bundle, Bundle bundle2) {
        if (bundle == bundle2) {
            return true;
        }
        if (bundle == null) {
            return bundle2.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        }
        if (bundle2 == null) {
            return bundle.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        }
        return bundle.getInt("android.media.browse.extra.PAGE", -1)
                == bundle2.getInt("android.media.browse.extra.PAGE", -1)
                && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                == bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1);
    }

    /**
     * Starts PdfExportJob in a new coroutine scope built from a fresh JobImpl and the main
     * dispatcher, wrapped by ErrorReporter.withHandler, and passes it the start time and every
     * argument. The method returns at once; running onComplete is left to the job.
     */
    public static final void launchMultiPageJob(Activity ctx, boolean enabled, int mode, FrameLayout root, JournalTemplate mpjl, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(mpjl, "mpjl");
        // Taken before the launch, so the job receives the moment the request was made rather than
        // when it starts running.
        long currentTimeMillis = System.currentTimeMillis();
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        kotlinx.coroutines.JobImpl job = new kotlinx.coroutines.JobImpl(null);
        mainDispatcher.getClass();
        GsonProvider.launchScope(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ErrorReporter.withHandler(job, mainDispatcher)), new PdfExportJob(currentTimeMillis, ctx, root, mpjl, enabled, mode, onComplete, null));
    }

    /**
     * Sign-in sheet with the standard description text (isCoPlan false); showSignInBottomSheet
     * does the work.
     */
    public static final void showSignInDialog(SignInListener listener, Activity activity, boolean autoProceed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showSignInBottomSheet(activity, listener, autoProceed, false);
    }

    /**
     * The listener goes on view2, the second argument, and InsetsPaddingListener receives (view2,
     * view), so swapping the arguments attaches inset handling to the other view. Nothing is
     * installed if either view is null.
     */
    public static void applyBottomInsets(View view, View view2) {
        if (view != null && view2 != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view2, new InsetsPaddingListener(view2, view, 0));
        }
    }

    /**
     * Shows the sign-in bottom sheet with its window laid out edge to edge; isCoPlan only picks
     * the description text. A layout missing any required child view throws a NullPointerException
     * naming it.
     */
    public static final void showSignInBottomSheet(Activity activity, SignInListener listener, boolean autoProceed, boolean isCoPlan) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils2.isActivityAlive(activity)) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, com.planner.journal.R.style.SignInBSDStyle);
            View inflate = activity.getLayoutInflater().inflate(com.planner.journal.R.layout.pw_sign_in_dialog, null, false);
            // i always holds the ID currently being looked up, so when a lookup returns null the
            // exception at the end names exactly that view.
            int i = com.planner.journal.R.id.btnAppleSignIn;
            CardView cardView = (CardView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnAppleSignIn, inflate);
            if (cardView != null) {
                i = com.planner.journal.R.id.btnClose;
                ImageView imageView = (ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnClose, inflate);
                if (imageView != null) {
                    i = com.planner.journal.R.id.btnSignIn;
                    CardView cardView2 = (CardView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnSignIn, inflate);
                    if (cardView2 != null) {
                        i = com.planner.journal.R.id.ivAppleSignIn;
                        if (((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivAppleSignIn, inflate)) != null) {
                            i = com.planner.journal.R.id.ivSignIn;
                            if (((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivSignIn, inflate)) != null) {
                                i = com.planner.journal.R.id.layCoordinate;
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.layCoordinate, inflate);
                                if (coordinatorLayout != null) {
                                    i = com.planner.journal.R.id.pb;
                                    ProgressBar progressBar = (ProgressBar) MiscUtils.findChildViewById(com.planner.journal.R.id.pb, inflate);
                                    if (progressBar != null) {
                                        i = com.planner.journal.R.id.pbApple;
                                        ProgressBar progressBar2 = (ProgressBar) MiscUtils.findChildViewById(com.planner.journal.R.id.pbApple, inflate);
                                        if (progressBar2 != null) {
                                            i = com.planner.journal.R.id.rootView;
                                            FrameLayout frameLayout = (FrameLayout) MiscUtils.findChildViewById(com.planner.journal.R.id.rootView, inflate);
                                            if (frameLayout != null) {
                                                i = com.planner.journal.R.id.tvDec;
                                                TextView textView = (TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvDec, inflate);
                                                if (textView != null) {
                                                    i = com.planner.journal.R.id.tvSignIn;
                                                    if (((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvSignIn, inflate)) != null) {
                                                        // Every required view exists here; the inflated root
                                                        // is the FrameLayout content, and ConstraintsTracker
                                                        // bundles the views the sign-in click listeners
                                                        // need.
                                                        FrameLayout frameLayout2 = (FrameLayout) inflate;
                                                        ConstraintsTracker constraintsTracker = new ConstraintsTracker(frameLayout2, cardView, imageView, cardView2, coordinatorLayout, progressBar, progressBar2, frameLayout, textView);
                                                        bottomSheetDialog.setContentView(frameLayout2);
                                                        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so
                                                        // the sheet opens fully instead of at its peek
                                                        // height.
                                                        bottomSheetDialog.getBehavior().setState(3);
                                                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                                                        PostedRunnable postedRunnable = new PostedRunnable(bottomSheetDialog, 21);
                                                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                                        // Back press runs PostedRunnable built on the dialog
                                                        // rather than a direct dismiss.
                                                        bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(postedRunnable, 0));
                                                        Window window = bottomSheetDialog.getWindow();
                                                        if (window != null) {
                                                            // 16 is SOFT_INPUT_ADJUST_RESIZE: the window is
                                                            // resized when the keyboard opens.
                                                            window.setSoftInputMode(16);
                                                            int sdkInt = Build.VERSION.SDK_INT;
                                                            // Above API 30 both bars become transparent and
                                                            // FLAG_LAYOUT_NO_LIMITS (512) lets content run under
                                                            // them. On API 30 and below the navigation bar is
                                                            // opaque white (-1 is 0xFFFFFFFF) and system UI
                                                            // flags 1792, LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION
                                                            // and LAYOUT_FULLSCREEN combined, lay content out
                                                            // behind the bars.
                                                            if (sdkInt > 30) {
                                                                window.setStatusBarColor(0);
                                                                window.setNavigationBarColor(0);
                                                                window.setFlags(512, 512);
                                                            } else {
                                                                window.setStatusBarColor(0);
                                                                window.setNavigationBarColor(-1);
                                                                window.getDecorView().setSystemUiVisibility(1792);
                                                            }
                                                            // Called only from API 29, the level where Window
                                                            // gained navigation-bar contrast enforcement.
                                                            if (sdkInt >= 29) {
                                                                PlatformCompat.disableNavigationBarContrast(window);
                                                            }
                                                            // 1024 is FLAG_FULLSCREEN; clearing it keeps the
                                                            // status bar visible. Status icons are then set
                                                            // light and navigation icons dark.
                                                            window.clearFlags(1024);
                                                            View decorView = window.getDecorView();
                                                            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
                                                            insetsController.setAppearanceLightStatusBars(false);
                                                            insetsController.setAppearanceLightNavigationBars(true);
                                                        }
                                                        // The inner rootView, not the sheet's root, gets the
                                                        // top-inset listener.
                                                        applyTopInsets(frameLayout);
                                                        if (isCoPlan) {
                                                            textView.setText(activity.getResources().getString(com.planner.journal.R.string.gsd_msg_co_plan));
                                                        } else {
                                                            textView.setText(activity.getResources().getString(com.planner.journal.R.string.gsd_msg));
                                                        }
                                                        // Both sign-in cards use SignInClickListener with
                                                        // the same arguments and differ only in the leading
                                                        // index: 0 for btnSignIn, 1 for the other card.
                                                        cardView2.setOnClickListener(new SignInClickListener(0, constraintsTracker, listener, activity, bottomSheetDialog, autoProceed));
                                                        cardView.setOnClickListener(new SignInClickListener(1, constraintsTracker, listener, activity, bottomSheetDialog, autoProceed));
                                                        imageView.setOnClickListener(v -> bottomSheetDialog.dismiss());
                                                        bottomSheetDialog.show();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        } else if (listener != null) {
            // With a dead activity nothing is shown, but a non-null listener still gets onDismiss,
            // so the caller learns that no sheet will come.
            listener.onDismiss();
        }
    }

    public static void applyPaddingInsets(View view) {
        if (view != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, new InsetsListener(view, 1));
        }
    }

    /**
     * Only the first view is checked; view2 and view3 go to WindowInsetsPaddingListener as given,
     * null or not.
     */
    public static void applyTripleInsets(View view, View view2, View view3) {
        if (view != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, new WindowInsetsPaddingListener(view, view2, view3, 0));
        }
    }

    /**
     * applyTopInsets and applyViewInsets install the same InsetsListener with index 0, while
     * applyPaddingInsets uses index 1; a null view installs nothing.
     */
    public static void applyTopInsets(View view) {
        if (view != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, new InsetsListener(view, 0));
        }
    }

    public static void applyViewInsets(View view) {
        if (view != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, new InsetsListener(view, 0));
        }
    }

    /**
     * An empty list returns null rather than an empty JSONArray. Otherwise each element is mapped
     * through transform in order and the results are wrapped in one JSONArray, e.g. [1, 2] with x
     * -> x * 10 gives [10, 20].
     */
    public static final JSONArray mapToJsonArray(List list, Function1 transform) {
        List list2;
        if (list.isEmpty()) {
            list2 = null;
        } else {
            list2 = list;
        }
        if (list2 != null) {
            // The initial capacity comes from CollectionSizing.collectionSizeOf with 10 as its
            // second argument; it only presizes the buffer and does not limit how many results are
            // added.
            ArrayList arrayList = new ArrayList<>(CollectionSizing.collectionSizeOf(list2, 10));
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                arrayList.add(transform.invoke(it.next()));
            }
            return new JSONArray(arrayList);
        }
        return null;
    }

    /**
     * Serialises the origin and size, not the right and bottom edges: Rect(10, 20, 110, 70)
     * becomes {"x":10,"y":20,"w":100,"h":50}.
     */
    public static final JSONObject rectToJson(Rect rect) throws JSONException {
        JSONObject put = new JSONObject().put("x", rect.left).put("y", rect.top).put("w", rect.width()).put("h", rect.height());
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n        .pu…      .put(\"h\", height())");
        return put;
    }

    /**
     * Builds an error dialog with an OK button and TokenErrorListener, then ends the session
     * before showing it, so the signed-in state is already cleared while the message is on screen.
     */
    public static final void showTokenErrorDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils2.isActivityAlive(activity)) {
            Resources resources = activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstanceWithOk(resources.getString(com.planner.journal.R.string.error),
                    resources.getString(com.planner.journal.R.string.token_error_msg),
                    resources.getString(com.planner.journal.R.string.general_ok));
            dialogFragment.listener = new TokenErrorListener(activity);
            // Liveness is checked again right before the session is ended and the dialog shown.
            if (AppUtils2.isActivityAlive(activity)) {
                endSessionAndDetach(activity);
                Dialog dialog = dialogFragment.onCreateDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Clears the user session, then starts CredentialInitCoroutine in a scope on the IO dispatcher
     * without waiting for it. A failure in either step is printed and swallowed, and the planner
     * list refresh below still runs.
     */
    public static final void endSessionAndDetach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            DesignRequests.clearUserSession();
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            GsonProvider.launchScope(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), new CredentialInitCoroutine(activity, null));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Only the main activity holds a planner list; its fragment field can be null, hence the
        // check before onRefreshComplete.
        if (activity instanceof PW_BusinessCardMainActivity) {
            PlannerListFragment yourPlannerFragment = ((PW_BusinessCardMainActivity) activity).plannerFragment;
            if (yourPlannerFragment != null) {
                yourPlannerFragment.onRefreshComplete();
            }
        }
    }

    /**
     * Decides between showing the sync bottom sheet and going straight on with onNavigationBlock.
     * On the main activity the sheet qualifies only if it was never shown, the stored count is
     * above 0, no bottom-sheet fragment is visible and suppressSyncDialog is false; on the
     * marketplace screen it always qualifies; on any other screen it never does. The sheet appears
     * only while sync is off.
     */
    public static final void showWhatsNewCdsDialog(FragmentActivity ctx, Function0 onNavigationBlock, Function0 activationSyncDialog, boolean fromSettings) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        int shouldShow;
        if (ctx instanceof PW_BusinessCardMainActivity) {
            if (AppPreferences.getInstance().preferences.getBoolean("is_sync_dialog_shown", false) || AppPreferences.getInstance().getCount().intValue() <= 0) {
                shouldShow = 0;
            } else {
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) ctx;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                if (hasVisibleBottomSheet(supportFragmentManager) || activity.suppressSyncDialog) {
                    shouldShow = 0;
                } else {
                    shouldShow = 1;
                }
            }
        } else if (!(ctx instanceof PW_MarketplaceViewActivity)) {
            shouldShow = 0;
        } else {
            shouldShow = 1;
        }
        // Example: main activity, sheet never shown, count 2, no sheet open, sync off gives
        // shouldShow 1 and the sheet opens; with sync already on, control skips to the
        // onNavigationBlock call at the end.
        if (!AppPreferences.getInstance().isSyncEnabled() && shouldShow != 0) {
            if (AppUtils2.isActivityAlive(ctx)) {
                BottomSheetDialog backPressDialog = new BottomSheetDialog(ctx, 0);
                View view = LayoutInflater.from(ctx)
                        .inflate(com.planner.journal.R.layout.whats_new_cds_dialog, null, false);
                // missingId follows each lookup in turn, so the exception after the nest names the
                // first required view the layout lacks.
                int missingId = com.planner.journal.R.id.btnActivateSync;
                ElasticCardView btnActivateSync = (ElasticCardView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnActivateSync, view);
                if (btnActivateSync != null) {
                    missingId = com.planner.journal.R.id.btnCloseDialog;
                    View btnCloseDialog = (ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnCloseDialog, view);
                    if (btnCloseDialog != null) {
                        missingId = com.planner.journal.R.id.ivBackground;
                        if ((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivBackground, view) != null) {
                            missingId = com.planner.journal.R.id.ivSyncIllustration;
                            if ((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivSyncIllustration, view) != null) {
                                missingId = com.planner.journal.R.id.tvSyncSubtitle;
                                if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvSyncSubtitle, view) != null) {
                                    missingId = com.planner.journal.R.id.tvSyncTitle;
                                    if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvSyncTitle, view) != null) {
                                        missingId = com.planner.journal.R.id.txtEdit;
                                        if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.txtEdit, view) != null) {
                                            backPressDialog.setContentView((ConstraintLayout) view);
                                            if (backPressDialog.getWindow() != null) {
                                                Window window = backPressDialog.getWindow();
                                                Intrinsics.checkNotNull(window);
                                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                                Window window2 = backPressDialog.getWindow();
                                                Intrinsics.checkNotNull(window2);
                                                window2.getAttributes().windowAnimations = com.planner.journal.R.style.WidgetDialogAnimation;
                                            }
                                            backPressDialog.setCanceledOnTouchOutside(false);
                                            // Back press goes through SyncDialogBackAction, which
                                            // gets the context, fromSettings, onNavigationBlock
                                            // and the dialog, so what happens after closing is
                                            // left to it and to the two click listeners below.
                                            SyncDialogBackAction backAction = new SyncDialogBackAction(ctx, fromSettings, onNavigationBlock, backPressDialog);
                                            Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                            backPressDialog.getOnBackPressedDispatcher().addCallback(backPressDialog, new BackPressCallback2(backAction, 0));
                                            btnCloseDialog.setOnClickListener(new SyncDialogCloseListener(0, onNavigationBlock, backPressDialog));
                                            btnActivateSync.setOnClickListener(new SyncActivateListener(ctx, fromSettings, onNavigationBlock, activationSyncDialog, backPressDialog));
                                            backPressDialog.show();
                                            // The shown flag is written only outside the
                                            // marketplace screen, so the main activity shows the
                                            // sheet once while the marketplace can show it every
                                            // time it qualifies; apply() writes asynchronously.
                                            if (!(ctx instanceof PW_MarketplaceViewActivity)) {
                                                AppPreferences preferences = AppPreferences.getInstance();
                                                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_sync_dialog_shown", true);
                                                ((SharedPreferences.Editor) preferences.editor).apply();
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // A dead activity ends here with neither the sheet nor onNavigationBlock.
            return;
        }
        // onNavigationBlock is skipped on the marketplace screen even when no sheet is shown.
        if (!(ctx instanceof PW_MarketplaceViewActivity)) {
            onNavigationBlock.invoke();
        }
    }

    /**
     * Wraps the first non-null crypto primitive the AnalyticsTracker holds, tried in this order:
     * Cipher (second), Signature (first), Mac (third), then IdentityCredential (fourth) only on
     * API 30 and up, where that constructor exists. A null wrapper or all-null slots give null; a
     * slot holding another type throws ClassCastException.
     */
    public static BiometricPrompt.CryptoObject toCryptoObject(AnalyticsTracker wrapper) {
        if (wrapper == null) {
            return null;
        }
        Cipher cipher = (Cipher) wrapper.second;
        if (cipher != null) {
            return new BiometricPrompt.CryptoObject(cipher);
        }
        Signature signature = (Signature) wrapper.first;
        if (signature != null) {
            return new BiometricPrompt.CryptoObject(signature);
        }
        Mac mac = (Mac) wrapper.third;
        if (mac != null) {
            return new BiometricPrompt.CryptoObject(mac);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            IdentityCredential identityCredential = (IdentityCredential) wrapper.fourth;
            if (identityCredential != null) {
                return new BiometricPrompt.CryptoObject(identityCredential);
            }
        }
        return null;
    }

    /**
     * Shows the import tip as a plain Dialog rather than a bottom sheet, with the same
     * required-view checks as the sheets. No back-press callback is added, so back follows the
     * Dialog's own cancel handling. After show(), is_how_to_import_dialog_shown is stored as true
     * via apply().
     */
    public static final void showWhatsNewImportDialog(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        if (AppUtils2.isActivityAlive(fragmentActivity)) {
            Dialog dialog = new Dialog(fragmentActivity);
            View view = LayoutInflater.from(fragmentActivity)
                    .inflate(com.planner.journal.R.layout.whats_new_import_dialog, null, false);
            int missingId = com.planner.journal.R.id.btnCloseDialog;
            View btnCloseDialog = (ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnCloseDialog, view);
            if (btnCloseDialog != null) {
                missingId = com.planner.journal.R.id.btnShowMe;
                ElasticCardView btnShowMe = (ElasticCardView) MiscUtils.findChildViewById(com.planner.journal.R.id.btnShowMe, view);
                if (btnShowMe != null) {
                    missingId = com.planner.journal.R.id.ivBackground;
                    if ((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivBackground, view) != null) {
                        missingId = com.planner.journal.R.id.ivSyncIllustration;
                        if ((ImageView) MiscUtils.findChildViewById(com.planner.journal.R.id.ivSyncIllustration, view) != null) {
                            missingId = com.planner.journal.R.id.tvSyncSubtitle;
                            if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvSyncSubtitle, view) != null) {
                                missingId = com.planner.journal.R.id.tvSyncTitle;
                                if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.tvSyncTitle, view) != null) {
                                    missingId = com.planner.journal.R.id.txtEdit;
                                    if ((TextView) MiscUtils.findChildViewById(com.planner.journal.R.id.txtEdit, view) != null) {
                                        dialog.setContentView((ConstraintLayout) view);
                                        if (dialog.getWindow() != null) {
                                            Window window = dialog.getWindow();
                                            Intrinsics.checkNotNull(window);
                                            window.setBackgroundDrawableResource(android.R.color.transparent);
                                            Window window2 = dialog.getWindow();
                                            Intrinsics.checkNotNull(window2);
                                            window2.getAttributes().windowAnimations = com.planner.journal.R.style.WidgetDialogAnimation;
                                        }
                                        dialog.setCanceledOnTouchOutside(false);
                                        // DismissClickListener2 with index 0 receives the dialog;
                                        // btnShowMe builds ActionHandler with index 0, the
                                        // activity and the dialog on each click.
                                        btnCloseDialog.setOnClickListener(new DismissClickListener2(dialog, 0));
                                        btnShowMe.setOnClickListener(v -> new ActionHandler(0, fragmentActivity, dialog).invoke(v));
                                        dialog.show();
                                        AppPreferences preferences = AppPreferences.getInstance();
                                        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_how_to_import_dialog_shown", true);
                                        ((SharedPreferences.Editor) preferences.editor).apply();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Two-button message dialog whose listener is IndexedAction built from the activity with index
     * 13; nothing is shown when AppUtils.isActivityUsable rejects the activity.
     */
    public static final void showActivateSyncDialog(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        if (AppUtils.isActivityUsable(fragmentActivity)) {
            Resources resources = fragmentActivity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(resources.getString(com.planner.journal.R.string.lyo_title), resources.getString(com.planner.journal.R.string.lyo_msg), resources.getString(com.planner.journal.R.string.btn_activate_sync), resources.getString(com.planner.journal.R.string.btn_not_now));
            dialogFragment.listener = new IndexedAction(fragmentActivity, 13);
            Dialog dialog = dialogFragment.onCreateDialog(fragmentActivity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Upgrade prompt with upgrade and not-now buttons; isCoPlan only picks the message string.
     * TaskCallback4 receives openDirectly, the activity and callback2, which may be null, as
     * showUpgradeDialog passes it.
     */
    public static final void showUpgradeDialogWithCallback(Activity activity, boolean openDirectly, boolean isCoPlan, Callback2 callback2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils.isActivityUsable(activity)) {
            Resources resources = activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            int messageId = isCoPlan ? com.planner.journal.R.string.utp_msg_co_plan : com.planner.journal.R.string.utp_msg;
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(resources.getString(com.planner.journal.R.string.utp_title), resources.getString(messageId), resources.getString(com.planner.journal.R.string.btn_upgrade), resources.getString(com.planner.journal.R.string.btn_not_now));
            dialogFragment.listener = new TaskCallback4(openDirectly, activity, callback2);
            Dialog dialog = dialogFragment.onCreateDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /*
     * The sheets' system-bar insets (ContinuationUtils): the root padded by the bars, or the close
     * button moved below the status bar and the bottom view padded above the navigation bar.
     */
    public static void applyRootInsets(View root) {
        ContinuationUtils.applyRootInsets(root);
    }

    /**
     * applyWindowInsets, setupInsets, the two-view setupBottomView, setupCloseAndBottom,
     * applyAnchor, applySimmerBackground and applyInsetsPadding all pass their two views unchanged
     * to ContinuationUtils.applyInsets, so a change there changes every one of them.
     */
    public static void applyWindowInsets(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }

    public static void setupInsets(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }

    public static void setupBottomView(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }

    public static void setupCloseAndBottom(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }

    /** The sheets' insets ({@link ContinuationUtils#applyInsets}) under the name the marketplace sheet calls. */
    public static void applyAnchor(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }


    /**
     * Opens the sign-in sheet ({@link #showSignInDialog(SignInListener, Activity, boolean)}); the
     * name the app-instance-id dialog's positive button calls, with no listener.
     */
    public static final void openScreen(SignInListener listener, Activity activity, boolean autoProceed) {
        showSignInDialog(listener, activity, autoProceed);
    }

    /**
     * Fits a sheet's layout to the window insets ({@link #applyBottomInsets(View, View)}): the
     * inner layout is padded above the navigation bar and the root kept below the status bar.
     */
    public static void configureWindow(View root, View inner) {
        applyBottomInsets(root, inner);
    }

    /** Pads a sheet's inner layout by the window insets ({@link #applyPaddingInsets(View)}). */
    public static void setupView(View view) {
        applyPaddingInsets(view);
    }


    /*
     * The selected sticker's size, opacity (0-100) and angle, kept for the sticker sheets' panels:
     * the options sheet (StickerOptionsFragment) writes the sticker* set, the preview sheet
     * (StickerEditorFragment) the plain set.
     */
    public static float stickerWidth;
    public static float stickerHeight;
    /**
     * Opacity starts at 100, the top of the 0..100 range maxOpacity reports; the plain set's
     * opacity below starts the same way.
     */
    public static float stickerOpacity = 100.0f;
    public static float stickerAngle = 180.0f;
    public static float width;
    public static float height;
    public static float opacity = 100.0f;
    public static float angle = 180.0f;

    /** Whether the context is a live activity, as isActivityAlive tells. */
    public static boolean isValidContext(android.content.Context context) {
        return isActivityAlive(context);
    }

    /**
     * Where a sticker was last dropped on the page; the zoom layout resets both to -1.999 (no drop)
     * on each new touch.
     */
    public static float airDropPositionX;
    public static float airDropPositionY;

    /** The window style a tablet screen applies when it starts, as ContinuationUtils.applyWindowStyle. */
    public static void applyTabletOrientation(android.app.Activity activity) {
        ContinuationUtils.applyWindowStyle(activity);
    }

    /** Whether the activity is still alive (not finishing or destroyed), as isActivityAlive tells. */
    public static boolean isAlive(android.app.Activity activity) {
        return isActivityAlive(activity);
    }

    /** The sheets' system-bar insets (ContinuationUtils.applyInsets), under the name the comparison paywall calls. */
    public static void applySimmerBackground(View top, View bottom) {
        ContinuationUtils.applyInsets(top, bottom);
    }

    /**
     * Divisor for the sticker frame's handle, stroke and dash sizes: the page's current zoom, so
     * the frame keeps its on-screen size while the page is zoomed. 1 until the frame first reads
     * the zoom (PW_IconAndBorderView.refreshBorder).
     */
    public static float defaultAlpha = 1.0f;

    /** The smallest text size a text panel may set, as EdgeToEdgeHelper.getMinTextSize. */
    public static float getMinFontSize() {
        return EdgeToEdgeHelper.getMinTextSize();
    }

    /** The largest text size a text panel may set, as EdgeToEdgeHelper.getMaxTextSize. */
    public static float getMaxFontSize() {
        return EdgeToEdgeHelper.getMaxTextSize();
    }

    /**
     * A list's bottom padding follows the navigation bar's inset, as applyViewInsets (the sticker
     * list applies both to its list and its views above the bar).
     */
    public static void applyListInsets(View view) {
        applyViewInsets(view);
    }

    /**
     * The snackbar anchor sits above the navigation bar: its bottom padding follows the bar's
     * inset, as the sticker list does for its own anchor view (applyViewInsets).
     */
    public static void attachAnchor(View view) {
        applyViewInsets(view);
    }

    /** The element fromEnd places from the end of list (1 is the last), or null when out of range. */
    public static <T> T getFromEnd(int fromEnd, java.util.ArrayList<T> list) {
        return GsonProvider.getFromEnd(fromEnd, list);
    }

    /** Makes the view visible (the planner pages adapter's loading card while highlighted). */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the view (View.GONE): the planner pages adapter calls it for its loading card when
     * it is not highlighted, together with collapsing the card's ratio.
     */
    public static void expandBottomSheet(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The offer that follows a closed blocker survey (the survey sheets call it): a user whose
     * onboarding answers give the role "Student" gets the scholarship, everyone else (or no
     * answers) the instant offer, the same choice the free-trial sheet makes
     * (PurchaseFreeTrialSheet.showScholarshipOrOffer). The two flags the survey sheets pass
     * (false, true) are not read: nothing in the tree says what they chose.
     */
    public static void showOutOfStorageAlert(FragmentActivity activity, Runnable instantOffer, Runnable scholarship,
                                             boolean firstFlag, boolean secondFlag) {
        // A dead context runs neither offer.
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        String profileJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
        String role = "";
        // With no stored answers, answers that fail to parse, or a null role, role keeps its
        // initial value, which does not match Student, so the instant offer runs.
        if (profileJson != null && !profileJson.isEmpty()) {
            try {
                // The answers as the onboarding stores them (role_selection).
                UserQuestionnaireRequest profile = GsonProvider.getGson().fromJson(profileJson, UserQuestionnaireRequest.class);
                if (profile != null && profile.getUserRole() != null) {
                    // The stored role goes through StringUtils2.normalizeFontName and then trim(),
                    // so surrounding spaces do not block a match.
                    role = StringUtils2.normalizeFontName(profile.getUserRole()).trim();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // equalsIgnoreCase lets "student" and "STUDENT" match as well.
        if (role.equalsIgnoreCase("Student")) {
            scholarship.run();
        } else {
            instantOffer.run();
        }
    }

    /**
     * A panel with only a bottom bar: the bar is padded above the navigation bar, as
     * setupBottomView(top, bottom) does with no top view.
     */
    public static void setupBottomView(View bottom) {
        // Passes null as the top view, so only the bottom view is handled by
        // ContinuationUtils.applyInsets.
        ContinuationUtils.applyInsets(null, bottom);
    }

    /** Hides the view (View.GONE): the welcome screen's button row on phones. */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The font size of the last planner text field laid out from its SVG data; a field whose
     * record has no size (0) takes it (PlannerStickerView sets and reads it).
     */
    public static float lastFontSize;

    /** When set, the planner sticker view draws no highlight or hover boxes over its fields. */
    public static boolean hideHighlights;

    /**
     * Whether the design being exported is landscape, which the PDF export's print step reads to
     * pick the media orientation.
     */
    public static boolean isLandscape;

    /** Set once the PDF export has handed its file to the PrintManager. */
    public static boolean printStarted;

    /**
     * Ends the signed-in session after the server refused it ({@link #endSessionAndDetach}), under
     * the name DesignRequests.reportSignInError calls.
     */
    public static final void signOut(Activity activity) {
        endSessionAndDetach(activity);
    }

    /**
     * Sends the user back to the start screen to sign in again, as the token error dialog's OK
     * button does (TokenErrorListener), when the activity is still alive.
     */
    public static final void openSignIn(Activity activity) {
        if (AppUtils2.isActivityAlive(activity)) {
            BaseFragment.launchScreen(null, activity, false);
        }
    }


    /**
     * A transparent view laid over the characters start..end of a planner field, in the sticker
     * container's coordinates, for a floating action menu to anchor on (the planner sticker adds it
     * to the container and removes it once the menu shows). It covers the first line of the range
     * (up to the range's end on that line), following the field and the sticker's position,
     * rotation and scale.
     */
    public static View createHighlightView(Context context, PlannerStickerView planner, com.ui.layering_view.new_way.PW_PlannerEditText text, int start, int end) {
        View highlight = new View(context);
        // Offsets are clamped into 0..length and end is raised to at least start: length 5 with
        // start -2 and end 9 gives 0..5, and start 4 with end 2 gives 4..4, an empty range whose
        // box is later widened to 1 pixel.
        int length = text.getText() == null ? 0 : text.getText().length();
        start = Math.max(0, Math.min(start, length));
        end = Math.max(start, Math.min(end, length));
        // Without a layout the box covers the whole field, from 0,0 to its width and height.
        float left = 0.0F;
        float top = 0.0F;
        float right = text.getWidth();
        float bottom = text.getHeight();
        Layout layout = text.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(start);
            left = layout.getPrimaryHorizontal(start);
            // When the range ends on a later line, the box stops at that line's right edge, so
            // only the first line is covered.
            right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
            top = layout.getLineTop(line);
            bottom = layout.getLineBottom(line);
            // Layout positions are relative to the text area, so the total padding is added and
            // the vertical scroll subtracted to get field-local coordinates.
            left += text.getTotalPaddingLeft();
            right += text.getTotalPaddingLeft();
            top += text.getTotalPaddingTop() - text.getScrollY();
            bottom += text.getTotalPaddingTop() - text.getScrollY();
        }
        // Left and right are ordered because in right-to-left text the end caret can lie left of
        // the start.
        float[] points = {Math.min(left, right), top, Math.max(left, right), bottom};
        // From the field up to the planner sticker: each parent's offset and transform.
        View child = text;
        while (child != null && child != planner) {
            // getMatrix applies the view's own scale, rotation and translation about its pivot;
            // adding left and top then moves the points into the parent's coordinates, one level
            // per pass.
            child.getMatrix().mapPoints(points);
            for (int i = 0; i < points.length; i += 2) {
                points[i] += child.getLeft();
                points[i + 1] += child.getTop();
            }
            // The walk stops at the planner sticker or, if the field is not inside it, at the
            // first parent that is not a View, leaving the points in that top view's coordinates.
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        // The planner's own transform and offset are applied as well, so the result is in the
        // planner's parent, the sticker container.
        if (child == planner) {
            planner.getMatrix().mapPoints(points);
            for (int i = 0; i < points.length; i += 2) {
                points[i] += planner.getLeft();
                points[i + 1] += planner.getTop();
            }
        }
        // Only two opposite corners are mapped, so under rotation the box is the one spanned by
        // those two points; each side is at least 1 pixel after rounding.
        int width = Math.max(1, Math.round(Math.abs(points[2] - points[0])));
        int height = Math.max(1, Math.round(Math.abs(points[3] - points[1])));
        highlight.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // Position is set through translation X and Y, not margins, using the smaller coordinate
        // of each pair.
        highlight.setX(Math.min(points[0], points[2]));
        highlight.setY(Math.min(points[1], points[3]));
        return highlight;
    }


    /**
     * The account was deleted: its session and the signed-in state are cleared as a refused
     * session's are (endSessionAndDetach).
     */
    public static final void clearAccountData(Activity activity) {
        endSessionAndDetach(activity);
    }


    /**
     * The font search's message for a failed family request (FragmentErrorListener2), shown on
     * the view it names, as the search's other error messages (showSnackBarWithAnchorView).
     */
    public static void showToast(Activity activity, View view, String message) {
        showSnackBarWithAnchorView(activity, view, message);
    }


    /**
     * The background colour the page background picker last applied (AbstractOption.onIndexChanged
     * stores it as it fills the page).
     */
    public static int defaultPosition;

    /** The logo sticker type of the last logo replacement handed to the editor (CallbackHandler). */
    public static int logoStickerType;

    /** Set when a blank new planner is opened from the blank page sheet (BlankPageBottomSheet). */
    public static boolean isNewDesign;

    /** Set when the editor starts removing a page (JsonStringBuilder.removePage). */
    public static boolean pageRemoving;

    /** Set when the editor's menu duplicates a page (EditorMenuClickListener). */
    public static boolean pageDuplicated;

    /**
     * Whether the editor's option panel is open; the editor's menu closes it before opening another
     * tool (DelegateHolder). Nothing in the tree sets it, so it stays false.
     */
    public static boolean isPanelOpen;

    /**
     * Whether the editor's back press finishes the whole editor rather than only dismissing its
     * fragment (BackPressCallback). Nothing in the tree sets it, so it stays false.
     */
    public static boolean finishOnBack;

    /**
     * The bottom system-bar inset the folder screen's list pads for (MultiHandler), as the inset
     * listeners keep it (cachedBottomInset); 0 until one has applied insets.
     */
    public static int navigationBarHeight;

    /** The file's absolute path, for the font download's "saved at" log (ImageLoader). */
    public static String describeFile(String path) {
        // A relative path is resolved against the process's working directory; the file does not
        // have to exist.
        return new java.io.File(path).getAbsolutePath();
    }

    /**
     * After the account was deleted (AccountActionConsumer): its signed-in session ends as at a
     * sign-out the server asks for (endSessionAndDetach: the session and stored credentials are
     * cleared and the main screen's planner list refreshes).
     */
    public static void clearAccountData(FragmentActivity activity) {
        endSessionAndDetach(activity);
    }

    /**
     * A preview list drawn under the navigation bar (the caller turns clipToPadding off first):
     * its bottom padding follows the bar's inset, as applyListInsets does for the other lists.
     */
    public static void configureRecycler(androidx.recyclerview.widget.RecyclerView recyclerView) {
        applyListInsets(recyclerView);
    }

    /**
     * Builds an EditText mirroring a TextStickerView's position, rotation, pivot, elevation and
     * text styling, to lay over the sticker for in-place editing; the caller attaches it. It also
     * stores spanWatcher in the static AlignmentUtils.spanWatcher, replacing whatever an earlier
     * call left there.
     */
    public static EditText createTextEditor(Context context, TextStickerView stickerView, EditorCallbacks2 spanWatcher) {
        EditText editText = new EditText(context);
        // Pen hover popups are turned off only when the app flag, the device check and API 34 or
        // higher all hold.
        if (PlanWizApplication.hasSpenFeature && AppUtils.isPenHoverSupported(context) && Build.VERSION.SDK_INT >= 34) {
            SpenHelper.disableHoverPopup(editText);
        }
        editText.setElevation(stickerView.getElevation());
        editText.setRotation(stickerView.getRotation());
        editText.setPivotX(stickerView.getPivotX());
        editText.setPivotY(stickerView.getPivotY());
        editText.setIncludeFontPadding(false);
        // DragActionFilter is installed only on API 30 and below; later versions keep the default
        // drag handling.
        if (Build.VERSION.SDK_INT <= 30) {
            editText.setOnDragListener(new DragActionFilter());
        }
        // Runs before the background and padding lines, so those two settings override whatever
        // prepareEditText gives them.
        AppUtils.prepareEditText(context, editText);
        editText.setBackgroundResource(0);
        editText.setPadding(0, 0, 0, 0);
        TextSticker2 textData = stickerView.textSticker;
        editText.setTextColor(textData.getTextColor());
        editText.setText(textData.getOriginalText());
        editText.setTypeface(textData.getTextTypeFace());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the stored size is applied in raw pixels
        // without density scaling.
        editText.setTextSize(0, textData.getTextSize());
        // Opacity is stored as 0..100, so 40 becomes alpha 0.4.
        editText.setAlpha(textData.getOpacity() / 100.0f);
        // The stored spacing is added in pixels, with a multiplier of 1.
        editText.setLineSpacing(textData.getLineSpacing(), 1.0f);
        editText.setHint("i");
        // Colour 0 is fully transparent, so the hint "i" is never visible.
        editText.setHintTextColor(0);
        boolean strikeText = textData.isStrikeText();
        boolean underline = textData.getUnderline();
        boolean italicText = textData.isItalicText();
        boolean boldText = textData.isBoldText();
        int paintFlags = editText.getPaintFlags();
        // strike-through, underline and fake-bold paint flags
        if (strikeText) {
            paintFlags |= 0x10;
        }
        if (underline) {
            paintFlags |= 8;
        }
        if (boldText) {
            paintFlags |= 0x20;
        }
        if (italicText) {
            // Italic is drawn by skewing the glyphs by -0.25 on the paint, not by switching to an
            // italic typeface.
            editText.getPaint().setTextSkewX(-0.25F);
        }
        editText.setPaintFlags(paintFlags);
        editText.setX(stickerView.getX());
        editText.setY(stickerView.getY());
        // A positive auto-alignment value fixes the width to the sticker's width so text wraps;
        // otherwise both dimensions wrap the content (-2 is WRAP_CONTENT).
        if (textData.getTextAutoAlignment() > 0.0f) {
            editText.setLayoutParams(new ViewGroup.LayoutParams(textData.getWidth(), -2));
        } else {
            editText.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        }
        // 655361 is TYPE_CLASS_TEXT, TYPE_TEXT_FLAG_MULTI_LINE and TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // combined: multi-line text without suggestions.
        editText.setInputType(655361);
        int alignment = textData.getAlignment();
        // Alignment 1 gives START and TOP (8388659), 2 gives TOP and CENTER_HORIZONTAL (49), 3
        // gives END and TOP (8388661); any other value keeps the EditText's default gravity.
        if (alignment != 1) {
            if (alignment != 2) {
                if (alignment == 3) {
                    editText.setGravity(8388661);
                }
            } else {
                editText.setGravity(49);
            }
        } else {
            editText.setGravity(8388659);
        }
        AlignmentUtils.spanWatcher = spanWatcher;
        // setup receives the original text and the bullet symbol, or an empty string when there is
        // none; afterwards the shown text is replaced with getText().
        AlignmentUtils.setup(editText, textData.getOriginalText(), textData.getSymbolBullet() != null ? textData.getSymbolBullet() : "");
        editText.setText(textData.getText());
        // The selection is taken from the text just set, putting the caret after its last
        // character.
        editText.setSelection(editText.getText().length());
        return editText;
    }

    /**
     * The running editor's in-place text editor (TextStickerView): the editor createTextEditor
     * builds for the sticker. The page (PageFragment) keeps the editor itself (setEditText), so no
     * span watcher is handed on (AlignmentUtils.spanWatcher is read nowhere).
     */
    public static EditText createEditText(Context context, TextStickerView stickerView, PageFragment page) {
        return createTextEditor(context, stickerView, null);
    }


    /** The sticker zoom picker's two size values (width and height of the selected sticker). */
    public static float primaryZoom;
    public static float secondaryZoom;

    /** The bounds of a sticker's opacity, a percentage (0 to 100) as the stickers store it. */
    public static int minOpacity() {
        return 0;
    }

    public static int maxOpacity() {
        return 100;
    }

    /** The sheet's root padded by the system bars and its bottom view above the navigation bar (ContinuationUtils.applyInsets). */
    public static void applyInsetsPadding(View root, View bottom) {
        ContinuationUtils.applyInsets(root, bottom);
    }


    /**
     * A design request answered 404: the message the design lists show for a design that is
     * missing or not the user's.
     */
    public static void showNotFound(Activity activity) {
        // A short toast (Toast.LENGTH_SHORT) with a fixed English message; like any toast it must
        // be made on a thread with a Looper, normally the main thread.
        Toast.makeText(activity, "Design not found or does not belong to the specified owner.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The shared default size of new text, used where an item stores no size (the planner's texts,
     * PlannerUpdateTask); -1 while no default is set, the value the text sticker code checks for.
     */
    public static float defaultTextSize = -1.0F;

    /**
     * Fits a sheet's root view to the window insets (MainActivityTask's testimonial sheet), as
     * the main screen's other testimonial sheet does through ContinuationUtils.applyWindowInsets.
     */
    public static void setupRootView(View root) {
        ContinuationUtils.applyWindowInsets(root);
    }

    /** Pads a sheet's main layout by the window insets, as {@link #applyPaddingInsets(View)}. */
    public static void applyMainLayoutInsets(View view) {
        applyPaddingInsets(view);
    }

    /**
     * A Runnable that does nothing; FutureDisposable's FINISHED and DISPOSED sentinels wrap it.
     */
    public static final Runnable emptyConsumer = () -> {
    };
}
