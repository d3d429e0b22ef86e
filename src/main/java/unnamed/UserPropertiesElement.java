/*
 * Keeps FieldProperty objects in the dictionary's PROPERTIES array, with "UserProperties" as owner
 * on new elements. Reads wrap each array entry in a new FieldProperty that points back to this
 * element. Writes replace or edit that array. addUserProperty and removeUserProperty call
 * notifyChanged, while setUserProperties does not, and onPropertyChanged ignores changes reported
 * by properties.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UserPropertiesElement extends AttributeObject
{
    public static final String userPropertiesKey = "UserProperties";

    /**
     * Creates an empty element owned by "UserProperties".
     */
    public UserPropertiesElement()
    {
        setOwner("UserProperties");
    }

    /**
     * Wraps the given dictionary.
     *
     * @param dict the dictionary
     */
    public UserPropertiesElement(ActivityRef dict)
    {
        super(dict);
    }

    /**
     * Returns the user properties.
     *
     * @return the user properties
     */
    public List<FieldProperty> getUserProperties()
    {
        // Each call builds new wrappers, so two calls never return the same FieldProperty
        // instances.
        PdfXrefStream array = (PdfXrefStream) getCosObject().getItem(PdfNames.PROPERTIES);
        List<FieldProperty> list = new ArrayList<>(array.items.size());
        for (int i = 0; i < array.items.size(); i++)
        {
            // Passing this makes each wrapper's parent this element, which is what
            // onPropertyChanged receives notices from.
            list.add(new FieldProperty((ActivityRef) array.get(i), this));
        }
        return list;
    }

    /**
     * Sets the user properties.
     *
     * @param properties the user properties
     */
    public void setUserProperties(List<FieldProperty> properties)
    {
        // A fresh array replaces the old one entirely, so an empty list leaves an empty PROPERTIES
        // array.
        PdfXrefStream array = new PdfXrefStream();
        for (FieldProperty property : properties)
        {
            array.items.add(property.getCosObject());
        }
        getCosObject().put(PdfNames.PROPERTIES, array);
    }

    public void onPropertyChanged(FieldProperty property)
    {
        // do nothing
    }

    /**
     * Adds a single user property.
     *
     * @param property the user property
     */
    public void addUserProperty(FieldProperty property)
    {
        // Appends in place to the existing array rather than rebuilding it.
        PdfXrefStream array = (PdfXrefStream) getCosObject().getItem(PdfNames.PROPERTIES);
        array.items.add(property.getCosObject());
        notifyChanged();
    }

    /**
     * Removes a single user property. Does nothing for null.
     *
     * @param property the user property
     */
    public void removeUserProperty(FieldProperty property)
    {
        if (property == null)
        {
            return;
        }
        PdfXrefStream array = (PdfXrefStream) getCosObject().getItem(PdfNames.PROPERTIES);
        // Removal matches on the property's underlying dictionary, not on the wrapper object.
        array.removeObject(property.getCosObject());
        notifyChanged();
    }

    @Override
    public String toString()
    {
        // Printing calls getUserProperties, so every toString builds a new set of wrappers.
        return super.toString() + ", userProperties=" + getUserProperties();
    }
}
