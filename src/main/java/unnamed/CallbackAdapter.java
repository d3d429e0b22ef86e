/*
 * Routes callbacks from template sheets, permission dialogs, font downloads, the intro and
 * onboarding screens and a week calendar to the screen object that handles each one. Most methods
 * switch on the kind fixed at construction and cast the one stored object to the type their branch
 * expects. Methods with a default branch send unlisted kinds there, so one instance is only
 * meaningful for the callbacks that belong to its kind. Template taps are logged as analytics
 * events before the sheet's own callback sees them. The calendar methods build and style day cells
 * from CalendarFragment state.
 */
package unnamed;

import kotlin.Unit;
import com.google.gson.Gson;
import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.io.IOException;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * One adapter serves many unrelated listener interfaces. `kind` picks the branch and thereby the
 * concrete type that `obj` (also named `target`) is cast to. A target of the wrong type for its
 * kind fails with ClassCastException only when the callback fires.
 */
public final class CallbackAdapter implements ResponseInfo, TemplateSelectedListener, FavoriteSheetCallback, ErrorListener2, ActionListener2, TextListener, FontsDownloadListener, BooleanCallback, OnCloseListener, SessionTracker, BackgroundJob, WeekDayViewBinder, com.kizitonwose.calendar.view.WeekDayBinder<CalendarDayViewHolder>, TagHelper {
    /**
     * Fixed per instance and read by each switching method, and the branch's cast must match the
     * target: for example, kind 14 expects a PW_EditActivity and kind 7 a FontSearchFragment.
     */
    public final int kind;
    public final Object obj;
    /**
     * Always the same reference as obj: both constructors assign the two together, so a branch may
     * read either field.
     */
    public final Object target;


