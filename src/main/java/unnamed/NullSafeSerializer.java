/*
 * Wraps serializer so that nulls are handled. On encode, a null value calls encoder.f() and any
 * other value is delegated through serializer. On decode, decoder.j() decides whether to read
 * through serializer or return null. The descriptor is built once from serializer's descriptor,
 * and equality and hash depend only on serializer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NullSafeSerializer implements sh2 {

  public final sh2 serializer;

  public final ht5 descriptor;

  public NullSafeSerializer(sh2 serializer) {
    Intrinsics.checkNotNullParameter(serializer, "serializer");
    this.serializer = serializer;
    this.descriptor = new ht5(serializer.d());
  }

  @Override
  public final Object a(eq decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    if (decoder.j()) {
      return decoder.n(this.serializer);
    } else {
      return null;
    }
  }

  @Override
  public final void b(f31 encoder, Object value) {
    if (value != null) {
      encoder.i(this.serializer, value);
    } else {
      encoder.f();
    }
  }

  @Override
  public final gt5 d() {
    return this.descriptor;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && Intrinsics.areEqual(getClass(), other.getClass())) {
      if (!Intrinsics.areEqual(this.serializer, ((NullSafeSerializer) other).serializer)) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.serializer.hashCode();
  }
}
