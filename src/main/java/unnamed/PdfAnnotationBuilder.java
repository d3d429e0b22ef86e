/*
 * Splits a document into new one-page documents and also tests trie metadata for emoji
 * presentation. collectPages walks the source page tree and, for each page numbered from firstPage
 * to lastPage (1-based, inclusive), creates a fresh document and carries over the version, info
 * and viewer preferences. It then imports a shallow copy of the page, re-streams its contents and
 * adjusts its boxes, rotation, resources and annotations. firstPage and lastPage must be set
 * before the call, and reset expects source to hold a TrieNode, which collectPages overwrites with
 * the document.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

// The fields serve both the emoji trie walk and the page split.
public final class PdfAnnotationBuilder {
    /**
     * reset sets firstPage to 1 but leaves lastPage alone, and a lastPage of 0 makes collectPages
     * return an empty list.
     */
    public int firstPage;
    public int lastPage;
    /**
     * Zero-based count of pages visited so far, so pageIndex + 1 is the number of the page being
     * looked at.
     */
    public int pageIndex;
    public Object source;
    /**
     * The current trie node for reset and isEmojiPresentation, and the document being filled
     * during collectPages.
     */
    public Object node;
    public Object results;

    public void reset() {
        this.firstPage = 1;
        // The cast throws if source still holds the document that collectPages left there.
        this.node = (TrieNode) this.source;
        this.pageIndex = 0;
    }

    public boolean isEmojiPresentation() {
        BaseFragment item = ((TrieNode) this.node).metadata.getMetadataItem();
        // An offset of 0 is taken to mean the metadata item lacks field 6; otherwise the byte at
        // item.position + offset is read from the item's buffer.
        int offset = item.fieldOffset(6);
        // The result is also true whenever lastPage is 65039, even when the field is absent or
        // zero.
        if ((offset != 0 && ((ByteBuffer) item.buffer).get(item.position + offset) != 0) || this.lastPage == 65039) {
            return true;
        }
        return false;
    }

    public List collectPages(ImageExporter document) throws IOException {
        // State from any earlier call is discarded; results gets a new list, so a list returned
        // earlier is not changed.
        this.pageIndex = 0;
        this.results = new ArrayList<>();
        this.source = document;
        Iterator it = document.getCatalog().getPages().iterator();
        while (it.hasNext()) {
            PdfPageRef page = (PdfPageRef) it.next();
            int current = this.pageIndex;
            int pageNumber = current + 1;
            // Pages outside the range are skipped but still counted, and once a page past lastPage
            // has been counted, the next one breaks the loop. With firstPage 2, lastPage 3 and
            // five pages, page 1 is skipped, pages 2 and 3 are copied, page 4 is counted and page
            // 5 stops the walk.
            if (pageNumber < this.firstPage || pageNumber > this.lastPage) {
                if (current > this.lastPage) {
                    break;
                }
                this.pageIndex = pageNumber;
            } else {
                // Any integer modulo 1 is 0, so a new target document is started for every page in
                // range, and each result holds one page.
                if ((pageNumber - Math.max(1, this.firstPage)) % 1 == 0 || this.node == null) {
                    ImageExporter target = new ImageExporter(new CtrDecryptor(true, false, -1L));
                    ImageExporter sourceDocument = (ImageExporter) this.source;
                    float version = sourceDocument.document.version;
                    // For version 1.4 or later the catalog's version string is also read and the
                    // larger value wins, so a header of 1.4 with a catalog of 1.7 gives 1.7. A
                    // missing or unparseable string leaves -1, and the header value stays.
                    if (version >= 1.4f) {
                        String catalogVersion = sourceDocument.getCatalog().dictionary.getString(PdfNames.VERSION);
                        float parsedVersion = -1.0f;
                        if (catalogVersion != null) {
                            try {
                                parsedVersion = Float.parseFloat(catalogVersion);
                            } catch (NumberFormatException unused) {
                            }
                        }
                        version = Math.max(parsedVersion, version);
                    }
                    PdfObjectHolder targetDocument = target.document;
                    targetDocument.version = version;
                    DictionaryWrapper information = ((ImageExporter) this.source).getInformation();
                    if (information != null) {
                        ActivityRef sourceInfo = information.dictionary;
                        ActivityRef targetInfo = new ActivityRef();
                        Iterator keys = sourceInfo.entries.keySet().iterator();
                        while (keys.hasNext()) {
                            PdfNames key = (PdfNames) keys.next();
                            AbstractStreamReader value = sourceInfo.getItem(key);
                            // Dictionary-valued info entries and the Type entry are not copied
                            // into the new info dictionary.
                            if (value instanceof ActivityRef) {
                                String keyName = key.name;
                                ActivityRef catalogDictionary = ((ImageExporter) this.source).getCatalog().dictionary;
                                ActivityRef infoDictionary = ((ImageExporter) this.source).getInformation().dictionary;
                            } else if (!PdfNames.TYPE.equals(key)) {
                                targetInfo.put(key, value);
                            }
                        }
                        // The copied info dictionary becomes the target's information and is also
                        // put into its trailer under PdfNames.SECOND.
                        target.information = new DictionaryWrapper(targetInfo, 1);
                        targetDocument.trailer.put(PdfNames.SECOND, targetInfo);
                    }
                    PageSaveTask targetCatalog = target.getCatalog();
                    AbstractStreamReader preferences = ((ImageExporter) this.source).getCatalog().dictionary.getItem(PdfNames.PREFERENCES);
                    DictionaryWrapper copiedPreferences;
                    // Viewer preferences are carried over only when the source catalog holds them
                    // as a dictionary; otherwise null is set on the target catalog.
                    if (preferences instanceof ActivityRef) {
                        copiedPreferences = new DictionaryWrapper((ActivityRef) preferences, 3);
                    } else {
                        copiedPreferences = null;
                    }
                    targetCatalog.dictionary.setItem(PdfNames.PREFERENCES, copiedPreferences);
                    // The new document becomes node, so the page below is imported into it.
                    this.node = target;
                    ((ArrayList) this.results).add(target);
                }
                ImageExporter destination = (ImageExporter) this.node;
                destination.getClass();
                ActivityRef pageDictionary = page.dictionary;
                ActivityRef imported = new ActivityRef();
                // Only the entry map is copied, so the imported page shares its values with the
                // source page until entries are replaced below.
                imported.entries.putAll(pageDictionary.entries);
                AbstractStreamReader contents = pageDictionary.getItem(PdfNames.CONTENTS);
                InputStream inputStream;
                // Contents are read out into one stream. A stream is opened directly, and an array
                // is concatenated with a newline byte after each stream element, skipping
                // non-stream elements. Anything else, or an empty array, becomes an empty stream.
                if (contents instanceof PdfStream) {
                    inputStream = ((PdfStream) contents).openStream(CipherSuites.DEFAULT);
                } else if (!(contents instanceof PdfXrefStream)) {
                    byte[] bArr = new byte[0];
                    inputStream = new ByteArrayInputStream(bArr);
                } else {
                    PdfXrefStream contentArray = (PdfXrefStream) contents;
                    ArrayList items = contentArray.items;
                    if (items.size() > 0) {
                        byte[] newline = {10};
                        ArrayList streams = new ArrayList();
                        for (int i = 0; i < items.size(); i++) {
                            AbstractStreamReader part = contentArray.getObject(i);
                            if (part instanceof PdfStream) {
                                streams.add(((PdfStream) part).openStream(CipherSuites.DEFAULT));
                                streams.add(new ByteArrayInputStream(newline));
                            }
                        }
                        Enumeration enumeration = Collections.enumeration(streams);
                        inputStream = new SequenceInputStream(enumeration);
                    } else {
                        byte[] bArr3 = new byte[0];
                        inputStream = new ByteArrayInputStream(bArr3);
                    }
                }
                PdfNames filter = PdfNames.STREAM;
                // The read-out bytes become a new content stream owned by the destination
                // document, replacing the contents entry copied from the source page.
                DictionaryWrapper pageContents = new DictionaryWrapper(destination, inputStream, filter);
                imported.setItem(PdfNames.CONTENTS, pageContents);
                PdfResources pages = destination.getCatalog().getPages();
                PdfNames parentKey = PdfNames.PARENT;
                ActivityRef root = pages.root;
                // The page is reparented under the destination's page tree root and appended to
                // its kids.
                imported.put(parentKey, root);
                ((PdfXrefStream) root.getItem(PdfNames.KIDS)).add(imported);
                ActivityRef ancestor = imported;
                // Walks up from the new page through PARENT or PARENT_ALIAS links and adds 1 to
                // each ancestor's COUNT; a missing COUNT reads as -1 and becomes 0. The loop stops
                // at the first node that has neither link.
                do {
                    ancestor = (ActivityRef) ancestor.getItem(PdfNames.PARENT, PdfNames.PARENT_ALIAS);
                    if (ancestor != null) {
                        PdfNames countKey = PdfNames.COUNT;
                        ancestor.setInt(countKey, ancestor.getInt(countKey, null, -1) + 1);
                    }
                } while (ancestor != null);
                Object defaultSize = PageSize.DEFAULT_SIZE;
                PdfNames cropKey = PdfNames.CROP_BOX;
                AbstractStreamReader inheritedCrop = PdfResources.getInheritable(cropKey, pageDictionary);
                PageSize pageSize;
                // An inherited crop box is intersected with the media box: the lower-left corner
                // takes the larger coordinates and the upper-right corner the smaller ones. For
                // example, media [0 0 612 792] with crop [10 20 600 800] gives [10 20 600 792].
                // Without a crop array the media box is used.
                if (inheritedCrop instanceof PdfXrefStream) {
                    PageSize cropBox = new PageSize((PdfXrefStream) inheritedCrop);
                    PageSize mediaBox = page.getMediaBox();
                    pageSize = new PageSize(0.0f, 0.0f, 0.0f, 0.0f);
                    PdfXrefStream mediaArray = mediaBox.array;
                    float max = Math.max(mediaBox.getLowerLeftX(), cropBox.getLowerLeftX());
                    PdfReal lowerLeftX = new PdfReal(max);
                    PdfXrefStream sizeArray = pageSize.array;
                    sizeArray.set(0, lowerLeftX);
                    float max2 = Math.max(mediaBox.getLowerLeftY(), cropBox.getLowerLeftY());
                    sizeArray.set(1, new PdfReal(max2));
                    float min = Math.min(((CosNumber) mediaArray.get(2)).floatValue(), ((CosNumber) cropBox.array.get(2)).floatValue());
                    sizeArray.set(2, new PdfReal(min));
                    float min2 = Math.min(((CosNumber) mediaArray.get(3)).floatValue(), ((CosNumber) cropBox.array.get(3)).floatValue());
                    sizeArray.set(3, new PdfReal(min2));
                } else {
                    pageSize = page.getMediaBox();
                }
                // Both boxes are written onto the imported page itself, with the crop box as a
                // copy of the chosen array.
                imported.put(cropKey, new PageSize(pageSize.array).array);
                PdfXrefStream mediaBoxArray = page.getMediaBox().array;
                imported.setItem(PdfNames.MEDIA_BOX, new PageSize(mediaBoxArray));
                PdfNames rotateKey = PdfNames.ROTATE;
                AbstractStreamReader inheritedRotation = PdfResources.getInheritable(rotateKey, pageDictionary);
                int rotation = 0;
                if (inheritedRotation instanceof CosNumber) {
                    int angle = ((CosNumber) inheritedRotation).intValue();
                    // Only multiples of 90 are kept, normalized into 0 to 270, so -90 gives 270
                    // and 450 gives 90. A missing rotation, or one such as 45, becomes 0, and the
                    // entry is always written.
                    if (angle % 90 == 0) {
                        rotation = (angle % 360 + 360) % 360;
                    }
                }
                imported.setInt(rotateKey, rotation);
                if (page.getResources() != null) {
                    pageDictionary.hasEntry(PdfNames.RESOURCES);
                }
                // When the page's resources come from somewhere other than its own dictionary,
                // they are copied onto the imported page so it keeps them under its new parent.
                if (page.getResources() != null && !pageDictionary.hasEntry(PdfNames.RESOURCES)) {
                    PdfNames resourcesKey = PdfNames.RESOURCES;
                    PageSaveTask resources = page.getResources();
                    if (resources != null) {
                        imported.setItem(resourcesKey, resources);
                    } else {
                        imported.remove(resourcesKey);
                    }
                }
                PdfNames annotsKey = PdfNames.ANNOTS;
                AbstractStreamReader annots = imported.getItem(annotsKey);
                PdfObjectList annotations;
                // A non-array ANNOTS value yields a list built from the key and the page; an array
                // is wrapped entry by entry, dropping null entries.
                if (!(annots instanceof PdfXrefStream)) {
                    annotations = new PdfObjectList(annotsKey, imported);
                } else {
                    PdfXrefStream annotArray = (PdfXrefStream) annots;
                    ArrayList annotationList = new ArrayList<>();
                    for (int i = 0; i < annotArray.items.size(); i++) {
                        AbstractStreamReader entry = annotArray.getObject(i);
                        if (entry != null) {
                            annotationList.add(PdfAnnotation.create(entry));
                        }
                    }
                    annotations = new PdfObjectList(annotationList, annotArray);
                }
                Iterator annotationIterator = annotations.items.iterator();
                while (annotationIterator.hasNext()) {
                    PdfAnnotation pdfAnnotation = (PdfAnnotation) annotationIterator.next();
                    // A link's page destination, taken directly or from its GoTo action, has its
                    // page set to null on the copied annotation.
                    if (pdfAnnotation instanceof LinkAnnotation) {
                        LinkAnnotation linkAnnotation = (LinkAnnotation) pdfAnnotation;
                        PdfDestination destinationTarget = linkAnnotation.getDestination();
                        ActionAnnotation action = linkAnnotation.getAction();
                        if (destinationTarget == null && (action instanceof GoToAction)) {
                            destinationTarget = ((GoToAction) action).getDestination();
                        }
                        if (destinationTarget instanceof PdfDestinationRef) {
                            ((PdfDestinationRef) destinationTarget).setPage(null);
                        }
                    }
                    // Every annotation, link or not, gets its PARENT_ALIAS entry set to null.
                    pdfAnnotation.dictionary.put(PdfNames.PARENT_ALIAS, null);
                }
                // Copied pages are counted here and skipped pages at the skip branch, so pageIndex
                // always equals the number of pages seen.
                this.pageIndex++;
            }
        }
        // Holds one document per copied page, in page order, and is empty if the range matched
        // nothing.
        return (ArrayList) this.results;
    }
}
