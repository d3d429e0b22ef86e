package unnamed;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSDocument;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import java.io.OutputStream;
import androidx.appcompat.app.AppCompatDialog;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import com.bumptech.glide.Priority;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.SwipeHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import pl.droidsonroids.gif.GifImageView;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.PW_EditorActivity;
import com.ui.view.PW_LineView;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import android.app.Dialog;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentManager;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import com.google.gson.Gson;
import android.text.Editable;
import com.ui.view.sticker.PW_StickerView;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Build;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CalendarView;
import com.core.database.providers.BusinessCardContentProvider;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import java.text.NumberFormat;
import java.util.Stack;
import android.graphics.pdf.PdfDocument;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.core.worker.AutoSaveWorker;
import com.karumi.dexter.Dexter;
import java.util.LinkedHashMap;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.transition.TransitionManager;
import java.util.Collections;
import java.util.Comparator;
import android.text.TextUtils;
import android.graphics.Rect;
import com.ui.activity.PW_BaseFragmentActivity;
import java.util.Set;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import com.airbnb.lottie.LottieAnimationView;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import java.util.concurrent.TimeUnit;
import android.view.ViewGroup.LayoutParams;

/**
 * PlannerEditorFragment.onShareDesign, moved here unchanged: it is another version's copy of the
 * editor's share step, which the running editor does in onShareRequested (with JournalStorage,
 * UserPreferencesProvider, StorageUtils and SaveCallback where this copy names DesignStore,
 * Prefs, JsonUtils.readUserJson and SaveCompleteCallback, and LoginDialogs for the sign-in and
 * profile prompts, which the tree does not have). Nothing calls it. It sits in a nested class of
 * the editor's name so it still parses; this file stays on left-out.txt.
 */
final class PlannerEditorFragmentOtherVersion {
    static final class PlannerEditorFragment {
    /**
     * Checks run in this order, and each failure stops the flow: a usable activity, an attached
     * fragment and a loaded design; then connectivity; then login (login dialog); then profile
     * (setup dialog); then whether the design has been saved; then a design id; and only then the
     * link opens.
     */
    public static void onShareDesign(PlannerEditorFragment fragment) {
        if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded() && fragment.design != null) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(fragment.requireActivity());
                return;
            }
            if (SessionManager.getInstance().isLoggedIn()) {
                if (!SessionManager.getInstance().hasProfile()) {
                    LoginDialogs.showProfileSetup(fragment.activity, false, true, new AccountSetupCallback(fragment));
                    return;
                }
                // A missing reEditId is taken from the session before it is tested again below.
                if (fragment.reEditId == -1) {
                    fragment.reEditId = EditorSession.getInstance().getReEditId();
                }
                // A design that was never saved is saved first
                if (fragment.reEditId == -1) {
                    // The activity and attachment are checked again before a progress string is
                    // read, because getString needs an attached fragment.
                    if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
                        fragment.showDefaultProgressBarWithoutHide(fragment.getString(com.planner.journal.R.string.save_planner));
                    }
                    DesignStore.getInstance().setCurrentDesign(fragment.design);
                    // The save result arrives in SaveCompleteCallback; this call returns before
                    // the link is opened.
                    fragment.getPlannerSaver().save(new SaveCompleteCallback(fragment), true);
                    return;
                }
                MultiPageJsonList current = fragment.design;
                // A saved design that has no design id yet is uploaded instead of shared.
                if (current == null || current.getDesignId() == null || fragment.design.getDesignId().isEmpty()) {
                    fragment.uploadDesign(false);
                    return;
                }
                // When the owner flag is set, the link uses the design's user uuid. If that uuid
                // is missing or empty, a short toast (duration 0 is LENGTH_SHORT) is shown
                // instead.
                if (fragment.design.getIsOwner() != null) {
                    if (fragment.design.getUser_uuid() != null && !fragment.design.getUser_uuid().isEmpty()) {
                        AppUtils.openDesignLink(fragment.activity, fragment.design.getUser_uuid(), fragment.design.getDesignId(), fragment.design.getFolderLinkId(), "editor");
                        return;
                    }
                    Toast.makeText(fragment.activity, "The owner of this design does not exist.", 0).show();
                    return;
                }
                Class<UserProfile> userClass = UserProfile.class;
                // Without an owner flag, the stored user profile supplies the uuid; if it cannot
                // be read, nothing happens and no message is shown.
                PreferenceStore store = Prefs.getStore();
                UserProfile user = (UserProfile) JsonUtils.fromJson(userClass, store, JsonUtils.readUserJson(store));
                if (user != null) {
                    AppUtils.openDesignLink(fragment.activity, user.getUserUuid(), fragment.design.getDesignId(), fragment.design.getFolderLinkId(), "editor");
                    return;
                }
            } else {
                LoginDialogs.showLogin(fragment.activity, fragment, false, true);
            }
        }
    }
    }
}
