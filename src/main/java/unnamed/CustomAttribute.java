/*
 * Holds one typed custom attribute value and builds such values from XML. parseAttributes reads
 * one element's styled attributes, keeps the last name and the last typed value it sees, and
 * stores a single CustomAttribute under that name. setValue then unboxes the value into the field
 * that matches mType. The type must be set before setValue is called, because setValue switches on
 * its ordinal.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import androidx.constraintlayout.widget.R;
import java.util.HashMap;

public final class CustomAttribute {
    public int intValue;
    public FieldType mType;
    public int colorValue;
    public String stringValue;
    public boolean booleanValue;
    public float floatValue;
    public boolean mIsMethod = false;

    /**
     * Adds at most one entry to attrsMap and replaces any entry with the same name. Nothing is
     * added when the name or the value is missing.
     */
    public static void parseAttributes(Context ctx, XmlResourceParser parser, HashMap<String, CustomAttribute> attrsMap) {
        TypedArray a = ctx.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
        String attributeName = null;
        Object value = null;
        FieldType valueType = null;
        boolean isMethod = false;

        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CustomAttribute_attributeName) {
                attributeName = a.getString(attr);
                if (null != attributeName && attributeName.length() > 0) {
                    // Only the first letter is capitalized, so "alpha" becomes "Alpha"; an empty
                    // string is kept as it is.
                    attributeName = Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
                }
            } else if (attr == R.styleable.CustomAttribute_methodName) {
                // A method name is stored as given, without capitalizing, and sets isMethod.
                // isMethod stays true even if a later attributeName replaces the name.
                attributeName = a.getString(attr);
                isMethod = true;
            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                value = a.getBoolean(attr, false);
                valueType = FieldType.BOOLEAN_TYPE;
            } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                valueType = FieldType.COLOR_TYPE;
                value = a.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                valueType = FieldType.COLOR_DRAWABLE_TYPE;
                value = a.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                valueType = FieldType.DIMENSION_TYPE;
                // getDimension's result is treated as dp and scaled by screen density, so 10 at
                // density 2.0 is stored as 20.
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attr, 0), ctx.getResources().getDisplayMetrics());
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                valueType = FieldType.DIMENSION_TYPE;
                value = (a.getDimension(attr, 0));
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                valueType = FieldType.FLOAT_TYPE;
                value = a.getFloat(attr, Float.NaN);
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                valueType = FieldType.INT_TYPE;
                value = a.getInteger(attr, -1);
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                valueType = FieldType.STRING_TYPE;
                value = a.getString(attr);
            } else if (attr == R.styleable.CustomAttribute_customReference) {
                valueType = FieldType.REFERENCE_TYPE;
                // Falls back to a plain integer when the attribute is not a resource reference; -1
                // stays when neither is present.
                int id = a.getResourceId(attr, -1);
                if (id == -1) {
                    id = a.getInt(attr, -1);
                }
                value = (id);
            }
        }
        if (null != attributeName && value != null) {
            CustomAttribute attr = new CustomAttribute();
            attr.mType = valueType;
            attr.mIsMethod = isMethod;
            attr.setValue(value);
            attrsMap.put(attributeName, attr);
        }
        a.recycle();
    }

    /**
     * Copies only the type from source, then stores obj in the field for that type. obj must be
     * the boxed type that setValue expects, or the cast throws.
     */
    public CustomAttribute(CustomAttribute source, Object obj) {
        mType = source.mType;
        setValue(obj);
    }

    public CustomAttribute() {
    }

    public final void setValue(Object value) {
        // The case numbers are FieldType ordinals, so mType must be non-null and the order of the
        // FieldType constants must match these cases. A wrong boxed type throws
        // ClassCastException.
        switch (mType.ordinal()) {
            case 0:
            case 7:
                intValue = ((Integer) value).intValue();
                break;
            case 1:
                floatValue = ((Float) value).floatValue();
                break;
            case 2:
            case 3:
                colorValue = ((Integer) value).intValue();
                break;
            case 4:
                stringValue = ((String) value);
                break;
            case 5:
                booleanValue = ((Boolean) value).booleanValue();
                break;
            case 6:
                floatValue = ((Float) value).floatValue();
                break;
            default:
                break;
        }
    }
}
