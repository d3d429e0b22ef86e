/*
 * Holds two integer resource identifiers, the browser actions context menu's maximum width and
 * minimum padding, assigned in a static block.
 */
package unnamed;

public abstract class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;

    static {
        browser_actions_context_menu_max_width = 2131165935;
        browser_actions_context_menu_min_padding = 2131165936;
    }
}
