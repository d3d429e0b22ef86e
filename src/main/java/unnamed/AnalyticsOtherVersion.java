package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.bumptech.glide.request.ResourceCallback;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.rd.PageIndicatorView;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.PlanWizApplication;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import org.json.JSONObject;

/**
 * Analytics' roles that no running code constructs or calls, moved here unchanged: the logout
 * confirmation's cancel and confirm (an Analytics holding the API error, the activity and a
 * SentinelHolder2, built by nothing), the design font collection's onStart/onMessage (held with a
 * ResultConsumer, built by nothing), openSystemSettings, trackExitReason (the callers use
 * Analytics2's) and setPurchaseData. This file stays on left-out.txt.
 */
final class AnalyticsOtherVersion {
    static final class Analytics {
    public Object first;
    public Object second;
    public Object third;

    public void onCancel() {
        ((SentinelHolder2) third).accept(Boolean.TRUE);
        DesignRequests.reportSignInError((Activity) second, "doLogout", (ApiError) first, "{}", "");
    }

    public void onConfirm() {
        DesignRequests.confirmLogout((Activity) second, (SentinelHolder2) third);
    }

    public void onStart() {
        String prefixUrl = PlannerDesignUtils.prefixUrl;
        PlannerDesignUtils.collectDownloadFonts((JournalTemplate) second, (ArrayList) third);
        ((ResultConsumer) first).accept("");
    }

    public void onMessage(String message) {
        KotlinIntrinsics.checkNotNullParameter(message, "s");
        String prefixUrl = PlannerDesignUtils.prefixUrl;
        PlannerDesignUtils.collectDownloadFonts((JournalTemplate) second, (ArrayList) third);
        ((ResultConsumer) first).accept("");
    }

    public void openSystemSettings() {
        PlannerActionHandler.getInstance().setActiveTemplate((JournalTemplate) second);
        ((JournalLoadPresenter) first).activity.startActivityForResult((Intent) third, 111);
    }

    /**
     * The handler runs only when an exit reason was recorded, so it never runs while tracking is
     * off.
     */
    public void trackExitReason(Bundle parameters, ExitHandler exitHandler) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()
                && (MixpanelAPI) third != null && parameters.getString("exit_reason") != null
                && !parameters.getString("exit_reason").isEmpty()) {
            ((MixpanelAPI) third).getPeople().set("exit_reason", parameters.getString("exit_reason"));
            exitHandler.handle();
        }
    }

    /**
     * first keeps its previous token when the new data has no one-time offer or token.
     */
    public void setPurchaseData(ProductDetails purchaseData) {
        this.third = purchaseData;
        if (purchaseData.getOneTimePurchaseOfferDetails() != null) {
            purchaseData.getOneTimePurchaseOfferDetails().getClass();
            String offerToken = purchaseData.getOneTimePurchaseOfferDetails().offerToken;
            if (offerToken != null) {
                first = offerToken;
            }
        }
    }
    }
}
