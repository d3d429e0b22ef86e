package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import android.util.Log;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.link.LinkPreviewFragment;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;

/**
 * PlannerHost's library roles, moved here unchanged: Remote Config's parameter lookup through its
 * internal caches (PlannerHost now reads the same value through FirebaseRemoteConfig.getLong), the
 * window-callback and view-listener hooks of a window-observing library, a date/time phrase
 * tokenizer, DI provider hooks, Glide's content-Uri loader and decoder factories, the billing
 * library's proxy-activity result handler and a digital-ink stroke builder. R8 had merged them into
 * the holder; no app code constructs PlannerHost with their targets. This file stays on
 * left-out.txt.
 *
 * PlannerHost's copy of the session-replay view registry's attach notification
 * (notifyViewListeners), which R8 had merged into it. Moved here unchanged: nothing in the app
 * calls it and the library is not served, so this class stays out of the build.
 */
public final class PlannerHostCopies {
    public void notifyViewListeners(Object o) {
        View view = (View) o;
        // A null view is ignored.
        if (view == null) return;

        dispatchToListeners(view, ViewAttachedAction.INSTANCE);
    }

    static final class PlannerHost {
    public final int mode;
    public Object target;

    /**
     * Resolution order is active cache, then defaults cache, then 0. The default of 3 applies only
     * when target is null.
     */
    public int getMaximumShowThresholdForHoperate() {
        int value = 3;
        if (target != null) {
            ConfigParameterHandler handler = ((ConfigHolder) ((CallbackRouter) target).delegate).parameterHandler;
            ConfigCache activeCache = handler.activeCache;
            ConfigContainer activeContainer = activeCache.getContainer();
            Long activeValue = null;
            // A missing or non-numeric key raises JSONException, which is treated the same as an
            // absent value.
            if (activeContainer != null) {
                try {
                    activeValue = activeContainer.getConfigs().getLong("maximum_show_threshold_for_hoperate");
                } catch (JSONException e) {
                    activeValue = null;
                }
            }

            long longValue;
            if (activeValue != null) {
                // Parameter usage is logged only when the active cache supplies the value, not
                // when a fallback is used.
                handler.logParameterUsed("maximum_show_threshold_for_hoperate", activeCache.getContainer());
                longValue = activeValue;
            } else {
                // fall back to the defaults cache
                Long defaultValue = null;
                ConfigContainer defaultContainer = handler.defaultsCache.getContainer();
                if (defaultContainer != null) {
                    try {
                        defaultValue = defaultContainer.getConfigs().getLong("maximum_show_threshold_for_hoperate");
                    } catch (JSONException e) {
                    }
                }
                if (defaultValue != null) {
                    longValue = defaultValue;
                } else {
                    int source = ConfigParameterHandler.valueSource;
                    longValue = 0L;
                }
            }
            // The long is narrowed to int, so a stored value outside the int range wraps around.
            // For example, 4294967299 becomes 3.
            value = (int) longValue;
        }
        return value;
    }

    public PlannerHost(View view) {
        mode = 22;
        Preconditions2.checkNotNullParameter(view, "rootView");
        // The window is read reflectively from the view's "mWindow" field. getCallback2 and
        // setCallback2 depend on this target.
        Object o = ReflectionUtils.getFieldValue(view, "mWindow");
        Preconditions2.checkNotNull(o);
        target = (Window) o;
    }

    public PlannerHost(AttachedComponent component, int i, int i1) {
        mode = 9;
        target = component;
    }

