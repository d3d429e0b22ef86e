/*
 * Value object for one device entry: an id, a title, an icon resource and a selection flag.
 * equals, hashCode and toString are built over those four, and value mirrors the title.
 */
package unnamed;

public final class DeviceItem {
    public final String id;
    public final String title;

    public final int iconRes;

    /**
     * The only mutable field. Since equals and hashCode read it, changing it while the item sits
     * in a hash-based collection leaves the item filed under a stale hash.
     */
    public boolean selected;

    public DeviceItem(String id, String title, int iconRes, boolean selected) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.selected = selected;
        // value takes the same title reference, once, at construction.
        this.value = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceItem)) {
            return false;
        }

        DeviceItem deviceItem = (DeviceItem) obj;

        if (this.id.equals(deviceItem.id)
                && this.title.equals(deviceItem.title)
                && this.iconRes == deviceItem.iconRes
                && this.selected == deviceItem.selected) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = ((AppUtils3.hashScaled(this.iconRes,
                (EncodingUtils.hashWithString(this.id.hashCode() * 31, 31, this.title)), 31))
                + (Boolean.hashCode(this.selected))) * 31;

        return hashCode;
    }

    @Override
    public final String toString() {
        return "DeviceItem(id=" + this.id + ", title=" + this.title
                + ", iconRes=" + this.iconRes + ", isSelected=" + this.selected + ", iconBgColorRes=null)";
    }

    /** The device's name as the promotion's analytics join reads it (SeparatorProvider kind 4). */
    public final String value;
}
