/*
 * Runnable that builds a one-page blank custom design and saves it locally. On success it opens
 * the editor on the new design. The page carries a white background and a single locked SVG
 * element covering the full width and height. The template is registered with PlannerActionHandler
 * as secondary before the insert and as primary only after the insert succeeds. A failed insert
 * shows a toast and starts no activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_MCMContentActivity;

import java.util.ArrayList;

public final class NewDesignTask implements Runnable {
    public final String svgUrl;
    public final float width;
    public final float height;
    public final PW_MCMContentActivity activity;

    public NewDesignTask(PW_MCMContentActivity pwMCMContentActivity, String str, float width, float height) {
        this.activity = pwMCMContentActivity;
        this.svgUrl = str;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        PW_MCMContentActivity pwMCMContentActivity = this.activity;
        // The progress bar is hidden before any save work starts, so it stays hidden on both the
        // success and the failure path.
        pwMCMContentActivity.progressBar.setVisibility(View.GONE);
        PageDesign pageDesign = new PageDesign();
        float width = this.width;
        pageDesign.setWidth(Float.valueOf(width));
        float height = this.height;
        pageDesign.setHeight(Float.valueOf(height));
        // The same boxed 1 is used for both the offline flag and the free flag.
        Integer valueOf = Integer.valueOf(1);
        pageDesign.setIsOffline(valueOf);
        pageDesign.setIsFree(valueOf);
        pageDesign.setSizeInPx(true);
        pageDesign.setChanged(true);
        pageDesign.setIsCYO(Boolean.TRUE);
        BackgroundJson backgroundJson = new BackgroundJson();
        backgroundJson.setBackgroundColor("#FFFFFF");
        pageDesign.setBackgroundJson(backgroundJson);
        ArrayList arrayList = new ArrayList();
        PlannerJson plannerJson = new PlannerJson();
        // The single element sits at the origin and has the page's own size as both its size and
        // its document size. It is locked, fully opaque, unrotated, and has no colour overrides.
        Float valueOf2 = Float.valueOf(0.0F);
        plannerJson.setLeft(valueOf2);
        plannerJson.setTop(valueOf2);
        plannerJson.setWidth(Float.valueOf(width));
        plannerJson.setHeight(Float.valueOf(height));
        plannerJson.setDocWidth(Float.valueOf(width));
        plannerJson.setDocHeight(Float.valueOf(height));
        plannerJson.setAngle(0.0d);
        plannerJson.setStickerLock(Boolean.TRUE);
        plannerJson.setOpacity(100);
        plannerJson.setStickerIndex(0);
        plannerJson.setSvgUrl(this.svgUrl);
        plannerJson.setReEdited(Boolean.FALSE);
        plannerJson.setSvgColors(new ArrayList<>());
        arrayList.add(plannerJson);
        pageDesign.setPlannerJson(arrayList);
        JournalTemplate journalTemplate = new JournalTemplate();
        ArrayList<PageDesign> arrayList2 = new ArrayList<>();
        arrayList2.add(pageDesign);
        journalTemplate.setJsonListObjArrayList(arrayList2);
        journalTemplate.setJournalType(1);
        journalTemplate.setTemplateName("Untitled Design");
        journalTemplate.setTotalPages(1);
        journalTemplate.getJsonListObjArrayList().size();
        JournalDataAccess journalDataAccess = new JournalDataAccess(pwMCMContentActivity);
        PlannerActionHandler.getInstance().assignCloneToSecondary(journalTemplate);
        // insertDesign returns the new row id as a string. A null, empty or "-1" result counts as
        // failure.
        String wIUpdateCallback = journalDataAccess.insertDesign(new WIUpdateCallback(5, journalTemplate), true);
        if (wIUpdateCallback != null && !wIUpdateCallback.isEmpty() && !wIUpdateCallback.equals("-1")) {
            // A non-numeric id that passes the check above would throw NumberFormatException here.
            int parseInt = Integer.parseInt(wIUpdateCallback);
            Intent intent = new Intent(pwMCMContentActivity, PW_EditorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("re_edit_id", parseInt);
            bundle.putInt("journal_type", 1);
            bundle.putInt("is_custom_design", 1);
            // Float concatenation keeps the decimal part, so a 595 by 842 page gives
            // "595.0*842.0".
            bundle.putString("page_size", width + "*" + height);
            bundle.putString("page_type", "Blank");
            // Only a strictly wider page is landscape, so a square page is marked portrait.
            bundle.putString("page_layout", width > height ? "landscape" : "portrait");
            PlannerActionHandler.getInstance().assignCloneToPrimary(journalTemplate);
            intent.putExtra("bundle", bundle);
            pwMCMContentActivity.startActivity(intent);
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(pwMCMContentActivity, "Failed to save design", 0).show();
        }
    }
}
