package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

/**
 * A row of the page screen's page menu that needs the page it was opened for. Kind 12, the move
 * row: the menu closes and the page-move sheet opens over the screen (its dialog is the screen's
 * popupDialog, its list the screen's dialogItems, as the screen's close and dismiss steps expect),
 * as the library list opens its own move sheet: the "move as new" and "new folder" entries first,
 * then the planners and folders the page can go to (without the planner on screen). A card of the
 * sheet answers through PlannerClickListener (the picker cards of MyDesignPlannerAdapter), which
 * moves the page (PW_YourPlannerEditActivity.movePageBetweenDesigns, movePageToFolder).
 * A planner with a server copy needs the network.
 */
public final class ObjectClickListener implements View.OnClickListener {
    public final PW_YourPlannerEditActivity activity;
    public final int kind;
    public final PopupWindow popupWindow;
    public final Object clicked;

    public ObjectClickListener(PW_YourPlannerEditActivity activity, int kind, PopupWindow popupWindow, Object clicked) {
        this.activity = activity;
        this.kind = kind;
        this.popupWindow = popupWindow;
        this.clicked = clicked;
    }

    @Override
    public void onClick(View v) {
        if (kind != 12) {
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (PlannerListFragment.hasDesignId(activity.design) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(activity);
            return;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, null);
        activity.popupDialog = null;
        if (AppUtils2.isContextAlive(activity)) {
            BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
            activity.popupDialog = sheet;
            sheet.setContentView(contentView);
            sheet.setCanceledOnTouchOutside(false);
            View sheetView = sheet.findViewById(R.id.design_bottom_sheet);
            if (sheetView != null) {
                sheetView.post(new ActionRunnable(27, activity, sheetView));
            }
            Window window = sheet.getWindow();
            if (window != null) {
                window.setSoftInputMode(16);
                if (Build.VERSION.SDK_INT > 30) {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    window.setFlags(512, 512);
                } else {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(-1);
                    window.getDecorView().setSystemUiVisibility(1792);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    WindowUtils.configureWindow(window);
                }
                window.clearFlags(1024);
                window.setSoftInputMode(16);
                if (window.getDecorView() != null) {
                    InsetsControllerHelper helper = new InsetsControllerHelper(window.getDecorView());
                    EdgeToEdgeHelper controller;
                    if (Build.VERSION.SDK_INT >= 35) {
                        controller = new WindowInsetsControllerApi35(window, helper);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        controller = new WindowInsetsControllerApi30(window, helper);
                    } else {
                        controller = new WindowInsetsControllerLegacy(window, helper);
                    }
                    controller.setLightStatusBars(false);
                    controller.setLightNavigationBars(true);
                }
            }
            sheet.show();
        }

        View listView = contentView.findViewById(R.id.listAllImgByCat);
        View btnMove = contentView.findViewById(R.id.btnMove);
        if (listView != null && btnMove != null) {
            ViewCompat.setOnApplyWindowInsetsListener(listView, new AbstractOption(listView, 5, btnMove, false));
        }
        TextView coverName = contentView.findViewById(R.id.coverName);
        ImageView btnClose = contentView.findViewById(R.id.btnClose);
        ImageView btnBack = contentView.findViewById(R.id.btnBack);
        RelativeLayout emptyView = contentView.findViewById(R.id.emptyView);
        TextView txtEmptyMsg = contentView.findViewById(R.id.txtEmptyMsg);
        if (coverName != null) {
            coverName.setText(activity.getText(R.string.move_page_line));
            if (AppUtils2.isTablet(activity)) {
                coverName.setTextSize(21.0f);
            }
        }
        RecyclerView recyclerView = (RecyclerView) listView;
        if (recyclerView == null) {
            return;
        }
        if (AppUtils2.isTablet(activity)) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == 2) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            } else if (orientation == 1) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        ArrayList items = activity.dialogItems;
        fillTargets(activity, items);
        MyDesignPlannerAdapter adapter = new MyDesignPlannerAdapter(new BitmapPool(activity, 10), activity, recyclerView, items);
        recyclerView.setAdapter(adapter);

        PlannerViews views = new PlannerViews();
        views.template = clicked;
        views.adapter = adapter;
        views.backButton = btnBack;
        views.emptyView = emptyView;
        views.titleView = coverName;
        views.emptyMessageView = txtEmptyMsg;
        views.btnMove = btnMove;
        views.recyclerView = recyclerView;
        views.activity = activity;
        adapter.coverHelper = views;

        if (btnClose != null) {
            btnClose.setOnClickListener(new CloseClickListener(activity, 13));
        }
        if (activity.popupDialog != null) {
            DialogDismissUtils.dismissDialog(activity.popupDialog, new TaggedRunnable(activity, 7));
        }
    }

    /**
     * The sheet's entries: "move as new" (-24) and "new folder" (-22), then the planners and
     * folders of the library (the signed-in user's list, else the stored designs) the page can
     * go to, without the planner on screen.
     */
    public static void fillTargets(PW_YourPlannerEditActivity activity, ArrayList items) {
        items.clear();
        items.add(new MultiPageJsonList(-24));
        items.add(new MultiPageJsonList(-22));
        ArrayList source = AppPreferences.getInstance().isUserSignedIn() ? AppUtils.pendingItems : activity.getFilePicker().loadExternalDesigns();
        items.addAll(AppUtils2.getPageMoveTargets(activity, source, activity.design));
    }
}