    /**
     * kind is stored as given with no range check; a value that no switch lists takes each
     * method's default branch, or no action where a method has none.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.obj = this.target = obj;
    }

    @Override // unnamed.ResponseInfo
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.obj;
        // Only kind 0 acts, handing the first argument to the ErrorCallback4 as a Throwable; the
        // other two arguments are unused and every kind returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                ((ErrorCallback4) obj4).invoke((Throwable) obj);
                return Unit.INSTANCE;
            // The other kinds' cancel (a coroutines-internal Cancelable, library code R8 merged
            // in, which no app code reaches) stands unchanged in CallbackAdapterCopies.
        }
        return Unit.INSTANCE;
    }

    private void emptyHook() {
    }
    @Override
    public void onTemplateSelected(PageTemplate item) {
        // Kinds 11 and 13 are the editor's pickers (kind 13's PagesConfig target of another
        // version is the category page here; see CallbackAdapterOtherVersion); every
        // other kind expects a SearchBottomSheetDialog. A null
        // item logs nothing and does not reach the callback.
        switch (this.kind) {
            case 11:
                // Kind 11: the favourites sheet the editor's add-page sheet opens
                // (ActionRouter.showConfirmDialog, its cardMode): the favourite picked, past the
                // sheet's purchase check, is added as a page (EditorFragment.onPageTemplateSelected,
                // whose addPageFromTemplate closes that sheet).
                ((EditorFragment) this.target).onPageTemplateSelected(item);
                return;
            case 13:
                // Kind 13: a category page of the editor's template sheet (SampleImageListFragment
                // with fromEditor, its listener the editor page that opened the sheet): the page
                // template picked goes to that page (EditorFragment.handlePageTemplate).
                if (item != null && ((SampleImageListFragment) this.target).listener instanceof EditorFragment) {
                    ((EditorFragment) ((SampleImageListFragment) this.target).listener).handlePageTemplate(item);
                }
                // The sheet opened from the planner's page overview: the page template goes to it
                // (onTemplateClicked: free pages, or a paid user, open the template's pages).
                if (item != null && ((SampleImageListFragment) this.target).listener instanceof com.ui.activity.PW_YourPlannerEditActivity) {
                    ((com.ui.activity.PW_YourPlannerEditActivity) ((SampleImageListFragment) this.target).listener).onTemplateClicked(item);
                }
                return;
            default:
                // Every unlisted kind lands here and needs a SearchBottomSheetDialog target;
                // fromSource and searchText are read from that sheet at tap time.
                SearchBottomSheetDialog outer = (SearchBottomSheetDialog) this.target;
                boolean log = TooltipHolder.showTooltip;
                if (item != null) {
                    // template_type is "Pages" when the template has no cover image (null or
                    // empty) and "Planner" otherwise. Each other key is put only when its value is
                    // present, and text keys only when non-empty, so a missing field leaves the
                    // key out instead of storing null or "".
                    Bundle bundle = new Bundle();
                    String coverImg = item.getCoverImg();
                    if (coverImg == null || coverImg.isEmpty()) {
                        bundle.putString("template_type", "Pages");
                    } else {
                        bundle.putString("template_type", "Planner");
                    }
                    String src = outer.fromSource;
                    if (src != null && !src.isEmpty()) {
                        bundle.putString("is_from", outer.fromSource);
                    }
                    if (item.getJsonId() != null) {
                        BundleUtils2.putId(item, new StringBuilder(""), bundle, "template_id");
                    }
                    if (item.getTemplateName() != null) {
                        String name = item.getTemplateName();
                        if (!name.isEmpty()) {
                            bundle.putString("template_name", item.getTemplateName());
                        }
                    }
                    if (item.getCatalogName() != null) {
                        String catalog = item.getCatalogName();
                        if (!catalog.isEmpty()) {
                            bundle.putString("category_name", item.getCatalogName());
                        }
                    }
                    if (item.getIsFree() != null) {
                        int free = item.getIsFree();
                        // is_pro inverts isFree: isFree 0 stores is_pro 1, and any nonzero isFree,
                        // such as 1, stores 0.
                        BundleUtils2.putIntValue(new StringBuilder(""), free != 0 ? 0 : 1, bundle, "is_pro");
                    }
                    String query = outer.searchText;
                    if (query != null && !query.isEmpty()) {
                        bundle.putString("search_text", outer.searchText);
                    }
                    // Both analytics calls get the same bundle and event name before the sheet's
                    // callback runs, so a tap is recorded even when callback is null and nothing
                    // else happens.
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                    Analytics2 analytics = Analytics2.getDefaultInstance();
                    analytics.trackSmartlookEvent(bundle, "template_tap");
                    if (outer.callback != null) {
                        outer.callback.onTemplateSelected(item);
                    }
                }
                break;
        }
    }



    @Override
    public void onPlannerTemplateSelected(PageTemplate item) {
        switch (this.kind) {
            case 13:
                // Kind 13: a planner (cover) template picked on the editor's template sheet goes
                // to the editor page as a book to take pages from (EditorFragment.onCoverTemplateChosen).
                if (((SampleImageListFragment) this.target).listener instanceof EditorFragment) {
                    ((EditorFragment) ((SampleImageListFragment) this.target).listener).onCoverTemplateChosen(item);
                }
                // From the page overview: the book's pages dialog opens there (onTemplateCancelled).
                if (((SampleImageListFragment) this.target).listener instanceof com.ui.activity.PW_YourPlannerEditActivity) {
                    ((com.ui.activity.PW_YourPlannerEditActivity) ((SampleImageListFragment) this.target).listener).onTemplateCancelled(item);
                }
                return;
            default:
                SearchBottomSheetDialog outer = (SearchBottomSheetDialog) this.target;
                Bundle bundle = new Bundle();
                // Unlike onTemplateSelected, item is dereferenced here without a null check, so
                // callers must pass a non-null template.
                String coverImg = item.getCoverImg();
                if (coverImg == null || coverImg.isEmpty()) {
                    bundle.putString("template_type", "Pages");
                } else {
                    bundle.putString("template_type", "Planner");
                }
                String src = outer.fromSource;
                if (src != null && !src.isEmpty()) {
                    bundle.putString("is_from", outer.fromSource);
                }
                if (item.getJsonId() != null) {
                    BundleUtils2.putId(item, new StringBuilder(""), bundle, "template_id");
                }
                if (item.getTemplateName() != null) {
                    String name = item.getTemplateName();
                    if (!name.isEmpty()) {
                        bundle.putString("template_name", item.getTemplateName());
                    }
                }
                if (item.getCatalogName() != null) {
                    String catalog = item.getCatalogName();
                    if (!catalog.isEmpty()) {
                        bundle.putString("category_name", item.getCatalogName());
                    }
                }
                if (item.getIsFree() != null) {
                    int free = item.getIsFree();
                    // Same mapping as the page tap: free == 0 gives is_pro 1, and any other value
                    // gives 0.
                    BundleUtils2.putIntValue(new StringBuilder(""), free == 0 ? 1 : 0, bundle, "is_pro");
                }
                String query = outer.searchText;
                if (query != null && !query.isEmpty()) {
                    bundle.putString("search_text", outer.searchText);
                }
                // The event name and bundle are built as for page picks; only the sheet callback
                // differs, onPlannerTemplateSelected here.
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                Analytics2 analytics = Analytics2.getDefaultInstance();
                analytics.trackSmartlookEvent(bundle, "template_tap");
                if (outer.callback != null) {
                    outer.callback.onPlannerTemplateSelected(item);
                }
                break;
        }
    }



    /**
     * The int is a DialogInterface button. -2 (BUTTON_NEGATIVE) only cancels the dialog, and -1
     * (BUTTON_POSITIVE) cancels it and opens a settings screen. Any other value, such as
     * BUTTON_NEUTRAL's -3, does nothing. A null dialog is tolerated on both paths.
     */
    public void onPermissionDialogClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 5:
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // Kind 5 opens the system app-details page for the font activity only when
                        // ActivityUtils.isValidActivity accepts it, with request code 101 so the
                        // result returns to that activity under 101. Any Throwable from building
                        // or starting the Intent is printed, not thrown.
                        ObFontMainActivity activity2 = (ObFontMainActivity) this.target;
                        try {
                            if (ActivityUtils.isValidActivity(activity2)) {
                                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent3.setData(Uri.fromParts("package", activity2.getPackageName(), null));
                                activity2.startActivityForResult(intent3, 101);
                            }
                        } catch (Throwable e4) {
                            e4.printStackTrace();
                        }
                    }
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                return;
            default:
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // The default kind needs an Activity target. It first tries the explicit
                        // MIUI permission-editor component, and if that component is absent,
                        // startActivity's ActivityNotFoundException, being an Exception, lands in
                        // the catch.
                        Context context = (Activity) this.target;
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // Not a MIUI device: fall back to the standard app details screen
                            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent2.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent2);
                        }
                    }
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                return;
        }
    }

    /**
     * Download failures are ignored for every kind; only the success callback continues the flow.
     */
    @Override
    public void onFontDownloadFailed(String fontUrl) {
    }

    @Override
    public void onFontsDownloaded() {
        switch (this.kind) {
            case 14: {
                int requestCode = PW_EditActivity.bottomInset;
                PW_EditActivity outer = (PW_EditActivity) this.target;
                MultiPageJsonList list = outer.journalData;
                // A journal with exactly one page is saved and opened at once. Otherwise
                // AppInfoUtils.prepareJsonList runs first and LambdaTask kind 3 continues with the
                // same list, asking for a week start when the journal type is 4 before saving and
                // opening.
                if (outer.pages.size() == 1) {
                    outer.saveAndOpenEditor(list);
                    return;
                }
                AppInfoUtils.prepareJsonList(list, new LambdaTask(3, outer, list));
                return;
            }
            default: {
                int dialogCode = PagesFromBookDialog.MODE_DEFAULT;
                PagesFromBookDialog dialog = (PagesFromBookDialog) this.target;
                // The default kind continues in the dialog, calling checkPlannerPreview on the
                // dialog's own journalData.
                dialog.checkPlannerPreview(dialog.journalData);
                return;
            }
        }
    }


    public void onNavigate() {
        switch (this.kind) {
            case 19:
                PopupClickListener outer2 = (PopupClickListener) this.target;
                // Kind 19 opens template creation only while the activity is valid, the fragment
                // is added and its activity field is set; a failed check drops the action
                // silently.
                if (AppUtils2.isActivityValid(outer2.host.activity) && outer2.host.isAdded()) {
                    PlannerListFragment frag = outer2.host;
                    if (frag.activity != null) {
                        PlannerListFragment.openTemplateCreate(frag);
                    }
                }
                return;
            default:
                PW_OnBoardingQuestionActivity onBoardingQuestionActivity = (PW_OnBoardingQuestionActivity) this.target;
                Intent intent = new Intent(onBoardingQuestionActivity, PW_BusinessCardMainActivity.class);
                // is_come_from_splash_screen is set true for the main screen to read. finish()
                // then takes the onboarding off the back stack, so Back from the main screen does
                // not return to it.
                intent.putExtra("is_come_from_splash_screen", true);
                onBoardingQuestionActivity.startActivity(intent);
                onBoardingQuestionActivity.finish();
                return;
        }
    }

    @Override
    public void updateFontFamilies() {
        switch (this.kind) {
            case 7: {
                FontSearchFragment frag = (FontSearchFragment) this.target;
                // Runs only with a selected family whose font list is non-empty. That family's
                // list is reloaded through loadFontList for its catalog id and then merged into
                // the stored font JSON, which must parse and contain at least one family.
                if (frag.selectedFontFamily != null && frag.selectedFontList != null && frag.selectedFontList.size() > 0) {
                    frag.selectedFontFamily.setFontList(FontSearchFragment.loadFontList(frag, frag.selectedFontFamily.getCatalogId()));
                    String fontJson = AbstractOption.getInstance().getFontListJson();
                    FontConfig fontConfig = FontSearchFragment.parseFontConfig(frag, fontJson);
                    if (fontConfig != null && fontConfig.getData() != null && fontConfig.getData().getFontFamily() != null && BundleUtils.getFontFamilyCount(fontConfig) > 0) {
                        try {
                            // Pruning of moved files runs only when moveFiles is non-empty. Any
                            // Throwable inside it is printed, so the merge and save below still
                            // run.
                            if (frag.moveFiles != null && frag.moveFiles.size() > 0) {
                                String str = FontSearchFragment.getLogTag();
                                StringBuilder sb = new StringBuilder();
                                sb.append("updateFontFamilyJson: moveFiles size :");
                                sb.append(frag.moveFiles.size());
                                Logger2.log(str, sb.toString());
                                for (FontCatalog family : fontConfig.getData().getFontFamily()) {
                                    // Only the first catalog with id 17122018 is pruned; the loop
                                    // breaks after it whether or not it had fonts.
                                    if (family.getCatalogId().intValue() != 17122018) {
                                        continue;
                                    }
                                    Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: Is Misc Found :true");
                                    if (family.getFontList() != null && family.getFontList().size() > 0) {
                                        // Each moved URL removes at most one font, the first whose
                                        // URL equals it, because the inner loop breaks after a
                                        // removal; a moved URL with no match removes nothing.
                                        for (String movedFile : frag.moveFiles) {
                                            Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: moved url :" + movedFile);
                                            for (int index = 0; index < family.getFontList().size(); index++) {
                                                Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: Misc url :" + family.getFontList().get(index).getFontUrl());
                                                if (family.getFontList().get(index).getFontUrl().equals(movedFile)) {
                                                    family.getFontList().remove(index);
                                                    Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                                // A second pass drops that catalog once pruning has left its list
                                // null or empty. Example: moveFiles [a.ttf] against a catalog
                                // holding only a.ttf removes a.ttf, then the emptied catalog
                                // itself.
                                for (int index2 = 0; index2 < fontConfig.getData().getFontFamily().size(); index2++) {
                                    if (fontConfig.getData().getFontFamily().get(index2).getCatalogId().intValue() == 17122018) {
                                        if (fontConfig.getData().getFontFamily().get(index2).getFontList() != null && fontConfig.getData().getFontFamily().get(index2).getFontList().size() != 0) {
                                            break;
                                        }
                                        fontConfig.getData().getFontFamily().remove(index2);
                                        Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Merges the selected family. A stored family with the same catalog id
                        // takes all its values and is marked downloaded and not corrupted. With no
                        // match, the family is marked downloaded and inserted at index 0, so it
                        // comes first in the saved list.
                        Iterator<FontCatalog> it3 = fontConfig.getData().getFontFamily().iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                frag.selectedFontFamily.setSuccessfullyDownloaded(Boolean.TRUE);
                                fontConfig.getData().getFontFamily().add(0, frag.selectedFontFamily);
                                break;
                            }
                            FontCatalog family2 = it3.next();
                            if (family2 != null && family2.getCatalogId().equals(frag.selectedFontFamily.getCatalogId())) {
                                frag.selectedFontFamily.setCorruptedCatalog(Boolean.FALSE);
                                frag.selectedFontFamily.setSuccessfullyDownloaded(Boolean.TRUE);
                                family2.setAllValues(frag.selectedFontFamily);
                                break;
                            }
                        }
                        // The changed config is written back only on this path; a failed
                        // precondition above returns without saving.
                        FontSearchFragment.saveFontConfig(frag, fontConfig);
                        return;
                    }
                }
                return;
            }
            default: {
                FontPreferences frag2 = (FontPreferences) this.target;
                try {
                    ArrayList fontUrls = frag2.fontUrls;
                    ArrayList fontFamilies = frag2.fontFamilies;
                    if (fontUrls != null && fontUrls.size() > 0) {
                        String selectedUrl = AppState.selectedFontUrl;
                        // If the selected URL is one of fontUrls, the selection is cleared:
                        // catalog index 0, font index -1 and an empty current URL.
                        if (selectedUrl != null && !selectedUrl.isEmpty() && frag2.fontUrls.contains(AppState.selectedFontUrl)) {
                            AppState.selectedCatalogIndex = 0;
                            AppState.selectedFontIndex = -1;
                            FontPreferences.currentFontUrl = "";
                            return;
                        }
                    }
                    if (fontFamilies != null && frag2.fontCache != null && fontFamilies.size() > 0) {
                        // Otherwise the first font in fontFamilies whose URL equals the selected
                        // one sets the indices. For example, a match at family 1, font 2 stores
                        // catalog 1, font 2 and that URL. This search needs a non-null fontCache,
                        // and with no match the indices are left as they were.
                        for (int index3 = 0; index3 < fontFamilies.size(); index3++) {
                            if (fontFamilies.get(index3) != null && ((FontCatalog) fontFamilies.get(index3)).getFontList() != null && ((FontCatalog) fontFamilies.get(index3)).getFontList().size() > 0) {
                                for (int index4 = 0; index4 < ((FontCatalog) fontFamilies.get(index3)).getFontList().size(); index4++) {
                                    if (AppState.selectedFontUrl.equals(((FontCatalog) fontFamilies.get(index3)).getFontList().get(index4).getFontUrl())) {
                                        AppState.selectedCatalogIndex = index3;
                                        AppState.selectedFontIndex = index4;
                                        FontPreferences.currentFontUrl = AppState.selectedFontUrl;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
                return;
            }
        }
    }




    @Override
    public void onClose() {
        switch (this.kind) {
            // PurchaseFragment's pre-trial success dialog closed (kind 29): its purchase survey
            // follows, as the twin sheets show theirs when that dialog closes.
            case 29:
                ((PurchaseFragment) this.target).showSurveyDialog();
                return;
            // The onboarding's invite offer closed (kind 26): the main screen opens, as the
            // onboarding's other exits do.
            default:
                ((PW_OnBoardingQuestionActivity) this.target).openBusinessCardMain();
        }
    }

    @Override
    public void onError() {
        switch (this.kind) {
            case 4:
                throw null;
            case 10:
                break;
            case 14: {
                int requestCode = PW_EditActivity.bottomInset;
                break;
            }
            default: {
                int dialogCode = PagesFromBookDialog.MODE_DEFAULT;
                return;
            }
        }
    }


    /**
     * Ignores kind: true runs the target as a Runnable, printing any Throwable instead of passing
     * it on, and false does nothing.
     */
    @Override
    public void onChanged(boolean value) {
        if (value) {
            Runnable runnable = (Runnable) this.target;
            try {
                runnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void flush() {
        switch (this.kind) {
            // Kind 12 finishes the owner's activity only when it is still valid and is a
            // PW_IntroActivity; any other host stays open.
            case 12:
                DeferredBundleTask deferredBundleTask = (DeferredBundleTask) this.target;
                if (deferredBundleTask.owner.getActivity() != null && AppUtils2.isActivityValid(deferredBundleTask.owner.getActivity()) && deferredBundleTask.owner.getActivity() instanceof PW_IntroActivity) {
                    deferredBundleTask.owner.getActivity().finish();
                }
                return;
            default:
                // The default kind expects a host that is a PW_IntroActivity. Its exit dialog, if
                // any, is dismissed before finishing, so the dialog does not outlive the
                // activity's window.
                MultiActionClickListener repeatingClickListener = (MultiActionClickListener) this.target;
                Dialog dialog2 = ((PW_IntroActivity) repeatingClickListener.host).exitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                ((PW_IntroActivity) repeatingClickListener.host).finish();
                return;
        }
    }


    @Override
    public void bindDay(com.kizitonwose.calendar.view.ViewContainer weekContainer, Object data) {
        CalendarDayViewHolder viewContainer = (CalendarDayViewHolder) weekContainer;
        com.kizitonwose.calendar.core.WeekDay dayItem = (com.kizitonwose.calendar.core.WeekDay) data;
        Preconditions2.checkNotNullParameter(viewContainer, "container");
        View dotView = viewContainer.dotView;
        Preconditions2.checkNotNullParameter(dayItem, "data");
        TextView dayText = viewContainer.dayText;
        // The day number is formatted in the default locale, so locales with their own digits show
        // them. The content description is LocalDate's ISO text, year-month-day.
        NumberFormat instance = NumberFormat.getIntegerInstance(Locale.getDefault());
        dayText.setText(instance.format(Integer.valueOf(dayItem.getDate().getDayOfMonth())));
        dayText.setContentDescription(dayItem.getDate().toString());
        LocalDate date = dayItem.getDate();
        CalendarFragment frag = (CalendarFragment) this.target;
        // The selected date is calendarState.first. Selection wins over today: a selected today
        // gets the selected style.
        boolean dayIsSelected = Preconditions2.areEqual(date, (LocalDate) frag.calendarState.first);
        boolean todayIsSelected = Preconditions2.areEqual(dayItem.getDate(), frag.todayDate);
        dayText.setSelected(dayIsSelected);
        // Cells are recycled, so each branch sets text color, background and typeface; a branch
        // that skipped one would keep a previous day's look.
        if (dayIsSelected) {
            dayText.setTextColor(frag.getResources().getColor(R.color.white));
            dayText.setBackgroundResource(R.drawable.selected_calendar_item_background);
            dayText.setTypeface(TypefaceUtils.getFont(R.font.urbanist_bold, frag.requireContext()));
        } else if (todayIsSelected) {
            dayText.setTextColor(frag.getResources().getColor(R.color.colorStart));
            dayText.setBackgroundResource(R.drawable.today_calendar_item_background);
            dayText.setTypeface(TypefaceUtils.getFont(R.font.urbanist_medium, frag.requireContext()));
        } else {
            dayText.setTextColor(Color.parseColor("#787878"));
            dayText.setBackground(null);
            dayText.setTypeface(TypefaceUtils.getFont(R.font.urbanist_medium, frag.requireContext()));
        }
        // The reminder key comes from dateKeyFormat, so reminderDateSet and pastReminderDateSet
        // must hold strings in that same format or no dot appears.
        String currentDateStr = frag.dateKeyFormat.format(CalendarFragment.toSqlDate(dayItem.getDate()));
        // The dot is hidden with INVISIBLE (4), which keeps its space, on the selected day or when
        // the day has no reminder. Otherwise it is VISIBLE (0), using the disabled dot when the
        // date is also in the past set.
        if (dayIsSelected || !frag.reminderDateSet.contains(currentDateStr)) {
            dotView.setVisibility(4);
        } else {
            dotView.setVisibility(0);
            dotView.setBackgroundResource(frag.pastReminderDateSet.contains(currentDateStr) ? R.drawable.reminder_dot_disabled : R.drawable.reminder_dot);
        }
        // A new click listener is set on every bind, so it always carries this cell's current day.
        dayText.setOnClickListener(new ActionClickListener2(7, frag, dayItem));
    }

    @Override
    public com.kizitonwose.calendar.view.ViewContainer createViewHolder(View view) {
        Preconditions2.checkNotNullParameter(view, "view");
        return new CalendarDayViewHolder(view);
    }



    /**
     * The fragment argument is not stored; only the Runnable is kept, with kind 20, for onChanged
     * to run.
     */
    public CallbackAdapter(PlannerListFragment fragment, Runnable runnable) {
        this.kind = 20;
        this.obj = this.target = runnable;
    }

    /**
     * The error text is ignored for every kind.
     */
    @Override
    public void onError(String str) {
        switch (this.kind) {
            case 14: {
                int requestCode = PW_EditActivity.bottomInset;
                return;
            }
            default: {
                int dialogCode = PagesFromBookDialog.MODE_DEFAULT;
                return;
            }
        }
    }

    /** The week calendar's holder for a day cell: the same holder createViewHolder builds (kind 21). */
    @Override
    public CalendarDayViewHolder create(View view) {
        return (CalendarDayViewHolder) createViewHolder(view);
    }

    /** The week calendar binds a day through bindDay (kind 21). */
    @Override
    public void bind(CalendarDayViewHolder container, com.kizitonwose.calendar.core.WeekDay data) {
        bindDay(container, data);
    }

    /**
     * As a BackgroundWorker's task (FontSearchFragment's finished font download, kind 7): the
     * font family JSON is brought up to date off the main thread.
     */
    @Override
    public void execute() {
        updateFontFamilies();
    }

    /**
     * Kind 22, the search sheet's results tap while the sheet runs inside the planner page editor:
     * the template goes to the editor's onTemplateClicked.
     */
    @Override
    public void onTemplateClicked(PageTemplate template) {
        // Any other kind, target type or host drops the click.
        if (kind == 22 && obj instanceof SearchBottomSheetDialog
                && ((SearchBottomSheetDialog) obj).hostActivity instanceof com.ui.activity.PW_YourPlannerEditActivity) {
            ((com.ui.activity.PW_YourPlannerEditActivity) ((SearchBottomSheetDialog) obj).hostActivity).onTemplateClicked(template);
        }
    }
}
