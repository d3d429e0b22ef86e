package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The tree-structured content of a tagged PDF document shall be represented in the PDF document by
 * an object called the structure tree root. Its corresponding dictionary, the structure tree root
 * dictionary, includes global information about the structure tree.
 */
public class StructTreeRoot extends PdfStructureNode
{
    private static final String TYPE_NAME = "StructTreeRoot";

    /**
     * Constructs a StructTreeRoot.
     */
    public StructTreeRoot()
    {
        super(TYPE_NAME);
    }

    /**
     * Constructs a StructTreeRoot from a dictionary.
     *
     * @param dict the dictionary.
     */
    public StructTreeRoot(ActivityRef dict)
    {
        super(dict);
    }

    /**
     * Sets the next key of the parent tree.
     *
     * @param value the next key.
     */
    public void setParentTreeNextKey(int value)
    {
        // The value is stored as an integer under the parent tree next key.
        getDictionary().setInt(PdfNames.PARENT_TREE_NEXT_KEY, value);
    }

    /**
     * Sets the ID tree.
     *
     * @param idTree The ID tree.
     */
    public void setIdTree(Map<String, String> idTree)
    {
        // The whole ID tree entry is replaced. Each map key becomes a PDF name and each value a
        // string.
        ActivityRef dictionary = new ActivityRef();
        for (Map.Entry<String, String> e : idTree.entrySet())
        {
            String key = e.getKey();
            String value = e.getValue();
            dictionary.setString(PdfNames.valueOf(key), value);
        }
        getDictionary().put(PdfNames.ID_TREE, dictionary);
    }

    /**
     * Returns the parent tree.
     *
     * @return the parent tree
     */
    public NameTreeResolver getParentTree()
    {
        AbstractStreamReader dictionary = getDictionary().getItem(PdfNames.PARENT_TREE);
        if (dictionary instanceof ActivityRef)
        {
            // The parent tree is wrapped only when the entry is a dictionary. Any other type
            // yields null.
            return new DictionaryTreeNode((ActivityRef) dictionary, 1);
        }
        return null;
    }

    /**
     * Returns the Kids dictionary.
     *
     * @return the Kids dictionary.
     */
    public AbstractStreamReader getKids()
    {
        return getDictionary().getItem(PdfNames.KIDS);
    }

    /**
     * Returns the Kid dictionary.
     *
     * @return the Kid dictionary.
     * @deprecated get kids instead (kids can contain kid items)
     */
    @Deprecated
    public PdfXrefStream getKid()
    {
        // Accepts Kids either directly or inside a dictionary one level down. Any other shape
        // yields null.
        AbstractStreamReader dictionary = getDictionary().getItem(PdfNames.KIDS);
        if (dictionary instanceof ActivityRef)
        {
            ActivityRef entry = (ActivityRef) dictionary;
            dictionary = entry.getItem(PdfNames.KIDS);
            if (dictionary instanceof PdfXrefStream)
            {
                return (PdfXrefStream) dictionary;
            }
        }
        else if (dictionary instanceof PdfXrefStream)
        {
            return (PdfXrefStream) dictionary;
        }
        return null;
    }

    /**
     * Get the role map for this document.
     *
     * @return the role map
     */
    public PdfRoleMap getRoleMap()
    {
        AbstractStreamReader dictionary = getDictionary().getItem(PdfNames.ROLE_MAP);
        if (dictionary instanceof ActivityRef)
        {
            return new PdfRoleMap((ActivityRef) dictionary);
        }
        return null;
    }

    /**
     * Get the next key in the parent tree.
     *
     * @return parent tree next key
     */
    public int getParentTreeNextKey()
    {
        // Returns -1 when the key is absent.
        return getDictionary().getInt(PdfNames.PARENT_TREE_NEXT_KEY, null, -1);
    }

    /**
     * Returns the ID tree.
     *
     * @return The ID tree.
     */
    public Map<String, Object> getIdTree()
    {
        AbstractStreamReader dictionary = getDictionary().getItem(PdfNames.ID_TREE);
        if (dictionary instanceof ActivityRef)
        {
            // A parse failure is swallowed. Callers get a new empty map both when the entry is
            // absent and when it cannot be read.
            try
            {
                return PdfObjectParser.toMap((ActivityRef) dictionary);
            }
            catch (IOException e)
            {
                e.getMessage();
            }
        }
        return new HashMap<String, Object>();
    }

    /**
     * Set the parent name tree root.
     *
     * @param parentTree the parent tree.
     */
    public void setParentTree(NameTreeResolver parentTree)
    {
        // Stores the wrapped tree under the parent tree key, replacing any earlier entry.
        getDictionary().setItem(PdfNames.PARENT_TREE, parentTree);
    }

    /**
     * Sets the kids dictionary.
     *
     * @param kids The Kids dictionary.
     */
    public void setKids(AbstractStreamReader kids)
    {
        getDictionary().put(PdfNames.KIDS, kids);
    }

    /**
     * Sets the role map for this document. It maps element names used in the document to standard
     * structure types.
     *
     * @param rm the role map
     */
    public void setRoleMap(PdfRoleMap rm)
    {
        getDictionary().setItem(PdfNames.ROLE_MAP, rm);
    }
}
