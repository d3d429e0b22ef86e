/*
 * Builds a new one-page design whose only content is a locked SVG sticker filling the whole page,
 * then saves it and opens the editor on the saved copy. run hides the activity's progress bar,
 * assembles the page, background and sticker, registers the design with ActionDispatcher2 and
 * inserts it through FilePicker. It touches views, shows a Toast and starts an activity, so
 * it must run on the Android main thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_MCMContentActivity;

import java.util.ArrayList;

public final class SaveDesignTask implements Runnable {
    public final PW_MCMContentActivity activity;
    public final String svgUrl;
    public final float width;
    public final float height;

    public SaveDesignTask(PW_MCMContentActivity activity, String svgUrl, float width, float height) {
        this.activity = activity;
        this.svgUrl = svgUrl;
        this.width = width;
        this.height = height;
    }


    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.GONE);


        PageTemplate page = new PageTemplate();
        page.setWidth(width);
        page.setHeight(height);
        page.setIsOffline(1);
        page.setIsFree(1);
        page.setSizeInPx(true);
        page.setChanged(true);
        page.setIsCYO(Boolean.TRUE);


        final BackgroundJson background = new BackgroundJson();
        // The page gets a plain white background colour, passed in as a hex string.
        background.setBackgroundColor("#FFFFFF");
        page.setBackgroundJson(background);


        final ArrayList stickers = new ArrayList();
        PlannerSticker sticker = new PlannerSticker();
        // The sticker sits at the origin, and its size and document size both equal the page size,
        // so it covers the page exactly.
        sticker.setLeft(0f);
        sticker.setTop(0f);
        sticker.setWidth(width);
        sticker.setHeight(height);
        sticker.setDocWidth(width);
        sticker.setDocHeight(height);
        sticker.setAngle(0.0);
        sticker.setStickerLock(Boolean.TRUE);
        sticker.setOpacity(100);
        sticker.setStickerIndex(0);
        sticker.setSvgUrl(svgUrl);
        sticker.setReEdited(Boolean.FALSE);
        sticker.setSvgColors(new ArrayList());
        stickers.add(sticker);
        page.setPlannerJson(stickers);

        final MultiPageJsonList design = new MultiPageJsonList();

        ArrayList pages = new ArrayList();
        pages.add(page);

        design.setJsonListObjArrayList(pages);
        design.setJournalType(1);
        design.setTemplateName("Untitled Design");
        design.setTotalPages(1);

        design.getJsonListObjArrayList().size();

        FilePicker perm = new FilePicker(activity);
        // The design is handed to ActionDispatcher2 as a backup before the insert is attempted.
        ActionDispatcher2.getInstance().setBackupDesign(design);
        String savedId = perm.insertDesign(new ActionCallback(7, design), true);


        // A null, empty or "-1" id means the save failed: the user sees a short toast and the
        // editor is not opened.
        if (savedId == null || savedId.isEmpty() || savedId.equals("-1")) {
            Toast.makeText(activity, "Failed to save design", Toast.LENGTH_SHORT).show();
            return;
        }
        int designId = Integer.parseInt(savedId);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, PW_EditorActivity.class);
        bundle.putInt("re_edit_id", designId);
        bundle.putInt("journal_type", 1);
        bundle.putInt("is_custom_design", 1);

        // Float concatenation keeps the decimals: width 1080 and height 1920 give "1080.0*1920.0".
        bundle.putString("page_size", width + "*" + height);
        bundle.putString("page_type", "Blank");

        // Only a page strictly wider than it is tall counts as landscape; a square page is
        // portrait.
        String pageLayout = width > height ? "landscape" : "portrait";
        bundle.putString("page_layout", pageLayout);

        // The design is also stored as the current copy before the editor is started with the
        // bundle.
        ActionDispatcher2.getInstance().setDesignCopy(design);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }
}
