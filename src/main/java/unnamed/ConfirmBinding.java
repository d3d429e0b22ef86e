/*
 * Packs several unrelated roles into one class, and kind selects the role according to the
 * constructor that builds the instance. Kind 1 serves appcompat tint lookup through resolveTint.
 * Kind 0 holds device facts: version, two feature flags and display metrics. Kinds 2, 3 and any
 * others hold a design request that onConfirm reruns and onCancel fails. Kinds 5 and 6 are view
 * bindings for the exact-alarm dialog (inflate) and the promotion confirm page (bind). The six
 * Object fields are shared by every role, so their types change with kind and each method casts
 * them to the types its own role stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.ColorUtils;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every instance method casts the shared fields to the types of one role, so a method must be
 * called only on an instance built for that role; for example, resolveTint casts primary to int[]
 * and fits only kind 1.
 */
public final class ConfirmBinding implements ActionCallbacks2, CancelCallback, Reporter {
    public static ConfirmBinding instance = null;
    /**
     * Per kind, context holds the Context (0), an id table (1), the Activity (2, 3 and others),
     * the dialog card (5) or the page root (6).
     */
    public final Object context;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object metrics;
    public final Object extra;
    // Selects which role the shared fields play for this instance.
    public final int kind;
    public static final Object lock = new Object();
    /**
     * Tint-table role (kind 1): each int[] groups appcompat drawable ids that share one tint.
     * resolveTint reads only secondary, primary and extra from these.
     */
    public ConfirmBinding() {
        this.kind = 1;
        int[] iArr = {R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.context = iArr;
        // secondary: ids that resolveTint tints with the theme's colorControlNormal.
        int[] iArr2 = {R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.secondary = iArr2;
        int[] iArr3 = {R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.tertiary = iArr3;
        int[] iArr4 = {R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.metrics = iArr4;
        // primary: ids that resolveTint gives abc_tint_default.
        int[] iArr5 = {R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.primary = iArr5;
        // extra: check box and radio button ids that resolveTint gives abc_tint_btn_checkable.
        int[] iArr6 = {R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
        this.extra = iArr6;
    }

    /**
     * Request role: stores the two request strings, the callback that onCancel notifies, and the
     * ApiError and extra text that onCancel passes to the error report.
     */
    public ConfirmBinding(Activity activity, String primary, String secondary, Object callback, ApiError error, String extra, int kind) {
        this.kind = kind;
        this.context = activity;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = callback;
        this.metrics = error;
        this.extra = extra;
    }

    /**
     * Fields are not filled in argument order: obj2 goes to secondary and obj5 to primary. Kinds 5
     * and 6 also copy their views into the named fields below.
     */
    public ConfirmBinding(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.context = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.metrics = obj4;
        this.primary = obj5;
        this.extra = obj6;
        if (i == 5) {
            // The exact-alarm dialog (dialog_alarm_permission) under the names the reminder
            // sheet's save reads: No closes it (positiveButton), Yes opens the setting.
            this.rootCard = obj;
            // From inflate, obj3 is imageViewRE_close and obj4 is textViewRE_msg, which is kept
            // only in metrics; the title view is not passed in at all.
            this.checkBox = obj2;
            this.closeButton = obj3;
            this.positiveButton = obj5;
            this.negativeButton = obj6;
        }
        if (i == 6) {
            // From bind, obj4 is btnPlanwizNow and obj5 is layNotNow; obj6, overlapAnchor, is kept
            // only in extra.
            this.root = obj;
            this.backButton = obj2;
            this.closeButton = obj3;
            this.confirmCard = obj4;
            this.confirmLayout = obj5;
        }
    }

    /**
     * Linear scan that returns on the first match. An empty array returns false, and a null array
     * throws NullPointerException in the for-each loop.
     */
    public static boolean containsId(int[] array, int target) {
        for (int id : array) {
            if (id == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up each required child in a fixed order and goes deeper only while lookups succeed.
     * Before each lookup, id is set to the view being looked up, so when one returns null, id
     * still names that view for the exception. Every listed view must exist, although only six of
     * them are kept in the binding.
     */
    public static ConfirmBinding bind(View rootView) {
        int id = R.id.bottomActionContainer;
        LinearLayout linearLayout = (LinearLayout) MiscUtils.findChildViewById(R.id.bottomActionContainer, rootView);
        if (linearLayout != null) {
            id = R.id.btnBack;
            ImageView imageView = (ImageView) MiscUtils.findChildViewById(R.id.btnBack, rootView);
            if (imageView != null) {
                id = R.id.btnClose;
                ImageView imageView2 = (ImageView) MiscUtils.findChildViewById(R.id.btnClose, rootView);
                if (imageView2 != null) {
                    id = R.id.btn_notNow;
                    TextView textView = (TextView) MiscUtils.findChildViewById(R.id.btn_notNow, rootView);
                    if (textView != null) {
                        id = R.id.btnPlanwizNow;
                        ElasticCardView elasticCardView = (ElasticCardView) MiscUtils.findChildViewById(R.id.btnPlanwizNow, rootView);
                        if (elasticCardView != null) {
                            id = R.id.cardContainer;
                            CardView cardView = (CardView) MiscUtils.findChildViewById(R.id.cardContainer, rootView);
                            if (cardView != null) {
                                id = R.id.contentLayout;
                                LinearLayout linearLayout2 = (LinearLayout) MiscUtils.findChildViewById(R.id.contentLayout, rootView);
                                if (linearLayout2 != null) {
                                    id = R.id.imgRightArrow;
                                    ImageView imageView3 = (ImageView) MiscUtils.findChildViewById(R.id.imgRightArrow, rootView);
                                    if (imageView3 != null) {
                                        id = R.id.imglay;
                                        RelativeLayout relativeLayout = (RelativeLayout) MiscUtils.findChildViewById(R.id.imglay, rootView);
                                        if (relativeLayout != null) {
                                            id = R.id.iv_promotion_confirm;
                                            ImageView imageView4 = (ImageView) MiscUtils.findChildViewById(R.id.iv_promotion_confirm, rootView);
                                            if (imageView4 != null) {
                                                id = R.id.layNotNow;
                                                LinearLayout linearLayout3 = (LinearLayout) MiscUtils.findChildViewById(R.id.layNotNow, rootView);
                                                if (linearLayout3 != null) {
                                                    // The root itself must be a RelativeLayout, or this
                                                    // cast throws ClassCastException before the
                                                    // remaining lookups run.
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) rootView;
                                                    id = R.id.overlapAnchor;
                                                    View view = MiscUtils.findChildViewById(R.id.overlapAnchor, rootView);
                                                    if (view != null) {
                                                        id = R.id.rl;
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) MiscUtils.findChildViewById(R.id.rl, rootView);
                                                        if (relativeLayout3 != null) {
                                                            id = R.id.rootView;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) MiscUtils.findChildViewById(R.id.rootView, rootView);
                                                            if (constraintLayout != null) {
                                                                id = R.id.txtEdit;
                                                                TextView textView2 = (TextView) MiscUtils.findChildViewById(R.id.txtEdit, rootView);
                                                                if (textView2 != null) {
                                                                    id = R.id.txtSubTitle;
                                                                    TextView textView3 = (TextView) MiscUtils.findChildViewById(R.id.txtSubTitle, rootView);
                                                                    if (textView3 != null) {
                                                                        id = R.id.txtTitle;
                                                                        TextView textView4 = (TextView) MiscUtils.findChildViewById(R.id.txtTitle, rootView);
                                                                        if (textView4 != null) {
                                                                            return new ConfirmBinding(relativeLayout2, imageView, imageView2, elasticCardView, linearLayout3, view, 6);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if btnClose is missing, id is
        // still btnClose here and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Device-info role (kind 0). Any value that can't be read is left null instead of failing
     * construction.
     */
    public ConfirmBinding(final Context context) {
        kind = 0;
        String versionName;
        Integer versionCode;
        DisplayManager dm;
        this.context = context;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi;
            // Flags 0 requests no extra package data. If the package is not found, both
            // versionName and versionCode stay null.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
            versionCode = null;
        }
        primary = versionName;
        extra = versionCode;
        ApplicationInfo ai = context.getApplicationInfo();
        int stringId = ai.labelRes;
        {
            // A labelRes of 0 means no string resource, so the application's non-localized label
            // is used instead.
            CharSequence label = (stringId == 0 ? ai.nonLocalizedLabel : context.getString(stringId));
            if (label != null) {
                label.toString();
            }
        }
        Method method = null;
        try {
            // hasSystemFeature is looked up by reflection. If it is not found, both feature flags
            // stay null.
            method = pm.getClass().getMethod("hasSystemFeature", new Class[] {String.class});
        } catch (NoSuchMethodException e) {}
        Boolean hasNfc;
        Boolean hasTelephony;
        if (method != null) {
            hasNfc = null;
            try {
                // If the first invoke fails, both flags stay null. If only the second fails,
                // hasNfc keeps its result and hasTelephony becomes null.
                Boolean nfc = (Boolean) method.invoke(pm, new Object[] {PackageManager.FEATURE_NFC});
                hasNfc = nfc;
                hasTelephony = (Boolean) method.invoke(pm, new Object[] {PackageManager.FEATURE_TELEPHONY});
            } catch (InvocationTargetException | IllegalAccessException e) {
                hasTelephony = null;
            }
        } else {
            hasTelephony = null;
            hasNfc = null;
        }
        this.secondary = hasNfc;
        this.tertiary = hasTelephony;
        metrics = new DisplayMetrics();
        dm = (DisplayManager) ((Context) this.context).getSystemService(Context.DISPLAY_SERVICE);
        // Display id 0 is Display.DEFAULT_DISPLAY. If the service or that display is missing, the
        // metrics are copied from the context's resources instead.
        Display display = dm != null ? dm.getDisplay(0) : null;
        if (display != null) {
            display.getMetrics((DisplayMetrics) metrics);
        } else {
            ((DisplayMetrics) metrics).setTo(((Context) this.context).getResources().getDisplayMetrics());
        }
    }

    /**
     * Builds a four-entry button tint list. Disabled gets the disabled variant of
     * colorButtonNormal, pressed and focused get colorControlHighlight composited over
     * contentColor, and every other state gets contentColor. With contentColor 0 (transparent),
     * the pressed and focused colors are the highlight itself.
     */
    public static ColorStateList buildColorStateList(int contentColor, Context context) {
        int controlHighlightColor = ColorStateHelper.resolveColor(R.attr.colorControlHighlight, context);
        int[][] iArr = new int[4][];
        int[] iArr2 = new int[4];
        iArr2[0] = ColorStateHelper.getDisabledColor(R.attr.colorButtonNormal, context);
        iArr[1] = ColorStateHelper.pressedStateSet;
        iArr2[1] = ColorUtils.compositeColors(controlHighlightColor, contentColor);
        iArr[2] = ColorStateHelper.focusedStateSet;
        iArr2[2] = ColorUtils.compositeColors(controlHighlightColor, contentColor);
        // Slot 0 is filled after slots 1 and 2, but the arrays are read only by the constructor
        // below, so the final order is disabled, pressed, focused, empty. ColorStateList uses the
        // first entry that matches, so the empty set must stay last.
        iArr[0] = ColorStateHelper.disabledStateSet;
        iArr[3] = ColorStateHelper.emptyStateSet;
        iArr2[3] = contentColor;
        return new ColorStateList(iArr, iArr2);
    }

    // createStarRating, appcompat's RatingBar star drawable built through the resource manager's
    // internal loader, stands unchanged in ConfirmBindingCopies; no app code calls it.

    public static ConfirmBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the caller must show or attach the root. Lookups follow the
        // same pattern as bind: id names the first missing view in the exception.
        View rootView = layoutInflater.inflate(R.layout.dialog_alarm_permission, null, false);
        int id = R.id.checkboxRE;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) MiscUtils.findChildViewById(R.id.checkboxRE, rootView);
        if (appCompatCheckBox != null) {
            id = R.id.imageViewRE_close;
            ShapeableImageView shapeableImageView = (ShapeableImageView) MiscUtils.findChildViewById(R.id.imageViewRE_close, rootView);
            if (shapeableImageView != null) {
                id = R.id.textViewRE_msg;
                MaterialTextView materialTextView = (MaterialTextView) MiscUtils.findChildViewById(R.id.textViewRE_msg, rootView);
                if (materialTextView != null) {
                    id = R.id.textViewRE_title;
                    MaterialTextView materialTextView2 = (MaterialTextView) MiscUtils.findChildViewById(R.id.textViewRE_title, rootView);
                    if (materialTextView2 != null) {
                        id = R.id.txtViewRE_No;
                        MaterialTextView materialTextView3 = (MaterialTextView) MiscUtils.findChildViewById(R.id.txtViewRE_No, rootView);
                        if (materialTextView3 != null) {
                            id = R.id.txtViewRE_Yes;
                            MaterialTextView materialTextView4 = (MaterialTextView) MiscUtils.findChildViewById(R.id.txtViewRE_Yes, rootView);
                            if (materialTextView4 != null) {
                                // The root must be a MaterialCardView. textViewRE_title must exist
                                // but is not kept in the binding.
                                return new ConfirmBinding((MaterialCardView) rootView, appCompatCheckBox, shapeableImageView, materialTextView, materialTextView3, materialTextView4, 5);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * mutate comes first so the filter does not spread to other drawables that share the same
     * constant state. A null mode falls back to SRC_IN.
     */
    public static void setTint(Drawable drawable, int tint, PorterDuff.Mode mode) {
        drawable = drawable.mutate();
        if (mode == null) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        drawable.setColorFilter(new PorterDuffColorFilter(tint, mode));
    }

    @Override
    public void onCancel() {
        // Failure path of the request role. Kind 2 calls LoadCallback.onError, kind 3 passes null
        // to the consumer, and any other kind calls onFailure. The callback always runs before the
        // error is reported. Each report carries the request's name, the stored ApiError and
        // extra; kind 3 also adds secondary, any other kind adds primary, and kind 2 adds null.
        switch (this.kind) {
            case 2:
                ((LoadCallback) this.tertiary).onError();
                DesignRequests.reportSignInError((Activity) this.context, "moveDesignV2", (ApiError) this.metrics, (String) this.extra, null);
                break;
            case 3:
                ((androidx.core.util.Consumer) this.tertiary).accept(null);
                DesignRequests.reportSignInError((Activity) this.context, "getDesignDetails", (ApiError) this.metrics, (String) this.extra, (String) this.secondary);
                break;
            default:
                ((DesignCopyCallback) this.tertiary).onFailure();
                DesignRequests.reportSignInError((Activity) this.context, "copyDesignById", (ApiError) this.metrics, (String) this.extra, (String) this.primary);
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Reruns the request that matches kind with the same stored arguments: moveDesignsToFolder
        // for 2, fetchDesignByName for 3, renameDesign otherwise. onSuccess and the invalid-token
        // report path arrive here.
        switch (this.kind) {
            case 2:
                AnalyticsHelper queue = DesignRequests.sharedQueue;
                DesignRequests.moveDesignsToFolder((Activity) this.context, (String)this.primary, (String)this.secondary, (LoadCallback) this.tertiary);
                break;
            case 3:
                queue = DesignRequests.sharedQueue;
                DesignRequests.fetchDesignByName((Activity) this.context, (String)this.primary, (String)this.secondary, (androidx.core.util.Consumer) this.tertiary);
                break;
            default:
                queue = DesignRequests.sharedQueue;
                // renameDesign takes the callback first, unlike the other two calls, where it
                // comes last.
                DesignRequests.renameDesign((DesignCopyCallback) this.tertiary, (Activity) this.context, (String)this.primary, (String)this.secondary);
                break;
        }
    }

    /**
     * Maps an appcompat drawable id to its tint list. Single ids are checked first, then the
     * secondary, primary and extra tables of a kind-1 instance. Unknown ids return null, which
     * means no tint.
     */
    public ColorStateList resolveTint(int resId, Context context) {
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            int colorSwitchThumbNormal = R.attr.colorSwitchThumbNormal;
            ColorStateList fromSwitchColorStateList = ColorStateHelper.resolveColorStateList(colorSwitchThumbNormal, context);
            // If the theme's colorSwitchThumbNormal is missing or not stateful, the disabled and
            // normal colors are derived from that attribute. Otherwise they are taken from the
            // list's disabled state and default color. Checked always uses colorControlActivated.
            if (fromSwitchColorStateList == null || !fromSwitchColorStateList.isStateful()) {
                return new ColorStateList(new int[][]{ColorStateHelper.disabledStateSet, ColorStateHelper.checkedStateSet, ColorStateHelper.emptyStateSet}, new int[]{ColorStateHelper.getDisabledColor(colorSwitchThumbNormal, context), ColorStateHelper.resolveColor(R.attr.colorControlActivated, context), ColorStateHelper.resolveColor(colorSwitchThumbNormal, context)});
            }
            return new ColorStateList(new int[][]{ColorStateHelper.disabledStateSet, ColorStateHelper.checkedStateSet, ColorStateHelper.emptyStateSet}, new int[]{fromSwitchColorStateList.getColorForState(ColorStateHelper.disabledStateSet, 0), ColorStateHelper.resolveColor(R.attr.colorControlActivated, context), fromSwitchColorStateList.getDefaultColor()});
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildColorStateList(ColorStateHelper.resolveColor(R.attr.colorButtonNormal, context), context);
        } else if (resId == R.drawable.abc_btn_borderless_material) {
            // Borderless buttons pass 0, which is transparent, so only pressed and focused show a
            // color.
            return buildColorStateList(0, context);
        } else if (resId == R.drawable.abc_btn_colored_material) {
            return buildColorStateList(ColorStateHelper.resolveColor(R.attr.colorAccent, context), context);
        } else if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
        } else {
            // The tables are tried in the order secondary, primary, extra, so an id listed in more
            // than one table takes the first table's tint.
            if (containsId((int[])secondary, resId)) {
                return ColorStateHelper.resolveColorStateList(R.attr.colorControlNormal, context);
            } else {
                if (containsId((int[])primary, resId)) {
                    return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
                } else {
                    if (containsId((int[])extra, resId)) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
                    } else if (resId == R.drawable.abc_seekbar_thumb_material) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
                    }
                }
            }
        }
        // Also reached for ids held in the context, tertiary and metrics tables, which this method
        // never checks.
        return null;
    }

    // onUploadFinished, the upload role (context the CDS upload worker), stands unchanged in
    // ConfirmBindingOtherVersion: nothing calls it or constructs that role.

    /**
     * Request role, as the Reporter that DesignRequests.reportInvalidToken tells once the sign-in is
     * renewed: success reruns the request (onConfirm), failure notifies the callback and reports the
     * error (onCancel).
     */
    @Override
    public void onSuccess() {
        onConfirm();
    }

    @Override
    public void onFailure() {
        onCancel();
    }

    /** The cancel call of ActionCallbacks2 is this role's onCancel. */
    @Override
    public void cancelPendingCallbacks() {
        onCancel();
    }

    /*
     * Kind 6 (bind, the cross-device promotion's confirm page) under the names the sheet reads:
     * the root, the back and close buttons, the "use now" card and the "not now" row.
     */
    public Object root;
    public Object backButton;
    /**
     * Shared by two kinds: kind 5 sets closeButton to imageViewRE_close and kind 6 sets it to
     * btnClose. Any other kind leaves it null.
     */
    public Object closeButton;
    public Object confirmCard;
    public Object confirmLayout;
    /** Kind 5 (inflate, the exact-alarm dialog) under the names ReminderSaveClickListener reads. */
    public Object rootCard, checkBox, positiveButton, negativeButton;
}
