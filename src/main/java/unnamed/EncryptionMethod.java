package unnamed;

/**
 * Four encryption choices: none, standard ZIP, its strong variant, and AES.
 */
public enum EncryptionMethod {
    NONE, ZIP_STANDARD, ZIP_STANDARD_VARIANT_STRONG, AES;

    EncryptionMethod() {
    }
}
