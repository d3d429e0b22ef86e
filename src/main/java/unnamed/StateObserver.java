package unnamed;

/**
 * The pager adapter's data observer that a FragmentVisibilityUpdater keeps (stateAdapter). No
 * running code registers one, so it has no members; the fingerprint prompt's state observer,
 * which FingerprintDialogFragment (a library copy that stays out) builds, stands in
 * StateObserverOtherVersion.
 */
public final class StateObserver {
}
