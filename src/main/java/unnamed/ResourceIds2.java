package unnamed;

public abstract class ResourceIds2 {

	public static final int abc_action_bar_embed_tabs = 2131034112;
	public static final int abc_config_actionMenuItemAllCaps = 2131034113;
	/**
	 * Assigned in the static block, so unlike the others it is not a compile-time constant.
	 */
	public static final int isTablet;
	public static final int mtrl_btn_textappearance_all_caps = 2131034118;

	static {
		isTablet = 2131034117;
	}

	/** The tag SkeletonBuilder sets on a view once it has seen the view drawn. */
	public static final int sl_tag_is_drawn = com.planner.journal.R.id.sl_tag_is_drawn;
}
