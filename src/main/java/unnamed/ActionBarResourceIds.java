/*
 * Holds two int resource identifiers; the first is a compile-time constant, the second is assigned
 * in the static block and so is not.
 */
package unnamed;

public abstract class ActionBarResourceIds {
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int abc_action_bar_embed_tabs;

    static {
        abc_action_bar_embed_tabs = 2131034112;
    }
}
