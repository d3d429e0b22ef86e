package unnamed;

/**
 * State the intro screen may hold between its pages. PW_IntroActivity only keeps a reference in
 * its cachedState field and drops it when the screen is destroyed.
 */
public final class CachedIntroState {
}
