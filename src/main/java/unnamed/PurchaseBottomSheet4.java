package unnamed;

/**
 * Bottom-sheet paywall that lists one-time and subscription plans, styles them from paywallConfig,
 * and switches between the purchase views and the owned-plan views.
 *
 * The default purchase sheet that BottomSheetManager opens under this name. Its members stand in
 * PurchaseBottomSheet, which holds the same sheet (its lifecycle, views and plan steps), so this
 * name adds nothing of its own.
 */
public class PurchaseBottomSheet4 extends PurchaseBottomSheet {
}
