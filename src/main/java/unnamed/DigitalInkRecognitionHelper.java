/*
 * Parses M/L coordinate path text into ML Kit digital-ink strokes and runs handwriting recognition
 * with a model chosen from the default locale. getModelLanguage resolves and caches the language
 * tag. recognize hands the work to a two-thread executor when the shared recognizer is ready for
 * that language; otherwise it goes through runWithModel, which checks whether the model is
 * downloaded and continues in task listeners. initRecognizer replaces the shared recognizer and
 * closes the old one first. The static fields recognizer, currentLanguage and initialized decide
 * whether both fast paths may reuse the recognizer.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.recognition.Ink;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DigitalInkRecognitionHelper {

    // ── Model / recognizer state
    public static volatile DigitalInkRecognizer recognizer;
    /**
     * Language the current recognizer was built for; it is compared with getModelLanguage() to
     * decide whether the recognizer can be reused.
     */
    public static volatile String currentLanguage;
    public static volatile boolean initialized;
    // ── Locale → language cache (avoid repeated model lookups on every recognition call)
    public static volatile String cachedLocaleTag;
    /**
     * Language resolved for cachedLocaleTag, trusted only while the default locale's tag still
     * equals cachedLocaleTag.
     */
    public static volatile String cachedLanguage;
    /**
     * When the recognizer is ready for the resolved language, block runs synchronously on the
     * caller's thread. Otherwise the work continues asynchronously in the download-check
     * listeners, and errors go to onDone instead of being thrown.
     */
    public static void runWithModel(final RecognizeAction block,
                                    final TextRecognitionCallback onDone) {
        final String language = getModelLanguage();

        if (initialized && recognizer != null && language.equals(currentLanguage)) {
            if (block != null) {

                block.invoke();
            }
            return;
        }

        if (currentLanguage != null) {
            language.equals(currentLanguage);
        }

        // An unsupported tag yields null; the failure reaches onDone as an IllegalStateException
        // and block never runs.
        final DigitalInkRecognitionModelIdentifier remoteModel = DigitalInkRecognitionModelIdentifier.fromLanguageTag(language);
        if (remoteModel == null) {
            final IllegalStateException exception =
                    new IllegalStateException("No Digital Ink model found for language tag: ".concat(language));
            exception.toString();
            if (onDone != null) {
                onDone.invoke(exception);
            }
            return;
        }

        final DigitalInkRecognitionModel model = DigitalInkRecognitionModel.builder(remoteModel).build();

        final RemoteModelManager manager = RemoteModelManager.getInstance();
        KotlinIntrinsics.checkNotNullExpressionValue(manager, "getInstance(...)");

        // The task fails if no manager is registered for DigitalInkRecognitionModel.
        final Task downloaded = manager.isModelDownloaded(model);

        // The success listener carries the language, identifier, model, block, manager and onDone,
        // so the next step can continue from the download check; failures go to
        // ModelFailureListener with the language and onDone.
        final ModelDownloadListener downloadListener =
                new ModelDownloadListener(language, remoteModel, model, block, manager, onDone);
        downloaded
                .addOnSuccessListener(new TaskListenerAdapter(downloadListener, 24))
                .addOnFailureListener(new ModelFailureListener(language, onDone, 0));
    }

    /**
     * Closes any existing recognizer before creating the replacement for model, so only one client
     * is held; initialized and currentLanguage are left unchanged.
     */
    public static void initRecognizer(final DigitalInkRecognitionModel model) {
        final DigitalInkRecognizer existing = recognizer;
        if (existing != null) {
            existing.close();
        }

        recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(model).build());

    }

    /**
     * Resolution order is the cached answer for the same tag, then the full tag, then the bare
     * language, then en-US. For example, if fr-CA has no model but fr does, fr is returned and
     * fr-CA maps to fr in the cache, so the next call skips the model lookups.
     */
    public static String getModelLanguage() {
        final Locale locale = Locale.getDefault();
        final String tag = locale.toLanguageTag();

        // Return cached value for the same locale tag
        final String cached = cachedLocaleTag;
        if (cached != null && KotlinIntrinsics.areEqual(tag, cached)) {
            final String lang = cachedLanguage;
            KotlinIntrinsics.checkNotNull((Object)lang);
            return lang;
        }

        // Try full BCP-47 tag first (e.g. "en-US")
        if (DigitalInkRecognitionModelIdentifier.fromLanguageTag(tag) != null) {
            cachedLocaleTag = tag;
            cachedLanguage = tag;
            KotlinIntrinsics.checkNotNull((Object)tag);
            return tag;
        }

        // Fall back to bare language code (e.g. "en")
        String language = locale.getLanguage();
        KotlinIntrinsics.checkNotNull((Object)language);
        // An empty language, as in the root locale, skips straight to the default.
        if (language.length() > 0 && DigitalInkRecognitionModelIdentifier.fromLanguageTag(language) != null) {
            cachedLocaleTag = tag;
            cachedLanguage = language;
            return language;
        }

        // Ultimate fallback
        cachedLocaleTag = tag;
        cachedLanguage = "en-US";
        return "en-US";
    }
    public static final ExecutorService executor;

    static {
        // Two worker threads run recognition off the caller's thread.
        final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);
        KotlinIntrinsics.checkNotNullExpressionValue((Object)fixedThreadPool, "newFixedThreadPool(...)");
        executor = fixedThreadPool;
    }


    /**
     * A null pathData throws. An empty pathData reports an empty string to the target
     * synchronously, without touching the model.
     */
    public static void recognize(final List pathData, final ActionDispatcher onResult) {
        KotlinIntrinsics.checkNotNullParameter(pathData, "pathData");
        pathData.size();
        if (pathData.isEmpty()) {
            ((SearchOwner)onResult.target).applyText("");
            return;
        }

        final String language = getModelLanguage();
        // The recognizer is read once into r, so the task keeps this instance even if
        // initRecognizer replaces the field meanwhile.
        final DigitalInkRecognizer r = recognizer;
        if (r != null && initialized && language.equals(currentLanguage)) {
            executor.execute(new TaskRunnable5(pathData, 7, onResult, r));
        } else {
            // Recognizer not ready or language changed: check the model first
            runWithModel(
                    new RecognizeAction(0, pathData, onResult),
                    new TextRecognitionCallback(onResult, 0));
        }
    }

    /**
     * Tokens are split on whitespace. M or L, in either case, set the pen mode, and that prefix
     * may also be glued to a coordinate. Each x,y pair adds a point, but tokens without a comma or
     * with unparsable numbers are skipped, as are points that come before any mode. Empty input
     * gives an empty list.
     */
    public static ArrayList parseStrokes(String s) {
        final ArrayList strokeList = new ArrayList<>();
        final StringTokenizer tokenizer = new StringTokenizer(s);
        Ink.Stroke.Builder builder = null;
        // Counts accepted points; each point's timestamp is this value times 15, and closing a
        // stroke adds 13 more to leave a time gap between strokes.
        long elapsedTimestampMs = 0L;
        char penMode = ' ';
        // Negative start values force the first M point to open a stroke.
        float prevX = -1.0f;
        float prevY = -1.0f;

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            KotlinIntrinsics.checkNotNull((Object)token);
            if (token.length() == 0) {
                continue;
            }

            if (token.equalsIgnoreCase("M") || token.equalsIgnoreCase("L")) {
                final String upperCase = token.toUpperCase(Locale.ROOT);
                KotlinIntrinsics.checkNotNullExpressionValue((Object)upperCase, "toUpperCase(...)");
                penMode = upperCase.charAt(0);
                // do NOT advance elapsedTimestampMs for mode tokens
                continue;
            }

            float x;
            float y;
            // A token may carry its own mode prefix, e.g. "M10,20"
            final char prefix = Character.toUpperCase(token.charAt(0));
            if ((prefix == 'M' || prefix == 'L') && token.length() > 1) {
                final String xyPart = token.substring(1);
                KotlinIntrinsics.checkNotNullExpressionValue((Object)xyPart, "substring(...)");
                token = xyPart;
                penMode = prefix;
            }

            // The token is split at the comma that StringUtils.indexOf returns; -1 means there is
            // no pair.
            final int cIndex = StringUtils.indexOf(token, ',', 0, 6);
            if (cIndex == -1) {
                continue;
            }

            try {
                final String xStr = token.substring(0, cIndex);
                KotlinIntrinsics.checkNotNullExpressionValue((Object)xStr, "substring(...)");
                x = Float.parseFloat(xStr);
                final String yStr = token.substring(cIndex + 1);
                KotlinIntrinsics.checkNotNullExpressionValue((Object)yStr, "substring(...)");
                y = Float.parseFloat(yStr);
            } catch (NumberFormatException ignored) {
                continue;
            }

            if (penMode == 'M') {
                final float dX = x - prevX;
                final float dY = y - prevY;
                // In M mode a point opens a new stroke when there is no current stroke, a previous
                // coordinate was negative, or the point lies 30 or more units away (squared
                // distance 900). From 10,10, M 20,20 (squared 200) extends the stroke, while M
                // 50,10 (1600) starts another.
                final boolean isNewStroke = builder == null || !(prevX >= 0.0f) || !(prevY >= 0.0f)
                        || !(dY * dY + dX * dX < 900.0f);
                if (isNewStroke) {
                    if (builder != null) {
                        strokeList.add(builder.build());
                        elapsedTimestampMs += 13;
                    }
                    builder = Ink.Stroke.builder();
                }
                // Example: three points get 0, 15 and 30 ms; a new M stroke then raises the
                // counter from 3 to 16, so its first point gets 240.
                final Ink.Point strokePoint = Ink.Point.create(x, y, elapsedTimestampMs * 15L);
                builder.addPoint(strokePoint);
            } else if (penMode == 'L') {
                // L mode never splits a stroke; it only appends, opening a stroke if none exists
                // yet.
                if (builder == null) {
                    builder = Ink.Stroke.builder();
                }
                final Ink.Point strokePoint = Ink.Point.create(x, y, elapsedTimestampMs * 15L);
                builder.addPoint(strokePoint);
            } else {
                continue;
            }

            elapsedTimestampMs += 1;
            prevY = y;
            prevX = x;
        }

        // Adds the last open stroke, since no later M point closed it.
        if (builder != null) {
            strokeList.add(builder.build());

        }

        return strokeList;
    }

}
