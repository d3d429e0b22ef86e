/*
 * Wraps a PDF action dictionary whose action type is GoTo, reading its destination and setting it
 * from a page destination.
 */
package unnamed;

import java.io.IOException;

public final class GoToAction extends ActionAnnotation {
    public GoToAction() {
        this.dictionary.setName(PdfNames.ACTION_TYPE, "GoTo");
    }

    public final PdfDestination getDestination() throws IOException {
        return PdfDestination.create(this.dictionary.getItem(PdfNames.DESTINATION));
    }

    public final void setDestination(PdfPageDestination pageDestination) {
        PdfXrefStream pageReference = pageDestination.array;
        // An empty destination array is accepted; otherwise its first element, once resolved, must
        // be an ActivityRef, or an IllegalArgumentException is thrown and nothing is stored.
        if (pageReference.items.size() >= 1) {
            Object resolved = pageReference.getResolved(0);
            if (!(resolved instanceof ActivityRef)) {
                throw new IllegalArgumentException("Destination of a GoTo action must be a page dictionary object");
            }
        }
        this.dictionary.setItem(PdfNames.DESTINATION, pageDestination);
    }

    public GoToAction(ActivityRef activityRef) {
        super(activityRef);
    }
}
