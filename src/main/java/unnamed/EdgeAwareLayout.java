/*
 * A tag node of the edge-layout type that reads values from its own dictionary. Side checks look
 * up the SIDES array for a name such as Top or Left. Padding is wrapped as a PageSize, and title
 * and subtitle are read as strings.
 */
package unnamed;

import java.util.ArrayList;

public class EdgeAwareLayout extends TagNode {

    public EdgeAwareLayout(ActivityRef parent) {
        super(PdfNames.TYPE_EDGE_LAYOUT, parent);
    }

    /**
     * Returns true on the first element of the SIDES array that is a PdfNames with exactly this
     * name; the comparison is case-sensitive. Other element types count as null and never match. A
     * missing array gives false.
     */
    private boolean hasSide(String side) {
        PdfXrefStream active = ((PdfXrefStream) getDictionary().getItem(PdfNames.SIDES));
        if (active != null) {
            ArrayList list = active.items;
            for (int i = 0; i < list.size(); i++) {
                Object el = i < list.size() ? list.get(i) : null;
                String str = el instanceof PdfNames ? ((PdfNames) el).name : null;
                if (side.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public PageSize getPadding() {
        PdfXrefStream xrefStream1 = (PdfXrefStream) getDictionary().getItem(PdfNames.PADDING);
        // Returns null when there is no PADDING entry. Otherwise each call wraps the entry in a
        // new PageSize.
        PageSize padding = xrefStream1 != null ? new PageSize(xrefStream1) : null;
        return padding;
    }

    public String getTitle2() {
        return getDictionary().getString(PdfNames.TITLE);
    }

    public String getSubtitle() {
        return getDictionary().getString(PdfNames.SUBTITLE);
    }

    public boolean isBottom() {
        return hasSide("Bottom");
    }

    public boolean isLeft() {
        return hasSide("Left");
    }

    public boolean isRight() {
        return hasSide("Right");
    }

    public boolean isTop() {
        return hasSide("Top");
    }

}
