/*
 * Holds resource identifiers as integers; isTablet is assigned in the static block, so it is not a
 * compile-time constant and callers read it at run time.
 */
package unnamed;

public abstract class IntegerResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int isTablet;
    public static final int mtrl_btn_textappearance_all_caps = 2131034118;

    static {
        isTablet = 2131034117;
    }
}
