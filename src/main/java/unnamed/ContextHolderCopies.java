package unnamed;

/**
 * What the first commit held as ContextHolder, moved here unchanged: a subclass of the PDF
 * encryptor copy (DefaultEncryptor) that no app code constructs; the app's ContextHolder holds a
 * Context (CallbackRouter, CacheHelper). This file stays on left-out.txt.
 */
public final class ContextHolderCopies {

/**
 * Adds nothing to DefaultEncryptor beyond passing the config to it.
 */
public final class ContextHolder extends DefaultEncryptor {
    public ContextHolder(EncryptionConfig config) {
        super(config);
    }
}
}
