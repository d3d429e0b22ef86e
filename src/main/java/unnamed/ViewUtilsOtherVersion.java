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
 * Members of ViewUtils that no running screen calls, moved here unchanged; this file stays on
 * left-out.txt. createTextEditor builds the in-place text editor of StickerEditFragment, another
 * version's editor that nothing running constructs (its stylus hover helper, SpenHelper, and
 * AppUtils.isPenHoverSupported exist nowhere in the tree). proceedSignIn is called by nothing;
 * the request it sends (DesignRequests.requestSignIn) and its reply handler
 * (SignInRequestCallback) exist nowhere either.
 */
public final class ViewUtilsOtherVersion {

    public static final void proceedSignIn(Activity activity, LoginRequest request, SignInListener listener, boolean autoProceed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        request.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getDeviceToken());
        DesignRequests.requestSignIn(activity, request, "hasTokenProceedSignIn", new SignInRequestCallback(listener, activity, autoProceed));
    }

    /**
     * Builds an editor matching the sticker's transform and text style. The text is set twice: the
     * original text first so bullet setup sees it, then the final text, with the cursor placed at
     * the end.
     */
    public static EditText createTextEditor(Context context, TextStickerView stickerView, EditorCallbacks2 spanWatcher) {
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
            editText.setOnDragListener(new DragActionFilter());
        }
        AppUtils.prepareEditText(context, editText);
        editText.setBackgroundResource(0);
        editText.setPadding(0, 0, 0, 0);
        TextSticker2 textData = stickerView.textSticker;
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
        AlignmentUtils.spanWatcher = spanWatcher;
        AlignmentUtils.setup(editText, textData.getOriginalText(), textData.getSymbolBullet() != null ? textData.getSymbolBullet() : "");
        editText.setText(textData.getText());
        editText.setSelection(editText.getText().length());
        return editText;
    }
}
