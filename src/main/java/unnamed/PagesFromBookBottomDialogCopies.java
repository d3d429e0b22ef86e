package unnamed;

/**
 * Two reads of PagesFromBookBottomDialog's static initializer, moved here unchanged: they load
 * AppStateHolder and InitFlags (classes the shrunk build folded away; the tree has neither) and
 * use nothing read. This file stays on left-out.txt.
 */
final class PagesFromBookBottomDialogCopies {
    static {
        AppState state = AppStateHolder.state;
        int flag = InitFlags.value;
    }
}
