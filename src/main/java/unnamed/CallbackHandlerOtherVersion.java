package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.sticker.PW_StickerView;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * CallbackHandler.onDone()'s case for type 13, moved here unchanged. It opens a template for
 * YourPlannerFragment, another version's screen that stays out of the build. No running code
 * constructs a CallbackHandler of type 13: only TemplateClickListener5 does, and nothing constructs
 * that listener. The case sits in a nested class of the holder's name, with its fields, so it still
 * parses. This file stays on left-out.txt.
 * Kinds 0, 7 joined later, also unchanged: no code in the tree constructs them.
 * onEvent's other types (a TextStickerFragment's text tools; TextStickerFragment constructs no
 * CallbackHandler) joined later, unchanged; so did onDone's and onLoaded's other types,
 * onPageChanged and removeOverlay's body, whose holders (TagSearchCallback, LaunchFragment,
 * PageSaveRequest, TextPlacementRunnable) are classes the tree does not have; and the other
 * types of refreshList, refreshEditor and onSaveComplete, held by a ListHolder (nothing constructs
 * one) for YourPlannerFragment.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class CallbackHandlerOtherVersion {
    static final class CallbackHandler {
        public Object target;
        public int type;

        public void onDone()
        {
        switch(type)
        {
        case 13:
            TemplateClickListener5 plannercallback = (TemplateClickListener5)target;
            if(AppUtils2.isActivityAlive(plannercallback.fragment.plannerActivity) && plannercallback.fragment.isAdded())
            {
                YourPlannerFragment yourplannerfragment = plannercallback.fragment;
                if(yourplannerfragment.plannerActivity != null)
                {
                    YourPlannerFragment.createTemplateFromData(yourplannerfragment);
                }
            }
            return;
        }
        }
        public void onSaveComplete() {
        switch (this.type) {
        case 7:
            FolderEditListener foldereditlistener = (FolderEditListener)target;
            PW_FolderEditActivity pw_foldereditactivity = (PW_FolderEditActivity)foldereditlistener.activity;
            String s = pw_foldereditactivity.TAG;
            pw_foldereditactivity.hideProgressDialog();
            // The planner-changed flag is set before finishing so the planner list reloads when
            // shown again.
            AppPreferences.getInstance().setYourPlannerChanged(true);
            ((PW_FolderEditActivity)foldereditlistener.activity).notifyJournalChanged(((JournalTemplate) (foldereditlistener.folderItem)).getJournalType() == 2 || ((JournalTemplate) (foldereditlistener.folderItem)).getJournalType() == 4);
            Intent intent = new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true);
            ((PW_FolderEditActivity)foldereditlistener.activity).setResult(-1, intent);
            ((PW_FolderEditActivity)foldereditlistener.activity).finish();
            return;

        }
    }
    public void onRefresh() {
        switch (this.type) {
        case 0:
            ((SampleImageListFragment)target).reloadList();
            return;

        }
    }
    public void onEvent(int position, Object obj) {
        MenuItem2 item = (MenuItem2) obj;
        switch (type) {
            default:
                TextStickerFragment textStickerFragment = (TextStickerFragment) this.target;
                try {
                    // Id 9 skips the tools scroll because its branch below resets the list to
                    // position 0.
                    if (item.getId() != 9 && AppUtils2.isContextAlive(textStickerFragment.activity) && textStickerFragment.isAdded()) {
                        RecyclerView toolsRecycler = textStickerFragment.tabRecycler;
                        if (toolsRecycler != null) {
                            AppUtils2.scrollToPosition(textStickerFragment.activity, toolsRecycler, position);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (item.getFragment() != null) {
                    textStickerFragment.showFragment(item.getFragment(), false);
                } else {
                    textStickerFragment.editorCallback.setCanvasEnabled(true);
                }
                PlannerEditorFragment editorFragment8 = textStickerFragment.editorCallback;
                if (editorFragment8 != null) {
                    editorFragment8.refreshPanel();
                }
                PlannerEditorFragment editorFragment9 = textStickerFragment.editorCallback;
                if (editorFragment9 != null) {
                    editorFragment9.resetChildView();
                }
                // Id 11 checks high text contrast once; the dialog is offered only on API levels
                // above 26 and while the visible flag is still set.
                if (item.getId() == 11 && Build.VERSION.SDK_INT > 26 && textStickerFragment.visible) {
                    Context context = textStickerFragment.activity;
                    boolean highContrastEnabled;
                    if (AppUtils2.isContextAlive(context)) {
                        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
                        // The high text contrast check is not public API, so it is looked up by reflection.
                        Method method;
                        if (accessibilityManager != null) {
                            try {
                                method = accessibilityManager.getClass().getMethod("isHighTextContrastEnabled", null);
                            } catch (NoSuchMethodException e3) {
                                method = null;
                            }
                        } else {
                            method = null;
                        }
                        if (method != null) {
                            try {
                                Object result = method.invoke(accessibilityManager, null);
                                if (result instanceof Boolean) {
                                    highContrastEnabled = (Boolean) result;
                                } else {
                                    highContrastEnabled = false;
                                }
                            } catch (Exception e3) {
                                e3.getMessage();
                                highContrastEnabled = false;
                            }
                        } else {
                            highContrastEnabled = false;
                        }
                    } else {
                        highContrastEnabled = false;
                    }
                    if (highContrastEnabled) {
                        if (AppUtils2.isContextAlive(textStickerFragment.activity)) {
                            View inflate = LayoutInflater.from(textStickerFragment.activity).inflate(R.layout.pw_high_contrast_dialog, null);
                            View textView = (TextView) inflate.findViewById(R.id.btn_cancel);
                            View textView2 = (TextView) inflate.findViewById(R.id.btn_open_setting);
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(textStickerFragment.activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                            materialAlertDialogBuilder.setView(inflate);
                            materialAlertDialogBuilder.setCancelable(false);
                            materialAlertDialogBuilder.create();
                            AlertDialog dialog = materialAlertDialogBuilder.show();
                            textView.setOnClickListener(new DismissClickListener(dialog, 2));
                            textView2.setOnClickListener(new DispatchingClickListener(27, textStickerFragment, dialog));
                        }
                        // The flag is cleared so the check is not repeated, and editor swipe is
                        // turned off.
                        textStickerFragment.visible = false;
                        PlannerEditorFragment editorFragment10 = textStickerFragment.editorCallback;
                        if (editorFragment10 != null) {
                            editorFragment10.swipeAllowed = false;
                        }
                    }
                }
                switch (item.getId()) {
                    case 1:
                        PlannerEditorFragment editorFragment11 = textStickerFragment.editorCallback;
                        if (editorFragment11 != null) {
                            editorFragment11.refreshToolbar();
                        }
                        break;
                    case 18:
                        PlannerEditorFragment editorFragment13 = textStickerFragment.editorCallback;
                        if (editorFragment13 != null) {
                            editorFragment13.showPlanContent();
                        }
                        break;
                    case 9:
                        if (textStickerFragment.editorCallback != null) {
                            View mainMenu = textStickerFragment.mainViewPagerLayout;
                            if (mainMenu != null) {
                                mainMenu.setVisibility(8);
                            }
                            View subMenu = textStickerFragment.menuShadow;
                            if (subMenu != null) {
                                subMenu.setVisibility(0);
                            }
                            textStickerFragment.optionsAdapter.selectedId = -1;
                            textStickerFragment.tabRecycler.scrollToPosition(0);
                            TextStickerFragment.clearChildFragment(textStickerFragment);
                            textStickerFragment.editorCallback.pausePage();
                            textStickerFragment.clearLockItem();
                        }
                        break;
                    case 10:
                        PlannerEditorFragment editorFragment12 = textStickerFragment.editorCallback;
                        if (editorFragment12 != null) {
                            editorFragment12.removeSelectedSticker();
                        }
                        break;
                    case 21:
                        if (textStickerFragment.editorCallback != null) {
                            View mainMenu = textStickerFragment.mainViewPagerLayout;
                            if (mainMenu != null) {
                                mainMenu.setVisibility(8);
                            }
                            View subMenu = textStickerFragment.menuShadow;
                            if (subMenu != null) {
                                subMenu.setVisibility(0);
                            }
                            TextStickerFragment.clearChildFragment(textStickerFragment);
                            OptionsAdapter toolAdapter = textStickerFragment.optionsAdapter;
                            toolAdapter.selectedId = -1;
                            toolAdapter.notifyDataSetChanged();
                            PlannerEditorFragment editorFragment14 = textStickerFragment.editorCallback;
                            if (editorFragment14.isEditorReady()) {
                                PageFragment stickerEditFragment = (PageFragment) editorFragment14.getActiveFragment();
                                PW_StickerView pwStickerView = stickerEditFragment.stickerView;
                                if (pwStickerView != null) {
                                    StickerView stickerView = pwStickerView.getHandlingView();
                                    if (stickerView instanceof TextStickerView && AppUtils2.isContextAlive(stickerEditFragment.activity) && stickerEditFragment.isAdded()) {
                                        TextSticker2 pwTextSticker = ((TextStickerView) stickerView).textSticker;
                                        if (pwTextSticker == null) {
                                            pwTextSticker = null;
                                        }
                                        if (pwTextSticker != null) {
                                            PlannerEditorFragment editorFragment15 = stickerEditFragment.listener2;
                                            if (editorFragment15 != null) {
                                                // Applies to the whole text, from 0 to its length.
                                                editorFragment15.applyStickerText(null, pwTextSticker, stickerView, 0, pwTextSticker.getText().length());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 22:
                        View view = textStickerFragment.mainViewPagerLayout;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                        View view2 = textStickerFragment.menuShadow;
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        TextStickerFragment.clearChildFragment(textStickerFragment);
                        textStickerFragment.optionsAdapter.selectedId = -1;
                        textStickerFragment.addLinkItem();
                        TextSticker textSticker = textStickerFragment.textSticker;
                        if (textSticker != null && textSticker.getText() != null) {
                            // An existing link covering the whole text opens it for editing;
                            // otherwise an empty add-link sheet opens with -1 positions.
                            TextHighlight linkModel = PdfLinkHelper.findLinkAt(textStickerFragment.textSticker.getHyperLinks(), 0, textStickerFragment.textSticker.getText().length());
                            if (linkModel != null) {
                                PlannerEditorFragment editorFragment16 = textStickerFragment.editorCallback;
                                if (editorFragment16 != null) {
                                    editorFragment16.forwardSelectionChange(linkModel, 0, textStickerFragment.textSticker.getText().length());
                                }
                            } else {
                                PlannerEditorFragment editorFragment17 = textStickerFragment.editorCallback;
                                if (editorFragment17 != null) {
                                    editorFragment17.showAddLinkSheet(null, null, -1, -1);
                                }
                            }
                        }
                        break;
                }
                return;
        }
    }
    public void onDone() {
        switch (type) {
        default:
            TagSearchFragment tagsearchfragment = (TagSearchFragment)((TagSearchCallback)target).fragment;
            if(AppUtils2.isContextAlive(tagsearchfragment.hostActivity) && tagsearchfragment.isAdded() && tagsearchfragment.hostActivity != null)
            {
                if(AppPreferences.getInstance().isDirectOpenEditorEnabled())
                {
                    TagSearchFragment.openTemplateEditor(tagsearchfragment);
                } else
                {
                    tagsearchfragment.openTemplateFromModel();
                }
            }
            return;
        }
    }
    public void onLoaded() {
        switch (type) {
        default:
            LaunchFragment launchfragment = (LaunchFragment)target;
            launchfragment.isApiReady = true;
            launchfragment.navigateToBusinessCard();
            return;
        }
    }
    /**
     * Save mode 2 is set before saving so the save uses that mode.
     */
    public void onPageChanged()
    {
        PageSaveRequest pagesaverequest = (PageSaveRequest)target;
        PlannerEditorFragment editorFragment = pagesaverequest.editorFragment;
        editorFragment.saveMode = 2;
        editorFragment.saveDocument(pagesaverequest.page);
    }
    public void removeOverlay()
    {
        StickerEditFragment stickereditfragment = ((TextPlacementRunnable)target).stickerFragment;
        ViewGroup bottomLayout = stickereditfragment.bottomLayout;
        if(bottomLayout != null)
        {
            View alignmentView = stickereditfragment.alignmentView;
            if(alignmentView != null)
            {
                bottomLayout.removeView(alignmentView);
                stickereditfragment.alignmentView = null;
            }
        }
        PlannerEditorFragment editorFragment = stickereditfragment.editorCallback2;
        if(editorFragment != null)
        {
            editorFragment.clearAlert();
        }
    }
    public void refreshList() {
        switch (type) {
        default:
            YourPlannerFragment yourplannerfragment = (YourPlannerFragment)((ListHolder)target).owner;
            String s1 = yourplannerfragment.TAG;
            yourplannerfragment.refreshDesignState();
            return;
        }
    }
    public void refreshEditor() {
        switch (type) {
        default:
            YourPlannerFragment yourplannerfragment1 = (YourPlannerFragment)((ListHolder)target).owner;
            String s3 = yourplannerfragment1.TAG;
            yourplannerfragment1.refreshDesignState();
            return;
        }
    }
    public void onSaveComplete() {
        switch (type) {
        default:
            ListHolder listHolder = (ListHolder)target;
            YourPlannerFragment yourplannerfragment = (YourPlannerFragment)listHolder.owner;
            String s1 = yourplannerfragment.TAG;
            yourplannerfragment.hideDefaultProgressBar();
            YourPlannerFragment.removePinnedDesign(((YourPlannerFragment)listHolder.owner).selectedDesign.getDesignId(), String.valueOf(((YourPlannerFragment)listHolder.owner).selectedDesign.getReEdit_Id()));
            ((YourPlannerFragment)listHolder.owner).showDuplicateToast(false);
            RecyclerView.Adapter designAdapter = ((YourPlannerFragment)listHolder.owner).designAdapter;
            if(designAdapter != null)
            {
                designAdapter.notifyDataSetChanged();
            }
            ((YourPlannerFragment)listHolder.owner).refreshDesignState();
            return;
        }
    }

    /**
     * The sticker type is stored even when no image path is given; the replacement only runs for a
     * non-empty path on a ready editor.
     */
    public void onBundleValue(Bundle bundle, String s)
    {
        ViewUtils.logoStickerType = bundle.getInt("logo_sticker_type");
        if(s == null || s.isEmpty())
        {
            return;
        }
        PlannerEditorFragment editorFragment = ((PW_EditorActivity)target).editorFragment;
        if(editorFragment != null && editorFragment.isEditorReady())
        {
            ((PageFragment)editorFragment.getActiveFragment()).handleImageReplacement(bundle, s);
        }
    }

    /**
     * Type 0 reloads the sample image list; other types clear data, reset paging and start again
     * from page 1.
     */
    public void onRefresh()
    {
        switch(type)
        {
        default:
            SampleImgListFragment sampleimglistfragment = (SampleImgListFragment)target;
            sampleimglistfragment.sampleList.clear();
            sampleimglistfragment.isLastPage = false;
            RecyclerView.Adapter adapter = sampleimglistfragment.adapter;
            if(adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            sampleimglistfragment.loadPage(1);
            return;
        }
    }

    public void onLoaded() {
        switch(type) {
        case 11:
            FavoriteFragmentC templatehomefragment = (FavoriteFragmentC)target;
            if(AppPreferences.getInstance().getForYouEnable() == 200)
            {
                templatehomefragment.hasForYou = true;
                templatehomefragment.setupViewPager();
            } else
            if(AppPreferences.getInstance().getForYouEnable() == 202)
            {
                templatehomefragment.hasForYou = false;
                View view = templatehomefragment.errorProgressBar;
                if(view != null)
                {
                    view.setVisibility(8);
                }
                if(AppUtils2.isContextAlive(templatehomefragment.activity))
                {
                    Activity activity = templatehomefragment.activity;
                    if(activity instanceof PW_BusinessCardMainActivity)
                    {
                        ((PW_BusinessCardMainActivity)activity).showErrorMessage(templatehomefragment.getString(R.string.err_no_unable_to_connect));
                    }
                }
                templatehomefragment.updateErrorVisibility();
            } else
            {
                templatehomefragment.hasForYou = false;
                templatehomefragment.setupViewPager();
            }
            return;
        }
    }

    /**
     * Target must be an AddNewPageFragment; any failure while creating or showing the sheet is
     * only logged.
     */
    public void onStart2()
    {
        AddNewPageFragment addnewpagefragment = (AddNewPageFragment)target;
        try
        {
            addnewpagefragment.blankSheet = new BlankPageSheet();
            addnewpagefragment.blankSheet.setCancelable(true);
            BlankPageSheet blanksheet = addnewpagefragment.blankSheet;
            blanksheet.fullHeight = true;
            blanksheet.isDraggable = true;
            blanksheet.templateListener = addnewpagefragment;
            blanksheet.show(addnewpagefragment.getChildFragmentManager(), "ob2");
            return;
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        return;
    }

    /**
     * Sample size and background come from the editor's last page when pages exist, otherwise from
     * the fragment's own page data; with neither, the sheet gets an empty bundle.
     */
    public void onFinish()
    {
        AddNewPageFragment addnewpagefragment = (AddNewPageFragment)target;
        PlannerEditorFragment editorFragment = addnewpagefragment.hostEditor;
        try
        {
            Bundle bundle = new Bundle();
            // Used when the background or its spread flag is null.
            boolean defaultSpread = false;
            ArrayList pageList;
            if(editorFragment != null && (pageList = editorFragment.pageList) != null && !pageList.isEmpty())
            {
                PageDesign pagedesign = (PageDesign)pageList.get(pageList.size() - 1);
                bundle.putFloat("sample_width", pagedesign.getWidth());
                bundle.putFloat("sample_height", pagedesign.getHeight());
                bundle.putBoolean("background_is_spread",
                        pagedesign.getBackgroundJson() != null && pagedesign.getBackgroundJson().isBackgroundIsSpread() != null
                        ? pagedesign.getBackgroundJson().isBackgroundIsSpread().booleanValue() : defaultSpread);
                if(pagedesign.getBackgroundJson() != null && pagedesign.getBackgroundJson().getBackgroundColor() != null)
                {
                    bundle.putString("background_color", pagedesign.getBackgroundJson().getBackgroundColor());
                }
                if(pagedesign.getBackgroundJson() != null && pagedesign.getBackgroundJson().getBackgroundGridStyle() != null)
                {
                    bundle.putInt("background_grid_style", pagedesign.getBackgroundJson().getBackgroundGridStyle());
                }
            } else
            {
                PageDesign pageData = addnewpagefragment.pageData;
                if(pageData != null)
                {
                    bundle.putFloat("sample_width", pageData.getWidth());
                    bundle.putFloat("sample_height", addnewpagefragment.pageData.getHeight());
                    bundle.putBoolean("background_is_spread",
                            addnewpagefragment.pageData.getBackgroundJson() != null && addnewpagefragment.pageData.getBackgroundJson().isBackgroundIsSpread() != null
                            ? addnewpagefragment.pageData.getBackgroundJson().isBackgroundIsSpread().booleanValue() : defaultSpread);
                    if(addnewpagefragment.pageData.getBackgroundJson() != null && addnewpagefragment.pageData.getBackgroundJson().getBackgroundColor() != null)
                    {
                        bundle.putString("background_color", addnewpagefragment.pageData.getBackgroundJson().getBackgroundColor());
                    }
                    if(addnewpagefragment.pageData.getBackgroundJson() != null && addnewpagefragment.pageData.getBackgroundJson().getBackgroundGridStyle() != null)
                    {
                        bundle.putInt("background_grid_style", addnewpagefragment.pageData.getBackgroundJson().getBackgroundGridStyle());
                    }
                }
            }
            addnewpagefragment.plannerSheet = new BlankPageBottomSheet();
            addnewpagefragment.plannerSheet.setArguments(bundle);
            addnewpagefragment.plannerSheet.setCancelable(true);
            BlankPageBottomSheet sheet = addnewpagefragment.plannerSheet;
            sheet.onPageAddListener = new CallbackDispatcher(addnewpagefragment, 3);
            sheet.owner = addnewpagefragment;
            sheet.show(addnewpagefragment.getChildFragmentManager(), "ae2");
            BlankPageBottomSheet shownSheet = addnewpagefragment.plannerSheet;
            TextView textview = shownSheet.editTitleView;
            if(textview != null)
            {
                textview.setText("Add New Page");
            }
            shownSheet.editTitle = "Add New Page";
            return;
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
            return;
        }
    }

    public void onPause()
    {
        AddNewPageFragment addnewpagefragment = (AddNewPageFragment)target;
        if(AppUtils2.isContextAlive(addnewpagefragment.activity))
        {
            SheetCallback sheetCallback = new SheetCallback();
            addnewpagefragment.pageListener = sheetCallback;
            sheetCallback.dismissable = true;
            sheetCallback.listener = new ActionDispatcher2(addnewpagefragment, 6);
            sheetCallback.show(addnewpagefragment.getChildFragmentManager(), "fl2");
        }
    }
}
}
