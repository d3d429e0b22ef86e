package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A PDF name object (written as /Name). Names are interned through valueOf, so one name is one
 * object and dictionaries can key on it; the constants are the names the document code reads and
 * writes.
 */
public final class PdfNames extends AbstractStreamReader {
    private static final ConcurrentHashMap<String, PdfNames> interned = new ConcurrentHashMap<>();

    public static final PdfNames ACTION = valueOf("A");
    public static final PdfNames ACTION_TYPE = valueOf("S");
    public static final PdfNames ANNOTATION = valueOf("Annotation");
    public static final PdfNames CHILDREN_KEY = valueOf("Kids");
    public static final PdfNames DEFAULT_CRYPT = valueOf("StdCF");
    public static final PdfNames DESCRIPTION = valueOf("Description");
    public static final PdfNames DEST = valueOf("Dest");
    public static final PdfNames DESTINATION = valueOf("D");
    public static final PdfNames EDGE_AWARE_TAG = valueOf("EdgeAware");
    public static final PdfNames FIRST = valueOf("Root");
    public static final PdfNames SECOND = valueOf("Info");
    public static final PdfNames THIRD = valueOf("Encrypt");
    public static final PdfNames FOURTH = valueOf("ID");
    public static final PdfNames ID_TREE = valueOf("IDTree");
    public static final PdfNames INDEX = valueOf("Index");
    public static final PdfNames KEY_TYPE = valueOf("Type");
    public static final PdfNames KIDS = valueOf("Kids");
    public static final PdfNames LEAF_TYPE = valueOf("Page");
    public static final PdfNames LIMITS = valueOf("Limits");
    public static final PdfNames METADATA = valueOf("Metadata");
    public static final PdfNames NAMES = valueOf("Names");
    public static final PdfNames PADDING = valueOf("Padding");
    public static final PdfNames PARENT_TREE = valueOf("ParentTree");
    public static final PdfNames PARENT_TREE_NEXT_KEY = valueOf("ParentTreeNextKey");
    public static final PdfNames PREV = valueOf("Prev");
    public static final PdfNames PRIORITY = valueOf("Priority");
    public static final PdfNames ROLE_MAP = valueOf("RoleMap");
    public static final PdfNames SIDES = valueOf("Sides");
    public static final PdfNames SIZE = valueOf("Size");
    public static final PdfNames STREAM = valueOf("FlateDecode");
    public static final PdfNames SUBTITLE = valueOf("Subtitle");
    public static final PdfNames SUBTYPE = valueOf("Subtype");
    public static final PdfNames TITLE = valueOf("Title");
    public static final PdfNames TYPE = valueOf("Type");
    public static final PdfNames TYPE_EDGE_LAYOUT = valueOf("EdgeAware");
    public static final PdfNames TYPE_KEY = valueOf("Type");
    public static final PdfNames TYPE_VALUE_1 = valueOf("OCG");
    public static final PdfNames TYPE_VALUE_2 = valueOf("OCMD");
    public static final PdfNames URL = valueOf("URL");
    public static final PdfNames W = valueOf("W");
    public static final PdfNames XREF = valueOf("XRef");
    public static final PdfNames XREF_STM = valueOf("XRefStm");
    public static final PdfNames VERSION = valueOf("Version");
    public static final PdfNames PREFERENCES = valueOf("ViewerPreferences");
    public static final PdfNames CONTENTS = valueOf("Contents");
    public static final PdfNames PARENT = valueOf("Parent");
    public static final PdfNames PARENT_ALIAS = valueOf("P");
    public static final PdfNames COUNT = valueOf("Count");
    public static final PdfNames CROP_BOX = valueOf("CropBox");
    public static final PdfNames MEDIA_BOX = valueOf("MediaBox");
    public static final PdfNames ROTATE = valueOf("Rotate");
    public static final PdfNames RESOURCES = valueOf("Resources");
    public static final PdfNames ANNOTS = valueOf("Annots");
    public static final PdfNames OWNER = valueOf("O");
    public static final PdfNames PROPERTIES = valueOf("P");

    public final String name;

    private PdfNames(String name) {
        this.name = name;
    }

    /** Returns the one name object for the text, creating it on first use. */
    public static PdfNames valueOf(String name) {
        PdfNames found = interned.get(name);
        if (found == null) {
            interned.putIfAbsent(name, new PdfNames(name));
            found = interned.get(name);
        }
        return found;
    }

    /**
     * Writes the name as a slash and its UTF-8 bytes; bytes outside the printable range and the
     * delimiters are written as #xx escapes.
     */
    @Override
    public Object readValue(PdfWriter writer) throws IOException {
        StringBuilder out = new StringBuilder("/");
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c < 0x21 || c > 0x7e || "#/()<>[]{}%".indexOf(c) >= 0) {
                out.append('#').append(String.format("%02X", c));
            } else {
                out.append((char) c);
            }
        }
        writer.output.write(out.toString().getBytes(StandardCharsets.US_ASCII));
        return null;
    }

    @Override
    public String toString() {
        return "COSName{" + name + "}";
    }
}
