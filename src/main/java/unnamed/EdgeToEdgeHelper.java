package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.provider.Settings;
import java.io.Closeable;
import java.util.ArrayList;

/**
 * Two jobs under one name. As a base class it is the system-bar controller of the newer API
 * levels (the "appearance" flavour of {@link DimensionUtils2}): setLight*Bars go to
 * setAppearanceLight*Bars, which those subclasses override. As a holder it keeps the editor's
 * shared state between screens and panels: the current text, sticker and tool settings,
 * one-shot flags (open the editor on start, refresh after a purchase ...) and the snap
 * and undo states; each screen sets what it changed and the others read it.
 */
public abstract class EdgeToEdgeHelper extends DimensionUtils2 {
    /** Text size range in dp, the same as a text sticker's pinch range (3 to 260). */
    private static final float MIN_TEXT_SIZE = 3.0f;
    private static final float MAX_TEXT_SIZE = 260.0f;

    public static int alignmentMode;
    public static float angle;
    public static float autoAlignment;
    public static String backgroundColor;
    public static String bullet;
    /** The text sticker's bullet; "" (none) until a sticker's style is loaded, as loadStickerStyle sets it. */
    public static String bulletSymbol = "";
    public static int caseMode;
    public static ArrayList colorList;
    public static int colorType;
    public static boolean coPlanSavePending;
    public static float currentRotation;
    public static float currentTextSize;
    public static float currentZoom;
    public static float defaultRulerValue;
    public static float defaultZoom;
    public static boolean discardPromptEnabled;
    public static boolean edgeToEdgeEnabled;
    public static boolean editExitPending;
    public static boolean enabled;
    public static int fontColor;
    public static String fontName;
    public static String fontPath;
    public static float fontSize;
    public static Object gradientColor;
    public static ArrayList gradientList;
    public static boolean hasEditorChanges;
    public static boolean hasTemplateChanges;
    public static boolean hasUnsavedChanges;
    public static boolean isActive;
    public static boolean isAddingText;
    public static boolean isAnyChangesInEditor;
    public static boolean isAnyChangesInTemplate;
    public static boolean isBold;
    public static boolean isCollectionsShown;
    public static boolean isComingFromPdf;
    public static boolean isEditingText;
    public static boolean isEnabled;
    public static boolean isFlagEnabled;
    public static boolean isFrameLocked;
    public static boolean isHandlingSticker;
    public static boolean isItalic;
    public static boolean isKeyboardShown;
    public static boolean isLandscape;
    public static boolean isMenuOpen;
    public static boolean isOneDownSelected;
    public static boolean isOneUpSelected;
    public static boolean isPageListChanged;
    public static boolean isPanelHidden;
    public static boolean isPlainTextMode;
    public static boolean isPrinting;
    public static boolean isRedoDisabled;
    public static boolean isRedoIconDisabled;
    public static boolean isSplitView;
    public static boolean isStickerMode;
    public static boolean isStrike;
    public static boolean isSwipeBottomSelected;
    public static boolean isSwipeTopSelected;
    public static boolean isTabBottomSelected;
    public static boolean isTabCenterSelected;
    public static boolean isTabLeftSelected;
    public static boolean isTabMiddleSelected;
    public static boolean isTabRightSelected;
    public static boolean isTabTopSelected;
    public static boolean isTextBold;
    public static boolean isTextCheck;
    public static boolean isTextDirty;
    public static boolean isTextEditing;
    public static boolean isTextEditorActive;
    public static boolean isTextFocused;
    public static boolean isTextItalic;
    public static boolean isTextStrike;
    public static boolean isUnderline;
    public static boolean isUndoDisabled;
    public static boolean isUndoIconDisabled;
    public static boolean italic;
    public static int lastAnsweredPhase;
    public static int lastColor;
    public static String lastFontName;
    public static int lastTextColor;
    public static float lastTextSize;
    public static float lastTouchX;
    public static float lastTouchY;
    public static float lineSpacing;
    public static boolean linkEditPending;
    public static int logoStickerType;
    public static boolean needsRefresh;
    public static boolean needsReload;
    public static boolean needsSampleReload;
    public static boolean needsSync;
    public static float opacity;
    public static boolean openEditorOnLaunch;
    public static boolean openEditorOnStart;
    public static boolean pageChanging;
    public static boolean pageDeleted;
    public static int pageMode;
    public static boolean pasteInProgress;
    public static boolean pendingBundleOpen;
    public static boolean pendingRefresh;
    public static boolean pendingEdgeReset;
    public static boolean pendingSystemBarRefresh;
    public static boolean pendingTextEdit;
    public static boolean penModeActive;
    public static int plannerTextAlign;
    public static int plannerTextColor;
    public static boolean purchaseRefreshPending;
    public static boolean reminderAdded;
    public static boolean restartPending;
    public static float rotation;
    public static float rulerValue;
    public static boolean sampleRequired;
    public static boolean scrollOnOpen;
    public static int selectedBackgroundColor;
    public static int selectedColor;
    public static int selectedIndex;
    public static int selectedPosition;
    public static int selectedSource;
    public static boolean shouldShowRatingOnResume;
    public static boolean showCalendarTooltip;
    public static boolean showPlannersTooltip;
    public static boolean sidebarVisible;
    public static boolean skipAlignRefresh;
    public static boolean skipPageLimit;
    public static boolean snapBottom;
    public static boolean snapCenter;
    public static boolean snapLeft;
    public static boolean snapMiddle;
    public static boolean snapRight;
    public static boolean snapTop;
    public static float stickerAngle;
    public static float stickerHeight;
    public static float stickerOpacity;
    public static float stickerSize;
    public static int stickerType;
    public static float stickerWidth;
    public static ArrayList svgColors;
    public static boolean tabletRefreshNeeded;
    public static int targetOffset;
    public static int targetPosition;
    public static int textAlign;
    public static int textAlignment;
    public static float textAngle;
    public static int textColor;
    public static float textSize;
    public static int textStyle;
    public static int textStyleMode;
    public static boolean toolActive;
    public static int toolColor;
    public static int toolIndex;
    public static boolean toolLocked;
    public static String toolMode;
    public static boolean toolMoving;
    public static String toolPath;
    public static float toolScale;
    public static int toolSize;
    public static Object toolTarget;
    public static float touchX;
    public static float touchY;
    public static boolean underline;
    public static int undoIndex;
    public static boolean W;

