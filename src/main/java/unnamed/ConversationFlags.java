/*
 * Wraps a property dictionary that holds three boolean entries, Marked, Suspects and
 * UserProperties, each keyed by a PDF name. A getter reports true only when the stored value is
 * the shared TRUE constant, so a missing key reads as false.
 */
package unnamed;

public class ConversationFlags implements DictionaryHolder {
    private final ActivityRef properties;

    public ConversationFlags() {
        properties = new ActivityRef();
    }

    /**
     * The given dictionary is used as is, so flags already in it are read and later writes change
     * it.
     */
    public ConversationFlags(ActivityRef activityRef) {
        properties = activityRef;
    }

    @Override
    public ActivityRef getProperties() {
        return properties;
    }

    public boolean isMarked() {
        // getClass() here only forces a NullPointerException when properties is null, before any
        // lookup.
        properties.getClass();
        // The setters store the shared TRUE or FALSE constant, so a flag set to false reads false.
        return properties.getItem(PdfNames.valueOf("Marked")) == BooleanValue.TRUE;
    }

    public boolean isSuspects() {
        properties.getClass();
        return properties.getItem(PdfNames.valueOf("Suspects")) == BooleanValue.TRUE;
    }

    public void setMarked(boolean marked) {
        properties.getClass();
        properties.put(PdfNames.valueOf("Marked"), marked ? BooleanValue.TRUE : BooleanValue.FALSE);
    }

    public void setSuspects(boolean suspects) {
        properties.getClass();
        properties.put(PdfNames.valueOf("Suspects"), suspects ? BooleanValue.TRUE : BooleanValue.FALSE);
    }

    public void setUserProperties(boolean userprop) {
        properties.getClass();
        properties.put(PdfNames.valueOf("UserProperties"), userprop ? BooleanValue.TRUE : BooleanValue.FALSE);
    }

    public boolean isUserProperties() {
        properties.getClass();
        return properties.getItem(PdfNames.valueOf("UserProperties")) == BooleanValue.TRUE;
    }
}
