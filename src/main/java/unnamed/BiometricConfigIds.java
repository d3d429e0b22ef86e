/*
 * Groups five int constants whose names refer to device models, prefixes and vendors; being static
 * final, they are inlined wherever used.
 */
package unnamed;

public abstract class BiometricConfigIds {

    public static final int assume_strong_biometrics_models = 0x7f030008;
    public static final int crypto_fingerprint_fallback_prefixes = 0x7f030009;
    public static final int crypto_fingerprint_fallback_vendors = 0x7f03000a;
    public static final int delay_showing_prompt_models = 0x7f03000b;
    public static final int hide_fingerprint_instantly_prefixes = 0x7f03000d;
}
