package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.ResultKt;

/**
 * Edge-to-edge helpers for the screens that draw behind the system bars: they pad a root view,
 * or move a top control and pad a bottom view, by the status and navigation bar insets as they
 * arrive. Also Kotlin's failure result for code resuming coroutines.
 */
public final class ContinuationUtils {

    /** The last non-zero navigation bar height seen, shared by the padding listeners. */
    public static int bottomInset;

    private ContinuationUtils() {
    }

    /** A failed Kotlin Result value holding {@code error}, for Continuation.resumeWith. */
    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Lets the window draw behind the system bars (false) or not (true). */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    /** Pads {@code root} at top and bottom by the system bars, keeping its side padding. */
    public static void applyWindowInsets(View root) {
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (bars.bottom != 0) {
                bottomInset = bars.bottom;
            }
            view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), bottomInset);
            return insets;
        });
    }

    public static void applyRootInsets(View root) {
        applyWindowInsets(root);
    }

    /** Moves {@code top} below the status bar by its top margin; {@code container} is left as it is. */
    public static void applyTopInset(View top, View container) {
        applyInsets(top, null);
    }

    /**
     * Moves {@code top} below the status bar (top margin) and pads {@code bottom} above the
     * navigation bar; either may be null.
     */
    public static void applyInsets(View top, View bottom) {
        View target = top != null ? top : bottom;
        if (target == null) {
            return;
        }
        View host = target.getRootView() != null ? target.getRootView() : target;
        ViewCompat.setOnApplyWindowInsetsListener(host, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (bars.bottom != 0) {
                bottomInset = bars.bottom;
            }
            if (top != null && top.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top.getLayoutParams();
                params.topMargin = bars.top;
                top.setLayoutParams(params);
            }
            if (bottom != null) {
                bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), bottomInset);
            }
            return insets;
        });
    }

    /** Lets the activity's window draw edge to edge, behind the system bars, when it starts. */
    public static void applyWindowStyle(android.app.Activity activity) {
        setDecorFitsSystemWindows(activity.getWindow(), false);
    }

    /** applyWindowInsets and applyInsets under the names the paywall sheets call. */
    public static void setupRootView(View root) {
        applyWindowInsets(root);
    }

    public static void configureWindow(View top, View bottom) {
        applyInsets(top, bottom);
    }


    /**
     * Fits a sheet's layout to the window insets, as ViewUtils.configureWindow: the inner
     * layout is padded above the navigation bar and the root kept below the status bar.
     */
    public static void setupViews(View root, View inner) {
        if (root != null && inner != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(inner, new InsetsPaddingListener(inner, root, 0));
        }
    }



    /** Hides a view (GONE), when there is one. */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * The folder rename sheet's insets: its scrolling body is padded above the navigation bar, as
     * setupScrollView does; the sheet's main layout stays where the sheet puts it.
     */
    public static void setupScrollLayout(View mainLayout, View scrollView) {
        setupScrollView(scrollView);
    }

    /** Pads a scrolling sheet body above the navigation bar (the intro's exit sheet). */
    public static void setupScrollView(View scrollView) {
        applyInsets(null, scrollView);
    }

    /** The window style a tablet screen applies when it starts: edge to edge, as applyWindowStyle. */
    public static void setupTabletOrientation(android.app.Activity activity) {
        applyWindowStyle(activity);
    }

    /** A tablet screen's window style on start (the onboarding questions): as applyWindowStyle. */
    public static void hideSystemUi(android.app.Activity activity) {
        applyWindowStyle(activity);
    }

    /** applyInsets for a sheet's close button and bottom view, under the name a paywall calls. */
    public static void bindCloseAndBottomView(View top, View bottom) {
        applyInsets(top, bottom);
    }

    /**
     * Loads the designer content screen's SVG files (PW_MCMContentActivity) as pictures, the way
     * the editor's vector loader does (Glide as PictureDrawable, at once); each loaded file is
     * handed to the target (SvgLoadCallback), which saves the design and opens the editor.
     */
    public static void loadSvgFiles(android.app.Activity activity, java.util.List urls, ImageTarget target) {
        for (Object url : urls) {
            if (url == null || ((String) url).isEmpty()) {
                continue;
            }
            com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                    .as(android.graphics.drawable.PictureDrawable.class).load((String) url).priority(com.bumptech.glide.Priority.IMMEDIATE);
            request.into(target);
        }
    }

    /** Pads a sheet's content layout above the navigation bar (the AI assistant's), as setupScrollView. */
    public static void configureLayout(View layout) {
        applyInsets(null, layout);
    }

    /**
     * The learning screen's root (its twin screen pads the same layMain through
     * ViewUtils.applyTopInsets): padded at the bottom by the navigation bar and cutout inset, the
     * last non-zero inset kept, side and top padding unchanged; the insets are consumed there.
     */
    public static void prepareMainLayout(View root) {
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            if (bars.bottom != 0) {
                bottomInset = bars.bottom;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /** The one-view form the editor's dialogs call with their root view: applyRootInsets. */
    public static void applyInsets(View root) {
        applyRootInsets(root);
    }

    /**
     * The marketplace tab's lists: applyInsets with the list as the bottom view when no other is
     * given, so the list (or the view given below it) is padded above the navigation bar and a
     * given top view kept below the status bar.
     */
    public static void configureList(View list, View top, View bottom) {
        applyInsets(top, bottom != null ? bottom : list);
    }

    /** applyWindowInsets under the name the element sheet calls for its main view. */
    public static void applySystemBarPadding(View root) {
        applyWindowInsets(root);
    }

    /** dp in pixels for the device's density (DensityUtils.dpToPx), under the avatar row's name. */
    public static int dpToPx(int dp) {
        return DensityUtils.dpToPx(dp);
    }

    /**
     * A bottom sheet's body (the week-start sheet's linearInternal) padded by the system bars:
     * applyWindowInsets under the name the sheet calls.
     */
    public static void setupLayout(View root) {
        applyWindowInsets(root);
    }


    /**
     * Reads the planner SVGs of a template (file URIs of the copies just downloaded, or web
     * addresses) off the main thread and hands the font families their texts use to the callback
     * on the main thread, as an ArrayList of names in file order. The template preview (fetchAll,
     * PW_EditActivity) and the insert-pages dialog (fetchSvgFiles) then download the fonts the
     * device lacks. A file that can't be read adds nothing; the callback is told once, also with
     * an empty list.
     */
    public static void fetchAll(android.content.Context context, java.util.List urls, ConsumerCallback callback) {
        java.util.ArrayList<String> sources = new java.util.ArrayList<>();
        if (urls != null) {
            for (Object url : urls) {
                if (url != null && !((String) url).isEmpty()) {
                    sources.add((String) url);
                }
            }
        }
        android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            java.util.ArrayList<String> fontNames = new java.util.ArrayList<>();
            java.util.regex.Pattern fontFamily = java.util.regex.Pattern.compile("font-family\\s*[:=]\\s*(?:&quot;|[\"'])?([^;}\"'&>]+)");
            for (String source : sources) {
                try (java.io.InputStream in = new java.net.URL(source).openStream()) {
                    String svg = new String(readAll(in), java.nio.charset.StandardCharsets.UTF_8);
                    java.util.regex.Matcher matcher = fontFamily.matcher(svg);
                    while (matcher.find()) {
                        String name = matcher.group(1).trim();
                        if (!name.isEmpty()) {
                            fontNames.add(name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mainHandler.post(() -> callback.accept(fontNames));
        }, "svg-font-names").start();
    }

    /** The insert-pages dialog's name for {@link #fetchAll}. */
    public static void fetchSvgFiles(android.content.Context context, java.util.List urls, ConsumerCallback callback) {
        fetchAll(context, urls, callback);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A sheet's root and its inner list fitted to the window insets, as setupViews (the insert-pages sheet's name for it). */
    public static void applyWindowInsets(View root, View inner) {
        setupViews(root, inner);
    }


    /**
     * The page-move sheet's planner list (listAllImgByCat): padded above the navigation bar, as
     * the home list pads the same sheet's list, through {@link #configureList} with no other view.
     */
    public static void prepareList(View list) {
        configureList(list, null, null);
    }


    /**
     * Keeps a template grid clear of the navigation bar: the list is padded above it (as
     * applyInsets pads its bottom view), and the back-to-top button and the snackbar anchor below
     * the list, either of which may be null, are lifted above it by their bottom margin.
     */
    public static void attachAnchor(View list, View button, View anchor) {
        View target = list != null ? list : (button != null ? button : anchor);
        if (target == null) {
            return;
        }
        View host = target.getRootView() != null ? target.getRootView() : target;
        ViewCompat.setOnApplyWindowInsetsListener(host, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (bars.bottom != 0) {
                bottomInset = bars.bottom;
            }
            if (list != null) {
                list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottomInset);
            }
            for (View lifted : new View[] {button, anchor}) {
                if (lifted != null && lifted.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lifted.getLayoutParams();
                    params.bottomMargin = bottomInset;
                    lifted.setLayoutParams(params);
                }
            }
            return insets;
        });
    }

    /** attachAnchor under the name the design list calls (list, back-to-top button, snackbar anchor). */
    public static void bindViews(View list, View button, View anchor) {
        attachAnchor(list, button, anchor);
    }

    /** A tablet screen's window style on start (the first pre-trial screen): as applyWindowStyle. */
    public static void adjustForTablet(android.app.Activity activity) {
        applyWindowStyle(activity);
    }
}
