/*
 * Wraps serializer a so that nulls are handled. On encode, a null value calls encoder.f() and any
 * other value is delegated through a. On decode, decoder.j() decides whether to read through a or
 * return null. Descriptor b is built once from a's descriptor, and equality and hash depend only
 * on a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class qa3 implements sh2 {

  public final sh2 a;

  public final ht5 b;

  public qa3(sh2 serializer) {
    Intrinsics.checkNotNullParameter(serializer, "serializer");
    this.a = serializer;
    this.b = new ht5(serializer.d());
  }

  @Override
  public final Object a(eq decoder) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    if (decoder.j()) {
      return decoder.n(this.a);
    } else {
      return null;
    }
  }

  @Override
  public final void b(f31 encoder, Object value) {
    if (value != null) {
      encoder.i(this.a, value);
    } else {
      encoder.f();
    }
  }

  @Override
  public final gt5 d() {
    return this.b;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && Intrinsics.areEqual(getClass(), other.getClass())) {
      if (!Intrinsics.areEqual(this.a, ((qa3) other).a)) {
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
    return this.a.hashCode();
  }
}