    protected EdgeToEdgeHelper() {
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setAppearanceLightStatusBars(light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setAppearanceLightNavigationBars(light);
    }

    /** Overridden per API level; the fallback uses the older system UI flags. */
    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        super.setLightStatusBars(light);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        super.setLightNavigationBars(light);
    }

    public void setLightStatusBar(boolean light) {
        setLightStatusBars(light);
    }

    public void setLightNavigationBar(boolean light) {
        setLightNavigationBars(light);
    }

    public boolean isAppearanceLightStatusBars() {
        return isLightStatusBars();
    }

    public static float getMinTextSize() {
        return MIN_TEXT_SIZE;
    }

    public static float getMaxTextSize() {
        return MAX_TEXT_SIZE;
    }

    /**
     * Whether a dialog should animate in and out: not when the user turned system animations
     * off (animator duration scale 0).
     */
    public static boolean isAnimationAllowed(Activity activity) {
        if (activity == null) {
            return false;
        }
        float scale = Settings.Global.getFloat(activity.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        return scale != 0.0f;
    }

    public static boolean isEdgeToEdge(Activity activity) {
        return isAnimationAllowed(activity);
    }

    public static boolean isEdgeToEdgeEnabled(Activity activity) {
        return isAnimationAllowed(activity);
    }

    public static boolean isEdgeToEdgeSupported(Activity activity) {
        return isAnimationAllowed(activity);
    }

    public static boolean isSupported(Activity activity) {
        return isAnimationAllowed(activity);
    }

    public static boolean isDarkMode(Activity activity) {
        return isAnimationAllowed(activity);
    }

    /** Whether the activity shows the night (dark) theme. */
    public static boolean isDarkTheme(Activity activity) {
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isActivityValid(Activity activity) {
        return isContextAlive(activity);
    }

    /** A failure no coroutine handled goes to the thread's uncaught exception handler. */
    public static void handleException(Object context, Throwable throwable) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }

    public static void closeQuietly(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /** The font catalog as a font list's source (FontSource.getSource); the editor's font panel offers it. */
    public static final int SOURCE_CATALOG = 0;
}
