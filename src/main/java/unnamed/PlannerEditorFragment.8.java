/*
 * Adds clickable link annotations to an exported planner PDF and hands the result to the current
 * page fragment for export, save or image output. loadDocumentLinks opens the PDF and writes each
 * template's hyperlink id and page link into its page dictionary. It then visits every page in
 * order, prepending a fresh content stream and adding link annotations built from the matching
 * template's text, stickers and embedded PDF pieces. pageList must hold the templates in the same
 * order as the PDF pages. The isCyo and isEditMode flags decide which fragment call finishes the
 * job once the pages have been processed.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

/**
 * Editor screen for planner pages that listens for clicks, touches, font choice, page selection
 * and export events, and builds the final PDF link layer from the templates in pageList.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3
        implements View.OnClickListener, FontSelectionListener, EditorPageListener, View.OnTouchListener, EditorActionCallback, OnPageSelectedListener, ExportListener {

    /**
     * Shared by every instance because it is static.
     */
    public static int editorSessionCount;
    /**
     * Supplies the page fragments; loadDocumentLinks checks its page count and asks it for the
     * fragment at currentPageIndex.
     */
    public PlannerPagerAdapter pagerAdapter;
    public ImageView backIcon;
    public RelativeLayout layoutContainer;
    public Integer savedColor;
    public String documentName;
    public ImageView leftArrowView;
    public String lastSelectedPageId;
    public boolean isEditing;
    public Handler mainHandler;
    public View contentView;
    public DelayedSelectionRunnable brushState;
    public RelativeLayout headerLayout;
    public String searchText;
    public AlphaAnimation fadeAnimation;
    public View currentEditorView;
    /**
     * Used to open content URIs through its content resolver and as the context for measuring
     * text-element link bounds; it must be alive for loadDocumentLinks to do anything.
     */
    public Activity hostActivity;
    public ReminderRepository reminderRepository;
    public ImageView backToPageButton;
    public ImageView bulletNoneButton;
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    /**
     * Formats dates as day number, full month name and four-digit year, in the device's default
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
    /**
     * Page templates whose positions match the PDF page order: index n here describes PDF page n,
     * and a null entry is skipped when page strings are written.
     */
    public final ArrayList pageList;
    /**
     * Index of the pager fragment that receives the finished PDF in loadDocumentLinks.
     */
    public int currentPageIndex;
    public int prevPageIndex;
    public int lastDeletedIndex;
    public boolean isPageLoaded;
    public boolean hasEdits;
    public boolean hasPreviousPage;
    public PageTemplate currentPage2;
    /**
     * When set, the finished PDF goes to exportImage, and only when the page counter equals the
     * adapter's page count minus two.
     */
    public boolean isCyo;
    /**
     * When set (and isCyo is not), the finished PDF goes to saveImage after exactly one page has
     * been processed.
     */
    public boolean isEditMode;
    public final EditorState presenter;
    public int pageIndex;
    public final ArrayList pendingLinks;
    public boolean isDragging;
    public boolean hasReminder;
    public View overlayView;

    public final void loadDocumentLinks(String path, float pageWidth, float pageHeight, PageTemplate template) {
        ArrayList pageTemplates = this.pageList;
        // Debug logging is wrapped so that a failure while tracing can only print a stack trace
        // and never stops link loading.
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            FontUtils.debugLog(pageTemplates);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs a non-empty path, a live host activity and a fragment that is attached, because
        // the PDF is opened through the activity and the result goes to a pager fragment.
        if (path != null && !path.isEmpty() && AppUtils2.isActivityAlive(this.hostActivity) && this.isAdded()) {
            Throwable e3;
            // Anything thrown while the document is opened and prepared breaks out of this block,
            // reaching the shared failure path that hides the progress bar and prints the error.
            loading: {
                PdfDoc pdfRenderer;
                int i;
                Iterator pages;
                try {
                    FileOptionsHolder options = new FileOptionsHolder(false, true, 0L);
                    // Content URIs must be read as a stream through the content resolver; any
                    // other path is treated as a local file.
                    if (path.startsWith("content://")) {
                        pdfRenderer = PdfDoc.loadFromStream(this.hostActivity.getContentResolver().openInputStream(Uri.parse(path)), options);
                    } else {
                        pdfRenderer = PdfDoc.loadFromFile(new File(path), options);
                    }

                    // A document without a catalog has no page tree to annotate, so nothing
                    // further is done.
                    if (pdfRenderer.getCatalog() == null) {
                        return;
                    }

                    PlannerPagerAdapter adapter = this.pagerAdapter;
                    if (adapter == null) {
                        return;
                    }

                    // With no pager pages there is no fragment to receive the result, so the work
                    // is skipped.
                    if (adapter.getPageCount() <= 0) {
                        return;
                    }

                    pdfRenderer.getCatalog().getPages();
                    PdfPageList part = pdfRenderer.getCatalog().getPages();
                    // Store each template's hyperlink id and page link in its PDF page
                    if (pageTemplates != null) {
                        // The loop runs up to the page tree's COUNT entry (0 when missing). Pages
                        // beyond the end of pageList, or with a null template, get no strings
                        // written.
                        for (int pageNo = 0; pageNo < part.dict.getIntValue(PdfKey.COUNT, null, 0); pageNo++) {
                            if (pageTemplates.size() > pageNo && pageTemplates.get(pageNo) != null) {
                                PdfPageNode page = part.getPage(pageNo);
                                String linkUrl = ((PageTemplate) pageTemplates.get(pageNo)).getHyperlinkId();
                                page.dict.setString(PdfKey.of("planwiz://"), linkUrl);
                                linkUrl = "planwiz://" + ((PageTemplate) pageTemplates.get(pageNo)).getPageId();
                                page.dict.setString(PdfKey.of("HYPERLINK_PREF_KEY"), linkUrl);
                                ((PageTemplate) pageTemplates.get(pageNo)).getHyperlinkId();
                            }
                        }
                    }

                    // i counts pages whose new content stream was closed without error; the
                    // completion checks below compare it against the expected page count.
                    pages = pdfRenderer.getCatalog().getPages().iterator();
                    i = 0;
                } catch (Throwable t) {
                    e3 = t;
                    break loading;
                }

                while (true) {
                    PdfOutput ref;
                    try {
                        // All pages have been visited, so the counter decides the outcome. For
                        // example, with 5 adapter pages in isCyo mode the image export runs only
                        // when i is 3; any other count just hides the progress bar.
                        if (!pages.hasNext()) {
                            // Hand the finished document over once the expected number of pages was processed
                            if (this.isCyo) {
                                if (i == this.pagerAdapter.getPageCount() - 2) {
                                    ((PageFragment) this.pagerAdapter.getFragmentAt(this.currentPageIndex)).exportImage(pdfRenderer);
                                    return;
                                }

                                this.hideDefaultProgressBar();
                                return;
                            }

                            if (this.isEditMode) {
                                if (i == 1) {
                                    ((PageFragment) this.pagerAdapter.getFragmentAt(this.currentPageIndex)).saveImage(pdfRenderer);
                                    return;
                                }

                                this.hideDefaultProgressBar();
                                return;
                            }

                            if (i == 1) {
                                ((PageFragment) this.pagerAdapter.getFragmentAt(this.currentPageIndex)).exportToFile(pdfRenderer);
                                return;
                            }

                            this.hideDefaultProgressBar();
                            return;
                        }

                        // Each page is handled fully before the next: new content stream,
                        // resources, template lookup, annotations, then the stream is closed.
                        PdfPageNode pg = (PdfPageNode) pages.next();
                        PdfDict pageDict = pg.dict;
                        // The mode is fixed to prepend, so the first branch below runs whenever
                        // the page already has contents.
                        ContentMode mode = ContentMode.PREPEND;
                        PdfStore store = pdfRenderer.store;
                        new Stack<>();
                        new Stack<>();
                        new Stack<>();
                        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
                        // Open a new content stream on the page, placed before its existing contents
                        if (!mode.isOverwrite() && pg.hasContents()) {
                            PdfStreamObj stream = store.createStream();
                            PdfKey contentsKey = PdfKey.CONTENTS;
                            PdfObj existing = pageDict.getItem(contentsKey);
                            PdfArr contents;
                            // A page's Contents entry may be one stream or an array of streams; a
                            // single stream is wrapped in a new array so the new stream can be
                            // inserted next to it.
                            if (existing instanceof PdfArr) {
                                contents = (PdfArr) existing;
                            } else {
                                contents = new PdfArr();
                                contents.add(existing);
                            }

                            ArrayList items = contents.items;
                            if (mode.isPrepend()) {
                                items.add(0, stream);
                            } else {
                                items.add(stream);
                            }

                            pageDict.setItem(contentsKey, contents);
                            // This output stays open until the page's annotations are built and is
                            // closed at the end of the loop body; only a successful close advances
                            // i.
                            ref = stream.createOutput(null);
                        } else {
                            pg.hasContents();
                            PdfStreamObj stream = store.createStream();
                            pageDict.setItem(PdfKey.CONTENTS, stream);
                            ref = stream.createOutput(null);
                        }

                        // Pages without a resources dictionary get an empty one, both on the page
                        // object and in its dictionary.
                        if (pg.getResources() == null) {
                            PdfResources resources = pg.resources = new PdfResources();
                            pageDict.setItemWrapped(PdfKey.RESOURCES, resources);
                        }

                        // US locale, at most five fraction digits and no grouping: 1234.5678912
                        // formats as 1234.56789, never as 1,234.57.
                        formatter.setMaximumFractionDigits(5);
                        formatter.setGroupingUsed(false);
                        pg.getPageBox().getWidth();
                        pg.getPageBox().getHeight();
                        // Position of this page in the page tree, used as the template index
                        // unless the single-page lookup below finds a match.
                        int newpindex = pdfRenderer.getCatalog().getPages().indexOf(pg);
                        int size = pdfRenderer.getCatalog().getPages().dict.getIntValue(PdfKey.COUNT, null, 0);
                        int templateIndex;
                        // A single-page document is matched to its template by page id
                        findTemplate: {
                            // A one-page PDF may hold any template from the planner, so its index
                            // is found by comparing the given template's page id with each entry.
                            // For example, if the template's id matches entry 4, index 4 is used.
                            if (size == 1) {
                                for (templateIndex = 0; templateIndex < pageTemplates.size(); templateIndex++) {
                                    if (template.getPageId().equals(((PageTemplate) pageTemplates.get(templateIndex)).getPageId())) {
                                        break findTemplate;
                                    }
                                }
                            }

                            // Reached when the document has more than one page or no id matched;
                            // for a one-page PDF with no match this gives index 0.
                            templateIndex = newpindex;
                        }

                        if (pageTemplates != null && !pageTemplates.isEmpty() && templateIndex >= 0) {
                            // Full-page link that serves as the watermark
                            if (PlannerHost.getInstance().isWatermarkEnabled() && pageHeight > 0.0F && pageWidth > 0.0F && (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting())) {
                                LinkAnnot rLink2 = new LinkAnnot();

                                // A failure while building the watermark link is only logged, so
                                // the element links below are still added.
                                try {
                                    rLink2.setRect(new PdfRect(0.0F, 0.0F, pageWidth, pageHeight));
                                    UriAction watermarkAction = new UriAction();
                                    watermarkAction.setUri("https://app.example/openmobileapp.html");
                                    rLink2.setAction(watermarkAction);
                                    pg.getAnnotations().add(rLink2);
                                } catch (Throwable e2) {
                                    e2.printStackTrace();
                                }
                            }

                            // Turn the hyperlinks of every element on the template into link annotations
                            try {
                                // Any exception while turning element links into annotations is
                                // caught for the whole template. The remaining elements of this
                                // page are then skipped, but the page's stream is still closed and
                                // counted.
                                PageTemplate template1 = (PageTemplate) pageTemplates.get(templateIndex);
                                if (template1 != null && template1.getPlannerJson() != null && !template1.getPlannerJson().isEmpty()) {
                                    for (PlannerSticker sticker : template1.getPlannerJson()) {
                                        if (sticker.getPlannerTexts() != null && !sticker.getPlannerTexts().isEmpty()) {
                                            float lineWidth = sticker.getWidth();
                                            float lineHeight = sticker.getHeight();
                                            double angle = sticker.getAngle();
                                            float docWidth = sticker.getDocWidth();
                                            float docHeight = sticker.getDocHeight();
                                            // Scale from the element's source document size to its
                                            // drawn size. For example, width 200 over docWidth 100
                                            // gives sx 2.
                                            float sx = lineWidth / docWidth;
                                            float sy = lineHeight / docHeight;
                                            Matrix matrix = new Matrix();
                                            matrix.setScale(sx, sy);
                                            // Scaling is applied first, then rotation by the
                                            // element angle about the centre of its drawn box, so
                                            // link bounds come out in the element's local drawn
                                            // coordinates.
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (TextElement etd : sticker.getPlannerTexts()) {
                                                if (etd.getHyperLinks() != null && !etd.getHyperLinks().isEmpty()) {
                                                    for (HyperLink link : etd.getHyperLinks()) {
                                                        if (link != null && link.id != null) {
                                                            // Each rectangle returned for a text link gets its
                                                            // own annotation, so a link wrapping across several
                                                            // lines becomes several clickable areas.
                                                            for (RectF bound : (ArrayList<RectF>) getTextLineBounds(this.getContext(), etd, link, matrix, sx, sy, sticker.getSvgVersion())) {
                                                                float left = sticker.getLeft() + bound.left;
                                                                float top = sticker.getTop() + bound.top;
                                                                // The annotation rectangle is built from left, a
                                                                // bottom value, width and height. The bottom value
                                                                // is the template height minus the top minus the box
                                                                // height, plus pageHeight. For example, template
                                                                // height 1000, top 100, box height 50 and pageHeight
                                                                // 200 give 1050.
                                                                PdfRect rect = new PdfRect(left, template1.getHeight() - top - bound.height() + pageHeight, bound.width(), bound.height());
                                                                LinkAnnot rLink = new LinkAnnot();
                                                                rLink.setRect(rect);
                                                                // Ids containing the internal scheme anywhere are
                                                                // treated as page jumps; everything else becomes a
                                                                // web address.
                                                                if (link.id.contains("planwiz://")) {
                                                                    PdfPageNode inPage = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                                    // When no page matches the internal id, the
                                                                    // annotation is still added, but without an action.
                                                                    if (inPage != null) {
                                                                        bound.toString();
                                                                        GoToAction pdActionGoTo = new GoToAction();
                                                                        PageTarget dest = new PageTarget();
                                                                        dest.setPage(inPage);
                                                                        pdActionGoTo.setDestination(dest);
                                                                        rLink.setAction(pdActionGoTo);
                                                                    }
                                                                } else {
                                                                    UriAction action = new UriAction();
                                                                    if (!link.id.startsWith("http")) {
                                                                        action.setUri("https://" + link.id);
                                                                    } else {
                                                                        action.setUri(link.id);
                                                                    }

                                                                    rLink.setAction(action);
                                                                }

                                                                pg.getAnnotations().add(rLink);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Sticker-level links carry their own rectangle in
                                        // source-document units. That rectangle is mapped through
                                        // the same scale-then-rotate matrix and offset by the
                                        // sticker's left and top.
                                        if (sticker.getHyperLinks() != null && !sticker.getHyperLinks().isEmpty()) {
                                            sticker.getHyperLinks().size();
                                            float lineWidth = sticker.getWidth();
                                            float lineHeight = sticker.getHeight();
                                            double angle = sticker.getAngle();
                                            float docWidth = sticker.getDocWidth();
                                            float docHeight = sticker.getDocHeight();
                                            Matrix matrix = new Matrix();
                                            matrix.setScale(lineWidth / docWidth, lineHeight / docHeight);
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (HyperLink link : sticker.getHyperLinks()) {
                                                // transformRect maps the stored link rectangle into
                                                // the sticker's drawn, rotated frame before it is
                                                // placed on the page.
                                                RectF box = GeometryUtils.transformRect(link.rect, matrix);
                                                float left = sticker.getLeft() + box.left;
                                                float top = sticker.getTop() + box.top;
                                                box.width();
                                                box.height();
                                                PdfRect res = new PdfRect(left, template1.getHeight() - top - box.height() + pageHeight, box.width(), box.height());
                                                LinkAnnot rLink = new LinkAnnot();
                                                rLink.setRect(res);
                                                if (link.id.contains("planwiz://")) {
                                                    PdfPageNode inPage = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                    if (inPage != null) {
                                                        box.toString();
                                                        GoToAction pdActionGoTo = new GoToAction();
                                                        PageTarget dest = new PageTarget();
                                                        dest.setPage(inPage);
                                                        pdActionGoTo.setDestination(dest);
                                                        rLink.setAction(pdActionGoTo);
                                                    }
                                                } else {
                                                    UriAction action = new UriAction();
                                                    if (!link.id.startsWith("http")) {
                                                        action.setUri("https://" + link.id);
                                                    } else {
                                                        action.setUri(link.id);
                                                    }

                                                    rLink.setAction(action);
                                                }

                                                pg.getAnnotations().add(rLink);
                                            }
                                        }
                                    }
                                }

                                // SVG sticker links cover the whole sticker: its width-by-height
                                // box is rotated and its bounding box is used. Every link on one
                                // sticker therefore gets the same rectangle.
                                if (template1 != null && template1.getSvgStickerJson() != null && !template1.getSvgStickerJson().isEmpty()) {
                                    for (SvgSticker svgSticker : template1.getSvgStickerJson()) {
                                        if (svgSticker.getHyperLinks() != null && !svgSticker.getHyperLinks().isEmpty()) {
                                            svgSticker.getHyperLinks().size();
                                            float lineWidth = svgSticker.getWidth();
                                            float lineHeight = svgSticker.getHeight();
                                            double angle = svgSticker.getAngle();
                                            Matrix matrix = new Matrix();
                                            // Only rotation is applied here. For example, a 100 by
                                            // 50 box turned 90 degrees about (50, 25) maps to a
                                            // bounding box with left 25, top -25, width 50 and
                                            // height 100.
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (HyperLink link : svgSticker.getHyperLinks()) {
                                                if (link != null && link.id != null) {
                                                    RectF srcRect = new RectF(0.0F, 0.0F, svgSticker.getWidth().floatValue(), svgSticker.getHeight().floatValue());
                                                    RectF rotatedRect = new RectF();
                                                    matrix.mapRect(rotatedRect, srcRect);
                                                    float left = svgSticker.getxPos_Left() + rotatedRect.left;
                                                    float top = svgSticker.getyPos_Top() + rotatedRect.top;
                                                    svgSticker.getxPos_Left();
                                                    rotatedRect.toString();
                                                    PdfRect res = new PdfRect(left, template1.getHeight() - top - rotatedRect.height() + pageHeight, rotatedRect.width(), rotatedRect.height());
                                                    LinkAnnot rLink = new LinkAnnot();
                                                    rLink.setRect(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PdfPageNode redir = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PageTarget pdPageDestination = new PageTarget();
                                                            pdPageDestination.setPage(redir);
                                                            GoToAction pdActionGoTo = new GoToAction();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        UriAction action = new UriAction();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setUri("https://" + link.id);
                                                        } else {
                                                            action.setUri(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Same whole-area rule as SVG stickers, using this element's x and
                                // y position as the offset.
                                if (template1 != null && template1.getStickerJson() != null && !template1.getStickerJson().isEmpty()) {
                                    for (StickerJson stickerJson : template1.getStickerJson()) {
                                        if (stickerJson.getHyperLinks() != null && !stickerJson.getHyperLinks().isEmpty()) {
                                            stickerJson.getHyperLinks().size();
                                            float lineWidth = stickerJson.getWidth();
                                            float lineHeight = stickerJson.getHeight();
                                            double angle = stickerJson.getAngle();
                                            Matrix matrix = new Matrix();
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (HyperLink link : stickerJson.getHyperLinks()) {
                                                if (link != null && link.id != null) {
                                                    RectF srcRect = new RectF(0.0F, 0.0F, stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                                                    RectF rotatedRect = new RectF();
                                                    matrix.mapRect(rotatedRect, srcRect);
                                                    float left = stickerJson.getXPos() + rotatedRect.left;
                                                    float top = stickerJson.getYPos() + rotatedRect.top;
                                                    stickerJson.getXPos();
                                                    rotatedRect.toString();
                                                    PdfRect res = new PdfRect(left, template1.getHeight() - top - rotatedRect.height() + pageHeight, rotatedRect.width(), rotatedRect.height());
                                                    LinkAnnot rLink = new LinkAnnot();
                                                    rLink.setRect(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PdfPageNode redir = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PageTarget pdPageDestination = new PageTarget();
                                                            pdPageDestination.setPage(redir);
                                                            GoToAction pdActionGoTo = new GoToAction();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        UriAction action = new UriAction();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setUri("https://" + link.id);
                                                        } else {
                                                            action.setUri(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Text-element links are measured line by line through
                                // getStickerLineBounds with the host activity as context, then
                                // offset by the element's x and y position.
                                if (template1 != null && template1.getTextJson() != null && !template1.getTextJson().isEmpty()) {
                                    for (TextJson textJson : template1.getTextJson()) {
                                        if (textJson.getHyperLinks() != null && !textJson.getHyperLinks().isEmpty()) {
                                            for (HyperLink link : textJson.getHyperLinks()) {
                                                if (link != null && link.id != null) {
                                                    for (RectF bound : (ArrayList<RectF>) getStickerLineBounds(this.hostActivity, textJson, link)) {
                                                        float left = textJson.getXPos() + bound.left;
                                                        float top = textJson.getYPos() + bound.top;
                                                        PdfRect rect = new PdfRect(left, template1.getHeight() - top - bound.height() + pageHeight, bound.width(), bound.height());
                                                        LinkAnnot rLink = new LinkAnnot();
                                                        rLink.setRect(rect);
                                                        if (link.id.contains("planwiz://")) {
                                                            PdfPageNode inPage = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                            if (inPage != null) {
                                                                bound.toString();
                                                                GoToAction pdActionGoTo = new GoToAction();
                                                                PageTarget dest = new PageTarget();
                                                                dest.setPage(inPage);
                                                                pdActionGoTo.setDestination(dest);
                                                                rLink.setAction(pdActionGoTo);
                                                            }
                                                        } else {
                                                            UriAction action = new UriAction();
                                                            if (!link.id.startsWith("http")) {
                                                                action.setUri("https://" + link.id);
                                                            } else {
                                                                action.setUri(link.id);
                                                            }

                                                            rLink.setAction(action);
                                                        }

                                                        pg.getAnnotations().add(rLink);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Embedded PDF pieces hold two kinds of links: ones placed on the
                                // sticker in the editor, marked isAdded, and ones carried over
                                // from the source document.
                                if (template1 != null && template1.getPdfJson() != null && !template1.getPdfJson().isEmpty()) {
                                    for (PdfJson pdfSticker : template1.getPdfJson()) {
                                        FontUtils.debugLog(pdfSticker.getHyperLinks());
                                        if (pdfSticker.getHyperLinks() != null && !pdfSticker.getHyperLinks().isEmpty()) {
                                            pdfSticker.getHyperLinks().size();
                                            float width = pdfSticker.getWidth();
                                            float height = pdfSticker.getHeight();
                                            double angle = pdfSticker.getAngle();
                                            float docWidth = pdfSticker.getDocWidth();
                                            float docHeight = pdfSticker.getDocHeight();
                                            // A single factor, derived from width alone, scales
                                            // source-document link rectangles on both axes.
                                            float scale = width / docWidth;
                                            Matrix matrix = new Matrix();
                                            float rotation = (float) angle;
                                            matrix.postRotate(rotation, width / 2.0F, height / 2.0F);
                                            // Links already placed on the sticker cover its whole area
                                            for (HyperLink link : pdfSticker.getHyperLinks()) {
                                                // Links added in the editor cover the entire rotated
                                                // sticker area, just as for SVG stickers.
                                                if (link != null && link.id != null && link.isAdded) {
                                                    RectF srcRect = new RectF(0.0F, 0.0F, width, height);
                                                    RectF rotatedRect = new RectF();
                                                    matrix.mapRect(rotatedRect, srcRect);
                                                    float left = pdfSticker.getX() + rotatedRect.left;
                                                    float top = pdfSticker.getY() + rotatedRect.top;
                                                    pdfSticker.getX();
                                                    rotatedRect.toString();
                                                    PdfRect res = new PdfRect(left, template1.getHeight() - top - rotatedRect.height() + pageHeight, rotatedRect.width(), rotatedRect.height());
                                                    LinkAnnot rLink = new LinkAnnot();
                                                    rLink.setRect(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PdfPageNode redir = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PageTarget pdPageDestination = new PageTarget();
                                                            pdPageDestination.setPage(redir);
                                                            GoToAction pdActionGoTo = new GoToAction();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        UriAction action = new UriAction();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setUri("https://" + link.id);
                                                        } else {
                                                            action.setUri(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }

                                            // Links from the source document are scaled from its page size
                                            for (HyperLink link : pdfSticker.getHyperLinks()) {
                                                // Carried-over links need their own rectangle. They
                                                // are rotated about the centre of the source page,
                                                // then scaled and offset by the sticker position.
                                                if (link != null && link.rect != null && link.id != null && !link.isAdded) {
                                                    Matrix linkMatrix = new Matrix();
                                                    linkMatrix.postRotate(rotation, docWidth / 2.0F, docHeight / 2.0F);
                                                    RectF box = GeometryUtils.transformRect(link.rect, linkMatrix);
                                                    float x = pdfSticker.getX();
                                                    float left = box.left * scale + x;
                                                    float y = pdfSticker.getY();
                                                    float top = box.top * scale + y;
                                                    pdfSticker.getX();
                                                    box.toString();
                                                    // Every coordinate of a carried-over link is
                                                    // multiplied by scale. For example, docWidth 500 and
                                                    // width 250 give scale 0.5, so a box left of 100 at
                                                    // sticker x 20 ends up at left 70, and a box height
                                                    // of 40 becomes 20.
                                                    PdfRect res = new PdfRect(left, template1.getHeight() - top - box.height() * scale + pageHeight, box.width() * scale, box.height() * scale);
                                                    LinkAnnot rLink = new LinkAnnot();
                                                    rLink.setRect(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PdfPageNode redir = ActivityUtils.findLinkedPage(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PageTarget pdPageDestination = new PageTarget();
                                                            pdPageDestination.setPage(redir);
                                                            GoToAction pdActionGoTo = new GoToAction();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        UriAction action = new UriAction();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setUri("https://" + link.id);
                                                        } else {
                                                            action.setUri(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Only this page's element annotations are abandoned; the loop
                                // continues with closing the stream.
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        // Any other failure while preparing a page stops the whole pass and falls
                        // through to the shared failure path.
                        e3 = t;
                        break;
                    }

                    try {
                        // Closing the stream finishes this page's new content; i advances only
                        // after that succeeds.
                        ref.close();
                        ++i;
                    } catch (Throwable t) {
                        e3 = t;
                        break;
                    }
                }
            }

            // Shared failure path for setup and per-page errors: the progress bar is hidden and
            // the error printed, and no output method is called.
            this.hideDefaultProgressBar();
            e3.printStackTrace();
        } else {
            // Precondition miss: no PDF is opened, and only the progress bar is dismissed.
            this.hideDefaultProgressBar();
        }
    }

    @Override
    public final void onEditorEvent() {}

    /**
     * Toggles the sticker lock on the editor's current page, and only when a page fragment is
     * present.
     */
    public final void refreshCurrentPage() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            fragment.toggleStickerLock();
        }
    }

    /**
     * Runs an export callback built from the given page, group, document id, type, path and list,
     * but only when no edit session is already running. The first call sets isEditing and
     * schedules brushState 500 ms later when both the handler and runnable exist. It then runs the
     * callback at once with an empty argument. Later calls do nothing while isEditing stays set,
     * since nothing here clears it.
     */
    public final void startDelayedLoad(int pageIdx, int groupIdx, long docId, String type, String filePath, ArrayList list) {
        ExportCallback action = new ExportCallback(this, pageIdx, list, type, docId, filePath, groupIdx);
        if (!this.isEditing) {
            this.isEditing = true;
            if (this.mainHandler != null && this.brushState != null) {
                this.mainHandler.postDelayed(this.brushState, 500L);
            }

            action.accept("");
        }
    }

    /**
     * Reads the page group id of the fragment just before the given index. For example, index 3
     * looks at fragment 2. It returns null when there is no adapter or that slot does not hold a
     * PageFragment.
     */
    public final String getPreviousPageId(int lastDeletedIndex) {
        if (this.pagerAdapter == null) {
            return null;
        } else {
            return !(this.pagerAdapter.getFragmentAt(lastDeletedIndex - 1) instanceof PageFragment) ? null : ((PageFragment) this.pagerAdapter.getFragmentAt(lastDeletedIndex - 1)).readPageGroupId();
        }
    }
}
