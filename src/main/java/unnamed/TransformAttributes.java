/*
 * Reads view transform values from XML attributes into plain fields: rotation, scale, pivot,
 * translation, elevation and a pivot target. A static table maps each styleable index to a case
 * number. `loadFromAttributes` walks only the attributes that are present and switches on that
 * number to read a float, dimension or id into the matching field. Fields not given in the XML
 * keep their previous values.
 */
package unnamed;

import com.planner.journal.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class TransformAttributes {
    public float rotationX = 0;
    public float rotationY = 0;
    public float rotation = 0;
    /**
     * Like the other fields, the scales start at 0, and they stay 0 when the XML omits them.
     */
    public float scaleX = 0;
    public float scaleY = 0;

    public float transformPivotX = 0;
    public float transformPivotY = 0;

    public float translationX = 0;
    public float translationY = 0;
    public float translationZ = 0;
    public float elevation = 0;
    /**
     * Set only when elevation appears in the XML, so a reader can tell an explicit 0 elevation
     * from a missing one.
     */
    public boolean hasElevation = false;
    public int transformPivotTarget = 0;

    /**
     * Case numbers start at 1 because `SparseIntArray.get` returns 0 for a missing key. An index
     * that is not in the table therefore matches no case and is skipped.
     */
    public static final SparseIntArray ATTR_INDEX_MAP = new SparseIntArray();
    static {
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_rotation, 1);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_rotationX, 2);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_rotationY, 3);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_scaleX, 4);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_scaleY, 5);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_transformPivotX, 6);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_transformPivotY, 7);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_translationX, 8);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_translationY, 9);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_translationZ, 10);
        ATTR_INDEX_MAP.append(R.styleable.Transform_android_elevation, 11);
        ATTR_INDEX_MAP.append(R.styleable.Transform_transformPivotTarget, 12);
    }

    public final void loadFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Transform);
        // `getIndexCount` counts only the attributes actually set, so absent attributes are never
        // visited.
        int N = a.getIndexCount();

        for(int i = 0; i < N; ++i) {
            int index = a.getIndex(i);
            switch (ATTR_INDEX_MAP.get(index)) {
                case 1:
                    // Rotations and scales are read as plain floats. Pivots, translations and
                    // elevation go through `getDimension`, which converts units to pixels, so 10dp
                    // on a density-2 screen becomes 20.
                    this.rotation = a.getFloat(index, this.rotation);
                    break;
                case 2:
                    this.rotationX = a.getFloat(index, this.rotationX);
                    break;
                case 3:
                    this.rotationY = a.getFloat(index, this.rotationY);
                    break;
                case 4:
                    this.scaleX = a.getFloat(index, this.scaleX);
                    break;
                case 5:
                    this.scaleY = a.getFloat(index, this.scaleY);
                    break;
                case 6:
                    this.transformPivotX = a.getDimension(index, this.transformPivotX);
                    break;
                case 7:
                    this.transformPivotY = a.getDimension(index, this.transformPivotY);
                    break;
                case 8:
                    this.translationX = a.getDimension(index, this.translationX);
                    break;
                case 9:
                    this.translationY = a.getDimension(index, this.translationY);
                    break;
                case 10:
                    this.translationZ = a.getDimension(index, this.translationZ);
                    break;
                case 11:
                    // The flag is set before the value is read, so it is true whenever the
                    // attribute is present.
                    this.hasElevation = true;
                    this.elevation = a.getDimension(index, this.elevation);
                    break;
                case 12:
                    // The pivot target is a view id, so it is read through the resource-id helper
                    // rather than as a float.
                    this.transformPivotTarget = ConstraintSetHelper.getResourceId(a, index, this.transformPivotTarget);
            }
        }

        // Recycling returns the `TypedArray` to the system, and it must not be used after this.
        a.recycle();
    }
}
