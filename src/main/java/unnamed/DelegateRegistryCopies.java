package unnamed;

/**
 * DelegateRegistry's action-mode starter, moved here unchanged: it takes the ActionModeCallback
 * copy, which stays out, and no subclass implements it and no code calls it. The declaration sits
 * in a nested class of DelegateRegistry's name, so it still parses. This file stays on
 * left-out.txt.
 */
final class DelegateRegistryCopies {
    abstract static class DelegateRegistry {

    public abstract StickerView startActionMode(ActionModeCallback actionModeCallback);
    }
}
