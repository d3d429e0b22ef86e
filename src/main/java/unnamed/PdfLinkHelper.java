package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.Destination;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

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

        DispatcherBase dispatcher = DispatcherProvider.dispatcher;
        // The job is launched on a scope built from the main dispatcher, and its handle is kept so
        // cancel() can stop it later.
        extractionJob = GsonProvider.launch(AnalyticsHelper.createScope(MainDispatcherHolder.MAIN_DISPATCHER), new LoadPairCoroutine(context, pdfUri, targetUrl, listener, null));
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
    public static HyperLink findLinkAt(
            @Nullable ArrayList<HyperLink> hyperLinkArrayList, int selStart, int selEnd) {
        Objects.requireNonNull(hyperLinkArrayList, "hyperLinkArrayList must not be null");
        Iterator<HyperLink> it = hyperLinkArrayList.iterator();
        while (it.hasNext()) {
            HyperLink h = it.next();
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
        ImageExporter document = ImageExporter.load(file, new MemorySettings(true, false, -1L));
        try {
            Iterator pages = document.getCatalog().getPages().iterator();
            while (pages.hasNext()) {
                PageContext resources = ((PageRef) pages.next()).getResources();
                PdfDictionary resourceDict = resources.dictionary;
                PdfDictionary xObjects = resourceDict.getDictionary(PdfNames.XOBJECT);
                // A page without an XObject dictionary yields an empty iteration instead of a null
                // dereference.
                Iterator names = (xObjects == null ? Collections.EMPTY_SET : xObjects.entries.keySet()).iterator();
                while (names.hasNext()) {
                    PdfNames name = (PdfNames) names.next();
                    PdfXObject xObject = resources.getXObject(name);
                    // Form XObjects and other non-image objects are left untouched.
                    if (!(xObject instanceof PdfImage)) continue;
                    Bitmap bitmap = ((PdfImage) xObject).getImage();
                    try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        // Quality is passed straight to Bitmap.compress, which accepts 0 to 100;
                        // JPEG drops any alpha channel.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                        PdfImage compressed = PdfImage.createFromBytes(document, stream.toByteArray());
                        // The dictionary is fetched again and created if missing so the
                        // replacement always has a place to be stored.
                        PdfDictionary target = resourceDict.getDictionary(PdfNames.XOBJECT);
                        if (target == null) {
                            target = new PdfDictionary();
                            resourceDict.setItem(PdfNames.XOBJECT, target);
                        }
                        target.setObjectItem(name, compressed);
                    }
                }
            }
            // The document is written back over the file it was loaded from; the stream is not
            // closed here.
            document.save(new BufferedOutputStream(new FileOutputStream(file)));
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
     * Deletes the files of a list of {@link TempFile} entries, both the file
     * itself and the file at its path (with any "file://" prefix removed).
     *
     * Silently ignores files that do not exist or cannot be deleted.
     */
    public static void deleteFiles(@NonNull ArrayList<TempFile> files) {
        for (TempFile f : files) {
            try {
                if (f.file.exists()) { f.file.delete(); }
                String t = f.path;
                if (t.startsWith("file://")) t = t.substring(7);
                File f2 = new File(t);
                if (f2.exists()) { f2.delete(); }
            } catch (Exception e) { e.printStackTrace(); }
        }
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
            @NonNull ImageExporter s,
            @NonNull HashMap<Integer, String> pageUrlMap,
            @NonNull HashMap<Integer, String> pagePlanUrlMap) throws IOException {

        HashMap<Integer, ArrayList<HyperLink>> map = new HashMap<>();

        int pageCount = s.getPageCount();
        // The cancelled flag is checked once per page, so a cancellation stops between pages and
        // the map may hold only the first pages.
        for (int pageIndex = 0; pageIndex < pageCount && !cancelled.get(); pageIndex++) {

            PageRef    pageDict = s.getCatalog().getPages().get(pageIndex);
            PageSize   pageSize = pageDict.getMediaBox();
            ArrayList<HyperLink> linkArray = new ArrayList<>();

            // Only link annotations are read; every other annotation type is skipped.
            for (BaseSplashHolder p : (ArrayList<BaseSplashHolder>) pageDict.getAnnotations().items){
                if (p instanceof LinkAnnotation ){
                    LinkAnnotation l = (LinkAnnotation) p;
                    PdfXrefStream rectArray = (PdfXrefStream) l.dictionary.getDictionaryObject(PdfNames.RECT);
                    PageSize bounds = null;
                    if (rectArray != null) {
                        // Bounds are built only from a well-formed four-number rectangle;
                        // otherwise they stay null, and the checkNotNull calls below then throw
                        // for that link.
                        if (rectArray.elements.size() == 4
                                && rectArray.get(0) instanceof PdfNumber
                                && rectArray.get(1) instanceof PdfNumber
                                && rectArray.get(2) instanceof PdfNumber
                                && rectArray.get(3) instanceof PdfNumber) {
                            bounds = new PageSize(rectArray);
                        } else rectArray.toString();
                    }

                    ActionAnnotation action = l.getAction();

                    if (action instanceof GoToAction) {
                        PdfDictionary dict = ((GoToAction) action).dictionary;
                        AbstractStreamReader uriObj = dict.getDictionaryObject(PdfNames.URI);
                        String uri;
                        if (uriObj instanceof PdfString) {
                            byte[] raw = ((PdfString) uriObj).bytes;
                            // A leading FE FF or FF FE byte-order mark means a UTF-16 string,
                            // which is decoded by the library; other bytes use the PDF string
                            // charset.
                            if (raw.length >= 2
                                    && ((raw[0] & 0xFF) == 0xFE && (raw[1] & 0xFF) == 0xFF
                                    || (raw[0] & 0xFF) == 0xFF && (raw[1] & 0xFF) == 0xFE)) {
                                uri = dict.getString(PdfNames.URI);
                            } else {
                                uri = new String(raw, PdfCharsets.STRING_CHARSET);
                            }
                        } else uri = null;
                        // Blank or missing URIs produce no link.
                        if (uri != null && !StringSearchKt.isBlank(uri)) {
                            Preconditions.checkNotNull(bounds);
                            linkArray.add(createLink(uri, bounds, pageSize.getHeight()));
                        }
                        continue;
                    }

                    if (action instanceof DestinationAction) {
                        Destination dest = ((DestinationAction) action).getDestination();
                        Preconditions.checkNotNull(bounds);
                        // A destination action is turned into an internal planwiz link, but only
                        // when the target page has a URL.
                        addPlanLink(s, dest, bounds, pageSize.getHeight(),
                                pageUrlMap, pagePlanUrlMap, linkArray);
                        continue;
                    }

                    // With no action, the annotation's own /Dest entry is used instead.
                    if (action == null) {
                        Destination dest = l.getDestination();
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
            @NonNull ImageExporter s,
            Destination dest, @NonNull PageSize bounds, float pageHeight,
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
            @NonNull String linkURI, @NonNull PageSize rect, float pageHeight) {

        HyperLink hyperLink = new HyperLink(linkURI);

        float left          = rect.getLeft();
        float bottomOrigin  = rect.getBottom();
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
     *  1. ArrayDestination page number — used when it is a valid index.
     *  2. ArrayDestination page dictionary — compared against each page of the document.
     *  3. findPageIndex on the destination array.
     *  4. NameDestination — looked up in the name dictionary's Dests, then in the
     *                       catalog's Dests.
     * Returns -1 when nothing resolves.
     */
    public static int resolveDestination(@NonNull ImageExporter s, @Nullable Destination dest) {
        if (dest == null) return -1;

        if (dest instanceof ArrayDestination) {
            ArrayDestination arr = (ArrayDestination) dest;

            int libraryPageIndex;
            // A page number the library cannot compute counts as unresolved instead of an error.
            try { libraryPageIndex = arr.getPageNumber(); } catch (Exception e) { libraryPageIndex = -1; }
            // The library index is trusted only when it falls within the document's page range.
            if (libraryPageIndex >= 0 && libraryPageIndex < s.getPageCount()) return libraryPageIndex;

            PageRef targetRef = null;
            try {
                PdfXrefStream raw = arr.array;
                AbstractStreamReader first = raw.elements.size() > 0 ? raw.get(0) : null;
                if (first instanceof PdfDictionary) targetRef = new PageRef((PdfDictionary) first);
            } catch (Exception e) {
                // ignored: the remaining lookups are tried instead
            }

            int identityScan = -1;
            if (targetRef != null) {
                PdfDictionary targetDict = targetRef.dictionary;
                int pageCount = s.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    PageRef iterRef = s.getCatalog().getPages().get(i);
                    PdfDictionary iterDict = iterRef.dictionary;
                    // Equality, dictionary equality and identity are all tried, because the
                    // destination's PageRef is a new wrapper and may not be equal to the
                    // document's own.
                    if (iterRef.equals(targetRef) || iterDict.equals(targetDict) || iterDict == targetDict) {
                        identityScan = i; break;
                    }
                }
            }
            if (identityScan >= 0) return identityScan;

            int safeScan;
            try {
                safeScan = findPageIndex(s, arr.array);
            } catch (Exception e) {
                e.printStackTrace();
                safeScan = -1;
            }
            if (safeScan >= 0) return safeScan;

            Objects.toString(arr.array);
            return -1;

        } else if (dest instanceof NameDestination) {
            NameDestination named = (NameDestination)dest;
            try {
                AbstractStreamReader obj = named.nameObject;
                String name;
                if (obj instanceof PdfString) {
                    name = ((PdfString) obj).getText();
                } else if (obj instanceof PdfNames) {
                    name = ((PdfNames) obj).name;
                } else {
                    name = null;
                }

                PageContext catalog = s.getCatalog();

                // The name is looked up first in the /Names tree's /Dests, falling back to /Dests
                // on the parent context when that tree has none.
                PdfDictionary names = (PdfDictionary) catalog.dictionary.getDictionaryObject(PdfNames.NAMES);
                PageContext nameDict = names == null ? null : new PageContext(catalog, names, 1);

                ArrayDestination fromNames = null;
                if (nameDict != null) {
                    PdfDictionary dests = (PdfDictionary) nameDict.dictionary.getDictionaryObject(PdfNames.DESTS);
                    if (dests == null) {
                        dests = (PdfDictionary) ((PageContext) nameDict.parent).dictionary.getDictionaryObject(PdfNames.DESTS);
                    }
                    NameLookup impl = dests != null ? new DictionaryNameLookup(dests, 0) : null;
                    if (impl != null) {
                        // The cast assumes the named tree maps to an array destination; any other
                        // type throws, and the catch below then returns -1.
                        fromNames = (ArrayDestination) impl.lookup(name);
                    }
                }

                // A null fromNames returns -1 at once, so control moves on to the catalog /Dests
                // dictionary.
                int libIdx = resolveDestination(s, fromNames);
                if (libIdx >= 0) return libIdx;

                PdfDictionary destNames = (PdfDictionary) s.getCatalog().dictionary.getDictionaryObject(PdfNames.DESTS);


                NameTreeLookup treeLookup = destNames == null ? null : new NameTreeLookup(destNames, 2);
                Destination resolved = null;
                if (treeLookup != null) {
                    AbstractStreamReader obj0 = treeLookup.dictionary.getObjectByName(name);
                    if (obj0 instanceof PdfXrefStream)
                        resolved = Destination.create(obj0);
                    else if (obj0 instanceof PdfDictionary) {
                        PdfDictionary dict = (PdfDictionary) obj0;
                        if (dict.entries.containsKey(PdfNames.D))
                            resolved = Destination.create(dict.getDictionaryObject(PdfNames.D));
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
    public static int findPageIndex(@NonNull ImageExporter s, @Nullable PdfXrefStream destArr) {
        PdfXrefStream arr = destArr instanceof PdfXrefStream ? (PdfXrefStream) destArr : null;
        if (arr == null || arr.elements.size() == 0) return -1;

        AbstractStreamReader objOrRef = arr.get(0);
        PdfReference ref = objOrRef instanceof PdfReference ? (PdfReference) objOrRef : null;
        // An indirect reference is followed so the page dictionary itself is compared.
        AbstractStreamReader resolved = ref != null ? ref.value : null;
        AbstractStreamReader pageDictObj = resolved != null ? resolved : objOrRef;
        if (pageDictObj == null) { Objects.toString(destArr); return -1; }

        // A number in first place is taken as a 0-based page index, so an index outside the
        // document gives -1.
        if (pageDictObj instanceof PdfNumber) {
            int idx = ((PdfNumber) pageDictObj).intValue();
            if (idx >= 0 && idx < s.getPageCount()) return idx;
            return -1;
        }

        PdfDictionary target = pageDictObj instanceof PdfDictionary ? (PdfDictionary) pageDictObj : null;
        if (target == null) return -1;

        int pageCount = s.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            PageRef pd = s.getCatalog().getPages().get(i);
            PdfDictionary d = pd.dictionary;
            if (d.equals(target) || d == target) return i;
        }
        return -1;
    }


}
