package unnamed;

/**
 * AppDefaults' members that only LocaleSetupTask reads, moved here: appcompat's set of live
 * activity delegates (weak references, so a finished activity is not kept) and the app locales
 * requested before any delegate existed, copies of appcompat internals (its ArraySet and
 * LocaleListCompat under other names) that no app code reaches. This file stays on left-out.txt.
 */
final class AppDefaultsCopies {
    public static final CompactSet activeDelegates = new CompactSet();
    public static AppLocales requestedLocales;
}
