package unnamed;

/**
 * The cross-device promotion sheet's analytics events (opened, intro and share taps, "maybe
 * later", device selection submitted, closed); the sheet logs one event name for each.
 */
public enum PromotionEvent {
    OPEN,
    INTRO_CTA_TAP,
    SHARE_CTA_TAP,
    MAYBE_LATER,
    SUBMIT,
    CLOSE
}
