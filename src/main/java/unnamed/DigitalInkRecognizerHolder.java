/*
 * Parses path text into ML Kit ink strokes and routes recognition requests to one shared ML Kit
 * digital-ink recognizer. resolveLanguageTag maps the device locale to a tag that has a model
 * identifier, and it caches the result. recognizePath and ensureModelAndRun compare that tag with
 * readyLanguageTag to decide whether the current recognizer can be reused. When it can, work goes
 * straight to the two-thread executor. Otherwise ensureModelAndRun first asks RemoteModelManager
 * whether the model is downloaded and hands the outcome to callback objects. The shared state
 * lives in volatile static fields that are read from several threads.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.Ink;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DigitalInkRecognizerHolder {
    /**
     * Holds the device locale tag from the last cache miss. While the device tag still equals it,
     * resolveLanguageTag returns resolvedLanguageTag without a model lookup.
     */
    public static volatile String cachedLanguageTag = null;
    public static volatile DigitalInkRecognizer recognizer = null;
    /**
     * A request skips the model check only when modelReady is true, recognizer is non-null and
     * readyLanguageTag equals the resolved tag.
     */
    public static volatile boolean modelReady = false;
    public static volatile String readyLanguageTag = null;
    public static volatile String resolvedLanguageTag = null;
    public static final ExecutorService executor;

    static {
        // A fixed pool of two threads runs the fast-path recognition tasks from recognizePath.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(2);
        Preconditions.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(...)");
        executor = newFixedThreadPool;
    }

    /**
     * When the recognizer is ready for the current tag, only taskCallback runs. Otherwise the
     * download check's answer goes to ModelDownloadCallback through DispatchingCallback, and a
     * failure goes to ErrorCallbackHandler together with the tag. Both callbacks are null-checked
     * here before use.
     */
    public static void ensureModelAndRun(TaskCallback taskCallback, RecognitionCallback recognitionCallback) {
        String languageTag = resolveLanguageTag();

        if (modelReady && recognizer != null && languageTag.equals(readyLanguageTag)) {
            if (taskCallback != null) {
                taskCallback.invoke();
                return;
            }
            return;
        }

        if (readyLanguageTag != null) {
            languageTag.equals(readyLanguageTag);
        }

        // A null identifier means no model exists for the tag, so the error is passed to
        // recognitionCallback instead of being thrown.
        DigitalInkRecognitionModelIdentifier fromLanguageTag = DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag);
        if (fromLanguageTag != null) {
            DigitalInkRecognitionModel build = DigitalInkRecognitionModel.builder(fromLanguageTag).build();
            Preconditions.checkNotNullExpressionValue(build, "build(...)");

            RemoteModelManager instance = RemoteModelManager.getInstance();
            Preconditions.checkNotNullExpressionValue(instance, "getInstance(...)");

            Task<Boolean> isModelDownloaded = instance.isModelDownloaded(build);
            ModelDownloadCallback modelDownloadCallback = new ModelDownloadCallback(languageTag, fromLanguageTag, build, taskCallback, instance, recognitionCallback);

            isModelDownloaded.addOnSuccessListener(new DispatchingCallback(modelDownloadCallback, 17)).addOnFailureListener(new ErrorCallbackHandler(languageTag, recognitionCallback, 0));
        } else {
            IllegalStateException illegalStateException = new IllegalStateException("No Digital Ink model found for language tag: ".concat(languageTag));
            illegalStateException.toString();
            if (recognitionCallback != null) {
                recognitionCallback.invoke(illegalStateException);
            }
        }
    }

    /**
     * M and L set the current command, either as their own token or as a prefix such as "M10,20".
     * Each "x,y" token adds a point whose timestamp is strokeIndex * 15. strokeIndex grows by 1
     * per point and by 13 more when a stroke closes. Example "M 10,10 L 20,20 M 100,100": the
     * first two points get timestamps 0 and 15. The last move is about 113 units away, so the
     * stroke closes, strokeIndex goes from 2 to 15 and the new point gets 225. Two strokes result.
     */
    public static ArrayList parsePathToStrokes(String pathData) {
        ArrayList strokes = new ArrayList();
        Ink.Stroke.Builder builder = null;
        char c = ' ';
        float x = -1.0f;
        float y;
        y = -1.0f;
        long strokeIndex = 0;

        StringTokenizer tokenizer = new StringTokenizer(pathData);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            Preconditions.checkNotNull(token);
            if (token.length() == 0) continue;
            // Only M and L prefixes are stripped. Tokens with other letters either lack a comma or
            // fail to parse, and are dropped.
            if (!token.equalsIgnoreCase("M") && !token.equalsIgnoreCase("L")) {
                char upperCase = Character.toUpperCase(token.charAt(0));
                if ((upperCase == 'M' || upperCase == 'L') && token.length() > 1) {
                    token = token.substring(1);
                    Preconditions.checkNotNullExpressionValue(token, "substring(...)");
                    c = upperCase;
                }

                int commaIndex = StringSearchKt.indexOf(token, ',', 0, 6);
                // A token without a comma is ignored and leaves the current point unchanged.
                if (commaIndex != -1) {
                    float nextX, nextY;
                    try {
                        String xStr = token.substring(0, commaIndex);
                        Preconditions.checkNotNullExpressionValue(xStr, "substring(...)");
                        nextX = Float.parseFloat(xStr);
                        String yStr = token.substring(commaIndex + 1);
                        Preconditions.checkNotNullExpressionValue(yStr, "substring(...)");
                        nextY = Float.parseFloat(yStr);
                    } catch (NumberFormatException e) {
                        // An unparseable number skips the token, and x, y and strokeIndex stay as
                        // they were.
                        continue;
                    }

                    // L always extends the current stroke, starting one if needed, and never
                    // checks distance.
                    if (c == 'L') {
                        if (builder == null) builder = Ink.Stroke.builder();
                        builder.addPoint(Ink.Point.create(nextX, nextY, strokeIndex * 15L));
                    } else if (c == 'M') {
                        // A squared distance under 900 means a distance under 30 units. x and y
                        // start at -1, so the first M, or any M after a point with a negative
                        // coordinate, opens a new stroke.
                        float dx = nextX - x;
                        float dy = nextY - y;
                        // a move close to the previous point continues the current stroke
                        boolean sameStroke = builder != null && x >= 0.0f && y >= 0.0f && (dx * dx + dy * dy) < 900.0f;
                        if (!sameStroke) {
                            if (builder != null) {
                                Ink.Stroke build = builder.build();
                                Preconditions.checkNotNullExpressionValue(build, "build(...)");
                                strokes.add(build);
                                strokeIndex += 13;
                            }
                            builder = Ink.Stroke.builder();
                        }
                        builder.addPoint(Ink.Point.create(nextX, nextY, strokeIndex * 15L));
                    } else {
                        // Points that come before any M or L are dropped.
                        continue;
                    }
                    strokeIndex++;
                    y = nextY;
                    x = nextX;
                }
            } else {
                String upper = token.toUpperCase(Locale.ROOT);
                Preconditions.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                c = upper.charAt(0);
            }
        }

        // The last open stroke is added here. Input with no usable point gives an empty list.
        if (builder != null) {
            Ink.Stroke build = builder.build();
            Preconditions.checkNotNullExpressionValue(build, "build(...)");
            strokes.add(build);
        }

        return strokes;
    }

    /**
     * An empty list answers "" at once through callback.target, which must be a
     * RecognitionResultListener. The volatile recognizer is read once into a local, so the null
     * check and the task use the same instance even if another thread replaces it.
     */
    public static void recognizePath(List pathData, CallbackDispatcher callback) {
        Preconditions.checkNotNullParameter(pathData, "pathData");
        pathData.size();

        if (pathData.isEmpty()) {
            ((RecognitionResultListener) callback.target).onRecognized("");
            return;
        }

        String languageTag = resolveLanguageTag();

        DigitalInkRecognizer localRecognizer = recognizer;
        if (localRecognizer != null && modelReady && languageTag.equals(readyLanguageTag)) {
            executor.execute(new DelayedRefreshTask(pathData, 7, callback, localRecognizer));
        } else {
            ensureModelAndRun(
                    new TaskCallback(0, pathData, callback),
                    new RecognitionCallback(callback, 0)
            );
        }
    }

    /**
     * Tries the full device tag, then the bare language, then "en-US", and caches the choice under
     * the device tag. For example, if "de-AT" has no identifier but "de" does, "de" is returned,
     * and later "de-AT" calls get it from the cache.
     */
    public static String resolveLanguageTag() {
        Locale defaultLocale = Locale.getDefault();
        String deviceTag = defaultLocale.toLanguageTag();

        String cachedTag = cachedLanguageTag;
        if (cachedTag != null && Preconditions.areEqual(deviceTag, cachedTag)) {
            String resolvedTag = resolvedLanguageTag;
            Preconditions.checkNotNull(resolvedTag);
            return resolvedTag;
        } else {
            DigitalInkRecognitionModelIdentifier fromLanguageTag = DigitalInkRecognitionModelIdentifier.fromLanguageTag(deviceTag);
            if (fromLanguageTag != null) {
                cachedLanguageTag = deviceTag;
                resolvedLanguageTag = deviceTag;
                Preconditions.checkNotNull(deviceTag);
                return deviceTag;
            } else {
                String language = defaultLocale.getLanguage();
                Preconditions.checkNotNull(language);
                if (language.length() > 0 && DigitalInkRecognitionModelIdentifier.fromLanguageTag(language) != null) {
                    cachedLanguageTag = deviceTag;
                    resolvedLanguageTag = language;
                    return language;
                } else {
                    cachedLanguageTag = deviceTag;
                    resolvedLanguageTag = "en-US";
                }
            }
        }
        return "en-US";
    }
}
