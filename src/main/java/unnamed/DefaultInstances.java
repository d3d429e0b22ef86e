package unnamed;

/**
 * Abstract class holding default settings instance.
 */
public abstract class DefaultInstances {

  /**
   * Default settings instance.
   */
  public static final DefaultSettings instance = new DefaultSettings();
}
