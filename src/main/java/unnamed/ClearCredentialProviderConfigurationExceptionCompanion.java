package unnamed;

/**
 * The companion object of {@link ClearCredentialProviderConfigurationException} (Kotlin keeps one
 * for the exception's constants); it holds no state of its own.
 */
public final class ClearCredentialProviderConfigurationExceptionCompanion {
}
