/*
 * Value object for a class name, its ancestor names and an internal flag, made Parcelable so it
 * can be passed through Android parcels. Equality and hashCode both use all three fields. A
 * Parcelable.Creator is exposed as CREATOR, and reading must follow writeToParcel's order: string,
 * string list, then int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ClassDefinition implements Parcelable {

  public static final Parcelable.Creator<ClassDefinition> CREATOR = new ParcelCreator(10);

  public final String className;

  /**
   * Written with writeStringList, so its elements must be Strings.
   */
  public final List ancestors;

  public final boolean isInternal;

  public ClassDefinition(String className, ArrayList ancestors, boolean isInternal) {
    Intrinsics.checkNotNullParameter(className, "className");
    Intrinsics.checkNotNullParameter(ancestors, "ancestors");
    this.className = className;
    this.ancestors = ancestors;
    this.isInternal = isInternal;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ClassDefinition)) {
      return false;
    } else {
      ClassDefinition classDefinition = (ClassDefinition) other;
      if (!Intrinsics.areEqual(this.className, classDefinition.className)) {
        return false;
      } else if (!Intrinsics.areEqual(this.ancestors, classDefinition.ancestors)) {
        return false;
      } else {
        return this.isInternal == classDefinition.isInternal;
      }
    }
  }

  @Override
  public final int hashCode() {
    int classNameHash = this.className.hashCode();
    int ancestorsHash = this.ancestors.hashCode();
    boolean internal = this.isInternal;
    // Uses the usual multiply-by-31 combination: with a className hash of 1, an ancestors hash of
    // 0 and internal true, the result is (0 + 31) * 31 + 1 = 962.
    return (internal ? 1 : 0) + ((ancestorsHash + (classNameHash * 31)) * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = TextBuilders.start("ClassDefinition(className=");
    sb.append(this.className);
    sb.append(", ancestors=");
    sb.append(this.ancestors);
    sb.append(", isInternal=");
    return BundleUtils.appendAndClose(sb, this.isInternal, ')');
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "out");
    parcel.writeString(this.className);
    parcel.writeStringList(this.ancestors);
    // The boolean is stored as the int 1 or 0.
    parcel.writeInt(this.isInternal ? 1 : 0);
  }
}