    /**
     * Splits the text into words and tags each word with the first matcher that accepts it.
     */
    public ArrayList tokenize(String input) {
        // The normalizers run in list order and each one receives the previous output, so
        // reordering them changes what the matchers see.
        List<NumberTextConverter> converters = Arrays.asList(
                new TextNormalizer(2),
                new TextNormalizer(1),
                new TextNormalizer(3),
                new TextNormalizer(0),
                new TextNormalizer(4),
                new NumberWordConverter(),
                new RelativeDateNormalizer()
        );

        for (NumberTextConverter converter : converters) {
            input = converter.convert(input);
        }

        // Leading whitespace produces an empty first word, which is also matched or marked
        // UNKNOWN.
        String[] rawWords = input.split("\\s+");
        ArrayList<ParseResult> results = new ArrayList<>();

        for (String word : rawWords) {
            boolean matched = false;

            // Matchers are tried in order and the first match wins, so list order sets priority.
            for (Object item : ((TokenMatcherSet) target).matchers) {
                TimeMatcher matcher = (TimeMatcher) item;
                if (matcher.matches(word)) {
                    results.add(matcher.match(word));
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                // An unmatched word is kept as UNKNOWN, with the word in both text fields, so the
                // result has exactly one entry per word.
                results.add(new ParseResult(TimeResultType.UNKNOWN, word, word));
            }
        }

        return results;
    }

    @Override
    public Object getProvided() {
        // Enforces the non-null contract: a null from the wrapped provider becomes a
        // NullPointerException.
        ProvidedService instance = (ProvidedService) ((SpaceMeasurer) target).getProvided();
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * Valid only when target is a ContentResolver.
     */
    @Override
    public UriLoader createUriLoader(Uri uri) {
        return new ContentUriLoader((ContentResolver) target, uri, 0);
    }

    @Override
    public void release() {
        ((AttachedComponent) target).getClass();
    }

    @Override
    public EventSink getProvider() {
        return (EventDispatcher) target;
    }

    @Override
    public void handleActivityResult(Object o) {
        switch (mode) {
            default:
                // All other modes: billing proxy activity.
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
                ActivityResult result = (ActivityResult) o;
                proxyBillingActivityV2.getClass();
                Intent resultData = result.getData();
                int responseCode = zzc.zzi(resultData, "ProxyBillingActivityV2").a;
                // The response code and extras are sent to the receiver before the activity
                // finishes.
                ResultReceiver resultReceiver = proxyBillingActivityV2.k;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, resultData == null ? null : resultData.getExtras());
                }
                int billingResultCode = result.getResultCode();
                // Logs any outcome other than RESULT_OK (-1) with responseCode 0.
                if (billingResultCode != -1 || responseCode != 0) {
                    Log.w("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + billingResultCode + " and billing's responseCode: " + responseCode);
                }
                // The activity always finishes, whether or not the result succeeded.
                proxyBillingActivityV2.finish();
        }
    }

    @Override
    public ValueDecoder createPresenter(ReminderDialogBinding r) {
        return new HostValueDecoder(this);
    }

    public void dispatchToListeners(View view, ViewListenerAction action) {
        // listeners are only called on the main thread
        if (!Preconditions2.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            ((Handler) target).post(new TaskRunnable5(this, 26, view, action));
            return;
        }

        CopyOnWriteArrayList listeners = ViewListenerRegistry.listeners;
        // Listeners are invoked in list order.
        int size = listeners.size();

        for (Object listener : listeners) {
            action.invoke((ViewListener) listener, view);
        }
    }

    public void addStroke(long strokeId, int penColor, int penWidth, int opacity, PointerToolType toolType, boolean isEraser, ArrayList points, boolean isSigned) {

        // A null tool type is rejected before any id is consumed.
        Preconditions2.checkNotNullParameter(toolType, "type");
        StrokeRecorder handler = (StrokeRecorder) target;
        int id = Assertions.nextId();
        StrokeToolType type;

        // Map the pointer tool type to the stroke tool type
        switch (toolType) {
            case FINGER:
                type = StrokeToolType.FINGER;
                break;
            case STYLUS:
                type = StrokeToolType.STYLUS;
                break;
            case MOUSE:
                type = StrokeToolType.MOUSE;
                break;
            case ERASER:
                type = StrokeToolType.ERASER;
                break;
            // Any tool type not listed here is recorded as UNKNOWN.
            default:
                type = StrokeToolType.UNKNOWN;
        }

        // Convert point list if not null
        List processedPoints = transformList(points, handler.pointTransformer);

        // Points are recorded as null when either the list or the transformer is null.
        InteractionTracker.track(
                new StrokeEvent(id, strokeId, penColor, penWidth, opacity, type, isEraser, processedPoints, isSigned),
                null
        );
    }

    /**
     * Returns null, not an empty list, when either argument is null.
     */
    public static List transformList(List list, PointTransformer transformer) {
        if (list == null) return null;
        if (transformer == null) return null;
        return PointTransforms.apply(list, transformer, false);
    }

    /** An activity result (a scan, a pick): handled by handleActivityResult. */
    @Override
    public void onActivityResult(Object result) {
        handleActivityResult(result);
    }
}
}
