package unnamed;

/**
 * The hand-back a screen gives the keyboard how-to screen it holds (HowToUseFragment.helper), told
 * apart by kind. Kind 2 is the font sheet's (FontHowToUseFragment): the how-to screen's back tap
 * closes the how-to screen inside the sheet again (FontHowToUseFragment.closeHowToUse).
 */
public final class UiControllerCallback implements FragmentHelper {
    public final Object host;
    public final int kind;

    public UiControllerCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 2 && host instanceof FontHowToUseFragment) {
            ((FontHowToUseFragment) host).closeHowToUse();
        }
    }
}
