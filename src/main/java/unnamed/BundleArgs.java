package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleArgs extends BundleArgsBase {
  /**
   * Adds nothing; every argument goes unchanged to BundleArgsBase.
   */
  public BundleArgs(
    int num,
    Bundle refs,
    Bundle v,
    String jsCode,
    Set refsArray,
    boolean words,
    boolean allowedPerfFlags
  ) {
    super(num, refs, v, jsCode, refsArray, words, allowedPerfFlags);

  }
}
