/*
 * Adds nothing to Parcelable. It only lets types be grouped under this name.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {

}
