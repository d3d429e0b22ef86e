package unnamed;

/**
 * The font picker's analytics hook that the font search keeps (FontSearchFragment
 * .obFontFirebaseLogEventListener, read through getFontFirebaseLogEventListener). Nothing in the
 * tree sets one or calls it, so it declares no event of its own.
 */
public interface FontFirebaseLogEventListener {
}
