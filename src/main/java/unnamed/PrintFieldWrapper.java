/*
 * Wraps an attribute object for print fields, keeping a role name, a checked-state name and a
 * Unicode description under fixed keys in the base class. The no-argument constructor tags a new
 * object with the print-field owner, while the other wraps an existing object. toString extends
 * the base text with only the keys that are present.
 */
package unnamed;

public class PrintFieldWrapper extends AttributeObject
{
    private static final String ROLE_KEY = "Role";
    private static final String CHECKED_KEY = "checked";
    private static final String DESC_KEY = "Desc";

    public static final String TYPE_PRINT_FIELD = "PrintField";
    public static final String RADIO_BUTTON_TYPE = "rb";
    public static final String CHECKBOX_TYPE = "cb";
    public static final String PUSH_BUTTON_TYPE = "pb";
    public static final String TEXT_VALUE_TYPE = "tv";

    public static final String ON_STATE = "on";
    public static final String OFF_STATE = "off";
    public static final String NEUTRAL_STATE = "neutral";

    public PrintFieldWrapper(ActivityRef comment)
    {
        super(comment);
    }


    public PrintFieldWrapper()
    {
        setOwner( TYPE_PRINT_FIELD );
    }

    public String getDesc()
    {
        return getUnicodeString( DESC_KEY );
    }

    public String getChecked()
    {
        // With no checked entry the state reads as "off", so a field that was never set counts as
        // unchecked.
        return getName( CHECKED_KEY, OFF_STATE );
    }

    public String getRole()
    {
        return getName( ROLE_KEY );
    }

    public void setDesc(String desc)
    {
        setUnicodeString(DESC_KEY, desc);
    }

    public void setChecked(String state)
    {
        setName(CHECKED_KEY, state);
    }
    
    public void setRole(String role)
    {
        setName(ROLE_KEY, role);
    }

    @Override
    public String toString()
    {
        StringBuilder string = new StringBuilder();
        string.append(super.toString());
        // Each key is appended only when it is present, so unset keys add nothing; the "off"
        // default of getChecked therefore never appears here for a missing key.
        if( isSpecified( ROLE_KEY ) )
        {
            string.append( ", Role=" ).append( getRole() );
        }
        if( isSpecified( CHECKED_KEY ) )
        {
            string.append( ", Checked=" ).append( getChecked() );
        }
        if( isSpecified( DESC_KEY ) )
        {
            string.append( ", Desc=" ).append( getDesc() );
        }
        return string.toString();
    }
}
