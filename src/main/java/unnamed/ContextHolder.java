package unnamed;

/**
 * Adds nothing to DefaultEncryptor beyond passing the config to it.
 */
public final class ContextHolder extends DefaultEncryptor {
    public ContextHolder(EncryptionConfig config) {
        super(config);
    }
}
