/*
 * Immutable pair of an int code and a boolean, compared by value. The constructor's altFormat
 * argument becomes flag, and EMPTY holds code 0 with false.
 */
package unnamed;

public final class CodeFlagPair {

  public static final CodeFlagPair EMPTY = new CodeFlagPair(0, false);

  public final int code;
  public final boolean flag;

  public CodeFlagPair(int code, boolean altFormat) {
    this.code = code;
    this.flag = altFormat;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    CodeFlagPair that = (CodeFlagPair) obj;
    return code == that.code && flag == that.flag;
  }

  @Override
  public final int hashCode() {
    int result = code;
    // The flag fills the low bit, so pairs that differ only in flag hash apart: code 3 gives 6 for
    // false and 7 for true.
    result = (result << 1) + (flag ? 1 : 0);
    return result;
  }
}
