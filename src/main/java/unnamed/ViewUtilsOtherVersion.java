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
 * left-out.txt. proceedSignIn is called by nothing; the request it sends
 * (DesignRequests.requestSignIn) and its reply handler (SignInRequestCallback) exist nowhere.
 * getMaxHeight and getDefaultScale (StickerEditFragment's canvas density) are called by nothing.
 */
public final class ViewUtilsOtherVersion {

    public static final void proceedSignIn(Activity activity, LoginRequest request, SignInListener listener, boolean autoProceed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        request.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getDeviceToken());
        DesignRequests.requestSignIn(activity, request, "hasTokenProceedSignIn", new SignInRequestCallback(listener, activity, autoProceed));
    }

    public static float getMaxHeight() {
        return StickerEditFragment.canvasDensity * 260.0f;
    }

    public static final float getDefaultScale() {
        return StickerEditFragment.canvasDensity * 1.0f;
    }
}
