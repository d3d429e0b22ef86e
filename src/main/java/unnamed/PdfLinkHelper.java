package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSObject;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDestinationNameTreeNode;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentCatalog;
import com.tom_roush.pdfbox.pdmodel.PDDocumentNameDestinationDictionary;
import com.tom_roush.pdfbox.pdmodel.PDDocumentNameDictionary;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import kotlinx.coroutines.Job;

/**
 * Extracts hyperlinks embedded in PDF documents.
 *
 * Supported link types
 * ────────────────────
 *  • External URL  (action with a /URI entry)  → stored as-is
 *  • Internal page (any PDF destination type)  → stored as  "planwiz://<page url>"
 */
public abstract class PdfLinkHelper {

    /** URI scheme embedded into HyperLinks that navigate to an internal PDF page. */
    private static final String PLANWIZ_SCHEME = "planwiz://";

    public static BiConsumer callback;
    public static String lastUrl;
    public static Job extractionJob;
    public static int pageCount;

    public  static String defaultPrefix="";

    /** Set to true by cancel() to stop an in-progress extraction loop. */
    public static final AtomicBoolean cancelled = new AtomicBoolean(false);

    // ── Public API ─────────────────────────────────────────────────────────────

    /**
     * Cancels any in-progress extraction and starts a new one for {@code pdfUri}
     * in a new coroutine; {@code listener} receives the results.
     */
    public static void startExtraction(
            Context context,
            Uri pdfUri,
            LinkExtractionListener listener,
            String targetUrl
            ) {
        Objects.requireNonNull(context,       "context must not be null");
        Objects.requireNonNull(pdfUri,        "pdfUri must not be null");

        // Any running extraction is cancelled first so two jobs never write results at the same
        // time; this also leaves the cancelled flag set to true.
        cancel();

        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // The job is launched on a scope built from the main dispatcher, and its handle is kept so
        // cancel() can stop it later.
        extractionJob = GsonProvider.launchScope(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), new LoadPairCoroutine(context, pdfUri, targetUrl, listener, null));
    }

    /**
     * Cancels any in-progress extraction.  Safe to call at any time.
     */
    public static void cancel() {
        // The flag is set before the job is cancelled so the page loop in extractLinks stops at
        // its next check even if the job is still running.
        cancelled.set(true);
        // The field is read into a local once, so a concurrent cancel() that clears it cannot make
        // the null check and the call see different values.
        Job job = extractionJob; if (job != null) job.cancel(null); extractionJob = null;
    }

    /**
     * Returns the {@link HyperLink} whose character range contains both
     * {@code selStart} and {@code selEnd}, or {@code null} if none matches.
     *
     * @param hyperLinkArrayList  links to search
     * @param selStart            start char index of the selection
     * @param selEnd              end char index of the selection
     */
    @Nullable
    public static <T extends TextHighlight> T findLinkAt(
            @Nullable ArrayList<T> hyperLinkArrayList, int selStart, int selEnd) {
        Objects.requireNonNull(hyperLinkArrayList, "hyperLinkArrayList must not be null");
        Iterator<T> it = hyperLinkArrayList.iterator();
        while (it.hasNext()) {
            T h = it.next();
            // A link matches only when it covers the whole selection; the first match in list
            // order wins, so overlapping links resolve to the earliest one.
            if (h.startLocation <= selStart && h.endLocation >= selEnd) return h;
        }
        return null;
    }

    /**
     * Re-encodes every image XObject of the PDF at {@code file} as JPEG with the
     * given {@code quality} and saves the document back to the same file.
     */
    public static void compressImages(File file, int quality) throws IOException {
        PDDocument document = PDDocument.load(file, MemoryUsageSetting.setupMainMemoryOnly());
        try {
            Iterator pages = document.getPages().iterator();
            while (pages.hasNext()) {
                PDResources resources = ((PDPage) pages.next()).getResources();
                COSDictionary resourceDict = resources.getCOSObject();
                COSDictionary xObjects = resourceDict.getCOSDictionary(COSName.XOBJECT);
                // A page without an XObject dictionary yields an empty iteration instead of a null
                // dereference.
                Iterator names = (xObjects == null ? Collections.EMPTY_SET : xObjects.keySet()).iterator();
                while (names.hasNext()) {
                    COSName name = (COSName) names.next();
                    PDXObject xObject = resources.getXObject(name);
                    // Form XObjects and other non-image objects are left untouched.
                    if (!(xObject instanceof PDImageXObject)) continue;
                    Bitmap bitmap = ((PDImageXObject) xObject).getImage();
                    try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        // Quality is passed straight to Bitmap.compress, which accepts 0 to 100;
                        // JPEG drops any alpha channel.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                        PDImageXObject compressed = JPEGFactory.createFromByteArray(document, stream.toByteArray());
                        // The dictionary is fetched again and created if missing so the
                        // replacement always has a place to be stored.
                        COSDictionary target = resourceDict.getCOSDictionary(COSName.XOBJECT);
                        if (target == null) {
                            target = new COSDictionary();
                            resourceDict.setItem(COSName.XOBJECT, target);
                        }
                        target.setItem(name, compressed);
                    }
                }
            }
            // The document is saved to memory first, then written back over the file it was
            // loaded from, and the stream is closed.
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            document.save(saved);
            try (BufferedOutputStream fileOut = new BufferedOutputStream(new FileOutputStream(file))) {
                saved.writeTo(fileOut);
            }
        } finally {
            document.close();
        }
    }

    /**
     * Opens {@code url} in the device's default browser, prefixing "http://"
     * when the URL does not start with "http".
     */
    public static void openUrl(Context context, String url) {
        Objects.requireNonNull(context, "context must not be null");
        Objects.requireNonNull(url,     "url must not be null");
        try {
            String finalUrl;
            if (!url.startsWith("http")) {
                finalUrl = "http://" + url;
            } else {
                finalUrl = url;
            }
            // Failures such as no activity able to handle the intent are caught and printed, so
            // the call never throws past here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Renders page {@code pageIndex} of the PDF at {@code uri} to a {@link Bitmap}.
     *
     * The returned bitmap is downscaled to at most 512 px wide to keep memory
     * usage low.  Returns {@code null} if the file cannot be opened or rendering
     * fails.
     *
     * @param context   context used to open the URI
     * @param uri       {@link Uri} of the PDF to render
     * @param pageIndex index of the page to render
     * @return          page bitmap, or {@code null} if rendering failed
     */
    @Nullable
    public static Bitmap renderPdfPreview(@NonNull Context context, @NonNull Uri uri, int pageIndex)
            throws IOException {
        PdfiumCore     core = new PdfiumCore(context);
        PdfDocument    pdf  = null;
        ParcelFileDescriptor pfd = null;

        Bitmap result = null;
        try {
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            // A null descriptor from the resolver means nothing can be read, so the method returns
            // null without rendering.
            if (pfd == null) return null;

            pdf = core.newDocument(pfd);
            core.openPage(pdf, pageIndex);

            int srcW = core.getPageWidth(pdf, pageIndex);
            int srcH = core.getPageHeight(pdf, pageIndex);

            // Downscale to fit within MAX_DIM to save memory
            final int MAX_DIM  = 512;
            float     scale    = 1f;
            // Only the width is capped. For example, a 1024x2048 page gets scale 0.5 and becomes
            // 512x1024; a narrow, tall page keeps its full height.
            if (srcW > MAX_DIM) scale = (float) MAX_DIM / srcW;
            // Math.max keeps each side at least 1 px, because createBitmap rejects a zero size.
            int destW = Math.max(1, DimensionUtils2.roundToInt(srcW * scale));
            int destH = Math.max(1, DimensionUtils2.roundToInt(srcH * scale));

            // RGB_565 uses 2 bytes per pixel and has no alpha, which halves memory compared with
            // ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(destW, destH, Bitmap.Config.RGB_565);
            core.renderPageBitmap(pdf, bitmap, pageIndex,
                    0, 0, destW, destH, false);
            result = bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The document is closed before its descriptor, and only when each was actually
            // opened.
            if (pdf != null) core.closeDocument(pdf);
            if (pfd != null) pfd.close();
        }
        return result;
    }


    // ── Internals ──────────────────────────────────────────────────────────────

    @NonNull
    public static HashMap<Integer, ArrayList<HyperLink>> extractLinks(
            @NonNull PDDocument s,
            @NonNull HashMap<Integer, String> pageUrlMap,
            @NonNull HashMap<Integer, String> pagePlanUrlMap) throws IOException {

        HashMap<Integer, ArrayList<HyperLink>> map = new HashMap<>();

        int pageCount = s.getNumberOfPages();
        // The cancelled flag is checked once per page, so a cancellation stops between pages and
        // the map may hold only the first pages.
        for (int pageIndex = 0; pageIndex < pageCount && !cancelled.get(); pageIndex++) {

            PDPage     pageDict = s.getPages().get(pageIndex);
            PDRectangle pageSize = pageDict.getMediaBox();
            ArrayList<HyperLink> linkArray = new ArrayList<>();

            // Only link annotations are read; every other annotation type is skipped.
            for (PDAnnotation p : pageDict.getAnnotations()){
                if (p instanceof PDAnnotationLink ){
                    PDAnnotationLink l = (PDAnnotationLink) p;
                    COSArray rectArray = (COSArray) l.getCOSObject().getDictionaryObject(COSName.RECT);
                    PDRectangle bounds = null;
                    if (rectArray != null) {
                        // Bounds are built only from a well-formed four-number rectangle;
                        // otherwise they stay null, and that link is skipped below.
                        if (rectArray.size() == 4
                                && rectArray.get(0) instanceof COSNumber
                                && rectArray.get(1) instanceof COSNumber
                                && rectArray.get(2) instanceof COSNumber
                                && rectArray.get(3) instanceof COSNumber) {
                            bounds = new PDRectangle(rectArray);
                        } else rectArray.toString();
                    }
                    if (bounds == null) continue;

                    PDAction action = l.getAction();

                    if (action instanceof PDActionURI) {
                        COSDictionary dict = ((PDActionURI) action).getCOSObject();
                        COSBase uriObj = dict.getDictionaryObject(COSName.URI);
                        String uri;
                        if (uriObj instanceof COSString) {
                            byte[] raw = ((COSString) uriObj).getBytes();
                            // A leading FE FF or FF FE byte-order mark means a UTF-16 string,
                            // which is decoded by the library; other bytes use the PDF string
                            // charset.
                            if (raw.length >= 2
                                    && ((raw[0] & 0xFF) == 0xFE && (raw[1] & 0xFF) == 0xFF
                                    || (raw[0] & 0xFF) == 0xFF && (raw[1] & 0xFF) == 0xFE)) {
                                uri = dict.getString(COSName.URI);
                            } else {
                                uri = new String(raw, StandardCharsets.US_ASCII);
                            }
                        } else uri = null;
                        // Blank or missing URIs produce no link.
                        if (uri != null && !StringSearchKt.isBlank(uri)) {
                            Preconditions.checkNotNull(bounds);
                            linkArray.add(createLink(uri, bounds, pageSize.getHeight()));
                        }
                        continue;
                    }

                    if (action instanceof PDActionGoTo) {
                        PDDestination dest = ((PDActionGoTo) action).getDestination();
                        Preconditions.checkNotNull(bounds);
                        // A destination action is turned into an internal planwiz link, but only
                        // when the target page has a URL.
                        addPlanLink(s, dest, bounds, pageSize.getHeight(),
                                pageUrlMap, pagePlanUrlMap, linkArray);
                        continue;
                    }

                    // With no action, the annotation's own /Dest entry is used instead.
                    if (action == null) {
                        PDDestination dest = l.getDestination();
                        Preconditions.checkNotNull(bounds);
                        addPlanLink(s, dest, bounds, pageSize.getHeight(),
                                pageUrlMap, pagePlanUrlMap, linkArray);
                        continue;
                    }

                    "Unsupported link action: ".concat(action.getClass().getName());

                }
            }
            // Every page that was processed gets an entry, possibly an empty list, so callers can
            // tell a page with no links from one that was never reached.
            map.put(pageIndex, linkArray);
        }

        return map;
    }

    /**
     * Resolves {@code dest} to a 0-based page index and appends a planwiz:// HyperLink.
     * No-ops if the destination cannot be resolved or the target page has no URL in
     * {@code pageUrlMap}.
     */
    public static void addPlanLink(
            @NonNull PDDocument s,
            PDDestination dest, @NonNull PDRectangle bounds, float pageHeight,
            @NonNull HashMap<Integer, String> pageUrlMap,
            @NonNull HashMap<Integer, String> pagePlanUrlMap,
            @NonNull ArrayList<HyperLink> out) {
        int target = resolveDestination(s, dest);
        // An unresolved destination leaves out quietly.
        if (target < 0) { Objects.toString(dest); return; }

        String pageUrl = pageUrlMap.get(target);
        if (pageUrl == null) return;

        String planUri = PLANWIZ_SCHEME + pageUrl;
        // Records the planwiz URL for the target page as a side effect, so callers get the pages
        // that are linked to along with the links.
        pagePlanUrlMap.put(target, planUri);
        out.add(createLink(planUri, bounds, pageHeight));
    }

    /** Returns whether any of the object's hyperlinks is marked as added. */
    public static boolean hasAddedLink(PlannerJson planner) {
        if (planner==null) return false;
        return planner.getHyperLinks()!=null && planner.getHyperLinks().stream().anyMatch(hyperLink -> hyperLink.isAdded);
    }

    public static boolean hasAddedLink(PdfJson pdfJson) {
        if (pdfJson==null) return false;
        return pdfJson.getHyperLinks()!=null && pdfJson.getHyperLinks().stream().anyMatch(hyperLink -> hyperLink.isAdded);
    }

    public static boolean hasAddedLink(StickerJson stickerJson) {
        if (stickerJson==null) return false;
        return stickerJson.getHyperLinks()!=null && stickerJson.getHyperLinks().stream().anyMatch(hyperLink -> hyperLink.isAdded);
    }

    public static boolean hasAddedLink(SvgStickerJson svgStickerJson) {
        if (svgStickerJson==null) return false;
        return svgStickerJson.getHyperLinks()!=null && svgStickerJson.getHyperLinks().stream().anyMatch(hyperLink -> hyperLink.isAdded);
    }

    public static boolean hasAddedLink(@Nullable ArrayList<HyperLink> hyperLinkArrayList) {
        if (hyperLinkArrayList==null) return false;
        // The second null check always holds here, because null already returned false above.
        return hyperLinkArrayList!=null && hyperLinkArrayList.stream().anyMatch(hyperLink -> hyperLink.isAdded);
    }




    /** Builds a {@link HyperLink} covering the annotation's rectangle. */
    @NonNull
    public static HyperLink createLink(
            @NonNull String linkURI, @NonNull PDRectangle rect, float pageHeight) {

        HyperLink hyperLink = new HyperLink(linkURI);

        float left          = rect.getLowerLeftX();
        float bottomOrigin  = rect.getLowerLeftY();
        float width         = rect.getWidth();
        float height        = rect.getHeight();
        // PDF coordinates start at the bottom left; this turns them into a top-based y. For
        // example, on a page 800 high, a rectangle with bottom 100 and height 50 gives top 700 and
        // spans 650 to 700.
        float top           = pageHeight - bottomOrigin;   // flip Y

        hyperLink.rect = new RectBounds(left, top - height, left + width, top);
        return hyperLink;
    }

    /**
     * Resolves a PDF {@link Destination} to a 0-based page index within {@code s}.
     *
     * Strategy order:
     *  1. PDPageDestination page number — used when it is a valid index.
     *  2. PDPageDestination page dictionary — compared against each page of the document.
     *  3. findPageIndex on the destination array.
     *  4. PDNamedDestination — looked up in the name dictionary's Dests, then in the
     *                       catalog's Dests.
     * Returns -1 when nothing resolves.
     */
    public static int resolveDestination(@NonNull PDDocument s, @Nullable PDDestination dest) {
        if (dest == null) return -1;

        if (dest instanceof PDPageDestination) {
            PDPageDestination arr = (PDPageDestination) dest;

            int libraryPageIndex;
            // A page number the library cannot compute counts as unresolved instead of an error.
            try { libraryPageIndex = arr.getPageNumber(); } catch (Exception e) { libraryPageIndex = -1; }
            // The library index is trusted only when it falls within the document's page range.
            if (libraryPageIndex >= 0 && libraryPageIndex < s.getNumberOfPages()) return libraryPageIndex;

            PDPage targetRef = null;
            try {
                COSArray raw = arr.getCOSObject();
                COSBase first = raw.size() > 0 ? raw.get(0) : null;
                if (first instanceof COSDictionary) targetRef = new PDPage((COSDictionary) first);
            } catch (Exception e) {
                // ignored: the remaining lookups are tried instead
            }

            int identityScan = -1;
            if (targetRef != null) {
                COSDictionary targetDict = targetRef.getCOSObject();
                int pageCount = s.getNumberOfPages();
                for (int i = 0; i < pageCount; i++) {
                    PDPage iterRef = s.getPages().get(i);
                    COSDictionary iterDict = iterRef.getCOSObject();
                    // Equality, dictionary equality and identity are all tried, because the
                    // destination's PDPage is a new wrapper and may not be equal to the
                    // document's own.
                    if (iterRef.equals(targetRef) || iterDict.equals(targetDict) || iterDict == targetDict) {
                        identityScan = i; break;
                    }
                }
            }
            if (identityScan >= 0) return identityScan;

            int safeScan;
            try {
                safeScan = findPageIndex(s, arr.getCOSObject());
            } catch (Exception e) {
                e.printStackTrace();
                safeScan = -1;
            }
            if (safeScan >= 0) return safeScan;

            Objects.toString(arr.getCOSObject());
            return -1;

        } else if (dest instanceof PDNamedDestination) {
            PDNamedDestination named = (PDNamedDestination)dest;
            try {
                COSBase obj = named.getCOSObject();
                String name;
                if (obj instanceof COSString) {
                    name = ((COSString) obj).getString();
                } else if (obj instanceof COSName) {
                    name = ((COSName) obj).getName();
                } else {
                    name = null;
                }

                PDDocumentCatalog catalog = s.getDocumentCatalog();

                // The name is looked up first in the /Names tree's /Dests, falling back to /Dests
                // on the parent context when that tree has none.
                COSDictionary names = (COSDictionary) catalog.getCOSObject().getDictionaryObject(COSName.NAMES);
                PDDocumentNameDictionary nameDict = names == null ? null : new PDDocumentNameDictionary(catalog, names);

                PDPageDestination fromNames = null;
                if (nameDict != null) {
                    COSDictionary dests = (COSDictionary) nameDict.getCOSObject().getDictionaryObject(COSName.DESTS);
                    if (dests == null) {
                        dests = (COSDictionary) catalog.getCOSObject().getDictionaryObject(COSName.DESTS);
                    }
                    PDDestinationNameTreeNode impl = dests != null ? new PDDestinationNameTreeNode(dests) : null;
                    if (impl != null) {
                        // The named tree yields page destinations only; any other
                        // type throws, and the catch below then returns -1.
                        fromNames = impl.getValue(name);
                    }
                }

                // A null fromNames returns -1 at once, so control moves on to the catalog /Dests
                // dictionary.
                int libIdx = resolveDestination(s, fromNames);
                if (libIdx >= 0) return libIdx;

                COSDictionary destNames = (COSDictionary) s.getDocumentCatalog().getCOSObject().getDictionaryObject(COSName.DESTS);


                PDDocumentNameDestinationDictionary treeLookup = destNames == null ? null : new PDDocumentNameDestinationDictionary(destNames);
                PDDestination resolved = null;
                if (treeLookup != null) {
                    COSBase obj0 = treeLookup.getCOSObject().getDictionaryObject(name);
                    if (obj0 instanceof COSArray)
                        resolved = PDDestination.create(obj0);
                    else if (obj0 instanceof COSDictionary) {
                        COSDictionary dict = (COSDictionary) obj0;
                        if (dict.containsKey(COSName.D))
                            resolved = PDDestination.create(dict.getDictionaryObject(COSName.D));
                    }
                }
                // Recursion ends because the resolved value is an array destination or null; a
                // named destination that pointed to another name could recurse further.
                return resolveDestination(s, resolved);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        "Unsupported destination type: ".concat(dest.getClass().getName());
        return -1;
    }

    /**
     * Finds the 0-based page index for the first element of {@code destArr}:
     * a page number is used directly when in range, a page dictionary (possibly
     * behind a reference) is matched against the document's pages.
     * Returns {@code -1} when nothing matches.
     */
    public static int findPageIndex(@NonNull PDDocument s, @Nullable COSArray destArr) {
        COSArray arr = destArr instanceof COSArray ? destArr : null;
        if (arr == null || arr.size() == 0) return -1;

        COSBase objOrRef = arr.get(0);
        COSObject ref = objOrRef instanceof COSObject ? (COSObject) objOrRef : null;
        // An indirect reference is followed so the page dictionary itself is compared.
        COSBase resolved = ref != null ? ref.getObject() : null;
        COSBase pageDictObj = resolved != null ? resolved : objOrRef;
        if (pageDictObj == null) { Objects.toString(destArr); return -1; }

        // A number in first place is taken as a 0-based page index, so an index outside the
        // document gives -1.
        if (pageDictObj instanceof COSNumber) {
            int idx = ((COSNumber) pageDictObj).intValue();
            if (idx >= 0 && idx < s.getNumberOfPages()) return idx;
            return -1;
        }

        COSDictionary target = pageDictObj instanceof COSDictionary ? (COSDictionary) pageDictObj : null;
        if (target == null) return -1;

        int pageCount = s.getNumberOfPages();
        for (int i = 0; i < pageCount; i++) {
            PDPage pd = s.getPages().get(i);
            COSDictionary d = pd.getCOSObject();
            if (d.equals(target) || d == target) return i;
        }
        return -1;
    }

    /** As for the other sticker records: whether the sticker holds a link the user added. */
    public static boolean hasAddedLink(Sticker2 sticker) {
        if (sticker == null) return false;
        return sticker.getHyperLinks() != null && sticker.getHyperLinks().stream().anyMatch(hyperLink -> hyperLink.isAdded);
    }

    /**
     * The PDF import's progress consumer under the name the import screens set it
     * (FolderEditCallbacks, FolderEditRunnable): told (page number, page count) as the split step
     * reaches each page, as callback is.
     */
    public static BiConsumer linkConsumer;

    /**
     * The consumer the split step reports its progress to: the import screen's linkConsumer when
     * one is set, else callback.
     */
    public static BiConsumer progressCallback() {
        return linkConsumer != null ? linkConsumer : callback;
    }

    /** The split step's name for extractLinks: each page's links, by 0-based page. */
    public static HashMap<Integer, ArrayList<HyperLink>> buildPageLinks(
            PDDocument s, HashMap<Integer, String> pageUrlMap, HashMap<Integer, String> pagePlanUrlMap) throws IOException {
        return extractLinks(s, pageUrlMap, pagePlanUrlMap);
    }

    /** The split step's name for renderPdfPreview: a page's preview bitmap, or null. */
    public static Bitmap renderPageBitmap(Context context, Uri uri, int pageIndex) throws IOException {
        return renderPdfPreview(context, uri, pageIndex);
    }

    /**
     * The pages the split step had made when a cancel or a failure stopped it; the step then
     * clears its list, so none of them reaches the import. Their page files and preview images
     * are deleted, as the step deletes those of the page it was on when it saw the cancel.
     */
    public static void publishPages(java.util.List<PdfPageInfo> pages) {
        for (PdfPageInfo page : pages) {
            if (page.file != null && page.file.exists()) {
                page.file.delete();
            }
            String image = page.sampleImg;
            if (image != null && !image.isEmpty()) {
                File imageFile = new File(image.startsWith("file://") ? image.substring("file://".length()) : image);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        }
    }
}
