package unnamed;

/**
 * The shadow (emphasis) setting of a TextStyle2; a style that has none takes its parent's object
 * as it is (TextStyle2.inheritFrom). Nothing reads its parts yet, so it has no members.
 */
public final class TextShadow {
}
