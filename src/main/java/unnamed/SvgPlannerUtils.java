package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the planner SVGs the sticker views show: finding the alternative states of an
 * interactive group (check boxes, radios, pictograms) and switching which one is visible, reading
 * transforms and text out of the SVG XML, and loading planner SVGs off the main thread.
 */
public final class SvgPlannerUtils {
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Pattern TRANSFORM = Pattern.compile("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)");

    private SvgPlannerUtils() {
    }

    /** The children of the element whose id is {@code id}; empty when there is none. */
    public static List getChildrenById(GifDrawableType document, String id) {
        if (document == null || id == null || !(document.svg.first instanceof SvgContainer)) {
            return Collections.EMPTY_LIST;
        }
        AbstractShape element = AnalyticsTracker.findByKey((SvgContainer) document.svg.first, id);
        return element == null ? Collections.EMPTY_LIST : getChildren(element);
    }

    /** The child nodes of a container node; empty for any other node. */
    public static List getChildren(SvgNode node) {
        return node instanceof SvgContainer ? ((SvgContainer) node).getChildren() : Collections.EMPTY_LIST;
    }

    /** Shows the state at {@code index} and hides the others by their style's opacity. */
    public static void setSelectedIndex(int index, List nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            Object node = nodes.get(i);
            if (node instanceof SvgElement) {
                SvgElement element = (SvgElement) node;
                if (element.style == null) {
                    element.style = new SvgStyle();
                }
                element.style.opacity = i == index ? 1.0F : 0.0F;
            }
        }
    }

    /** The index of the first visible state, or 0 when none is. */
    public static int indexOfSelected(List nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            Object node = nodes.get(i);
            if (node instanceof SvgElement) {
                SvgStyle style = ((SvgElement) node).style;
                if (style == null || style.opacity == null || style.opacity != 0.0F) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** Parses an SVG transform attribute (matrix, translate, scale, rotate, skewX, skewY). */
    public static Matrix parseTransform(String transform) {
        Matrix matrix = new Matrix();
        Matcher m = TRANSFORM.matcher(transform);
        while (m.find()) {
            String[] parts = m.group(2).trim().split("[\\s,]+");
            float[] v = new float[parts.length];
            for (int i = 0; i < parts.length; i++) {
                v[i] = parts[i].isEmpty() ? 0.0F : Float.parseFloat(parts[i]);
            }
            Matrix step = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (v.length == 6) {
                        step.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0.0F, 0.0F, 1.0F});
                    }
                    break;
                case "translate":
                    step.setTranslate(v[0], v.length > 1 ? v[1] : 0.0F);
                    break;
                case "scale":
                    step.setScale(v[0], v.length > 1 ? v[1] : v[0]);
                    break;
                case "rotate":
                    if (v.length == 3) {
                        step.setRotate(v[0], v[1], v[2]);
                    } else {
                        step.setRotate(v[0]);
                    }
                    break;
                case "skewX":
                    step.setSkew((float) Math.tan(Math.toRadians(v[0])), 0.0F);
                    break;
                default:
                    step.setSkew(0.0F, (float) Math.tan(Math.toRadians(v[0])));
                    break;
            }
            matrix.preConcat(step);
        }
        return matrix;
    }

    /** The trimmed text of the first child element named {@code tag}, or null. */
    public static String getFirstChildText(Element element, String tag) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && tag.equals(child.getNodeName())) {
                return child.getTextContent().trim();
            }
        }
        return null;
    }

    /**
     * Downloads the remote planner SVGs among {@code urls} into the cache folder (files already
     * there are kept), then runs {@code onPrepared} on the main thread.
     */
    public static void startPrepareTask(Context context, List<String> urls, Runnable onPrepared) {
        executor.execute(() -> {
            for (String url : urls) {
                if (url == null || !url.startsWith("http")) {
                    continue;
                }
                File file = new File(context.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
                if (file.exists() && file.length() > 0) {
                    continue;
                }
                try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                }
            }
            new Handler(Looper.getMainLooper()).post(onPrepared);
        });
    }

    /** Loads and parses the planner's SVG off the main thread and hands it to {@code callback}. */
    public static void renderPlannerAsync(Context context, PlannerJson planner, List colors, float width, float height,
                                          String svgUrl, long plannerDate, JournalTemplate design, ResponseCallback callback) {
        executor.execute(() -> loadPlanner(svgUrl, context, planner.getSvgName(), planner.getObInteractive(), callback));
    }

    /** Loads and parses the SVG at {@code key} for the planner and hands it to {@code callback}. */
    public static void buildPlannerSvg(String key, Context context, PlannerJson planner, MultiPageJsonList design,
                                       long plannerDate, List colors, ResponseCallback callback) {
        loadPlanner(key, context, planner.getSvgName(), planner.getObInteractive(), callback);
    }

    /**
     * Reads and parses the SVG at {@code url} (a file:// path, an http(s) address or an asset
     * name) on the calling thread; the callback gets the document, then the end of the work.
     */
    static void loadPlanner(String url, Context context, String name, IndexHolder interactive, ResponseCallback callback) {
        try (InputStream in = url.startsWith("file://") ? new FileInputStream(url.substring(7))
                : url.startsWith("http") ? new URL(url).openStream() : context.getAssets().open(url)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            GifDrawableType document = GifDrawableType.fromString(out.toString("UTF-8"));
            callback.onResult(document, url, document.getDocumentWidth() / document.getDocumentHeight(), name, interactive);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        callback.onComplete();
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    /**
     * Loads and parses a page's planner SVG off the main thread (a file:// path, an http(s)
     * address or an asset name, as loadPlanner reads it) and hands the document to the page's
     * planner callback: onTextShown with the document, its URL, its width-to-height ratio, the
     * planner's SVG name and its interactive state, then onEnd. The colours, size, date and design
     * stay with the callback, which renders and places the planner.
     */
    public static void loadPlannerSvg(android.app.Activity activity, PlannerSticker planner, ArrayList<SvgColor> colors, float width, float height,
                                      String svgUrl, long plannerDate, MultiPageJsonList design, TextEventListener callback) {
        Context context = activity.getApplicationContext();
        executor.execute(() -> loadPlanner(svgUrl, context, planner.getSvgName(), planner.getObInteractive(), new ResponseCallback() {
            @Override
            public void onResult(GifDrawableType type, String id, float value, String label, IndexHolder config) {
                callback.onTextShown(type, id, value, label, config);
            }

            @Override
            public void onComplete() {
                callback.onEnd();
            }
        }));
    }
}
