/*
 * Holds int identifiers under fixed names. Only the first is a compile-time constant; the others
 * are assigned in the static block, so callers read them at run time instead of having them
 * inlined.
 */
package unnamed;

public abstract class FingerprintConfigIds {
    public static final int assume_strong_biometrics_models = 2130903048;
    public static final int crypto_fingerprint_fallback_prefixes;
    public static final int crypto_fingerprint_fallback_vendors;
    public static final int delay_showing_prompt_models;
    public static final int hide_fingerprint_instantly_prefixes;

    static {
        crypto_fingerprint_fallback_prefixes = 2130903049;
        crypto_fingerprint_fallback_vendors = 2130903050;
        delay_showing_prompt_models = 2130903051;
        hide_fingerprint_instantly_prefixes = 2130903053;
    }
}
