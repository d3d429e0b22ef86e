/*
 * Wraps a PDF link annotation dictionary inherited from BaseSplashHolder. getAction reads the
 * action entry and picks a wrapper by its action-type name. getDestination builds a
 * LinkDestination from the destination entry, and setAction stores a new action entry. The
 * no-argument constructor marks its dictionary with subtype Link; the other constructor passes an
 * existing ActivityRef to the base class.
 */
package unnamed;

import java.io.IOException;

public final class LinkAnnotation extends BaseSplashHolder {
    public LinkAnnotation(ActivityRef activityRef) {
        super(activityRef);
    }

    public final ActionAnnotation getAction() {
        AbstractStreamReader item = this.dictionary.getItem(PdfNames.ACTION);
        // Anything other than an ActivityRef, including null, skips the type dispatch and yields
        // null.
        if (item instanceof ActivityRef) {
            ActivityRef activityRef = (ActivityRef) item;
            String actionType = activityRef.getNameAsString(PdfNames.ACTION_TYPE);
            // Only GoTo and URI get dedicated wrappers; JavaScript and the other listed types all
            // become BasicAction.
            if (!"JavaScript".equals(actionType)) {
                if ("GoTo".equals(actionType)) {
                    return new GoToAction(activityRef);
                }
                if ("Launch".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("GoToR".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("URI".equals(actionType)) {
                    return new UriAction(activityRef);
                }
                if ("Named".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("Sound".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("Movie".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("ImportData".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("ResetForm".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("Hide".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("SubmitForm".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("Thread".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                if ("GoToE".equals(actionType)) {
                    return new BasicAction(activityRef);
                }
                // A type name not listed here, or a null one, returns null even though an action
                // entry exists.
                return null;
            }
            return new BasicAction(activityRef);
        }
        return null;
    }

    public final LinkDestination getDestination() throws IOException {
        // The raw destination entry goes straight to LinkDestination.create, which decides how to
        // read it; this method adds no type check of its own.
        return LinkDestination.create(this.dictionary.getItem(PdfNames.DEST));
    }

    public final void setAction(ActionAnnotation actionAnnotation) {
        this.dictionary.setItem(PdfNames.ACTION, actionAnnotation);
    }

    public LinkAnnotation() {
        // Only the subtype is set here; setAction adds the action entry later.
        this.dictionary.setName(PdfNames.SUBTYPE, "Link");
    }
}
