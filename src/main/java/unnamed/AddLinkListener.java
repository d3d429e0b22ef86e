package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The link the add-link sheet returns (AddLinkFragment.addLink), stored on what the sheet was
 * opened for: the text range live..ready of the edited view (rawAnchor) in its sticker
 * (cachedAnchor), or, with -1 for both ends, the page's handled sticker as a whole. Each link is a
 * new HyperLink marked as added with a random unique id; a range link is underlined in the
 * reminder text colour. The sticker is then recorded in the page history as the link removal
 * (PageFragment.deleteHandlingContent) records it: code 5 for a planner text range, 1 otherwise.
 */
public final class AddLinkListener implements LinkResultListener {
    public final PlannerEditorFragment editor;
    public final View rawAnchor;
    public final View cachedAnchor;
    public final int start;
    public final int end;

    public AddLinkListener(PlannerEditorFragment editor, View rawAnchor, View cachedAnchor, int start, int end) {
        this.editor = editor;
        this.rawAnchor = rawAnchor;
        this.cachedAnchor = cachedAnchor;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onLinkAdded(String url) {
        if (url == null || !editor.hasPageFragment()) {
            return;
        }
        PageFragment page = (PageFragment) editor.getEditorFragment();
        PW_StickerView stickerView = page.stickerView;
        if (stickerView == null) {
            return;
        }
        StickerView target = cachedAnchor instanceof StickerView ? (StickerView) cachedAnchor : stickerView.getHandlingView();
        if (target == null) {
            return;
        }
        boolean ranged = start >= 0 && end > start;
        HyperLink link = new HyperLink(url);
        link.isAdded = true;
        link.uniqueId = UUID.randomUUID().toString();
        if (ranged) {
            link.startLocation = start;
            link.endLocation = end;
            link.isUnderline = Boolean.TRUE;
            link.hyperlinkColor = AppUtils2.toColorString(ColorCompat.getColor(page.activity,
                    com.planner.journal.R.color.color_text_reminder));
        }
        if (target instanceof PlannerStickerView) {
            PlannerStickerView planner = (PlannerStickerView) target;
            PW_PlannerEditText field = rawAnchor instanceof PW_PlannerEditText ? (PW_PlannerEditText) rawAnchor : planner.selectedText;
            if (ranged && field != null) {
                // Links already over the range are cut out of it first, so no two links share
                // characters.
                page.deleteHandlingContent(link, start, end);
                ArrayList<TextHighlight> links = field.hyperLinks != null ? new ArrayList<>(field.hyperLinks) : new ArrayList<>();
                links.add(link);
                field.setHyperlinks(links);
                page.addStickerToList(5, target);
            } else {
                // Without a range the link covers the whole planner area.
                if (planner.planData != null) {
                    link.rect = new SerializableRect(0.0f, 0.0f, planner.planData.getDocWidth(), planner.planData.getDocHeight());
                }
                planner.hyperLinks.add(link);
                planner.invalidate();
                page.addStickerToList(1, target);
            }
        } else if (target instanceof TextStickerView) {
            TextStickerView text = (TextStickerView) target;
            if (text.textSticker != null) {
                // Without a range the link covers the sticker's whole text, underlined in the
                // reminder text colour like a range link, at the text's opacity.
                if (!ranged) {
                    link.startLocation = 0;
                    link.endLocation = text.textSticker.getText() != null ? text.textSticker.getText().toString().length() : 0;
                    link.isUnderline = Boolean.TRUE;
                    link.hyperlinkColor = AppUtils2.toColorString(ColorCompat.getColor(page.activity,
                            com.planner.journal.R.color.color_text_reminder));
                }
                link.hyperlinkOpacity = text.textSticker.getOpacity();
                EditText editText = rawAnchor instanceof EditText ? (EditText) rawAnchor : text.editText;
                text.textSticker.addHyperlink(editText, link);
                text.textSticker.resizeText();
                stickerView.postInvalidate();
                text.invalidate();
                page.addStickerToList(1, target);
            }
        } else if (target instanceof PdfStickerView) {
            PdfStickerView pdf = (PdfStickerView) target;
            pdf.links.add(link);
            pdf.invalidate();
            page.addStickerToList(1, target);
        } else if (target instanceof ImageSticker2) {
            ImageSticker2 image = (ImageSticker2) target;
            image.selectedItems.add(link);
            image.invalidate();
            // recorded (code 1), and its open settings panel takes the linked form, so its Link
            // tab offers Unlink, as the link's removal pushes the sticker's form to that panel
            page.refreshOpenPanel(target);
        }
    }
}
