package unnamed;

/**
 * What the keyboard how-to screen (HowToUseFragment.helper) hands its back tap to, so the screen
 * that shows it can close it: the how-to screen passes "" (HowToUseClickListener kind 0), as its
 * twin ClickActionListener does with its consumer.
 */
public interface FragmentHelper extends ConsumerCallback {
}
