package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

/**
 * The SVG reading helpers of the planner sticker (PlannerStickerView) under the names the design
 * utilities use: the shared document builder factory and the numeric attribute readers.
 */
public final class SvgUtils {
    public static final DocumentBuilderFactory documentBuilderFactory = PlannerStickerView.documentBuilderFactory;

    private SvgUtils() {
    }

    /** The attribute as a float ("px" dropped), 0 when it is missing. */
    public static float getFloatAttribute(Element element, String attr) {
        return PlannerStickerView.parseFloatAttribute(element, attr);
    }

    /** The attribute as a whole number, -1 when it is missing or not digits. */
    public static int getIntAttribute(Element element, String attr) {
        return PlannerStickerView.parseIntAttribute(element, attr);
    }
}
