/*
 * Groups named int constants in one abstract holder so code can refer to each value by name. Most
 * are initialized inline as compile-time constants; eight are assigned in the static initializer
 * instead, which makes them ordinary static finals read at run time. Values rise in declaration
 * order, so no two names share a value.
 */
package unnamed;

public abstract class ColorRes {
  /**
   * Names ending in _dark and _light come in pairs whose _dark value is always one less than its
   * _light twin, e.g. 2131099648 and 2131099649 here.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
  public static final int abc_background_cache_hint_selector_material_light = 2131099649;
  public static final int abc_btn_colored_borderless_text_material = 2131099650;
  public static final int abc_btn_colored_text_material = 2131099651;
  public static final int abc_color_highlight_material = 2131099652;
  /**
   * These two and the six abc_tint_ fields are blank finals, each assigned exactly once in the
   * static block; their values fill the gaps left in the inline sequence, 2131099653–2131099654
   * and 2131099667–2131099672.
   */
  public static final int abc_decor_view_status_guard;
  public static final int abc_decor_view_status_guard_light;
  public static final int abc_hint_foreground_material_dark = 2131099655;
  public static final int abc_hint_foreground_material_light = 2131099656;
  public static final int abc_primary_text_disable_only_material_dark = 2131099657;
  public static final int abc_primary_text_disable_only_material_light = 2131099658;
  public static final int abc_primary_text_material_dark = 2131099659;
  public static final int abc_primary_text_material_light = 2131099660;
  public static final int abc_search_url_text = 2131099661;
  public static final int abc_search_url_text_normal = 2131099662;
  public static final int abc_search_url_text_pressed = 2131099663;
  public static final int abc_search_url_text_selected = 2131099664;
  public static final int abc_secondary_text_material_dark = 2131099665;
  public static final int abc_secondary_text_material_light = 2131099666;
  /**
   * Because these are not constant expressions, other classes read them from this class at run
   * time instead of inlining the numbers, and the first such read runs the static initializer.
   */
  public static final int abc_tint_btn_checkable;
  public static final int abc_tint_default;
  public static final int abc_tint_edittext;
  public static final int abc_tint_seek_thumb;
  public static final int abc_tint_spinner;
  public static final int abc_tint_switch_track;
  /**
   * The sequence skips from 2131099674 to 2131099678 here; no name in this class uses the values
   * in between.
   */
  public static final int accent_material_dark = 2131099673;
  public static final int accent_material_light = 2131099674;
  public static final int background_floating_material_dark = 2131099678;
  public static final int background_floating_material_light = 2131099679;
  public static final int background_material_dark = 2131099680;
  public static final int background_material_light = 2131099681;
  public static final int bright_foreground_disabled_material_dark = 2131099699;
  public static final int bright_foreground_disabled_material_light = 2131099700;
  public static final int bright_foreground_inverse_material_dark = 2131099701;
  public static final int bright_foreground_inverse_material_light = 2131099702;
  public static final int bright_foreground_material_dark = 2131099703;
  public static final int bright_foreground_material_light = 2131099704;
  public static final int button_material_dark = 2131099713;
  public static final int button_material_light = 2131099714;
  public static final int dim_foreground_disabled_material_dark = 2131099873;
  public static final int dim_foreground_disabled_material_light = 2131099874;
  public static final int dim_foreground_material_dark = 2131099875;
  public static final int dim_foreground_material_light = 2131099876;
  public static final int error_color_material_dark = 2131099887;
  public static final int error_color_material_light = 2131099888;
  public static final int foreground_material_dark = 2131099897;
  public static final int foreground_material_light = 2131099898;
  public static final int highlighted_text_material_dark = 2131099911;
  public static final int highlighted_text_material_light = 2131099912;
  /**
   * The material_ palette constants run consecutively within each group, e.g. the seven
   * material_grey_ entries cover 2131100434 through 2131100440.
   */
  public static final int material_blue_grey_800 = 2131100354;
  public static final int material_blue_grey_900 = 2131100355;
  public static final int material_blue_grey_950 = 2131100356;
  public static final int material_deep_teal_200 = 2131100358;
  public static final int material_deep_teal_500 = 2131100359;
  public static final int material_grey_100 = 2131100434;
  public static final int material_grey_300 = 2131100435;
  public static final int material_grey_50 = 2131100436;
  public static final int material_grey_600 = 2131100437;
  public static final int material_grey_800 = 2131100438;
  public static final int material_grey_850 = 2131100439;
  public static final int material_grey_900 = 2131100440;
  /**
   * The primary_ names likewise pair _dark just below _light, running from 2131100779 up to
   * 2131100786.
   */
  public static final int primary_dark_material_dark = 2131100779;
  public static final int primary_dark_material_light = 2131100780;
  public static final int primary_material_dark = 2131100781;
  public static final int primary_material_light = 2131100782;
  public static final int primary_text_default_material_dark = 2131100783;
  public static final int primary_text_default_material_light = 2131100784;
  public static final int primary_text_disabled_material_dark = 2131100785;
  public static final int primary_text_disabled_material_light = 2131100786;
  public static final int ripple_material_dark = 2131100798;
  public static final int ripple_material_light = 2131100799;
  public static final int secondary_text_default_material_dark = 2131100803;
  public static final int secondary_text_default_material_light = 2131100804;
  public static final int secondary_text_disabled_material_dark = 2131100805;
  public static final int secondary_text_disabled_material_light = 2131100806;
  public static final int switch_thumb_disabled_material_dark = 2131100816;
  public static final int switch_thumb_disabled_material_light = 2131100817;
  public static final int switch_thumb_material_dark = 2131100818;
  public static final int switch_thumb_material_light = 2131100819;
  public static final int switch_thumb_normal_material_dark = 2131100820;
  public static final int switch_thumb_normal_material_light = 2131100821;
  /**
   * This last pair, 2131100826 and 2131100827, holds the highest values in the class.
   */
  public static final int tooltip_background_dark = 2131100826;
  public static final int tooltip_background_light = 2131100827;

  static {
    // The order of these assignments does not matter since nothing reads the fields in between,
    // but dropping any line fails compilation because a blank static final must be definitely
    // assigned.
    abc_decor_view_status_guard = 2131099653;
    abc_decor_view_status_guard_light = 2131099654;
    abc_tint_btn_checkable = 2131099667;
    abc_tint_default = 2131099668;
    abc_tint_edittext = 2131099669;
    abc_tint_seek_thumb = 2131099670;
    abc_tint_spinner = 2131099671;
    abc_tint_switch_track = 2131099672;
  }
}
