package unnamed;

/**
 * The background job of FontListFragment.reloadFonts (kind 22): off the main thread it records the
 * text sticker's font as the list's selected one and finds its position among the shown families
 * (FontListFragment.findSelectedFont); ActivityContext kind 28 then shows it on the main thread.
 */
public final class FontReloadCallback implements BackgroundJob {
    public final Object target;
    public final int kind;

    public FontReloadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void execute() {
        ((FontListFragment) this.target).findSelectedFont();
    }
}
