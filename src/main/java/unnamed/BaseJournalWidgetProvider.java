/*
 * Drives a home-screen journal widget: onUpdate and the next/prev broadcasts both lead into
 * updateWidget, which finds the design linked to a widget id in shared preferences and loads it
 * from JournalDataAccess. If no design is linked, it adopts a recently staged pending design.
 * renderWidget then picks a layout and hands image loading to a shared thread pool, with callback
 * objects that finish the RemoteViews update. Per-widget state lives in the preference keys
 * "widget_design_<id>" and "widget_page_<id>". Subclasses supply the receiver class, the URI
 * scheme and the two paging actions, which updateNavButtons and onReceive must agree on.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.activity.AppLockActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseJournalWidgetProvider extends AppWidgetProvider {

    /**
     * Shared by every provider instance and subclass; a cached pool adds threads as renders
     * arrive, so several widgets' image loads don't queue behind one another.
     */
    private static final ExecutorService renderExecutor = Executors.newCachedThreadPool();

    /**
     * Target class of the next/prev broadcasts built in updateNavButtons.
     */
    public abstract Class getReceiverClass();

    /**
     * Scheme of the data URI set on paging intents; the URI carries the widget id, so each
     * widget's next and prev intents differ under Intent.filterEquals.
     */
    public abstract String getUriScheme();

    /**
     * Action strings that onReceive compares against to tell a next or prev tap from any other
     * broadcast.
     */
    public abstract String getNextAction();

    public abstract String getPrevAction();

    /**
     * Counts widget pages: the page-data list size, or the JSON list size when page data is null
     * or empty, plus one for a cover (non-empty image or colour). For example, 3 page-data entries
     * and a cover colour give 4, and a null design gives 0.
     */
    public static int countPages(JournalTemplate design) {
        if (design == null) return 0;

        ArrayList<PageDesign> pageDataList = design.getPageDataArrayList();
        ArrayList<PageDesign> jsonList = design.getJsonListObjArrayList();
        int pages = 0;

        if (pageDataList != null && !pageDataList.isEmpty()) {
            pages = pageDataList.size();
        } else if (jsonList != null) {
            pages = jsonList.size();
        }

        boolean hasCover =
                (design.getCoverImg() != null && !design.getCoverImg().isEmpty()) ||
                        (design.getCoverColor() != null && !design.getCoverColor().isEmpty());

        if (hasCover) {
            pages += 1;
        }

        return pages;
    }

    /**
     * Placeholder for a widget with no linked design: starts SvgPrepareTask with a callback bound
     * to these views, and makes a tap open AppLockActivity with the flags for picking a design for
     * this widget.
     */
    public static void showLoadingWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pw_widget_layout);

        BillingOverrideCallback callback = new BillingOverrideCallback(views, context, appWidgetManager, appWidgetId);

        int initFlag = CalendarUtils.initFlag;
        // A new executor is made on each call and handed to the task, together with a main-looper
        // Handler for posting back to the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SvgPrepareTask(context, new Handler(Looper.getMainLooper()), callback, executor, 7));

        Intent editIntent = new Intent(context, AppLockActivity.class);
        editIntent.putExtra("open_my_design", true);
        editIntent.putExtra("from_select_planner_widget", true);
        editIntent.putExtra("appWidgetId", appWidgetId);
        editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code offset by 10000 (widget 5 gives 10005) keeps this PendingIntent apart from
        // openEditorFromWidget's (bare id) and the nav buttons' (+30000, +40000), so
        // FLAG_UPDATE_CURRENT never overwrites their extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId + 10000, editIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        views.setOnClickPendingIntent(R.id.ll_widget, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is resolved on its own; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Finds one widget's design and renders it; it falls through to the preparation path at the
     * end when no design is linked or the linked row is gone.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        int designId = AppPreferences.getInstance().preferences.getInt("widget_design_" + appWidgetId, -1);

        // If design not available, check pending design that might be in process of linking
        if (designId == -1) {
            int pendingDesignId = AppPreferences.getInstance().preferences.getInt("pending_widget_design", -1);
            long savedTime = AppPreferences.getInstance().preferences.getLong("pending_widget_time", 0L);
            long currentTime = System.currentTimeMillis();
            // A pending design counts only within 120000 ms of being staged; savedTime defaults to
            // 0, so an unset timestamp reads as expired.
            boolean isValid = (currentTime - savedTime) < 2 * 60 * 1000;

            if (pendingDesignId != -1 && isValid) {
                // Links the staged design to this widget and clears both pending keys, so a widget
                // added later can't claim the same design.
                AppPreferences.getInstance().setWidgetDesign(appWidgetId, pendingDesignId);
                AppPreferences designSession = AppPreferences.getInstance();
                ((SharedPreferences.Editor) designSession.editor).putInt("pending_widget_design", -1);
                ((SharedPreferences.Editor) designSession.editor).apply();
                AppPreferences timeSession = AppPreferences.getInstance();
                ((SharedPreferences.Editor) timeSession.editor).putLong("pending_widget_time", 0L);
                ((SharedPreferences.Editor) timeSession.editor).apply();
                designId = pendingDesignId; // Now available
            }
        }

        if (designId != -1) {
            // Clears the binder calling identity around the database read, so a lookup reached
            // from an incoming IPC runs as this app; finally restores it even if the read throws.
            final long identityToken = Binder.clearCallingIdentity();
            try {
                JournalDataAccess repository = new JournalDataAccess(context);
                JournalTemplate design = repository.getDesignById(designId, false);

                if (design != null) {
                    // Returning here means the fallback below runs only when nothing could be
                    // rendered.
                    renderWidget(context, appWidgetManager, appWidgetId, design);
                    return;
                } else {
                    // A linked id whose row no longer exists is unlinked, so later updates skip
                    // the lookup and go straight to the fallback.
                    AppPreferences session = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) session.editor).remove("widget_design_" + appWidgetId);
                    ((SharedPreferences.Editor) session.editor).apply();
                }
            } finally {
                Binder.restoreCallingIdentity(identityToken);
            }
        }

        BillingOverrideCallback callback = new BillingOverrideCallback(appWidgetId, 0, this, context, appWidgetManager);

        int initFlag = CalendarUtils.initFlag;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SvgPrepareTask(context, new Handler(Looper.getMainLooper()), callback, executor, 6));
    }

    /**
     * Chooses a layout by journal type. Types 2 and 4, and any design with a cover image, get the
     * swipeable pager, or a single cover or message when they have no pages. Every other type
     * shows one page, the one in focus. Bitmap work runs on renderExecutor, so this method returns
     * before the widget is actually updated.
     */
    public final void renderWidget(Context context, AppWidgetManager appWidgetManager,
                              int appWidgetId, JournalTemplate design) {

        if ((design.getJournalType() == 2 || design.getJournalType() == 4) || (design.getCoverImg() != null && !design.getCoverImg().isEmpty())) {
            ArrayList<PageDesign> pageDataList = design.getPageDataArrayList();
            ArrayList<PageDesign> jsonList = design.getJsonListObjArrayList();

            boolean hasPageData = pageDataList != null && !pageDataList.isEmpty();
            boolean hasJson = jsonList != null && !jsonList.isEmpty();

            // Two-page cover rendering applies for type 4 when the cover image URL ends with
            // "?dp=1", or when getTemplateNameActive is non-null and equals 2.
            boolean show2Pages = (design.getJournalType() == 4 && (design.getCoverImg() != null && design.getCoverImg().endsWith("?dp=1"))) || (design.getTemplateNameActive() != null && design.getTemplateNameActive() == 2);

            String couverImg = design.getCoverImg();
            String couverColor = design.getCoverColor();
            String couverTemp = design.getTemplateName();


            boolean isImg = couverImg != null && !couverImg.isEmpty();
            boolean isColor = couverColor != null && !couverColor.isEmpty();

            boolean hasCover = isImg || isColor;

            if (hasPageData || hasJson) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pw_swipable_widget_layout);

                // Saved page index; it defaults to 0, which is the cover when one exists.
                int currentPage = AppPreferences.getInstance().preferences.getInt("widget_page_" + appWidgetId, 0);
                int totalPages = countPages(design);

                // Clamps a stale index and writes it back; for example, saved 5 with totalPages 3
                // becomes 2. With totalPages 0 there is no upper clamp.
                if (currentPage < 0) {
                    currentPage = 0;
                    AppPreferences.getInstance().setWidgetPage(appWidgetId, currentPage);
                } else if (currentPage >= totalPages && totalPages > 0) {
                    currentPage = totalPages - 1;
                    AppPreferences.getInstance().setWidgetPage(appWidgetId, currentPage);
                }

                // Index into the page list; the cover occupies widget page 0 when present
                int itemIndex = currentPage;
                // With a cover, widget page 0 goes to the cover renderer and returns; later pages
                // shift down by one, so widget page 2 reads list index 1.
                if (isImg || isColor) {
                    if (currentPage == 0) {
                        WidgetBitmapConsumer swipeCoverTask = new WidgetBitmapConsumer(this, views, context, appWidgetId, currentPage, totalPages, design, appWidgetManager);
                        int initFlag = CalendarUtils.initFlag;
                        renderExecutor.execute(new ImageLoadTask(context, couverImg, couverColor, couverTemp, show2Pages, appWidgetId, swipeCoverTask));
                        return;
                    } else {
                        itemIndex--;
                    }
                }

                if (hasPageData) {
                    // Keeps itemIndex inside the list before get, which would throw on an index
                    // past the end.
                    if (itemIndex >= pageDataList.size())
                        itemIndex = pageDataList.size() - 1;
                    String sampleImg = pageDataList.get(itemIndex).getSampleImg();

                    // The last argument is 1 here and 0 in the JSON branch, matching the list that
                    // itemIndex points into.
                    WidgetPreviewLoader swipePageTask = new WidgetPreviewLoader(this, views, context, appWidgetId, currentPage, totalPages, design, itemIndex, appWidgetManager, 1);
                    int initFlag = CalendarUtils.initFlag;
                    // Hands the page's sample image reference to DispatchTask on the shared pool,
                    // with the loader receiving the result.
                    renderExecutor.execute(new DispatchTask(7, sampleImg, swipePageTask));
                } else {
                    if (itemIndex >= jsonList.size())
                        itemIndex = jsonList.size() - 1;
                    String sampleImg = jsonList.get(itemIndex).getSampleImg();

                    WidgetPreviewLoader swipePageTask = new WidgetPreviewLoader(this, views, context, appWidgetId, currentPage, totalPages, design, itemIndex, appWidgetManager, 0);
                    int initFlag = CalendarUtils.initFlag;
                    renderExecutor.execute(new DispatchTask(7, sampleImg, swipePageTask));
                }
            } else {
                // No pages: a plain layout showing either the cover alone or a prompt to add
                // pages.
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pw_widget_layout);
                if (hasCover) {
                    WidgetBitmapConsumer2 coverFallbackTask = new WidgetBitmapConsumer2(this, views, context, design, appWidgetId, appWidgetManager);
                    int initFlag = CalendarUtils.initFlag;
                    renderExecutor.execute(new ImageLoadTask(context, couverImg, couverColor, couverTemp, show2Pages, appWidgetId, coverFallbackTask));
                } else {
                    views.setImageViewBitmap(R.id.widget_imageview, CalendarUtils.createTextBitmap(context, "Add pages to your book"));
                    // A pageIndx of -1 opens the editor without focusing any page.
                    openEditorFromWidget(context, design, -1, appWidgetId, views, appWidgetManager);
                }
            }
        } else {
            ArrayList<PageDesign> pageDataList = design.getPageDataArrayList();
            if (pageDataList != null && !pageDataList.isEmpty()) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pw_widget_layout);

                int pageIndx = 0;
                // The first page flagged as in focus wins; if none is flagged, the widget shows
                // page 0.
                for (int i = 0; i < pageDataList.size(); i++) {
                    if (pageDataList.get(i).isInFocus()) {
                        pageIndx = i;
                        break;
                    }
                }

                String sampleImg = pageIndx < pageDataList.size() ? pageDataList.get(pageIndx).getSampleImg() : "";

                WidgetBitmapConsumer3 coverPageLoadTask = new WidgetBitmapConsumer3(this, views, context, design, pageIndx, appWidgetId, appWidgetManager);
                int initFlag = CalendarUtils.initFlag;
                renderExecutor.execute(new DispatchTask(7, sampleImg, coverPageLoadTask));
            } else {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pw_widget_layout);
                views.setImageViewBitmap(R.id.widget_imageview, CalendarUtils.createTextBitmap(context, context.getResources().getString(R.string.widget_text_default)));
                openEditorFromWidget(context, design, -1, appWidgetId, views, appWidgetManager);
            }
        }
    }

    /**
     * Makes a tap open AppLockActivity with the design's re-edit id and the page to focus (both -1
     * with no design), then pushes the views. The request code is the bare widget id, and
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for it, so old extras aren't reused.
     */
    public final void openEditorFromWidget(Context context, JournalTemplate design, int pageIndx, int appWidgetId, RemoteViews views, AppWidgetManager appWidgetManager) {
        Intent clickIntent = new Intent(context, AppLockActivity.class);

        if (design != null) {
            clickIntent.putExtra("widget_reedit_id", design.getReEdit_Id());
            clickIntent.putExtra("page_focus_index", pageIndx);
            design.getReEdit_Id();
        } else {
            clickIntent.putExtra("widget_reedit_id", -1);
            clickIntent.putExtra("page_focus_index", -1);
        }

        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, appWidgetId, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.ll_widget, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Both arrows stay visible; each is either wired to a broadcast and drawn dark, or left
     * unwired and greyed. With currentPage 0 of 4 pages, prev is disabled and next is enabled;
     * with 1 page, both are disabled.
     */
    public final void updateNavButtons(Context context, RemoteViews views, int appWidgetId, int currentPage, int totalPages) {
        boolean hasPrev = currentPage > 0;
        boolean hasNext = currentPage < totalPages - 1;

        int enabledColor = Color.parseColor("#2F333E");
        int disabledColor = Color.parseColor("#80848c");

        views.setViewVisibility(R.id.btn_next, View.VISIBLE);
        if (hasNext) {
            Intent nextIntent = new Intent(context, getReceiverClass());
            nextIntent.setAction(getNextAction());
            nextIntent.putExtra("appWidgetId", appWidgetId);
            nextIntent.setData(Uri.parse(getUriScheme() + "://widget/next/" + appWidgetId));
            // Request code +30000 (prev uses +40000) and the per-widget data URI keep each
            // widget's next and prev intents from replacing one another.
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(
                    context, appWidgetId + 30000, nextIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE);

            views.setOnClickPendingIntent(R.id.btn_next, nextPendingIntent);
            views.setInt(R.id.btn_next, "setColorFilter", enabledColor);
        } else {
            // A null intent removes the click handler, so the greyed arrow does nothing.
            views.setOnClickPendingIntent(R.id.btn_next, null);
            views.setInt(R.id.btn_next, "setColorFilter", disabledColor);
        }

        views.setViewVisibility(R.id.btn_prev, View.VISIBLE);
        if (hasPrev) {
            Intent prevIntent = new Intent(context, getReceiverClass());
            prevIntent.setAction(getPrevAction());
            prevIntent.putExtra("appWidgetId", appWidgetId);
            prevIntent.setData(Uri.parse(getUriScheme() + "://widget/prev/" + appWidgetId));
            PendingIntent prevPendingIntent = PendingIntent.getBroadcast(
                    context, appWidgetId + 40000, prevIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE);


            views.setOnClickPendingIntent(R.id.btn_prev, prevPendingIntent);
            views.setInt(R.id.btn_prev, "setColorFilter", enabledColor);
        } else {
            views.setOnClickPendingIntent(R.id.btn_prev, null);
            views.setInt(R.id.btn_prev, "setColorFilter", disabledColor);
        }
    }

    /**
     * Handles the pin broadcast and the two paging actions here; every other action, the pin
     * broadcast included after its handling, goes to AppWidgetProvider, which routes standard
     * widget broadcasts to onUpdate.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            if ("android.appwidget.action.APPWIDGET_PINNED".equals(action)) {
                Toast.makeText(context, "Widget Set Successfully!", Toast.LENGTH_SHORT).show();

                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                int designId = intent.getIntExtra("widget_reedit_id", -1);

                // Links the pinned widget to the design id carried in the pin intent, but only
                // when both ids are present.
                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && designId != -1) {
                    AppPreferences.getInstance().setWidgetDesign(appWidgetId, designId);
                }
            }

            if (!getNextAction().equals(action) && !getPrevAction().equals(action)) {
                super.onReceive(context, intent);
                return;
            }

            int appWidgetId = intent.getIntExtra("appWidgetId",
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return;

            boolean isNext = getNextAction().equals(action);

            int designId = AppPreferences.getInstance().preferences.getInt("widget_design_" + appWidgetId, -1);
            if (designId == -1) return;

            final long identityToken = Binder.clearCallingIdentity();
            try {
                JournalDataAccess repository = new JournalDataAccess(context);
                JournalTemplate design = repository.getDesignById(designId, false);

                if (design != null) {
                    int totalPages = countPages(design);
                    // Paging stops at the ends rather than wrapping: next on the last page, or
                    // prev on page 0, returns without saving or redrawing.
                    if (totalPages > 0) {
                        int currentPage = AppPreferences.getInstance().preferences.getInt("widget_page_" + appWidgetId, 0);
                        if (isNext) {
                            if (currentPage < totalPages - 1) {
                                currentPage++;
                            } else {
                                return;
                            }
                        } else {  // prev
                            if (currentPage > 0) {
                                currentPage--;
                            } else {
                                return;
                            }
                        }
                        // The new page is saved before updateWidget, because renderWidget reads it
                        // back from preferences.
                        AppPreferences.getInstance().setWidgetPage(appWidgetId, currentPage);
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        updateWidget(context, appWidgetManager, appWidgetId);
                    }
                }
            } finally {
                Binder.restoreCallingIdentity(identityToken);
            }
        }
    }

    /*
     * The widget steps BillingOverrideCallback's kind 0 (the reply to updateWidget's design
     * preparation) calls on this provider, under the names it calls them by.
     */

    /**
     * Draws the widget for a design handed as its page list: the design row is read by the list's
     * re-edit id, as updateWidget reads the linked one, and rendered; without a stored row the
     * widget shows its no-design state.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, MultiPageJsonList pageList) {
        // A null re-edit id skips the lookup, and the widget falls back to its empty state.
        Integer reEditId = pageList.getReEdit_Id();
        JournalTemplate design = reEditId != null ? new JournalDataAccess(context).getDesignById(reEditId, false) : null;
        if (design != null) {
            renderWidget(context, appWidgetManager, appWidgetId, design);
        } else {
            showEmptyWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /** The widget with no design: the placeholder whose tap opens the design picker (showLoadingWidget). */
    public static void showEmptyWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        showLoadingWidget(context, appWidgetManager, appWidgetId);
    }
}
