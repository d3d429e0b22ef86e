/*
 * Gives each provider constant a fixed integer code, UNKNOWN 0 and ANDROID_FIREBASE 23, that does
 * not depend on ordinal.
 */
package unnamed;

public enum ProviderId {
  UNKNOWN(0),
  ANDROID_FIREBASE(23);

  private final int value;

  ProviderId(int i) {
    this.value = i;
  }
}
