package unnamed;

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
    public static SharedState sharedState;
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
    public static final int[] EMPTY_INT_ARRAY;
    public static final long[] EMPTY_LONG_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY;
    public static final Sentinel DEFAULT_SENTINEL;
    // "pro\0"
    public static final byte[] PROFILE_MAGIC;
    // "prm\0"
    public static final byte[] METADATA_MAGIC;

    static {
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
        DEFAULT_SENTINEL = new Sentinel(1);
        PROFILE_MAGIC = new byte[]{112, 114, 111, 0};
        METADATA_MAGIC = new byte[]{112, 114, 109, 0};
    }

    /**
     * Picks the insets-controller implementation by API level, 35, 30 or older, and sets both bars
     * to the non-light appearance.
     */
    public static void applyEdgeToEdge(Activity activity) {
        if (AppUtils.isActivityUsable(activity)) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                View decorView = window.getDecorView();
                KeyboardController keyboardController = new KeyboardController(decorView);
                int sdkInt = Build.VERSION.SDK_INT;
                DimensionUtils2 insetsController;
                if (sdkInt >= 35) {
                    insetsController = new InsetsControllerApi35(window, keyboardController);
                } else if (sdkInt >= 30) {
                    insetsController = new InsetsControllerApi30(window, keyboardController);
                } else {
                    insetsController = new InsetsControllerApi20(window, keyboardController);
                }
                insetsController.setLightStatusBars(false);
                insetsController.setLightNavigationBars(false);
            }
        }
    }

    /**
     * Throws e unchanged, checked or not, because the cast to T is erased at runtime. It never
     * returns; the return type only lets callers write "throw rethrowUnchecked(e)" so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Returns a new deferred result that has no parent.
     */
    public static DeferredResult createDeferred() {
        DeferredResult deferred = new DeferredResult(true);
        deferred.attachParent(null);
        return deferred;
    }

    /**
     * A non-null transform always wins. Without one, a Character is appended as a single char,
     * other non-text objects through toString, and a null element through append(CharSequence),
     * which writes "null".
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
     * Null returns false. Contexts that aren't activities always count as alive.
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
     * Falls back to color 0 when the attribute is absent from the XML, even if a style supplies
     * it, and also when inflating the referenced resource fails or returns null.
     */
    public static ComplexColor getComplexAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String attributeName, int index) {
        ComplexColor complexColor;
        if (xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            int type = typedValue.type;
            // Types 28..31 are plain color ints
            if (type >= 28 && type <= 31) {
                return new ComplexColor(null, null, typedValue.data);
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(index, 0);
            try {
                complexColor = ComplexColor.inflate(resourceId, theme, resources);
            } catch (Exception unused) {
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    /**
     * Returns the last value reached by stepping from start toward end without passing it, or end
     * when the range is empty. For example, 0..10 with step 3 gives 9, 1..10 with step 3 gives 10,
     * and 10 down to 0 with step -3 gives 1.
     */
    public static final int roundToStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Java's % keeps the dividend's sign, so negative remainders are shifted into
                // 0..step-1. For example, -7 % 3 = -1 becomes 2.
                int endMod = end % step;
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
                // diff is how far end sits past the last reachable value. For 0..10 with step 3,
                // it is 1 - 0 = 1, giving 9.
                return end - diff;
            }
        } else {
            // A zero step throws. A positive step with start >= end skips to returning end.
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
                return diff + end;
            }
        }
        // An empty range (start >= end for a positive step, start <= end for a negative one)
        // returns end unchanged.
        return end;
    }

    public static final View getRootContentView(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        return viewGroup != null ? viewGroup.getRootView() : null;
    }

    /**
     * Returns null when the key is absent, when the nested value isn't a ParcelImpl, or when
     * unparceling throws any RuntimeException.
     */
    public static SessionToken getMediaSessionToken(Bundle bundle) {
        try {
            Bundle tokenBundle = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (tokenBundle != null) {
                // The nested bundle needs a class loader that can load the app's own parcelable
                // classes before "a" is read.
                tokenBundle.setClassLoader(ViewUtils.class.getClassLoader());
                Parcelable parcelable = tokenBundle.getParcelable("a");
                if (!(parcelable instanceof ParcelImpl)) {
                    // This is caught by the catch below, so an unexpected parcel ends up as null
                    // and does not propagate.
                    throw new IllegalArgumentException("Invalid parcel");
                }
                return ((ParcelImpl) parcelable).getVersionedParcel();
            }
        } catch (RuntimeException unused) {
        }
        return null;
    }

    /**
     * Reuses the cached wrapper while it wraps an equal database and replaces the holder's value
     * otherwise, so the holder always ends up pointing at the returned wrapper.
     */
    public static DatabaseWrapper getDatabaseWrapper(RefHolder refHolder, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(refHolder, "refHolder");
        Object value = refHolder.value;
        DatabaseWrapper wrapper = (DatabaseWrapper) value;
        if (wrapper == null || !wrapper.delegate.equals(database)) {
            wrapper = new DatabaseWrapper(database);
            refHolder.value = wrapper;
        }
        return wrapper;
    }

    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String attributeName) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    public static final void proceedSignIn(Activity activity, SignInRequest request, SignInListener listener, boolean autoProceed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        request.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getDeviceToken());
        DesignRequests.requestSignIn(activity, request, "hasTokenProceedSignIn", new SignInRequestCallback(listener, activity, autoProceed));
    }

    public static void dismissKeyboard(Activity activity) {
        Logger.debug("ie3", "dismiss keyboard");
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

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
     * Builds an editor matching the sticker's transform and text style. The text is set twice: the
     * original text first so bullet setup sees it, then the final text, with the cursor placed at
     * the end.
     */
    public static EditText createTextEditor(Context context, TextStickerView stickerView, SpanWatcher spanWatcher) {
        EditText editText = new EditText(context);
        if (PlanWizApplication.hasSpenFeature && AppUtils.isPenHoverSupported(context) && Build.VERSION.SDK_INT >= 34) {
            SpenHelper.disableHoverPopup(editText);
        }
        editText.setElevation(stickerView.getElevation());
        editText.setRotation(stickerView.getRotation());
        editText.setPivotX(stickerView.getPivotX());
        editText.setPivotY(stickerView.getPivotY());
        editText.setIncludeFontPadding(false);
        // On API 30 and below, a listener blocks drag events on the editor.
        if (Build.VERSION.SDK_INT <= 30) {
            editText.setOnDragListener(new NoDragListener());
        }
        AppUtils.prepareEditText(context, editText);
        editText.setBackgroundResource(0);
        editText.setPadding(0, 0, 0, 0);
        TextStickerData textData = stickerView.textSticker;
        editText.setTextColor(textData.getTextColor());
        editText.setText(textData.getOriginalText());
        editText.setTypeface(textData.getTextTypeFace());
        editText.setTextSize(0, textData.getTextSize());
        editText.setAlpha(textData.getOpacity() / 100.0f);
        editText.setLineSpacing(textData.getLineSpacing(), 1.0f);
        editText.setHint("i");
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
        // Italic is drawn by skewing the glyphs, not by choosing an italic typeface.
        if (italicText) {
            editText.getPaint().setTextSkewX(-0.25F);
        }
        editText.setPaintFlags(paintFlags);
        editText.setX(stickerView.getX());
        editText.setY(stickerView.getY());
        // A positive auto-alignment value fixes the width to the sticker's width. Otherwise the
        // editor wraps its content.
        if (textData.getTextAutoAlignment() > 0.0f) {
            editText.setLayoutParams(new ViewGroup.LayoutParams(textData.getWidth(), -2));
        } else {
            editText.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        }
        editText.setInputType(655361);
        int alignment = textData.getAlignment();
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
        // The watcher goes in a static field and must be set before setup runs. Editors created
        // later replace it.
        BulletTextHelper.spanWatcher = spanWatcher;
        BulletTextHelper.setup(editText, textData.getOriginalText(), textData.getSymbolBullet() != null ? textData.getSymbolBullet() : "");
        editText.setText(textData.getText());
        editText.setSelection(editText.getText().length());
        return editText;
    }

    /**
     * Besides ordinary Unicode spaces this also counts the no-break variants and U+200B, which has
     * no width.
     */
    public static boolean isWhitespaceChar(char c) {
        return c == '\u00a0' || c == '\u1680' || '\u2000' <= c && c <= '\u200b' || c == '\u202f' || c == '\u205f' || c == '\u3000';
    }

    /**
     * Without a theme, no theme attributes or styles are applied.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Launches a custom tab with an opaque black toolbar. A missing handler shows a toast, and any
     * other failure is only logged.
     */
    public static void openUrlInChromeTab(Activity activity, String url) {
        try {
            if (isActivityAlive(activity)) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(true);
                builder.enableUrlBarHiding();
                // OR-ing 0xff000000 forces full alpha whatever alpha the color resource carries.
                int color = ColorUtils.getColor(activity, com.planner.journal.R.color.black) | 0xff000000;
                builder.setToolbarColor(color);
                CustomTabsIntent launcher = builder.build();
                Objects.toString(Uri.parse(url));
                PackageManager packageManager = activity.getPackageManager();
                boolean chromeEnabled = false;
                try {
                    chromeEnabled = packageManager.getApplicationInfo("com.android.chrome", 0).enabled;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // The browser package named below is targeted only when it is installed and
                // enabled. A lookup failure leaves chromeEnabled false and the default handler is
                // used.
                if (chromeEnabled) {
                    launcher.intent.setPackage("com.android.chrome");
                    launcher.launch(activity, Uri.parse(url));
                } else {
                    launcher.launch(activity, Uri.parse(url));
                }
            }
        } catch (ActivityNotFoundException unused2) {
            Toast.makeText(activity, com.planner.journal.R.string.ob_font_err_no_app_found, 1).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final void showConfirmDialog(FragmentManager fragmentManager, Function0 onConfirm, boolean initialized) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment(0);
        dialogFragment.initialized = initialized;
        dialogFragment.dismissAction = new DialogDismissAction(dialogFragment, 0);
        dialogFragment.confirmAction = new IndexedAction(onConfirm, 14);
        dialogFragment.setCancelable(true);
        dialogFragment.show(fragmentManager, "DialogUtils.kt");
    }

    /**
     * Every required child view must exist before the dialog is built. The first one missing
     * raises a NullPointerException naming its resource.
     */
    public static final void showPlanningPreferencesDialog(PW_BusinessCardMainActivity activity) {
        if (AppUtils.canShowDialog(activity)) {
            BottomSheetDialog backPressDialog = new BottomSheetDialog(activity, 0);
            View view = LayoutInflater.from(activity)
                    .inflate(com.planner.journal.R.layout.pw_planning_preferences_dialog, null, false);
            // missingId is updated before each lookup, so the thrown message names the view that
            // was actually missing.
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
                                    backPressDialog.setContentView((ConstraintLayout) view);
                                    Window window = backPressDialog.getWindow();
                                    if (window != null) {
                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                        window.getAttributes().windowAnimations = com.planner.journal.R.style.WidgetDialogAnimation;
                                    }
                                    backPressDialog.setCanceledOnTouchOutside(false);
                                    DismissDialogAction backAction = new DismissDialogAction(backPressDialog, 0);
                                    Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                    backPressDialog.getOnBackPressedDispatcher().addCallback(backPressDialog, new BackPressCallback2(backAction, 0));
                                    btnCloseDialog.setOnClickListener(new DialogClickListener3(backPressDialog, 0));
                                    btnPlanningPrefCta.setOnClickListener(new ActionHandler(1, backPressDialog, activity));
                                    Analytics.getDefaultInstance().logFirebaseEvent(null, "personalized_dialog_open");
                                    backPressDialog.show();
                                    return;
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

    public static float getMaxHeight() {
        return StickerEditFragment.canvasDensity * 260.0f;
    }

    /**
     * Builds the key that names a dex inside an apk. VERSION_N and VERSION_O use ':' as the
     * separator; every other version uses '!'. For example, "base.apk" + "classes2.dex" gives
     * "base.apk!classes2.dex" for S and "base.apk:classes2.dex" for N.
     */
    public static String buildProfileKey(String apkName, String dexName, byte[] version) {
        byte[] versionO = ImageUtils.VERSION_O;
        byte[] versionN = ImageUtils.VERSION_N;
        boolean usesColon = Arrays.equals(version, versionN);
        String defaultSeparator = "!";
        String separator;
        if (usesColon || Arrays.equals(version, versionO)) {
            separator = ":";
        } else {
            separator = "!";
        }
        // With an empty apk name, the dex name is returned with any separator of the other style
        // switched to this version's separator.
        if (apkName.length() <= 0) {
            if ("!".equals(separator)) {
                return dexName.replace(":", "!");
            }
            if (":".equals(separator)) {
                return dexName.replace("!", ":");
            }
        } else {
            // The primary dex is keyed by the apk name alone, with no separator.
            if (dexName.equals("classes.dex")) {
                return apkName;
            }
            if (!dexName.contains("!") && !dexName.contains(":")) {
                // A dex name ending in ".apk" is returned unchanged instead of being joined to the
                // apk name.
                if (!dexName.endsWith(".apk")) {
                    StringBuilder builder = TextBuilders.startWith(apkName);
                    return BuilderUtils.appendAndBuild(Arrays.equals(version, versionN) || Arrays.equals(version, versionO) ? ":" : defaultSeparator, dexName, builder);
                }
            } else {
                if ("!".equals(separator)) {
                    return dexName.replace(":", "!");
                }
                if (":".equals(separator)) {
                    return dexName.replace("!", ":");
                }
            }
        }
        return dexName;
    }

    /**
     * Serializes profile entries in the layout chosen by version and writes only the body that
     * follows whatever the caller has already written. Returns false, without writing anything,
     * for a version it doesn't know. The version checks run in the order S, P, O, O_MR1, N.
     */
    public static boolean writeProfileBytes(ByteArrayOutputStream out, byte[] version, DexProfileEntry[] entries) throws IOException {
        byte[] versionN = ImageUtils.VERSION_N;
        byte[] versionO = ImageUtils.VERSION_O;
        byte[] versionS = ImageUtils.VERSION_S;
        // The S layout is a table of sections: a 4-byte section count, 16 bytes per section (type,
        // offset, stored length, uncompressed length), then the section bytes in table order.
        if (Arrays.equals(version, versionS)) {
            ArrayList sections = new ArrayList<>(3);
            ArrayList sectionBytes = new ArrayList<>(3);
            ImagePayload dexFilesSection;
            try (ByteArrayOutputStream dexFilesOut = new ByteArrayOutputStream()) {
                AssetUtil.writeUInt16(dexFilesOut, entries.length);
                // The dex-files section starts with a 2-byte entry count, so an empty entries
                // array still produces 2 bytes.
                int expectedSize = 2;
                for (int index = 0; index < entries.length; index++) {
                    DexProfileEntry entry = entries[index];
                    AssetUtil.writeUInt(dexFilesOut, entry.dexChecksum, 4);
                    AssetUtil.writeUInt(dexFilesOut, entry.typeIdCount, 4);
                    AssetUtil.writeUInt(dexFilesOut, entry.numMethodIds, 4);
                    String profileKey = buildProfileKey(entry.apkName, entry.dexName, versionS);
                    // Each record is checksum 4 + type-id count 4 + method-id count 4 + key length
                    // 2 = 14 bytes, followed by the key's UTF-8 bytes. Two entries with 10-byte
                    // keys come to 2 + 2*(14+10) = 50 bytes.
                    expectedSize += 14;
                    Charset charset = StandardCharsets.UTF_8;
                    int keyLength = profileKey.getBytes(charset).length;
                    AssetUtil.writeUInt16(dexFilesOut, keyLength);
                    expectedSize += keyLength;
                    dexFilesOut.write(profileKey.getBytes(charset));
                }
                byte[] contents = dexFilesOut.toByteArray();
                // This cross-check catches a writer helper that emits a different width than the
                // 14-byte record assumes.
                if (expectedSize != contents.length) {
                    String message = "Expected size " + expectedSize + ", does not match actual size " + contents.length;
                    throw new IllegalStateException(message);
                }
                dexFilesSection = new ImagePayload(ImageRequest.DEX_FILES, contents, false);
            }
            sections.add(dexFilesSection);
            ByteArrayOutputStream classesOut = new ByteArrayOutputStream();
            int index = 0;
            int expectedClassesSize = 0;
            ImagePayload classesSection;
            try {
                for (; index < entries.length; index++) {
                    DexProfileEntry entry = entries[index];
                    // The classes record is entry position 2 + class count 2, then one 2-byte
                    // delta per class.
                    AssetUtil.writeUInt16(classesOut, index);
                    expectedClassesSize += 4;
                    AssetUtil.writeUInt16(classesOut, entry.classSetSize);
                    // The expected size uses classSetSize, but the loop writes classes.length
                    // values, so the two must agree or the check below throws.
                    expectedClassesSize += entry.classSetSize * 2;
                    int[] classes = entry.classes;
                    int length = classes.length;
                    int classPosition = 0;
                    int previousClass = 0;
                    // Classes are delta-encoded against the previous index, starting from 0, so
                    // they must be ascending for each delta to fit an unsigned 16-bit field. For
                    // example, [3, 5, 9] is written as 3, 2, 4.
                    while (classPosition < length) {
                        int classIndex = classes[classPosition];
                        AssetUtil.writeUInt16(classesOut, classIndex - previousClass);
                        classPosition++;
                        previousClass = classIndex;
                    }
                }
                byte[] contents = classesOut.toByteArray();
                if (expectedClassesSize != contents.length) {
                    String message = "Expected size " + expectedClassesSize + ", does not match actual size " + contents.length;
                    throw new IllegalStateException(message);
                }
                classesSection = new ImagePayload(ImageRequest.CLASSES, contents, true);
            } catch (Throwable e) {
                try {
                    classesOut.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            classesOut.close();
            sections.add(classesSection);
            ImagePayload methodsSection;
            try (ByteArrayOutputStream methodsOut = new ByteArrayOutputStream()) {
                int expectedMethodsSize = 0;
                for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
                    DexProfileEntry entry = entries[entryIndex];
                    Iterator iterator = entry.methods.entrySet().iterator();
                    int methodFlags = 0;
                    // methodFlags is the union of every method's flags for this dex. It decides
                    // which bitmap rows exist and is itself written after the length field so a
                    // reader knows the row count.
                    while (iterator.hasNext()) {
                        methodFlags |= ((Integer) ((Map.Entry) iterator.next()).getValue()).intValue();
                    }
                    byte[] flagBytes;
                    try (ByteArrayOutputStream flagsOut = new ByteArrayOutputStream()) {
                        // Bitmaps and hot-method indices are built in scratch streams first,
                        // because their byte lengths must be known before the 4-byte length field
                        // that precedes them.
                        writeClassFlags(flagsOut, methodFlags, entry);
                        flagBytes = flagsOut.toByteArray();
                    }
                    byte[] indexBytes;
                    try (ByteArrayOutputStream indicesOut = new ByteArrayOutputStream()) {
                        writeMethodIndices(indicesOut, entry);
                        indexBytes = indicesOut.toByteArray();
                    }
                    AssetUtil.writeUInt16(methodsOut, entryIndex);
                    // The extra 2 covers the 2-byte methodFlags field written below, so the length
                    // spans flags, bitmaps and indices.
                    int sectionLength = flagBytes.length + 2 + indexBytes.length;
                    // 6 = entry position 2 + length field 4. Each record totals 8 + bitmap bytes +
                    // index bytes.
                    expectedMethodsSize += 6;
                    AssetUtil.writeUInt(methodsOut, sectionLength, 4);
                    AssetUtil.writeUInt16(methodsOut, methodFlags);
                    methodsOut.write(flagBytes);
                    methodsOut.write(indexBytes);
                    expectedMethodsSize += sectionLength;
                }
                byte[] contents = methodsOut.toByteArray();
                if (expectedMethodsSize != contents.length) {
                    String message = "Expected size " + expectedMethodsSize + ", does not match actual size " + contents.length;
                    throw new IllegalStateException(message);
                }
                methodsSection = new ImagePayload(ImageRequest.METHODS, contents, true);
            }
            sections.add(methodsSection);
            long headerField = 4;
            // Offsets count from the start of the file and include two 4-byte fields that this
            // method does not write, plus the 4-byte count and the 16-byte table rows. With 3
            // sections, the first one starts at 4+4+4+3*16 = 60.
            long offset = headerField + headerField + 4L + sections.size() * 16;
            AssetUtil.writeUInt(out, sections.size(), 4);
            for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
                ImagePayload section = (ImagePayload) sections.get(sectionIndex);
                ImageRequest type = section.type;
                byte[] contents = section.contents;
                AssetUtil.writeUInt(out, type.getValue(), 4);
                AssetUtil.writeUInt(out, offset, 4);
                int length;
                // For compressed sections the table stores the compressed length and the original
                // length, and the offset advances by the compressed length.
                if (section.compressed) {
                    long uncompressedLength = contents.length;
                    byte[] compressed = AssetUtil.compress(contents);
                    sectionBytes.add(compressed);
                    AssetUtil.writeUInt(out, compressed.length, 4);
                    AssetUtil.writeUInt(out, uncompressedLength, 4);
                    length = compressed.length;
                } else {
                    sectionBytes.add(contents);
                    AssetUtil.writeUInt(out, contents.length, 4);
                    // An uncompressed length of 0 marks a section stored as is; here the dex-files
                    // section.
                    AssetUtil.writeUInt(out, 0L, 4);
                    length = contents.length;
                }
                offset += (long) length;
            }
            // Section bytes follow the table in the same order as the table rows, so the computed
            // offsets line up.
            for (int sectionIndex = 0; sectionIndex < sectionBytes.size(); sectionIndex++) {
                out.write((byte[]) sectionBytes.get(sectionIndex));
            }
        } else {
            byte[] versionP = ImageUtils.VERSION_P;
            if (Arrays.equals(version, versionP)) {
                byte[] profileBytes = buildProfileBytes(entries, versionP);
                // The P body is a 1-byte dex count, the uncompressed length, the compressed
                // length, then the compressed block built by buildProfileBytes.
                AssetUtil.writeUInt(out, entries.length, 1);
                AssetUtil.writeUInt(out, profileBytes.length, 4);
                byte[] compressed = AssetUtil.compress(profileBytes);
                AssetUtil.writeUInt(out, compressed.length, 4);
                out.write(compressed);
                return true;
            }
            if (Arrays.equals(version, versionO)) {
                AssetUtil.writeUInt(out, entries.length, 1);
                for (DexProfileEntry entry : entries) {
                    // O records give each method 4 bytes: the absolute method index followed by a
                    // zero 16-bit word.
                    int methodsSize = entry.methods.size() * 4;
                    String profileKey = buildProfileKey(entry.apkName, entry.dexName, versionO);
                    Charset charset = StandardCharsets.UTF_8;
                    AssetUtil.writeUInt16(out, profileKey.getBytes(charset).length);
                    AssetUtil.writeUInt16(out, entry.classes.length);
                    AssetUtil.writeUInt(out, methodsSize, 4);
                    AssetUtil.writeUInt(out, entry.dexChecksum, 4);
                    out.write(profileKey.getBytes(charset));
                    // Unlike the later layouts, O writes every method key regardless of its flags,
                    // and writes absolute indices instead of deltas. Classes are absolute too.
                    for (Integer methodIndex : (Set<Integer>) entry.methods.keySet()) {
                        AssetUtil.writeUInt16(out, methodIndex);
                        AssetUtil.writeUInt16(out, 0);
                    }
                    int[] classes = entry.classes;
                    for (int classIndex : classes) {
                        AssetUtil.writeUInt16(out, classIndex);
                    }
                }
            } else {
                byte[] versionOMr1 = ImageUtils.VERSION_O_MR1;
                if (Arrays.equals(version, versionOMr1)) {
                    byte[] profileBytes = buildProfileBytes(entries, versionOMr1);
                    AssetUtil.writeUInt(out, entries.length, 1);
                    AssetUtil.writeUInt(out, profileBytes.length, 4);
                    byte[] compressed = AssetUtil.compress(profileBytes);
                    AssetUtil.writeUInt(out, compressed.length, 4);
                    out.write(compressed);
                    return true;
                }
                // N is the last layout tried. Anything else makes the method return false with
                // nothing written.
                if (!Arrays.equals(version, versionN)) {
                    return false;
                }
                // N uses a 2-byte dex count and records of key length, method count, class count
                // and checksum, followed by the key, absolute method indices and absolute class
                // indices.
                AssetUtil.writeUInt16(out, entries.length);
                for (DexProfileEntry entry : entries) {
                    String apkName = entry.apkName;
                    TreeMap methods = entry.methods;
                    String profileKey = buildProfileKey(apkName, entry.dexName, versionN);
                    Charset charset = StandardCharsets.UTF_8;
                    AssetUtil.writeUInt16(out, profileKey.getBytes(charset).length);
                    AssetUtil.writeUInt16(out, methods.size());
                    AssetUtil.writeUInt16(out, entry.classes.length);
                    AssetUtil.writeUInt(out, entry.dexChecksum, 4);
                    out.write(profileKey.getBytes(charset));
                    for (Integer methodIndex : (Set<Integer>) methods.keySet()) {
                        AssetUtil.writeUInt16(out, methodIndex);
                    }
                    int[] classes = entry.classes;
                    for (int classIndex : classes) {
                        AssetUtil.writeUInt16(out, classIndex);
                    }
                }
            }
        }
        return true;
    }

    public static void showUpgradeDialog(Activity activity, boolean openDirectly) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showUpgradeDialogWithCallback(activity, openDirectly, false, null);
    }

    public static void applyPairedInsets(View view, View view2) {
        if (view != null && view2 != null) {
            IndexedInsetsListener insetsListener = new IndexedInsetsListener(5, view, view2);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
        }
    }

    public static void applyInsetsPair(View view, View view2) {
        if (view != null && view2 != null) {
            PairInsetsListener insetsListener = new PairInsetsListener(view, view2);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
        }
    }

    /**
     * Wraps the whole array as one chunk the size of the data. Chunk switching in the readers
     * therefore never fires, and the reader is closed whatever the parse outcome.
     */
    public static StreamSource2 parseTiffBytes(ImageExporter exporter, byte[] bytes) throws IOException {
        TiffReader reader = new TiffReader();
        reader.chunkSize = 1024;
        reader.chunks = null;
        ArrayList chunks = reader.chunks = new ArrayList<>(1);
        // chunkSize is overwritten with the array length, replacing the 1024 set above.
        int length = reader.chunkSize = bytes.length;
        reader.currentChunk = bytes;
        chunks.add(bytes);
        reader.position = 0L;
        reader.chunkOffset = 0;
        reader.size = length;
        reader.chunkIndex = 0;
        reader.lastChunkIndex = 0;
        try {
            return parseTiffStream(exporter, reader);
        } finally {
            reader.close();
        }
    }

    /**
     * Searches the first size elements, which must be sorted ascending. Returns the index of a
     * match, or ~insertionPoint when there is none. For example, [10,20,30] searched for 25
     * returns ~2 = -3.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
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
        return ~low;
    }

    /**
     * Output is most significant byte first even though the bytes are collected low byte first.
     * For example, value 0x0102 with byteCount 2 writes 0x01 then 0x02. Bytes beyond 8 repeat the
     * sign fill from the arithmetic shift.
     */
    public static void writeLittleEndian(PdfOutputStream pdfOutputStream, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int index = 0; index < byteCount; index++) {
            bytes[index] = (byte) (int) (0xffL & value);
            value >>= 8;
        }
        for (int index = 0; index < byteCount; index++) {
            pdfOutputStream.write(bytes[(byteCount - index) - 1]);
        }
    }

    /**
     * Must be called while holding the lock that DelayedTaskNode.available belongs to, since
     * Condition.await requires it and releases it while waiting. The head node is a fixed sentinel
     * and must not be null. There are three outcomes: null means "look again"; the head itself
     * means the queue stayed empty for at least thresholdNanos; any other node is due and has
     * already been unlinked.
     */
    public static DelayedTaskNode takeNextTask() throws InterruptedException {
        DelayedTaskNode head = DelayedTaskNode.head;
        Intrinsics.checkNotNull(head);
        DelayedTaskNode node = head.next;
        // With an empty queue, this waits up to waitMillis for a node to be queued or for a
        // signal.
        if (node == null) {
            long nanoTime = System.nanoTime();
            DelayedTaskNode.available.await(DelayedTaskNode.waitMillis, TimeUnit.MILLISECONDS);
            DelayedTaskNode headAfterWait = DelayedTaskNode.head;
            Intrinsics.checkNotNull(headAfterWait);
            // Returns null if a node arrived during the wait, or if the wait ended (by a signal or
            // a spurious wakeup) before thresholdNanos had passed, so the caller loops instead of
            // treating the queue as idle.
            if (headAfterWait.next != null || System.nanoTime() - nanoTime < DelayedTaskNode.thresholdNanos) {
                return null;
            }
            // Returning the sentinel head, which can never be a queued node, tells the caller the
            // queue has been idle long enough.
            return DelayedTaskNode.head;
        }
        long nanoTime2 = System.nanoTime();
        long remainingNanos = node.timeoutAt - nanoTime2;
        // The first node is not due yet. This sleeps for at most the time left and returns null,
        // because another node may have been queued ahead of it in the meantime. For example,
        // timeoutAt 5 ms after now waits at most 5 ms.
        if (remainingNanos > 0) {
            DelayedTaskNode.available.await(remainingNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        DelayedTaskNode currentHead = DelayedTaskNode.head;
        Intrinsics.checkNotNull(currentHead);
        // The node is due, so it is unlinked from the front. Clearing its next link keeps the
        // removed node from pointing back into the queue.
        currentHead.next = node.next;
        node.next = null;
        return node;
    }

    /**
     * Removes and returns only the first match. A null return means nothing matched, or that the
     * matching element was itself null.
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
    public static int readTiffInt32(char byteOrder, TiffReader reader) throws IOException {
        // chunkSize is captured once. The inline byte reads below move to the next chunk when the
        // offset reaches it and more chunks remain.
        int chunkSize = reader.chunkSize;
        int lastByte = -1;
        // 'I' data puts the low byte first. For example, bytes 08 00 00 00 give 8, and the same
        // value in 'M' order is 00 00 00 08.
        if (byteOrder == 'I') {
            reader.ensureOpen();
            int firstByte;
            if (reader.position < reader.size) {
                if (reader.chunkOffset >= chunkSize) {
                    int chunkIndex = reader.chunkIndex;
                    if (chunkIndex >= reader.lastChunkIndex) {
                        firstByte = -1;
                    } else {
                        ArrayList chunks = reader.chunks;
                        chunkIndex++;
                        reader.chunkIndex = chunkIndex;
                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                        reader.chunkOffset = 0;
                        reader.position += 1L;
                        firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    reader.position += 1L;
                    firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                firstByte = -1;
            }
            reader.ensureOpen();
            int secondByte;
            if (reader.position < reader.size) {
                if (reader.chunkOffset >= chunkSize) {
                    int chunkIndex = reader.chunkIndex;
                    if (chunkIndex >= reader.lastChunkIndex) {
                        secondByte = -1;
                    } else {
                        ArrayList chunks = reader.chunks;
                        chunkIndex++;
                        reader.chunkIndex = chunkIndex;
                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                        reader.chunkOffset = 0;
                        reader.position += 1L;
                        secondByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    reader.position += 1L;
                    secondByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                secondByte = -1;
            }
            int lowWord = firstByte | secondByte << 8;
            reader.ensureOpen();
            int thirdByte;
            if (reader.position < reader.size) {
                if (reader.chunkOffset >= chunkSize) {
                    int chunkIndex = reader.chunkIndex;
                    if (chunkIndex >= reader.lastChunkIndex) {
                        thirdByte = -1;
                    } else {
                        ArrayList chunks = reader.chunks;
                        chunkIndex++;
                        reader.chunkIndex = chunkIndex;
                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                        reader.chunkOffset = 0;
                        reader.position += 1L;
                        thirdByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    reader.position += 1L;
                    thirdByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                thirdByte = -1;
            }
            int lowBytes = lowWord | thirdByte << 16;
            reader.ensureOpen();
            if (reader.position < reader.size) {
                if (reader.chunkOffset >= chunkSize) {
                    int chunkIndex = reader.chunkIndex;
                    if (chunkIndex < reader.lastChunkIndex) {
                        ArrayList chunks = reader.chunks;
                        chunkIndex++;
                        reader.chunkIndex = chunkIndex;
                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                        reader.chunkOffset = 0;
                        reader.position += 1L;
                        lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    reader.position += 1L;
                    lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            }
            // A byte past the end reads as -1. Shifting and OR-ing -1 sets every higher bit, so a
            // short read yields a negative value and does not throw.
            return lowBytes | lastByte << 24;
        }
        reader.ensureOpen();
        int firstByte;
        if (reader.position < reader.size) {
            if (reader.chunkOffset >= chunkSize) {
                int chunkIndex = reader.chunkIndex;
                if (chunkIndex >= reader.lastChunkIndex) {
                    firstByte = -1;
                } else {
                    ArrayList chunks = reader.chunks;
                    chunkIndex++;
                    reader.chunkIndex = chunkIndex;
                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                    reader.chunkOffset = 0;
                    reader.position += 1L;
                    firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                reader.position += 1L;
                firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
            }
        } else {
            firstByte = -1;
        }
        int highByte = firstByte << 24;
        reader.ensureOpen();
        int secondByte;
        if (reader.position < reader.size) {
            if (reader.chunkOffset >= chunkSize) {
                int chunkIndex = reader.chunkIndex;
                if (chunkIndex >= reader.lastChunkIndex) {
                    secondByte = -1;
                } else {
                    ArrayList chunks = reader.chunks;
                    chunkIndex++;
                    reader.chunkIndex = chunkIndex;
                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                    reader.chunkOffset = 0;
                    reader.position += 1L;
                    secondByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                reader.position += 1L;
                secondByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
            }
        } else {
            secondByte = -1;
        }
        int highWord = highByte | secondByte << 16;
        reader.ensureOpen();
        int thirdByte;
        if (reader.position < reader.size) {
            if (reader.chunkOffset >= chunkSize) {
                int chunkIndex = reader.chunkIndex;
                if (chunkIndex >= reader.lastChunkIndex) {
                    thirdByte = -1;
                } else {
                    ArrayList chunks = reader.chunks;
                    chunkIndex++;
                    reader.chunkIndex = chunkIndex;
                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                    reader.chunkOffset = 0;
                    reader.position += 1L;
                    thirdByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                reader.position += 1L;
                thirdByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
            }
        } else {
            thirdByte = -1;
        }
        int highBytes = highWord | thirdByte << 8;
        reader.ensureOpen();
        if (reader.position < reader.size) {
            if (reader.chunkOffset >= chunkSize) {
                int chunkIndex = reader.chunkIndex;
                if (chunkIndex < reader.lastChunkIndex) {
                    ArrayList chunks = reader.chunks;
                    chunkIndex++;
                    reader.chunkIndex = chunkIndex;
                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                    reader.chunkOffset = 0;
                    reader.position += 1L;
                    lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                reader.position += 1L;
                lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
            }
        }
        return highBytes | lastByte;
    }

    // 'I' marks little-endian (Intel) order, anything else is read big-endian
    public static int readTiffInt16(char byteOrder, TiffReader reader) throws IOException {
        // Same byte rules as readTiffInt32. Bytes 2A 00 give 42 in 'I' order, but 10752 in 'M'
        // order.
        int chunkSize = reader.chunkSize;
        int lastByte = -1;
        if (byteOrder == 'I') {
            reader.ensureOpen();
            int firstByte;
            if (reader.position < reader.size) {
                if (reader.chunkOffset >= chunkSize) {
                    int chunkIndex = reader.chunkIndex;
                    if (chunkIndex >= reader.lastChunkIndex) {
                        firstByte = -1;
                    } else {
                        ArrayList chunks = reader.chunks;
                        chunkIndex++;
                        reader.chunkIndex = chunkIndex;
                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                        reader.chunkOffset = 0;
                        reader.position += 1L;
                        firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    reader.position += 1L;
                    firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                firstByte = -1;
            }
            reader.ensureOpen();
            if (reader.position < reader.size) {
                if (reader.chunkOffset >= chunkSize) {
                    int chunkIndex = reader.chunkIndex;
                    if (chunkIndex < reader.lastChunkIndex) {
                        ArrayList chunks = reader.chunks;
                        chunkIndex++;
                        reader.chunkIndex = chunkIndex;
                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                        reader.chunkOffset = 0;
                        reader.position += 1L;
                        lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    reader.position += 1L;
                    lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            }
            // A missing second byte ORs in -1 << 8, which makes the result negative.
            return firstByte | lastByte << 8;
        }
        reader.ensureOpen();
        int firstByte;
        if (reader.position < reader.size) {
            if (reader.chunkOffset >= chunkSize) {
                int chunkIndex = reader.chunkIndex;
                if (chunkIndex >= reader.lastChunkIndex) {
                    firstByte = -1;
                } else {
                    ArrayList chunks = reader.chunks;
                    chunkIndex++;
                    reader.chunkIndex = chunkIndex;
                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                    reader.chunkOffset = 0;
                    reader.position += 1L;
                    firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                reader.position += 1L;
                firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
            }
        } else {
            firstByte = -1;
        }
        int highByte = firstByte << 8;
        reader.ensureOpen();
        if (reader.position < reader.size) {
            if (reader.chunkOffset >= chunkSize) {
                int chunkIndex = reader.chunkIndex;
                if (chunkIndex < reader.lastChunkIndex) {
                    ArrayList chunks = reader.chunks;
                    chunkIndex++;
                    reader.chunkIndex = chunkIndex;
                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                    reader.chunkOffset = 0;
                    reader.position += 1L;
                    lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                }
            } else {
                reader.position += 1L;
                lastByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
            }
        }
        return highByte | lastByte;
    }

    /**
     * Writes one dex body: hot-method deltas, class deltas, then a bitmap of 2*numMethodIds bits.
     * The first half marks flag 2 and the second half marks flag 4.
     */
    public static void writeMethodFlags(ByteArrayOutputStream out, DexProfileEntry entry) throws IOException {
        writeMethodIndices(out, entry);
        int numMethodIds = entry.numMethodIds;
        int previousClass = 0;
        for (int classIndex : entry.classes) {
            AssetUtil.writeUInt16(out, classIndex - previousClass);
            previousClass = classIndex;
        }
        // The bit count is rounded up to whole bytes. numMethodIds 10 gives (20+7)&~7 = 24 bits,
        // which is 3 bytes.
        int bitmapBits = ((numMethodIds * 2) + 7) & (-8);
        byte[] bitmap = new byte[bitmapBits / 8];
        for (Map.Entry methodEntry : (Set<Map.Entry>) entry.methods.entrySet()) {
            int methodIndex = ((Number) methodEntry.getKey()).intValue();
            int flags = ((Number) methodEntry.getValue()).intValue();
            if ((flags & 2) != 0) {
                int byteIndex = methodIndex / 8;
                bitmap[byteIndex] = (byte) (bitmap[byteIndex] | (1 << (methodIndex % 8)));
            }
            // Flag 4 lands in the second half. Method 3 of 10 maps to bit 13, which is byte 1, bit
            // 5. Method indices must be below numMethodIds or the array index overflows.
            if ((flags & 4) != 0) {
                int bitIndex = methodIndex + numMethodIds;
                int byteIndex = bitIndex / 8;
                bitmap[byteIndex] = (byte) (bitmap[byteIndex] | (1 << (bitIndex % 8)));
            }
        }
        out.write(bitmap);
    }

    /**
     * Same contract as binarySearchLongs, with the argument order changed. Duplicates may return
     * any matching index.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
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
     * Only methods with flag 1 are written, as deltas from the previous one. TreeMap iteration is
     * ascending, so the deltas are never negative.
     */
    public static void writeMethodIndices(ByteArrayOutputStream out, DexProfileEntry entry) throws IOException {
        int previousMethod = 0;
        for (Map.Entry methodEntry : (Set<Map.Entry>) entry.methods.entrySet()) {
            int methodIndex = ((Number) methodEntry.getKey()).intValue();
            if ((((Number) methodEntry.getValue()).intValue() & 1) != 0) {
                AssetUtil.writeUInt16(out, methodIndex - previousMethod);
                // The zero word is the inline-cache count, which readUncompressedBody reads after
                // each method delta. Together they make 4 bytes per hot method.
                AssetUtil.writeUInt16(out, 0);
                previousMethod = methodIndex;
            }
        }
    }

    /**
     * Builds the uncompressed P or O_MR1 body and verifies its size. Per entry this is a 16-byte
     * header plus the key, hotMethodRegionSize bytes of hot methods, 2 bytes per class, and a
     * 2*numMethodIds-bit bitmap. For example: key 20, classSetSize 3, region 8, header 16 gives
     * 50; numMethodIds 10 adds a 3-byte bitmap, for 53 bytes.
     */
    public static byte[] buildProfileBytes(DexProfileEntry[] entries, byte[] version) throws IOException {
        int headerAndClassesSize = 0;
        int bitmapSize = 0;
        for (DexProfileEntry entry : entries) {
            // hotMethodRegionSize must equal what writeMethodIndices emits (4 bytes per method
            // with flag 1), and classSetSize must equal classes.length. Otherwise the final size
            // check throws.
            int length = buildProfileKey(entry.apkName, entry.dexName, version).getBytes(StandardCharsets.UTF_8).length + (entry.classSetSize * 2) + entry.hotMethodRegionSize + 16;
            bitmapSize += (((entry.numMethodIds * 2) + 7) & (-8)) / 8;
            headerAndClassesSize = length + headerAndClassesSize;
        }
        int expectedSize = headerAndClassesSize + bitmapSize;
        ByteArrayOutputStream out = new ByteArrayOutputStream(expectedSize);
        // O_MR1 interleaves each header with its body. Every other version writes all headers
        // first and then all bodies.
        if (Arrays.equals(version, ImageUtils.VERSION_O_MR1)) {
            int count = entries.length;
            for (int index = 0; index < count; index++) {
                DexProfileEntry entry = entries[index];
                writeProfileHeader(out, entry, buildProfileKey(entry.apkName, entry.dexName, version));
                writeMethodFlags(out, entry);
            }
        } else {
            for (DexProfileEntry entry : entries) {
                writeProfileHeader(out, entry, buildProfileKey(entry.apkName, entry.dexName, version));
            }
            for (DexProfileEntry entry : entries) {
                writeMethodFlags(out, entry);
            }
        }
        // The buffer is sized to expectedSize up front, and a mismatch means a header field
        // disagrees with the data actually written.
        if (out.size() == expectedSize) {
            return out.toByteArray();
        }
        throw new IllegalStateException("The bytes saved do not match expectation. actual=" + out.size() + " expected=" + expectedSize);
    }

    /**
     * Reads count 2-byte deltas and turns them back into absolute indices. For example, 3, 2, 4
     * becomes [3, 5, 9]. A count of 0 returns an empty array.
     */
    public static int[] readClassIndices(ByteArrayInputStream stream, int count) throws IOException {
        int[] classes = new int[count];
        int classIndex = 0;
        for (int index = 0; index < count; index++) {
            classIndex += (int) AssetUtil.readUInt(stream, 2);
            classes[index] = classIndex;
        }
        return classes;
    }

    /**
     * Reads metadata and merges it into entries that were already parsed from the profile. The
     * 1-byte count and the 2-byte count paths differ only in header width and in which record
     * reader runs.
     */
    public static DexProfileEntry[] readMetadata(FileInputStream stream, byte[] metadataVersion, byte[] profileVersion, DexProfileEntry[] entries) throws IOException {
        byte[] metadataVersionN = ImageUtils.METADATA_VERSION_N;
        if (Arrays.equals(metadataVersion, metadataVersionN)) {
            // An S profile cannot take METADATA_VERSION_N metadata, so this throws before anything
            // is read.
            if (Arrays.equals(ImageUtils.VERSION_S, profileVersion)) {
                throw new IllegalStateException("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher");
            }
            if (!Arrays.equals(metadataVersion, metadataVersionN)) {
                throw new IllegalStateException("Unsupported meta version");
            }
            int dexFileCount = (int) AssetUtil.readUInt(stream, 1);
            // On disk the uncompressed length comes before the compressed length; the compressed
            // length is read inside the call below.
            long uncompressedSize = AssetUtil.readUInt(stream, 4);
            byte[] contents = AssetUtil.readCompressed(stream, (int) AssetUtil.readUInt(stream, 4), (int) uncompressedSize);
            // Any byte with a positive value after the compressed block is rejected. End of
            // stream, which reads as -1, passes.
            if (stream.read() > 0) {
                throw new IllegalStateException("Content found after the end of file");
            }
            try (ByteArrayInputStream dataStream = new ByteArrayInputStream(contents)) {
                return readMetadataV001(dataStream, dexFileCount, entries);
            }
        }
        if (!Arrays.equals(metadataVersion, ImageUtils.METADATA_VERSION_2)) {
            throw new IllegalStateException("Unsupported meta version");
        }
        int dexFileCount = (int) AssetUtil.readUInt(stream, 2);
        long uncompressedSize = AssetUtil.readUInt(stream, 4);
        byte[] contents = AssetUtil.readCompressed(stream, (int) AssetUtil.readUInt(stream, 4), (int) uncompressedSize);
        if (stream.read() > 0) {
            throw new IllegalStateException("Content found after the end of file");
        }
        try (ByteArrayInputStream dataStream = new ByteArrayInputStream(contents)) {
            return readMetadataV002(dataStream, profileVersion, dexFileCount, entries);
        }
    }

    /**
     * The layout holds all name headers first (name length, class count, name), then each dex's
     * class deltas in the same order.
     */
    public static DexProfileEntry[] readMetadataV001(ByteArrayInputStream stream, int dexFileCount, DexProfileEntry[] entries) throws IOException {
        int available = stream.available();
        int index = 0;
        // An empty body returns a new empty array, not the entries passed in, and skips the count
        // check.
        if (available == 0) {
            return new DexProfileEntry[0];
        }
        if (dexFileCount != entries.length) {
            throw new IllegalStateException("Mismatched number of dex files found in metadata");
        }
        String[] dexNames = new String[dexFileCount];
        int[] classSetSizes = new int[dexFileCount];
        for (int position = 0; position < dexFileCount; position++) {
            int nameLength = (int) AssetUtil.readUInt(stream, 2);
            classSetSizes[position] = (int) AssetUtil.readUInt(stream, 2);
            dexNames[position] = new String(AssetUtil.readBytes(stream, nameLength), StandardCharsets.UTF_8);
        }
        for (; index < dexFileCount; index++) {
            DexProfileEntry entry = entries[index];
            // Metadata must list dex files in exactly the order of entries. Names are compared
            // with no separator handling.
            if (!entry.dexName.equals(dexNames[index])) {
                throw new IllegalStateException("Order of dexfiles in metadata did not match baseline");
            }
            entry.classes = readClassIndices(stream, entry.classSetSize = classSetSizes[index]);
        }
        return entries;
    }

    /**
     * Each record is 2 ignored bytes, key length, key, type-id count 4, class count 2, then class
     * deltas. Records are matched to entries by dex name, not by position.
     */
    public static DexProfileEntry[] readMetadataV002(ByteArrayInputStream stream, byte[] profileVersion, int dexFileCount, DexProfileEntry[] entries) throws IOException {
        if (stream.available() == 0) {
            return new DexProfileEntry[0];
        }
        if (dexFileCount != entries.length) {
            throw new IllegalStateException("Mismatched number of dex files found in metadata");
        }
        for (int index = 0; index < dexFileCount; index++) {
            AssetUtil.readUInt(stream, 2);
            int keyLength = (int) AssetUtil.readUInt(stream, 2);
            String profileKey = new String(AssetUtil.readBytes(stream, keyLength), StandardCharsets.UTF_8);
            long typeIdCount = AssetUtil.readUInt(stream, 4);
            int classSetSize = (int) AssetUtil.readUInt(stream, 2);
            int length = entries.length;
            DexProfileEntry match = null;
            if (length > 0) {
                // The dex name is the text after the first '!' or, failing that, the first ':'.
                // For example, "base.apk!classes2.dex" gives "classes2.dex". A separator at
                // position 0 leaves the key whole.
                int separatorIndex = profileKey.indexOf("!");
                if (separatorIndex < 0) {
                    separatorIndex = profileKey.indexOf(":");
                }
                String dexName;
                if (separatorIndex > 0) {
                    separatorIndex++;
                    dexName = profileKey.substring(separatorIndex);
                } else {
                    dexName = profileKey;
                }
                // If several entries share a dex name, the first one wins.
                for (int candidate = 0; candidate < entries.length; candidate++) {
                    if (entries[candidate].dexName.equals(dexName)) {
                        match = entries[candidate];
                        break;
                    }
                }
            }
            if (match == null) {
                String message = "Missing profile key: ".concat(profileKey);
                throw new IllegalStateException(message);
            }
            match.typeIdCount = typeIdCount;
            int[] classes = readClassIndices(stream, classSetSize);
            // The class list is always read to stay aligned, but it is only stored for an N
            // profile.
            if (Arrays.equals(profileVersion, ImageUtils.VERSION_N)) {
                match.classSetSize = classSetSize;
                match.classes = classes;
            }
        }
        return entries;
    }

    /**
     * Only VERSION_P is accepted. The header is a 1-byte dex count, the uncompressed length and
     * the compressed length; nothing but end of stream may follow the block.
     */
    public static DexProfileEntry[] readProfile(FileInputStream stream, byte[] version, String apkName) throws IOException {
        if (!Arrays.equals(version, ImageUtils.VERSION_P)) {
            throw new IllegalStateException("Unsupported version");
        }
        int dexFileCount = (int) AssetUtil.readUInt(stream, 1);
        long uncompressedSize = AssetUtil.readUInt(stream, 4);
        byte[] contents = AssetUtil.readCompressed(stream, (int) AssetUtil.readUInt(stream, 4), (int) uncompressedSize);
        if (stream.read() > 0) {
            throw new IllegalStateException("Content found after the end of file");
        }
        try (ByteArrayInputStream dataStream = new ByteArrayInputStream(contents)) {
            return readUncompressedBody(dataStream, apkName, dexFileCount);
        }
    }

    /**
     * Parses a P body: all dex headers first, then each dex's hot methods, classes and bitmap in
     * header order. The same apkName is applied to every entry.
     */
    public static DexProfileEntry[] readUncompressedBody(ByteArrayInputStream stream, String apkName, int dexFileCount) throws IOException {
        if (stream.available() == 0) {
            return new DexProfileEntry[0];
        }
        DexProfileEntry[] entries = new DexProfileEntry[dexFileCount];
        for (int index = 0; index < dexFileCount; index++) {
            int keyLength = (int) AssetUtil.readUInt(stream, 2);
            int classSetSize = (int) AssetUtil.readUInt(stream, 2);
            long hotMethodRegionSize = AssetUtil.readUInt(stream, 4);
            long dexChecksum = AssetUtil.readUInt(stream, 4);
            long numMethodIds = AssetUtil.readUInt(stream, 4);
            // The stored key goes into the dexName slot as is; no separator is split off here.
            entries[index] = new DexProfileEntry(apkName, new String(AssetUtil.readBytes(stream, keyLength), StandardCharsets.UTF_8), dexChecksum, classSetSize, (int) hotMethodRegionSize, (int) numMethodIds,
                    new int[classSetSize], new TreeMap<>());
        }
        for (int index = 0; index < dexFileCount; index++) {
            DexProfileEntry entry = entries[index];
            int available = stream.available();
            int hotMethodRegionSize = entry.hotMethodRegionSize;
            int numMethodIds = entry.numMethodIds;
            TreeMap methods = entry.methods;
            // The hot-method region is measured by bytes consumed. For example, 100 bytes
            // available and a region of 24 means reading until 76 remain.
            int regionEnd = available - hotMethodRegionSize;
            int methodIndex = 0;
            while (stream.available() > regionEnd) {
                methodIndex += (int) AssetUtil.readUInt(stream, 2);
                methods.put(methodIndex, 1);
                // skip inline cache data
                for (int cacheCount = (int) AssetUtil.readUInt(stream, 2); cacheCount > 0; cacheCount--) {
                    AssetUtil.readUInt(stream, 2);
                    int dexCount = (int) AssetUtil.readUInt(stream, 1);
                    // A per-dex count of 6 or 7 has no dex list after it. Any other value is
                    // followed by that many 1-byte dex positions, each with its own list of 2-byte
                    // type indices.
                    if (dexCount != 6 && dexCount != 7) {
                        for (; dexCount > 0; dexCount--) {
                            AssetUtil.readUInt(stream, 1);
                            for (int typeCount = (int) AssetUtil.readUInt(stream, 1); typeCount > 0; typeCount--) {
                                AssetUtil.readUInt(stream, 2);
                            }
                        }
                    }
                }
            }
            // Overshooting the region means hotMethodRegionSize disagrees with the data, and the
            // remaining fields would be read out of place.
            if (stream.available() != regionEnd) {
                throw new IllegalStateException("Read too much data during profile line parse");
            }
            entry.classes = readClassIndices(stream, entry.classSetSize);
            // BitSet.valueOf numbers bits from the low bit of byte 0 upward. That matches how
            // writeMethodFlags sets bits, so bit m means flag 2 and bit m+numMethodIds means flag
            // 4.
            BitSet bitSet = BitSet.valueOf(AssetUtil.readBytes(stream, (numMethodIds * 2 + 7 & ~7) / 8));
            for (int method = 0; method < numMethodIds; method++) {
                int flags;
                if (bitSet.get(method)) {
                    flags = 2;
                } else {
                    flags = 0;
                }
                if (bitSet.get(method + numMethodIds)) {
                    flags |= 4;
                }
                // Flags from the bitmap are OR-ed onto any existing entry, so a hot method keeps
                // flag 1. Methods with no bits set and no hot entry are left out of the map.
                if (flags != 0) {
                    Integer existing = (Integer) methods.get(method);
                    if (existing == null) {
                        existing = 0;
                    }
                    methods.put(method, flags | existing.intValue());
                }
            }
        }
        return entries;
    }

    /**
     * Writes one bitmap row of numMethodIds bits for each flag above bit 0 present in flags. Row
     * order follows flag value: 2 first, then 4. Flag 1 is skipped because hot methods are listed
     * separately.
     */
    public static void writeClassFlags(ByteArrayOutputStream out, int flags, DexProfileEntry entry) throws IOException {
        // Only flags 2 and 4 are looped over below. A higher bit in flags would still add a row
        // here that nothing fills.
        int bitCount = Integer.bitCount(flags & (-2));
        int numMethodIds = entry.numMethodIds;
        int bitmapBits = ((bitCount * numMethodIds) + 7) & (-8);
        byte[] bitmap = new byte[bitmapBits / 8];
        for (Map.Entry methodEntry : (Set<Map.Entry>) entry.methods.entrySet()) {
            int methodIndex = ((Number) methodEntry.getKey()).intValue();
            int methodFlags = ((Number) methodEntry.getValue()).intValue();
            int flagPosition = 0;
            for (int flag = 1; flag <= 4; flag <<= 1) {
                if (flag != 1 && (flag & flags) != 0) {
                    if ((flag & methodFlags) == flag) {
                        // For example, flags = 6 and numMethodIds = 10 give a 3-byte bitmap.
                        // Method 3 carrying flag 4 is in row 1, so it sets bit 1*10+3 = 13.
                        int bitIndex = (flagPosition * numMethodIds) + methodIndex;
                        int byteIndex = bitIndex / 8;
                        bitmap[byteIndex] = (byte) (bitmap[byteIndex] | (1 << (bitIndex % 8)));
                    }
                    flagPosition++;
                }
            }
        }
        out.write(bitmap);
    }

    public static void showSnackBarWithAnchorView(Activity activity, View view, String message) {
        try {
            if (isActivityAlive(activity) && view != null && message != null && !message.isEmpty()) {
                Logger.info("ie3", "showSnackBarWithAnchorView: Show SnackBar");
                Snackbar.make(view, message, 0).show();
            } else {
                Logger.info("ie3", "showSnackBarWithAnchorView: View Getting Null");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final float getDefaultScale() {
        return StickerEditFragment.canvasDensity * 1.0f;
    }

    /**
     * Builds a highlight over the text range [start, end], in either order, placed in the
     * sticker's parent coordinates. Offsets inside the text layout are scaled by the editor's
     * scale.
     */
    public static View createSelectionOverlay(Context context, StickerView stickerView, PW_PlannerEditText editText, int start, int end) {
        View view = new View(context);
        view.setElevation(stickerView.getElevation());
        view.setPadding(0, 0, 0, 0);
        view.setLayoutParams(new ViewGroup.LayoutParams(editText.getWidth(), editText.getHeight()));
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        Layout layout = editText.getLayout();
        int lineForOffset = layout.getLineForOffset(min);
        int lineForOffset2 = layout.getLineForOffset(max);
        int lineTop = layout.getLineTop(lineForOffset);
        int lineBottom = layout.getLineBottom(lineForOffset2);
        int primaryHorizontal = (int) layout.getPrimaryHorizontal(min);
        int primaryHorizontal2 = (int) layout.getPrimaryHorizontal(max);
        float stickerX = stickerView.getX();
        float baseX = editText.getX() + stickerX;
        // The x position is the sticker position plus the editor's offset and left edge, plus the
        // scaled horizontal position of the range start.
        view.setX(editText.getScaleX() * primaryHorizontal + baseX + editText.getLeft());
        float stickerY = stickerView.getY();
        float baseY = editText.getY() + stickerY;
        view.setY(editText.getScaleY() * lineTop + baseY + editText.getTop());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (editText.getScaleX() * (primaryHorizontal2 - primaryHorizontal));
        layoutParams.height = (int) (editText.getScaleY() * (lineBottom - lineTop));
        view.setLayoutParams(layoutParams);
        view.setVisibility(0);
        // The pivot is moved by the overlay's offset from the sticker, so both rotate about the
        // same point. Sticker pivotX 100 with the overlay 30 px to the right gives 70.
        view.setPivotX(stickerView.getPivotX() - (view.getX() - stickerView.getX()));
        view.setPivotY(stickerView.getPivotY() - (view.getY() - stickerView.getY()));
        view.setRotation(stickerView.getRotation());
        return view;
    }

    /**
     * An unscaled variant of createSelectionOverlay. It is initially sized from the sticker data,
     * then resized to the range.
     */
    public static View createSelectionView(Context context, TextStickerView stickerView, EditText editText, int start, int end) {
        View view = new View(context);
        view.setElevation(stickerView.getElevation());
        view.setPadding(0, 0, 0, 0);
        TextStickerData textData = stickerView.textSticker;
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
        view.setPivotX(stickerView.getPivotX() - (view.getX() - stickerView.getX()));
        view.setPivotY(stickerView.getPivotY() - (view.getY() - stickerView.getY()));
        view.setRotation(stickerView.getRotation());
        return view;
    }

    public static final boolean isInvisibleInteractions(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return Intrinsics.areEqual(view.getTag(com.planner.journal.R.id.sl_tag_invisible_interactions), Boolean.TRUE);
    }

    public static final void showDownloadErrorDialog(Activity activity, Function0 onRetry, Function0 onCancel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils.canShowDialog(activity)) {
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance("Error", "Failed to download resource", "Retry", "Cancel");
            dialogFragment.listener = new ListenerAdapter(27, onRetry, onCancel);
            Dialog dialog = dialogFragment.buildDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * The array is sized from size() before iterating, so the collection must not change while the
     * transform runs.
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
     * The header is exactly 16 bytes, 2+2+4+4+4, followed by the key's UTF-8 bytes.
     * buildProfileBytes counts on that 16.
     */
    public static void writeProfileHeader(ByteArrayOutputStream out, DexProfileEntry entry, String profileKey) throws IOException {
        byte[] bytes = profileKey.getBytes(StandardCharsets.UTF_8);
        AssetUtil.writeUInt16(out, bytes.length + 0);
        AssetUtil.writeUInt16(out, entry.classSetSize + 0);
        AssetUtil.writeUInt(out, entry.hotMethodRegionSize, 4);
        AssetUtil.writeUInt(out, entry.dexChecksum, 4);
        AssetUtil.writeUInt(out, entry.numMethodIds, 4);
        out.write(bytes);
    }

    public static final MessageDialogFragment showAlertDialog(Activity activity, String title, String msg, String btnString, boolean cancelable, Function0 onClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(btnString, "btnString");
        try {
            MessageDialogFragment dialogFragment = MessageDialogFragment.newSingleButtonInstance(title, msg, btnString);
            dialogFragment.setCancelable(cancelable);
            dialogFragment.listener = new ListenerAdapter(24, activity, onClick);
            if (AppUtils.isActivityUsable(activity)) {
                Dialog dialog = dialogFragment.buildDialog(activity);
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

    /**
     * Adds the prefix only when it isn't already there. The path is not encoded.
     */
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
     * Compares only the page and page-size extras, with a missing key counting as -1. A null
     * bundle matches a bundle that has neither key. For example, {PAGE: 0} vs null is false.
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
     * Pulls the first image's single CCITT strip out of a TIFF and wraps it as a CCITTFaxDecode
     * stream with matching decode parameters. Returns null when the strip is empty. Checked
     * exceptions escape unwrapped through rethrowUnchecked.
     */
    public static StreamSource2 parseTiffStream(ImageExporter exporter, TiffReader reader) throws IOException {
        try {
            int chunkSize = reader.chunkSize;
            ActivityRef dictionary = new ActivityRef();
            ByteArrayOutputStream outs = new ByteArrayOutputStream();
            char byteOrder;
            int secondByte;
            Throwable error;
            try {
                reader.seek(0L);
                reader.ensureOpen();
                int firstByte;
                if (reader.position < reader.size) {
                    if (reader.chunkOffset >= chunkSize) {
                        int chunkIndex = reader.chunkIndex;
                        if (chunkIndex >= reader.lastChunkIndex) {
                            firstByte = -1;
                        } else {
                            reader.currentChunk = (byte[]) reader.chunks.get(reader.chunkIndex = chunkIndex + 1);
                            reader.chunkOffset = 0;
                            reader.position += 1L;
                            firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                        }
                    } else {
                        reader.position += 1L;
                        firstByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    firstByte = -1;
                }
                // Both header bytes must be the same byte-order letter; the check follows below.
                byteOrder = (char) firstByte;
                reader.ensureOpen();
                if (reader.position < reader.size) {
                    if (reader.chunkOffset >= chunkSize) {
                        int chunkIndex = reader.chunkIndex;
                        if (chunkIndex >= reader.lastChunkIndex) {
                            secondByte = -1;
                        } else {
                            reader.currentChunk = (byte[]) reader.chunks.get(reader.chunkIndex = chunkIndex + 1);
                            reader.chunkOffset = 0;
                            reader.position += 1L;
                            secondByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                        }
                    } else {
                        reader.position += 1L;
                        secondByte = reader.currentChunk[reader.chunkOffset++] & 0xff;
                    }
                } else {
                    secondByte = -1;
                }
            } catch (Throwable e) {
                error = e;
                outs.close();
                throw error;
            }
            char secondOrderChar = (char) secondByte;
            try {
                if (secondOrderChar != byteOrder) {
                    throw new IOException("Not a valid tiff file");
                }
                if (byteOrder != 'M' && byteOrder != 'I') {
                    throw new IOException("Not a valid tiff file");
                }
                // 42 is the fixed TIFF version word, read in the file's byte order.
                if (readTiffInt16(byteOrder, reader) != 42) {
                    throw new IOException("Not a valid tiff file");
                }
                // The next 4 bytes give the absolute offset of the first entry directory. Only
                // that first directory is read.
                reader.seek(readTiffInt32(byteOrder, reader));
                int entryCount = readTiffInt16(byteOrder, reader);
                // More than 50 entries is rejected outright.
                if (entryCount > 50) {
                    throw new IOException("Not a valid tiff file");
                }
                int stripOffset = 0;
                int stripByteCount = 0;
                // -1000 means "no supported compression seen yet" and must not collide with the K
                // values 0, -1 or 50 set below.
                int kParameter = -1000;
                for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                    int tag = readTiffInt16(byteOrder, reader);
                    int fieldType = readTiffInt16(byteOrder, reader);
                    int count = readTiffInt32(byteOrder, reader);
                    int value;
                    // Each entry is tag 2, type 2, count 4, value 4. Type 1 reads one byte and
                    // skips 3, type 3 reads two bytes and skips 2, and anything else reads 4.
                    // Every entry therefore uses exactly 12 bytes and the next one stays aligned.
                    if (fieldType != 1) {
                        if (fieldType != 3) {
                            value = readTiffInt32(byteOrder, reader);
                        } else {
                            value = readTiffInt16(byteOrder, reader);
                            reader.ensureOpen();
                            long position = reader.position;
                            if (position < reader.size) {
                                if (reader.chunkOffset >= chunkSize) {
                                    int chunkIndex = reader.chunkIndex;
                                    if (chunkIndex < reader.lastChunkIndex) {
                                        ArrayList chunks = reader.chunks;
                                        chunkIndex++;
                                        reader.chunkIndex = chunkIndex;
                                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                                        reader.chunkOffset = 0;
                                        reader.position += 1L;
                                        byte skipped = reader.currentChunk[reader.chunkOffset++];
                                    }
                                } else {
                                    reader.position += 1L;
                                    byte skipped = reader.currentChunk[reader.chunkOffset++];
                                }
                            }
                            reader.ensureOpen();
                            if (reader.position < reader.size) {
                                if (reader.chunkOffset >= chunkSize) {
                                    int chunkIndex = reader.chunkIndex;
                                    if (chunkIndex < reader.lastChunkIndex) {
                                        ArrayList chunks = reader.chunks;
                                        chunkIndex++;
                                        reader.chunkIndex = chunkIndex;
                                        reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                                        reader.chunkOffset = 0;
                                        reader.position += 1L;
                                        byte skipped = reader.currentChunk[reader.chunkOffset++];
                                    }
                                } else {
                                    reader.position += 1L;
                                    byte skipped = reader.currentChunk[reader.chunkOffset++];
                                }
                            }
                        }
                    } else {
                        reader.ensureOpen();
                        if (reader.position < reader.size) {
                            if (reader.chunkOffset >= chunkSize) {
                                int chunkIndex = reader.chunkIndex;
                                if (chunkIndex >= reader.lastChunkIndex) {
                                    value = -1;
                                } else {
                                    ArrayList chunks = reader.chunks;
                                    chunkIndex++;
                                    reader.chunkIndex = chunkIndex;
                                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                                    reader.chunkOffset = 0;
                                    reader.position += 1L;
                                    value = reader.currentChunk[reader.chunkOffset++] & 0xff;
                                }
                            } else {
                                reader.position += 1L;
                                value = reader.currentChunk[reader.chunkOffset++] & 0xff;
                            }
                        } else {
                            value = -1;
                        }
                        reader.ensureOpen();
                        if (reader.position < reader.size) {
                            if (reader.chunkOffset >= chunkSize) {
                                int chunkIndex = reader.chunkIndex;
                                if (chunkIndex < reader.lastChunkIndex) {
                                    ArrayList chunks = reader.chunks;
                                    chunkIndex++;
                                    reader.chunkIndex = chunkIndex;
                                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                                    reader.chunkOffset = 0;
                                    reader.position += 1L;
                                    byte skipped = reader.currentChunk[reader.chunkOffset++];
                                }
                            } else {
                                reader.position += 1L;
                                byte skipped = reader.currentChunk[reader.chunkOffset++];
                            }
                        }
                        reader.ensureOpen();
                        if (reader.position < reader.size) {
                            if (reader.chunkOffset >= chunkSize) {
                                int chunkIndex = reader.chunkIndex;
                                if (chunkIndex < reader.lastChunkIndex) {
                                    ArrayList chunks = reader.chunks;
                                    chunkIndex++;
                                    reader.chunkIndex = chunkIndex;
                                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                                    reader.chunkOffset = 0;
                                    reader.position += 1L;
                                    byte skipped = reader.currentChunk[reader.chunkOffset++];
                                }
                            } else {
                                reader.position += 1L;
                                byte skipped = reader.currentChunk[reader.chunkOffset++];
                            }
                        }
                        reader.ensureOpen();
                        if (reader.position < reader.size) {
                            if (reader.chunkOffset >= chunkSize) {
                                int chunkIndex = reader.chunkIndex;
                                if (chunkIndex < reader.lastChunkIndex) {
                                    ArrayList chunks = reader.chunks;
                                    chunkIndex++;
                                    reader.chunkIndex = chunkIndex;
                                    reader.currentChunk = (byte[]) chunks.get(chunkIndex);
                                    reader.chunkOffset = 0;
                                    reader.position += 1L;
                                    byte skipped = reader.currentChunk[reader.chunkOffset++];
                                }
                            } else {
                                reader.position += 1L;
                                byte skipped = reader.currentChunk[reader.chunkOffset++];
                            }
                        }
                    }
                    // Tags are handled by effect. 256 and 257 set width and height, 259 picks K
                    // from values 3 and 4, and 262 with value 1 sets BLACK_IS_1. 266 and 274 must
                    // be 1. 273/324 give the strip offset, 279/325 give the byte count, and 292
                    // carries option bits.
                    if (tag != 256) {
                        if (tag != 257) {
                            if (tag != 259) {
                                if (tag != 262) {
                                    if (tag != 266) {
                                        if (tag != 279) {
                                            if (tag == 292) {
                                                // Bit 0 sets K to 50. Entries apply in file order,
                                                // so a compression entry later in the directory
                                                // would overwrite this.
                                                if ((value & 1) != 0) {
                                                    kParameter = 50;
                                                }
                                                if ((value & 4) != 0) {
                                                    throw new IOException("CCITT Group 3 'uncompressed mode' is not supported");
                                                }
                                                if ((value & 2) != 0) {
                                                    throw new IOException("CCITT Group 3 'fill bits before EOL' is not supported");
                                                }
                                                continue;
                                            }
                                            // Offsets and byte counts are taken only when count is
                                            // 1. A multi-strip image leaves stripOffset at 0 and
                                            // is rejected below.
                                            if (tag == 273) {
                                                if (count != 1) {
                                                    continue;
                                                }
                                                stripOffset = value;
                                                continue;
                                            }
                                            if (tag == 274) {
                                                if (value != 1) {
                                                    throw new IOException("Orientation " + value + " is not supported");
                                                }
                                                continue;
                                            }
                                            if (tag == 324) {
                                                if (count != 1) {
                                                    continue;
                                                }
                                                stripOffset = value;
                                                continue;
                                            }
                                            // Tag 325 with count 1 falls through to the same
                                            // byte-count assignment as 279.
                                            if (tag != 325 || count != 1) {
                                                continue;
                                            }
                                        } else if (count != 1) {
                                            continue;
                                        }
                                        stripByteCount = value;
                                    } else if (value != 1) {
                                        throw new IOException("FillOrder " + value + " is not supported");
                                    }
                                } else if (value == 1) {
                                    dictionary.setItem(PdfNames.BLACK_IS_1, PdfBoolean.TRUE);
                                }
                            } else {
                                if (value == 4) {
                                    kParameter = -1;
                                }
                                if (value == 3) {
                                    kParameter = 0;
                                }
                            }
                        } else {
                            dictionary.putInt(PdfNames.IMAGE_HEIGHT, value);
                        }
                    } else {
                        dictionary.putInt(PdfNames.IMAGE_WIDTH, value);
                    }
                }
                // Neither the compression entry nor the option entry set K, so the image isn't one
                // this method can pass through.
                if (kParameter == -1000) {
                    throw new IOException("First image in tiff is not CCITT T4 or T6 compressed");
                }
                if (stripOffset == 0) {
                    throw new IOException("First image in tiff is not a single tile/strip");
                }
                dictionary.putInt(PdfNames.K_PARAM, kParameter);
                reader.seek(stripOffset);
                byte[] buf = new byte[8192];
                // stripByteCount counts down, and each read asks for at most 8192 bytes. The loop
                // stops on the first read returning 0 or less, including the zero-length request
                // made once the count reaches 0.
                while (true) {
                    int read = reader.read(buf, 0, Math.min(8192, stripByteCount));
                    if (read <= 0) {
                        break;
                    }
                    stripByteCount -= read;
                    outs.write(buf, 0, read);
                }
            } catch (Throwable e) {
                error = e;
                outs.close();
                throw error;
            }
            outs.close();
            if (outs.size() == 0) {
                return null;
            }
            ByteArrayInputStream imageStream = new ByteArrayInputStream(outs.toByteArray());
            // Width and height default to -1 when their tags are missing, and bits per component
            // is fixed at 1.
            StreamSource2 image = new StreamSource2(exporter, imageStream, PdfNames.CCITT_FAX_DECODE, dictionary.getInt(PdfNames.IMAGE_WIDTH, null, -1), dictionary.getInt(PdfNames.IMAGE_HEIGHT, null, -1), 1, ColorSpaces.DEFAULT);
            ((PdfDictionary) image.pdfStream.dictionary).setItem(PdfNames.DECODE_PARMS, dictionary);
            return image;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final void launchMultiPageJob(Activity ctx, boolean enabled, int mode, FrameLayout root, JournalTemplate mpjl, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(mpjl, "mpjl");
        long currentTimeMillis = System.currentTimeMillis();
        DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        MainDispatcher mainDispatcher = MainDispatchers.MAIN;
        ScopeJob job = new ScopeJob();
        mainDispatcher.getClass();
        GsonProvider.launchScope(AnalyticsHelper.createCoroutineScope(ErrorReporter.withHandler(job, mainDispatcher)), new PdfExportJob(currentTimeMillis, ctx, root, mpjl, enabled, mode, onComplete, null));
    }

    public static final void showSignInDialog(SignInListener listener, Activity activity, boolean autoProceed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showSignInBottomSheet(activity, listener, autoProceed, false);
    }

    public static void applyBottomInsets(View view, View view2) {
        if (view != null && view2 != null) {
            InsetsPaddingListener insetsPaddingListener = new InsetsPaddingListener(view2, view, 0);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view2, insetsPaddingListener);
        }
    }

    /**
     * Same required-view rule as the other dialogs. When a dialog can't be shown,
     * listener.onDismiss runs instead, so the caller is still notified.
     */
    public static final void showSignInBottomSheet(Activity activity, SignInListener listener, boolean autoProceed, boolean isCoPlan) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils.canShowDialog(activity)) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, com.planner.journal.R.style.SignInBSDStyle);
            View inflate = activity.getLayoutInflater().inflate(com.planner.journal.R.layout.pw_sign_in_dialog, null, false);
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
                                                        FrameLayout frameLayout2 = (FrameLayout) inflate;
                                                        ConstraintsTracker constraintsTracker = new ConstraintsTracker(frameLayout2, cardView, imageView, cardView2, coordinatorLayout, progressBar, progressBar2, frameLayout, textView);
                                                        bottomSheetDialog.setContentView(frameLayout2);
                                                        bottomSheetDialog.getBehavior().setState(3);
                                                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                                                        PostedRunnable postedRunnable = new PostedRunnable(bottomSheetDialog, 21);
                                                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                                        bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(postedRunnable, 0));
                                                        Window window = bottomSheetDialog.getWindow();
                                                        if (window != null) {
                                                            window.setSoftInputMode(16);
                                                            int sdkInt = Build.VERSION.SDK_INT;
                                                            if (sdkInt > 30) {
                                                                window.setStatusBarColor(0);
                                                                window.setNavigationBarColor(0);
                                                                window.setFlags(512, 512);
                                                            } else {
                                                                window.setStatusBarColor(0);
                                                                window.setNavigationBarColor(-1);
                                                                window.getDecorView().setSystemUiVisibility(1792);
                                                            }
                                                            if (sdkInt >= 29) {
                                                                PlatformCompat.disableNavigationBarContrast(window);
                                                            }
                                                            window.clearFlags(1024);
                                                            View decorView = window.getDecorView();
                                                            KeyboardController keyboardController = new KeyboardController(decorView);
                                                            int controllerSdkInt = Build.VERSION.SDK_INT;
                                                            DimensionUtils2 insetsController;
                                                            if (controllerSdkInt >= 35) {
                                                                insetsController = new InsetsControllerApi35(window, keyboardController);
                                                            } else if (controllerSdkInt >= 30) {
                                                                insetsController = new InsetsControllerApi30(window, keyboardController);
                                                            } else {
                                                                insetsController = new InsetsControllerApi20(window, keyboardController);
                                                            }
                                                            insetsController.setLightStatusBars(false);
                                                            insetsController.setLightNavigationBars(true);
                                                        }
                                                        applyTopInsets(frameLayout);
                                                        if (isCoPlan) {
                                                            textView.setText(activity.getResources().getString(com.planner.journal.R.string.gsd_msg_co_plan));
                                                        } else {
                                                            textView.setText(activity.getResources().getString(com.planner.journal.R.string.gsd_msg));
                                                        }
                                                        cardView2.setOnClickListener(new SignInClickListener(0, constraintsTracker, listener, activity, bottomSheetDialog, autoProceed));
                                                        cardView.setOnClickListener(new SignInClickListener(1, constraintsTracker, listener, activity, bottomSheetDialog, autoProceed));
                                                        imageView.setOnClickListener(new DismissSheetListener(bottomSheetDialog, 0));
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
            listener.onDismiss();
        }
    }

    public static void applyPaddingInsets(View view) {
        if (view != null) {
            InsetsListener insetsListener = new InsetsListener(view, 1);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
        }
    }

    public static void applyTripleInsets(View view, View view2, View view3) {
        if (view != null) {
            WindowInsetsPaddingListener windowInsetsPaddingListener = new WindowInsetsPaddingListener(view, view2, view3, 0);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, windowInsetsPaddingListener);
        }
    }

    public static void applyTopInsets(View view) {
        if (view != null) {
            InsetsListener insetsListener = new InsetsListener(view, 0);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
        }
    }

    public static void applyViewInsets(View view) {
        if (view != null) {
            ViewInsetsListener insetsListener = new ViewInsetsListener(view, 0);
            ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so every optional field below is left out
     * of the output instead of being written as null.
     */
    public static final JSONObject elementToJson(ViewSnapshot viewSnapshot) {
        try {
            JSONObject put = new JSONObject().put("id", viewSnapshot.id).put("name", viewSnapshot.name).put("typename", viewSnapshot.typeName).put("rect", rectToJson(viewSnapshot.rect));
            ProgressRole progressRole = viewSnapshot.type;
            Integer typeCode;
            if (progressRole != null) {
                int code;
                // These codes form a stable wire mapping, 1 to 19. Adding an enum constant without
                // a code throws at serialization time.
                switch (progressRole) {
                    case TEXT:
                        code = 1;
                        break;
                    case IMAGE:
                        code = 2;
                        break;
                    case AREA:
                        code = 3;
                        break;
                    case DIMMING:
                        code = 4;
                        break;
                    case VISUAL_EFFECT:
                        code = 5;
                        break;
                    case WEB_VIEW:
                        code = 6;
                        break;
                    case MAP:
                        code = 7;
                        break;
                    case TAP_BAR:
                        code = 8;
                        break;
                    case POPOVER:
                        code = 9;
                        break;
                    case DATE_PICKER:
                        code = 10;
                        break;
                    case TIME_PICKER:
                        code = 11;
                        break;
                    case PROGRESS:
                        code = 12;
                        break;
                    case SPINNING_WHEEL:
                        code = 13;
                        break;
                    case VIDEO:
                        code = 14;
                        break;
                    case SURFACE:
                        code = 15;
                        break;
                    case BUTTON:
                        code = 16;
                        break;
                    case SPINNER:
                        code = 17;
                        break;
                    case AD:
                        code = 18;
                        break;
                    case CHIP:
                        code = 19;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                typeCode = code;
            } else {
                typeCode = null;
            }
            JSONObject put2 = put.put("type", typeCode);
            Boolean bool = null;
            if (viewSnapshot.focused) {
                bool = Boolean.TRUE;
            }
            // "focus" is present only when focused, and "alpha" only when it differs from exactly
            // 1.0.
            JSONObject put3 = put2.put("focus", bool);
            Point point = viewSnapshot.offset;
            JSONObject put4 = put3.put("offset", point != null ? new JSONObject().put("x", point.x).put("y", point.y) : null);
            float alpha = viewSnapshot.alpha;
            Float valueOf = Float.valueOf(alpha);
            if (alpha == 1.0f) {
                valueOf = null;
            }
            JSONObject put5 = put4.put("alpha", valueOf);
            List list = viewSnapshot.skeletons;
            JSONObject put6 = put5.put("skeletons", list != null ? mapToJsonArray(list, SkeletonMapper.INSTANCE) : null);
            List list2 = viewSnapshot.foregroundSkeletons;
            JSONObject put7 = put6.put("foregroundSkeletons", list2 != null ? mapToJsonArray(list2, ItemMapper.instance) : null);
            List list3 = viewSnapshot.subviews;
            JSONObject put8 = put7.put("subviews", list3 != null ? mapToJsonArray(list3, SubviewMapper.INSTANCE) : null);
            Intrinsics.checkNotNullExpressionValue(put8, "JSONObject()\n        .pu…ay { it.toJSONObject() })");
            return put8;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same null-omission rule as elementToJson. A GENERAL type has no "type" key, and "radius" is
     * always left out.
     */
    public static final JSONObject toJsonObject(Skeleton skeleton) {
        String str;
        try {
            JSONObject jSONObject = new JSONObject();
            ContentType contentType = skeleton.type;
            Object flags = null;
            String typeName;
            switch (contentType) {
                case GENERAL:
                    typeName = null;
                    break;
                case TEXT:
                    typeName = "text";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            JSONObject put = jSONObject.put("type", typeName);
            ColorGrid grid = skeleton.colors;
            JSONArray jSONArray = new JSONArray();
            // The output groups by column while values are stored row by row. With columns 2, the
            // cell at column 1, row 2 is values[1 + 2*2] = values[5].
            int columns = grid.columns;
            for (int i = 0; i < columns; i++) {
                JSONArray jSONArray2 = new JSONArray();
                jSONArray.put(jSONArray2);
                int rows = grid.rows;
                for (int i3 = 0; i3 < rows; i3++) {
                    // Each color becomes 8 uppercase hex digits including alpha. For example,
                    // 0xFF112233 becomes "#FF112233".
                    jSONArray2.put(String.format("#%08X", Arrays.copyOf(new Object[]{grid.values[i + (grid.columns * i3)]}, 1)));
                }
            }
            JSONObject put2 = put.put("colors", jSONArray).put("radius", null).put("rect", rectToJson(skeleton.rect));
            Rect rect = skeleton.clipRect;
            JSONObject put3 = put2.put("clipRect", rect != null ? rectToJson(rect) : null);
            DrawableParams drawableParams = skeleton.flags;
            if (drawableParams != null) {
                JSONObject jSONObject2 = new JSONObject();
                ThemeMode themeMode = drawableParams.shadow;
                if (themeMode != null) {
                    switch (themeMode) {
                        case LIGHT:
                            str = "light";
                            break;
                        case DARK:
                            str = "dark";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    str = null;
                }
                flags = jSONObject2.put("shadow", str);
                Intrinsics.checkNotNullExpressionValue(flags, "JSONObject()\n        .pu…ow\", shadow?.toPayload())");
            }
            JSONObject put4 = put3.put("flags", flags);
            Intrinsics.checkNotNullExpressionValue(put4, "JSONObject()\n        .pu…\", flags?.toJSONObject())");
            return put4;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final ArrayList mapJsonArray(JSONArray jSONArray, Function2 transformation) {
        Intrinsics.checkNotNullParameter(transformation, "transformation");
        ArrayList arrayList = new ArrayList<>();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            CollectionUtils.addAll(arrayList, transformation.invoke(jSONArray, i));
        }
        return arrayList;
    }

    /**
     * An empty list returns null, not an empty array, so the key is left out of the enclosing
     * object.
     */
    public static final JSONArray mapToJsonArray(List list, Function1 transform) {
        List list2;
        if (list.isEmpty()) {
            list2 = null;
        } else {
            list2 = list;
        }
        if (list2 != null) {
            ArrayList arrayList = new ArrayList<>(CollectionSizing.collectionSizeOf(list2, 10));
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                arrayList.add(transform.invoke(it.next()));
            }
            return new JSONArray(arrayList);
        }
        return null;
    }

    public static final JSONObject rectToJson(Rect rect) throws JSONException {
        JSONObject put = new JSONObject().put("x", rect.left).put("y", rect.top).put("w", rect.width()).put("h", rect.height());
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n        .pu…      .put(\"h\", height())");
        return put;
    }

    /**
     * The session is ended right before the error dialog is built, and only if a dialog can still
     * be shown.
     */
    public static final void showTokenErrorDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils.canShowDialog(activity)) {
            Resources resources = activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            MessageDialogFragment dialogFragment = MessageDialogFragment.newSingleButtonInstance(resources.getString(com.planner.journal.R.string.error),
                    resources.getString(com.planner.journal.R.string.token_error_msg),
                    resources.getString(com.planner.journal.R.string.general_ok));
            dialogFragment.listener = new TokenErrorListener(activity);
            if (AppUtils.canShowDialog(activity)) {
                endSessionAndDetach(activity);
                Dialog dialog = dialogFragment.buildDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * A failure while clearing the session is logged and does not stop the planner refresh below.
     */
    public static final void endSessionAndDetach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            DesignRequests.clearUserSession();
            DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
            GsonProvider.launchScope(AnalyticsHelper.createCoroutineScope(IoDispatcher.INSTANCE), new CredentialInitCoroutine(activity, null));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (activity instanceof PW_BusinessCardMainActivity) {
            YourPlannerFragment yourPlannerFragment = ((PW_BusinessCardMainActivity) activity).plannerFragment;
            if (yourPlannerFragment != null) {
                yourPlannerFragment.onRefreshComplete();
            }
        }
    }

    /**
     * The sync dialog shows on the main activity only when it hasn't been shown before, the count
     * is positive, no bottom sheet is visible and nothing suppresses it. It always shows on the
     * marketplace screen, and on neither screen when sync is already enabled.
     */
    public static final void showWhatsNewCdsDialog(FragmentActivity ctx, Function0 onNavigationBlock, Function0 activationSyncDialog, boolean fromSettings) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        int shouldShow;
        if (ctx instanceof PW_BusinessCardMainActivity) {
            if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_sync_dialog_shown", false) || AppPreferences.getInstance().getCount().intValue() <= 0) {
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
        // Whenever the dialog isn't shown, navigation continues directly, except on the
        // marketplace screen. If it should show but no dialog is allowed, the method returns with
        // no navigation.
        if (!AppPreferences.getInstance().isSyncEnabled() && shouldShow != 0) {
            if (AppUtils.canShowDialog(ctx)) {
                BottomSheetDialog backPressDialog = new BottomSheetDialog(ctx, 0);
                View view = LayoutInflater.from(ctx)
                        .inflate(com.planner.journal.R.layout.whats_new_cds_dialog, null, false);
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
                                            SyncDialogBackAction backAction = new SyncDialogBackAction(ctx, fromSettings, onNavigationBlock, backPressDialog);
                                            Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                            backPressDialog.getOnBackPressedDispatcher().addCallback(backPressDialog, new BackPressCallback2(backAction, 0));
                                            btnCloseDialog.setOnClickListener(new SyncDialogCloseListener(0, onNavigationBlock, backPressDialog));
                                            btnActivateSync.setOnClickListener(new SyncActivateListener(ctx, fromSettings, onNavigationBlock, activationSyncDialog, backPressDialog));
                                            backPressDialog.show();
                                            // The shown flag is saved only outside the marketplace
                                            // screen, so the marketplace can show it again.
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
            return;
        }
        if (!(ctx instanceof PW_MarketplaceViewActivity)) {
            onNavigationBlock.invoke();
        }
    }

    /**
     * Attaches the view model's saved-state controller at most once. Nothing happens when no
     * controller is registered under the saved-state tag or when it is already attached.
     */
    public static final void attachSavedStateRegistry(SavedStateBase viewModel, ObserverOwner registry, Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        CloseableRegistry closeableRegistry = viewModel.closeables;
        AutoCloseable autoCloseable = null;
        if (closeableRegistry != null) {
            // The closeables map is read under its own lock, since other threads may add to it.
            synchronized (closeableRegistry.lock) {
                autoCloseable = (AutoCloseable) closeableRegistry.keyedCloseables.get("androidx.lifecycle.savedstate.vm.tag");
            }
        }
        SavedStateController controller = (SavedStateController) autoCloseable;
        if (controller != null && !controller.attached) {
            controller.attachTo(registry, lifecycle);
            Lifecycle.State currentState = ((LifecycleRegistry) lifecycle).getCurrentState();
            // Restore runs now when the lifecycle is INITIALIZED or at least STARTED. In between,
            // it is deferred to an observer.
            if (currentState != Lifecycle.State.INITIALIZED && !currentState.isAtLeast(Lifecycle.State.STARTED)) {
                lifecycle.addObserver(new LifecycleObserverAdapter(3, lifecycle, registry));
                return;
            }
            registry.performRestore();
        }
    }

    /**
     * Only one crypto primitive is wrapped, checked in the order cipher, signature, mac, then
     * identity credential. The identity credential is used only on API 30 and above. Returns null
     * when none is set.
     */
    public static BiometricPrompt.CryptoObject toCryptoObject(CryptoObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        Cipher cipher = (Cipher) wrapper.cipher;
        if (cipher != null) {
            return CryptoObjectFactory.fromCipher(cipher);
        }
        Signature signature = (Signature) wrapper.signature;
        if (signature != null) {
            return CryptoObjectFactory.fromSignature(signature);
        }
        Mac mac = (Mac) wrapper.mac;
        if (mac != null) {
            return CryptoObjectFactory.fromMac(mac);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            IdentityCredential identityCredential = (IdentityCredential) wrapper.identityCredential;
            if (identityCredential != null) {
                return CryptoObjectFactory30.fromIdentityCredential(identityCredential);
            }
        }
        return null;
    }

    public static final void showWhatsNewImportDialog(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        if (AppUtils.canShowDialog(fragmentActivity)) {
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
                                        btnCloseDialog.setOnClickListener(new DismissClickListener2(dialog, 0));
                                        btnShowMe.setOnClickListener(new ActionHandler(0, fragmentActivity, dialog));
                                        dialog.show();
                                        // The flag is saved after show(), so a failure before that
                                        // point leaves the dialog eligible again.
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

    public static final void showActivateSyncDialog(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        if (AppUtils.isActivityUsable(fragmentActivity)) {
            Resources resources = fragmentActivity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(resources.getString(com.planner.journal.R.string.lyo_title), resources.getString(com.planner.journal.R.string.lyo_msg), resources.getString(com.planner.journal.R.string.btn_activate_sync), resources.getString(com.planner.journal.R.string.btn_not_now));
            dialogFragment.listener = new IndexedAction(fragmentActivity, 13);
            Dialog dialog = dialogFragment.buildDialog(fragmentActivity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public static final void showUpgradeDialogWithCallback(Activity activity, boolean openDirectly, boolean isCoPlan, Callback2 callback2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AppUtils.isActivityUsable(activity)) {
            Resources resources = activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            int messageId = isCoPlan ? com.planner.journal.R.string.utp_msg_co_plan : com.planner.journal.R.string.utp_msg;
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(resources.getString(com.planner.journal.R.string.utp_title), resources.getString(messageId), resources.getString(com.planner.journal.R.string.btn_upgrade), resources.getString(com.planner.journal.R.string.btn_not_now));
            dialogFragment.listener = new TaskCallback4(openDirectly, activity, callback2);
            Dialog dialog = dialogFragment.buildDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
