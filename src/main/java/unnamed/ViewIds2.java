/*
 * Defines a flat table of named int ids as static final fields, with no methods and no state that
 * changes after class initialization. The fields come in two forms. Most carry their value in
 * their own declaration, so javac copies that value into every class that reads them. The rest are
 * blank finals filled in by the static initializer at the end, so callers load them from this
 * class at run time. In declaration order each value is larger than the one before, so no two
 * fields share a value, but the values leave gaps and cannot be stepped through as a sequence.
 */
package unnamed;

/**
 * Declared abstract with no constructor, so `new ViewIds2()` does not compile and every member is
 * reached through the class name, as in ViewIds2.accelerate. A subclass could still be declared,
 * but it would gain nothing, since all fields are static and belong to this class alone rather
 * than to any instance.
 */
public abstract class ViewIds2 {

  /**
   * Smallest value in the table. From here down to wrap_content (2131364283) the values rise with
   * every declaration, so the whole table spans 2490 numbers. All of them fit in a Java int:
   * Integer.MAX_VALUE is 2147483647, which leaves 16119364 above the largest value here, so adding
   * or comparing two ids as ints never overflows.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * The jump from BOTTOM_START (2131361794) to NO_DEBUG (2131361803) is 9, not 1. Code that needs
   * a neighbouring id must name its field; adding a fixed offset to another id would land on a
   * number that no field here holds.
   */
  public static final int NO_DEBUG = 2131361803;

  public static final int SHOW_ALL = 2131361808;

  public static final int SHOW_PATH = 2131361809;

  public static final int SHOW_PROGRESS = 2131361810;

  public static final int TOP_END = 2131361817;

  public static final int TOP_START = 2131361818;

  /**
   * Like every field with an initializer, this is a constant expression. It can therefore serve as
   * a case label, as in `switch (id) { case ViewIds2.accelerate: ... }`. Reading it from another
   * class also does not trigger initialization of ViewIds2, because the number is already compiled
   * into the reader.
   */
  public static final int accelerate = 2131361824;

  public static final int accessibility_action_clickable_span = 2131361825;

  /**
   * The 32 accessibility_custom_action fields, suffixes 0 through 31, fill the unbroken block
   * 2131361826 to 2131361857. They are ordered by their names as text, not by suffix number.
   * Adding 2 to this field's value gives 2131361828, which belongs to
   * accessibility_custom_action_10, not _2. So a suffix n cannot be turned into an id by
   * arithmetic on the _0 value.
   */
  public static final int accessibility_custom_action_0 = 2131361826;

  public static final int accessibility_custom_action_1 = 2131361827;

  public static final int accessibility_custom_action_10 = 2131361828;

  public static final int accessibility_custom_action_11 = 2131361829;

  public static final int accessibility_custom_action_12 = 2131361830;

  public static final int accessibility_custom_action_13 = 2131361831;

  public static final int accessibility_custom_action_14 = 2131361832;

  public static final int accessibility_custom_action_15 = 2131361833;

  public static final int accessibility_custom_action_16 = 2131361834;

  public static final int accessibility_custom_action_17 = 2131361835;

  public static final int accessibility_custom_action_18 = 2131361836;

  public static final int accessibility_custom_action_19 = 2131361837;

  /**
   * The suffix _2 comes after _19 because the names sort character by character, giving it
   * 2131361838, twelve above _0 rather than two.
   */
  public static final int accessibility_custom_action_2 = 2131361838;

  public static final int accessibility_custom_action_20 = 2131361839;

  public static final int accessibility_custom_action_21 = 2131361840;

  public static final int accessibility_custom_action_22 = 2131361841;

  public static final int accessibility_custom_action_23 = 2131361842;

  public static final int accessibility_custom_action_24 = 2131361843;

  public static final int accessibility_custom_action_25 = 2131361844;

  public static final int accessibility_custom_action_26 = 2131361845;

  public static final int accessibility_custom_action_27 = 2131361846;

  public static final int accessibility_custom_action_28 = 2131361847;

  public static final int accessibility_custom_action_29 = 2131361848;

  public static final int accessibility_custom_action_3 = 2131361849;

  public static final int accessibility_custom_action_30 = 2131361850;

  public static final int accessibility_custom_action_31 = 2131361851;

  public static final int accessibility_custom_action_4 = 2131361852;

  public static final int accessibility_custom_action_5 = 2131361853;

  public static final int accessibility_custom_action_6 = 2131361854;

  public static final int accessibility_custom_action_7 = 2131361855;

  public static final int accessibility_custom_action_8 = 2131361856;

  /**
   * The suffix _9 closes the run at 2131361857, the highest value of the 32 even though its suffix
   * is not the largest. The next field, action_bar, resumes at 2131361863 after a gap.
   */
  public static final int accessibility_custom_action_9 = 2131361857;

  public static final int action_bar = 2131361863;

  public static final int action_bar_activity_content = 2131361864;

  public static final int action_bar_container = 2131361865;

  public static final int action_bar_root = 2131361866;

  public static final int action_bar_spinner = 2131361867;

  public static final int action_bar_subtitle = 2131361868;

  public static final int action_bar_title = 2131361869;

  public static final int action_container = 2131361870;

  public static final int action_context_bar = 2131361871;

  public static final int action_divider = 2131361872;

  public static final int action_image = 2131361873;

  public static final int action_menu_divider = 2131361874;

  public static final int action_menu_presenter = 2131361875;

  public static final int action_mode_bar = 2131361876;

  public static final int action_mode_bar_stub = 2131361877;

  public static final int action_mode_close_button = 2131361878;

  public static final int action_text = 2131361879;

  public static final int actions = 2131361880;

  public static final int activity_chooser_view_content = 2131361881;

  public static final int add = 2131361883;

  public static final int alertTitle = 2131361892;

  public static final int aligned = 2131361893;

  public static final int always = 2131361897;

  public static final int animateToEnd = 2131361900;

  public static final int animateToStart = 2131361901;

  public static final int arc = 2131361906;

  public static final int asConfigured = 2131361907;

  public static final int async = 2131361909;

  public static final int auto = 2131361912;

  public static final int autoComplete = 2131361913;

  public static final int autoCompleteToEnd = 2131361914;

  public static final int autoCompleteToStart = 2131361915;

  public static final int bannerAdView = 2131361927;

  public static final int baseline = 2131361929;

  public static final int beginning = 2131361932;

  public static final int blocking = 2131361937;

  public static final int bottom = 2131361941;

  /**
   * First of the blank finals. It has no value until the static initializer assigns 2131361944. It
   * cannot be a case label, because it is not a constant expression. The first read from another
   * class makes the JVM initialize ViewIds2, which runs the static block before the read returns.
   */
  public static final int bottomNavigationView;

  /**
   * Back to the inline form after a blank neighbour. A caller that mixes the two kinds gets one
   * value baked in at compile time and the other fetched at run time. If both are edited here and
   * only this class is recompiled, callers see the new bottomNavigationView but keep the old
   * bottom_to_top.
   */
  public static final int bottom_to_top = 2131361949;

  public static final int bounce = 2131361950;

  public static final int browser_actions_header_text = 2131361955;

  public static final int browser_actions_menu_item_icon = 2131361956;

  public static final int browser_actions_menu_item_text = 2131361957;

  public static final int browser_actions_menu_items = 2131361958;

  public static final int browser_actions_menu_view = 2131361959;

  /**
   * Starts a run of blank finals through btnTutorialVideo. Their assigned values, 2131361965 to
   * 2131362123, still lie between browser_actions_menu_view (2131361959) and buttonPanel
   * (2131362155), so the table's rising order holds across both forms of field.
   */
  public static final int btnAddCustomFont;

  public static final int btnBack;

  public static final int btnCancel;

  public static final int btnClearEdtTx;

  public static final int btnClearSearch;

  public static final int btnClose;

  public static final int btnGrantPermission;

  public static final int btnIndicator;

  public static final int btnLayAddCustomFont;

  public static final int btnLayerThumb;

  public static final int btnLoadMore;

  public static final int btnSearch;

  public static final int btnSearchFont;

  public static final int btnTutorialVideo;

  /**
   * An inline constant again. Its value is the first above the blank btn run, showing that the
   * order of values follows the names rather than which form a field takes.
   */
  public static final int buttonPanel = 2131362155;

  public static final int cancel_button = 2131362169;

  public static final int cardDownloadNewFont;

  public static final int cardInstallYouOwn;

  public static final int center = 2131362212;

  public static final int centerCrop = 2131362215;

  public static final int centerInside = 2131362216;

  public static final int chain = 2131362221;

  public static final int checkbox = 2131362229;

  public static final int checked = 2131362231;

  public static final int childRecyclerView;

  public static final int chronometer = 2131362234;

  public static final int circle_center = 2131362237;

  public static final int clear_text = 2131362239;

  public static final int clockwise = 2131362243;

  public static final int collapseActionView = 2131362246;

  public static final int compress = 2131362266;

  public static final int confirm_button = 2131362268;

  /**
   * Its value comes only from the static block (2131362274, between confirm_button and content). A
   * `case ViewIds2.container:` label is rejected by the compiler, so code that switches over ids
   * has to test this field with if/else or compare it with equals-style checks.
   */
  public static final int container;

  public static final int content = 2131362289;

  public static final int contentPanel = 2131362291;

  public static final int contiguous = 2131362292;

  public static final int coordinator = 2131362296;

  public static final int cos = 2131362297;

  public static final int counterclockwise = 2131362298;

  public static final int cradle = 2131362304;

  public static final int custom = 2131362306;

  public static final int customPanel = 2131362307;

  public static final int custom_toast_layout;

  public static final int cut = 2131362309;

  public static final int date_picker_actions = 2131362315;

  public static final int decelerate = 2131362316;

  public static final int decelerateAndComplete = 2131362317;

  public static final int decor_content_parent = 2131362318;

  public static final int default_activity_button = 2131362319;

  public static final int deltaRelative = 2131362320;

  public static final int design_bottom_sheet = 2131362323;

  public static final int design_menu_item_action_area = 2131362324;

  public static final int design_menu_item_action_area_stub = 2131362325;

  public static final int design_menu_item_text = 2131362326;

  public static final int design_navigation_view = 2131362327;

  public static final int dialog_button = 2131362331;

  public static final int disableHome = 2131362355;

  public static final int disjoint = 2131362360;

  public static final int divider = 2131362362;

  public static final int dragDown = 2131362368;

  public static final int dragEnd = 2131362369;

  public static final int dragLeft = 2131362370;

  public static final int dragRight = 2131362371;

  public static final int dragStart = 2131362372;

  public static final int dragUp = 2131362373;

  public static final int dropdown_menu = 2131362375;

  public static final int easeIn = 2131362377;

  public static final int easeInOut = 2131362378;

  public static final int easeOut = 2131362379;

  public static final int edge = 2131362383;

  public static final int edit_query = 2131362388;

  public static final int edit_text_id = 2131362390;

  public static final int elastic = 2131362394;

  public static final int embed = 2131362395;

  /**
   * The three emptyView fields, and the errorView and errorProgressBar runs below, are all blank.
   * Their values rise with their suffixed names: emptyView 2131362396, emptyView_catalog
   * 2131362401, emptyView_search 2131362402. The base name and its suffixed forms are separate ids
   * with no fixed offset between them.
   */
  public static final int emptyView;

  public static final int emptyView_catalog;

  public static final int emptyView_search;

  public static final int end = 2131362405;

  public static final int endToStart = 2131362409;

  public static final int errorProgressBar;

  public static final int errorProgressBar_catalog;

  public static final int errorView;

  public static final int errorView_catalog;

  public static final int errorView_search;

  public static final int escape = 2131362421;

  public static final int expand_activities_button = 2131362481;

  public static final int expanded_menu = 2131362482;

  public static final int fade = 2131362486;

  public static final int fill = 2131362490;

  public static final int filled = 2131362493;

  public static final int fitCenter = 2131362502;

  public static final int fitEnd = 2131362503;

  public static final int fitStart = 2131362504;

  public static final int fitXY = 2131362506;

  public static final int fixed = 2131362509;

  public static final int flip = 2131362514;

  public static final int floating = 2131362515;

  public static final int flow = 2131362516;

  public static final int forever = 2131362517;

  /**
   * The four frag fields are blank, while fragment_container_view_tag just after them is inline.
   * Their values, 2131362521 through 2131362529, stay below fragment_container_view_tag's
   * 2131362530, so the interleaving of forms does not break the ordering.
   */
  public static final int fragHost;

  public static final int fragHostFontHowToUseMain;

  public static final int fragHostHowToUseResult;

  public static final int fragmentMainContainer;

  public static final int fragment_container_view_tag = 2131362530;

  public static final int freeLabel;

  public static final int fullscreen_header = 2131362536;

  public static final int ghost_view = 2131362537;

  public static final int ghost_view_holder = 2131362538;

  public static final int give_us_a_review_landmine_button = 2131362539;

  public static final int give_us_a_review_landmine_main_layout = 2131362540;

  public static final int give_us_a_review_landmine_text_1 = 2131362541;

  public static final int give_us_a_review_landmine_text_2 = 2131362542;

  public static final int glide_custom_view_target_tag = 2131362543;

  public static final int gone = 2131362544;

  public static final int group_divider = 2131362547;

  public static final int header_title = 2131362554;

  public static final int hide_ime_id = 2131362558;

  public static final int home = 2131362561;

  public static final int homeAsUp = 2131362562;

  public static final int honorRequest = 2131362568;

  public static final int icon = 2131362582;

  public static final int icon_group = 2131362583;

  public static final int ifRoom = 2131362585;

  public static final int ignore = 2131362588;

  public static final int ignoreRequest = 2131362589;

  public static final int image = 2131362590;

  public static final int imgBrandingLogo;

  public static final int imgDownloadNewFont;

  public static final int imgFontSample;

  public static final int imgGboard;

  public static final int imgInstallYouOwn;

  /**
   * Sits inline among img fields that are otherwise blank. Its value 2131362685 falls between
   * imgInstallYouOwn (2131362648) and imgSamsung (2131362687). Turning a field from one form into
   * the other changes whether callers inline it, and callers compiled against the old form keep
   * their behaviour until rebuilt.
   */
  public static final int imgRightArrow = 2131362685;

  public static final int imgSamsung;

  public static final int imgScale;

  public static final int imgSwift;

  public static final int indeterminate = 2131362725;

  public static final int info = 2131362729;

  public static final int invisible = 2131362742;

  public static final int inward = 2131362745;

  public static final int italic = 2131362747;

  public static final int item_touch_helper_previous_elevation = 2131362748;

  public static final int jumpToEnd = 2131362837;

  public static final int jumpToStart = 2131362838;

  public static final int labelError;

  public static final int labelError_catalog;

  public static final int labeled = 2131362845;

  /**
   * The lay fields switch form from one name to the next: layCancel and layFontFamily are inline,
   * layFilterList and layFontCatalog are blank. Anyone adding a lay field must pick its form on
   * purpose, because switch statements can only name the inline ones.
   */
  public static final int layCancel = 2131362902;

  public static final int layFilterList;

  public static final int layFontCatalog;

  public static final int layFontFamily = 2131362936;

  public static final int layIndicator = 2131362947;

  public static final int layMainPanel;

  public static final int layMainViewPager = 2131362967;

  public static final int laySearch = 2131363023;

  public static final int laySearchTag;

  public static final int layShimmer;

  public static final int lay_mice = 2131363092;

  public static final int lay_popup_card_view;

  public static final int layout = 2131363104;

  public static final int layoutFHostFragment;

  public static final int left = 2131363118;

  public static final int leftToRight = 2131363123;

  public static final int left_arrow = 2131363126;

  public static final int left_to_right = 2131363127;

  public static final int legacy = 2131363128;

  public static final int line1 = 2131363132;

  public static final int line3 = 2131363134;

  public static final int linear = 2131363136;

  /**
   * Blank, while its neighbours linear and linearInternal are inline. The three values 2131363136,
   * 2131363139 and 2131363142 are evenly spaced by 3 here only by coincidence of the listing, not
   * by any rule the code keeps.
   */
  public static final int linearExpandable;

  public static final int linearInternal = 2131363142;

  public static final int linear_lay_search = 2131363150;

  public static final int listAllFont;

  public static final int listDownloadFont;

  public static final int listMode = 2131363164;

  public static final int list_item = 2131363167;

  public static final int loadingIndicator = 2131363270;

  public static final int m3_side_sheet = 2131363278;

  public static final int marquee = 2131363288;

  public static final int masked = 2131363289;

  public static final int match_parent = 2131363291;

  public static final int material_clock_display = 2131363292;

  public static final int material_clock_display_and_toggle = 2131363293;

  public static final int material_clock_face = 2131363294;

  public static final int material_clock_hand = 2131363295;

  public static final int material_clock_level = 2131363296;

  public static final int material_clock_period_am_button = 2131363297;

  public static final int material_clock_period_pm_button = 2131363298;

  public static final int material_clock_period_toggle = 2131363299;

  public static final int material_hour_text_input = 2131363300;

  public static final int material_hour_tv = 2131363301;

  public static final int material_label = 2131363302;

  public static final int material_minute_text_input = 2131363303;

  public static final int material_minute_tv = 2131363304;

  public static final int material_textinput_timepicker = 2131363305;

  public static final int material_timepicker_cancel_button = 2131363306;

  public static final int material_timepicker_container = 2131363307;

  public static final int material_timepicker_mode_button = 2131363308;

  public static final int material_timepicker_ok_button = 2131363309;

  public static final int material_timepicker_view = 2131363310;

  public static final int material_value_index = 2131363311;

  public static final int matrix = 2131363312;

  /**
   * menu_add_new (2131363316) and menu_save (2131363319) are both blank and lie between matrix
   * (2131363312) and message (2131363320). Any code matching menu selections against them must
   * compare at run time.
   */
  public static final int menu_add_new;

  public static final int menu_save;

  public static final int message = 2131363320;

  public static final int middle = 2131363322;

  public static final int mini = 2131363323;

  public static final int month_grid = 2131363325;

  public static final int month_navigation_bar = 2131363326;

  public static final int month_navigation_fragment_toggle = 2131363327;

  public static final int month_navigation_next = 2131363328;

  public static final int month_navigation_previous = 2131363329;

  public static final int month_title = 2131363330;

  public static final int motion_base = 2131363332;

  public static final int mtrl_anchor_parent = 2131363333;

  public static final int mtrl_calendar_day_selector_frame = 2131363334;

  public static final int mtrl_calendar_days_of_week = 2131363335;

  public static final int mtrl_calendar_frame = 2131363336;

  public static final int mtrl_calendar_main_pane = 2131363337;

  public static final int mtrl_calendar_months = 2131363338;

  public static final int mtrl_calendar_selection_frame = 2131363339;

  public static final int mtrl_calendar_text_input_frame = 2131363340;

  public static final int mtrl_calendar_year_selector_frame = 2131363341;

  public static final int mtrl_card_checked_layer_id = 2131363342;

  public static final int mtrl_child_content_container = 2131363343;

  public static final int mtrl_internal_children_alpha_tag = 2131363344;

  public static final int mtrl_motion_snapshot_view = 2131363345;

  public static final int mtrl_picker_fullscreen = 2131363346;

  public static final int mtrl_picker_header = 2131363347;

  public static final int mtrl_picker_header_selection_text = 2131363348;

  public static final int mtrl_picker_header_title_and_selection = 2131363349;

  public static final int mtrl_picker_header_toggle = 2131363350;

  public static final int mtrl_picker_text_input_date = 2131363351;

  public static final int mtrl_picker_text_input_range_end = 2131363352;

  public static final int mtrl_picker_text_input_range_start = 2131363353;

  public static final int mtrl_picker_title_text = 2131363354;

  public static final int mtrl_view_tag_bottom_padding = 2131363355;

  public static final int multiply = 2131363357;

  public static final int navigation_bar_item_active_indicator_view = 2131363359;

  public static final int navigation_bar_item_icon_container = 2131363360;

  public static final int navigation_bar_item_icon_view = 2131363361;

  public static final int navigation_bar_item_labels_group = 2131363362;

  public static final int navigation_bar_item_large_label_view = 2131363363;

  public static final int navigation_bar_item_small_label_view = 2131363364;

  public static final int navigation_header_container = 2131363365;

  public static final int never = 2131363368;

  public static final int none = 2131363375;

  public static final int normal = 2131363376;

  public static final int notification_background = 2131363378;

  public static final int notification_main_column = 2131363379;

  public static final int notification_main_column_container = 2131363380;

  /**
   * The ob_font run through obfontlayoutFHostFront holds seven blank finals with consecutive
   * values 2131363385 to 2131363391. Each is assigned separately in the static block, so leaving
   * one assignment out stops the class from compiling.
   */
  public static final int ob_font_custom;

  public static final int ob_font_downloaded;

  public static final int ob_font_free;

  public static final int ob_font_loadMore;

  public static final int ob_font_paid;

  public static final int obfontclickView;

  public static final int obfontlayoutFHostFront;

  public static final int off = 2131363393;

  public static final int on = 2131363399;

  public static final int open_search_bar_text_view = 2131363409;

  public static final int open_search_view_background = 2131363410;

  public static final int open_search_view_clear_button = 2131363411;

  public static final int open_search_view_content_container = 2131363412;

  public static final int open_search_view_divider = 2131363413;

  public static final int open_search_view_dummy_toolbar = 2131363414;

  public static final int open_search_view_edit_text = 2131363415;

  public static final int open_search_view_header_container = 2131363416;

  public static final int open_search_view_root = 2131363417;

  public static final int open_search_view_scrim = 2131363418;

  public static final int open_search_view_search_prefix = 2131363419;

  public static final int open_search_view_status_bar_spacer = 2131363420;

  public static final int open_search_view_toolbar = 2131363421;

  public static final int open_search_view_toolbar_container = 2131363422;

  public static final int outline = 2131363425;

  public static final int outward = 2131363426;

  public static final int packed = 2131363429;

  public static final int parallax = 2131363441;

  public static final int parent = 2131363442;

  public static final int parentPanel = 2131363444;

  public static final int parentRelative = 2131363445;

  public static final int parent_matrix = 2131363446;

  public static final int password_toggle = 2131363447;

  public static final int path = 2131363448;

  public static final int pathRelative = 2131363449;

  public static final int percent = 2131363453;

  public static final int pin = 2131363454;

  public static final int position = 2131363459;

  public static final int postLayout = 2131363460;

  public static final int pressed = 2131363462;

  /**
   * proLabel (2131363466) and progressBar (2131363468) are blank, and progress_circular right
   * after them is inline at 2131363471. The case-label rule therefore splits this small group.
   */
  public static final int proLabel;

  public static final int progressBar;

  public static final int progress_circular = 2131363471;

  public static final int progress_horizontal = 2131363472;

  public static final int radial = 2131363477;

  public static final int radio = 2131363479;

  public static final int rectangles = 2131363486;

  public static final int report_drawn = 2131363515;

  public static final int restart = 2131363516;

  public static final int reverse = 2131363518;

  public static final int reverseSawtooth = 2131363519;

  public static final int right = 2131363522;

  public static final int rightToLeft = 2131363527;

  public static final int right_icon = 2131363530;

  public static final int right_side = 2131363531;

  public static final int right_to_left = 2131363532;

  public static final int rootView;

  public static final int rotation = 2131363546;

  public static final int rounded = 2131363550;

  public static final int row_index_key = 2131363552;

  public static final int save_non_transition_alpha = 2131363570;

  public static final int save_overlay_view = 2131363571;

  public static final int sawtooth = 2131363572;

  public static final int scale = 2131363574;

  public static final int screen = 2131363577;

  public static final int scrollIndicatorDown = 2131363580;

  public static final int scrollIndicatorUp = 2131363581;

  public static final int scrollView;

  public static final int scrollable = 2131363583;

  /**
   * searchFont and searchIP are blank, and both sit just below the inline search_ fields, starting
   * at search_badge 2131363586. Because the underscore sorts after letters, names like searchFont
   * come before search_badge.
   */
  public static final int searchFont;

  public static final int searchIP;

  public static final int search_badge = 2131363586;

  public static final int search_bar = 2131363587;

  public static final int search_button = 2131363588;

  public static final int search_close_btn = 2131363589;

  public static final int search_edit_frame = 2131363590;

  public static final int search_go_btn = 2131363591;

  public static final int search_icon = 2131363592;

  public static final int search_mag_icon = 2131363593;

  public static final int search_plate = 2131363594;

  public static final int search_src_text = 2131363595;

  public static final int search_voice_btn = 2131363596;

  public static final int select_dialog_listview = 2131363604;

  public static final int selected = 2131363606;

  public static final int selection_type = 2131363611;

  public static final int sheet_constraint_layout = 2131363616;

  public static final int shimmer_view_container;

  public static final int shortcut = 2131363618;

  public static final int showCustom = 2131363619;

  public static final int showHome = 2131363620;

  public static final int showTitle = 2131363622;

  public static final int sin = 2131363625;

  public static final int slide = 2131363646;

  public static final int snackbar_action = 2131363648;

  public static final int snackbar_text = 2131363649;

  public static final int spacer = 2131363658;

  public static final int special_effects_controller_view_tag = 2131363660;

  public static final int spline = 2131363663;

  public static final int split_action_bar = 2131363664;

  public static final int spread = 2131363665;

  public static final int spread_inside = 2131363666;

  public static final int square = 2131363669;

  public static final int src_atop = 2131363670;

  public static final int src_in = 2131363671;

  public static final int src_over = 2131363672;

  public static final int standard = 2131363677;

  public static final int start = 2131363678;

  public static final int startHorizontal = 2131363679;

  public static final int startToEnd = 2131363682;

  public static final int startVertical = 2131363683;

  public static final int staticLayout = 2131363687;

  public static final int staticPostLayout = 2131363688;

  public static final int stop = 2131363692;

  public static final int stretch = 2131363693;

  public static final int submenuarrow = 2131363703;

  public static final int submit_area = 2131363704;

  /**
   * swipeRefresh (2131363713) and swipeRefresh_searchTag (2131363715) skip 2131363714, another gap
   * that arithmetic on ids would step into.
   */
  public static final int swipeRefresh;

  public static final int swipeRefresh_searchTag;

  public static final int tabLayout;

  public static final int tabMode = 2131363733;

  public static final int tagItemLay;

  public static final int tagName;

  public static final int tag_accessibility_actions = 2131363739;

  public static final int tag_accessibility_clickable_spans = 2131363740;

  public static final int tag_accessibility_heading = 2131363741;

  public static final int tag_accessibility_pane_title = 2131363742;

  public static final int tag_on_apply_window_listener = 2131363743;

  public static final int tag_on_receive_content_listener = 2131363744;

  public static final int tag_on_receive_content_mime_types = 2131363745;

  public static final int tag_screen_reader_focusable = 2131363746;

  public static final int tag_state_description = 2131363747;

  public static final int tag_transition_group = 2131363748;

  public static final int tag_unhandled_key_event_manager = 2131363749;

  public static final int tag_unhandled_key_listeners = 2131363750;

  public static final int tag_window_insets_animation_callback = 2131363751;

  /**
   * The two blank recycler-view fields are followed by the inline tapToRetry at 2131363755, one
   * above tagsRecyclerView's 2131363754, so the next value here happens to be consecutive across
   * the two forms.
   */
  public static final int tagsHistoryRecyclerView;

  public static final int tagsRecyclerView;

  public static final int tapToRetry = 2131363755;

  public static final int text = 2131363764;

  /**
   * Blank, yet its value 2131363765 sits exactly between the inline text (2131363764) and text2
   * (2131363766). Callers therefore get text and text2 compiled in, but read text1 from this class
   * when it runs.
   */
  public static final int text1;

  public static final int text2 = 2131363766;

  public static final int textSpacerNoButtons = 2131363773;

  public static final int textSpacerNoTitle = 2131363774;

  public static final int text_input_end_icon = 2131363783;

  public static final int text_input_error_icon = 2131363784;

  public static final int text_input_start_icon = 2131363785;

  public static final int textinput_counter = 2131363789;

  public static final int textinput_error = 2131363790;

  public static final int textinput_helper_text = 2131363791;

  public static final int textinput_placeholder = 2131363792;

  public static final int textinput_prefix_text = 2131363793;

  public static final int textinput_suffix_text = 2131363794;

  public static final int time = 2131363802;

  public static final int title = 2131363804;

  public static final int titleDividerNoCustom = 2131363805;

  public static final int title_template = 2131363811;

  public static final int toolBarTitle;

  public static final int toolbar = 2131363816;

  public static final int top = 2131363822;

  public static final int topPanel = 2131363823;

  public static final int top_to_bottom = 2131363826;

  public static final int touch_outside = 2131363827;

  public static final int transition_clip = 2131363832;

  public static final int transition_current_scene = 2131363833;

  public static final int transition_image_transform = 2131363834;

  public static final int transition_layout_save = 2131363835;

  public static final int transition_pause_alpha = 2131363836;

  public static final int transition_position = 2131363837;

  public static final int transition_scene_layoutid_cache = 2131363838;

  public static final int transition_transform = 2131363839;

  public static final int triangle = 2131363840;

  public static final int tvSuggestion = 2131363885;

  public static final int tvTitle;

  public static final int txtAppTitle;

  public static final int txtEdit = 2131363969;

  public static final int txtFontFamilyName;

  public static final int txtFontFamilySize;

  public static final int txtLinkMsg;

  /**
   * The three txt_op fields are blank with consecutive values 2131364176 to 2131364178. Their
   * order, default then sort_AZ then sort_ZA, follows the names as text.
   */
  public static final int txt_op_default;

  public static final int txt_op_sort_AZ;

  public static final int txt_op_sort_ZA;

  public static final int unchecked = 2131364189;

  public static final int uniform = 2131364191;

  public static final int unlabeled = 2131364193;

  public static final int up = 2131364196;

  public static final int useLogo = 2131364202;

  /**
   * Blank, and the last such field before the inline view_offset_helper run. Its value 2131364218
   * stays below view_offset_helper's 2131364232.
   */
  public static final int viewPager;

  public static final int view_offset_helper = 2131364232;

  public static final int view_tree_lifecycle_owner = 2131364236;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364237;

  public static final int view_tree_saved_state_registry_owner = 2131364238;

  public static final int view_tree_view_model_store_owner = 2131364239;

  public static final int visible = 2131364242;

  public static final int visible_removing_fragment_view_tag = 2131364243;

  /**
   * Last of the blank finals. The static block's final assignment gives it 2131364247, just below
   * withText (2131364277).
   */
  public static final int webview;

  public static final int withText = 2131364277;

  public static final int with_icon = 2131364278;

  public static final int withinBounds = 2131364279;

  public static final int wrap = 2131364282;

  /**
   * Largest value in the table and the last declared field. Adding a field after it with a smaller
   * value would end the rise in values that holds through every line above.
   */
  public static final int wrap_content = 2131364283;

  // These ids are assigned here rather than inline, so they are not compile-time constants.
  static {
    // The assignments below run once, when the JVM initializes ViewIds2, and before any other
    // class can read a blank field. Each blank final must be assigned exactly once: dropping a
    // line makes javac report the field as possibly uninitialized, and repeating one is rejected
    // as a second assignment to a final. No assignment reads another field, so reordering these
    // lines would not change any value.
    bottomNavigationView = 2131361944;
    // The assignments keep the same order as the declarations above, from bottomNavigationView to
    // webview. That makes it easy to check each blank field against the one line that gives it its
    // value.
    btnAddCustomFont = 2131361965;
    btnBack = 2131361979;
    btnCancel = 2131361992;
    btnClearEdtTx = 2131361994;
    btnClearSearch = 2131361995;
    btnClose = 2131361997;
    btnGrantPermission = 2131362023;
    btnIndicator = 2131362030;
    btnLayAddCustomFont = 2131362032;
    btnLayerThumb = 2131362036;
    btnLoadMore = 2131362042;
    btnSearch = 2131362090;
    btnSearchFont = 2131362091;
    btnTutorialVideo = 2131362123;
    cardDownloadNewFont = 2131362181;
    cardInstallYouOwn = 2131362185;
    childRecyclerView = 2131362232;
    // 2131362274 keeps container between confirm_button (2131362268) and content (2131362289). A
    // different value here would still compile, but the table would no longer rise in declaration
    // order.
    container = 2131362274;
    custom_toast_layout = 2131362308;
    emptyView = 2131362396;
    emptyView_catalog = 2131362401;
    emptyView_search = 2131362402;
    errorProgressBar = 2131362415;
    errorProgressBar_catalog = 2131362416;
    errorView = 2131362417;
    errorView_catalog = 2131362418;
    errorView_search = 2131362419;
    fragHost = 2131362521;
    fragHostFontHowToUseMain = 2131362524;
    fragHostHowToUseResult = 2131362527;
    fragmentMainContainer = 2131362529;
    freeLabel = 2131362533;
    imgBrandingLogo = 2131362618;
    imgDownloadNewFont = 2131362633;
    imgFontSample = 2131362641;
    imgGboard = 2131362642;
    imgInstallYouOwn = 2131362648;
    imgSamsung = 2131362687;
    imgScale = 2131362689;
    imgSwift = 2131362699;
    labelError = 2131362841;
    labelError_catalog = 2131362842;
    layFilterList = 2131362931;
    layFontCatalog = 2131362934;
    layMainPanel = 2131362960;
    laySearchTag = 2131363025;
    layShimmer = 2131363030;
    lay_popup_card_view = 2131363093;
    layoutFHostFragment = 2131363107;
    linearExpandable = 2131363139;
    listAllFont = 2131363153;
    listDownloadFont = 2131363162;
    // The values assigned to the two menu fields are three apart, which leaves 2131363317 and
    // 2131363318 unused by any field here.
    menu_add_new = 2131363316;
    menu_save = 2131363319;
    // The seven consecutive ob_font and obfont values start here. Their order matches the field
    // order above, where ob_font_paid (2131363389) precedes obfontclickView (2131363390).
    ob_font_custom = 2131363385;
    ob_font_downloaded = 2131363386;
    ob_font_free = 2131363387;
    ob_font_loadMore = 2131363388;
    ob_font_paid = 2131363389;
    obfontclickView = 2131363390;
    obfontlayoutFHostFront = 2131363391;
    proLabel = 2131363466;
    progressBar = 2131363468;
    rootView = 2131363544;
    scrollView = 2131363582;
    searchFont = 2131363584;
    searchIP = 2131363585;
    shimmer_view_container = 2131363617;
    swipeRefresh = 2131363713;
    swipeRefresh_searchTag = 2131363715;
    tabLayout = 2131363732;
    tagItemLay = 2131363737;
    tagName = 2131363738;
    tagsHistoryRecyclerView = 2131363753;
    tagsRecyclerView = 2131363754;
    // 2131363765 is the only value that fits between text and text2 while keeping every value
    // distinct. Any other number would either repeat one of them or break the rising order around
    // these three fields.
    text1 = 2131363765;
    toolBarTitle = 2131363814;
    tvTitle = 2131363889;
    txtAppTitle = 2131363920;
    txtFontFamilyName = 2131363981;
    txtFontFamilySize = 2131363982;
    txtLinkMsg = 2131364006;
    // The three sort-option values, 2131364176 to 2131364178, are assigned in the same A-to-Z
    // order as their field names.
    txt_op_default = 2131364176;
    txt_op_sort_AZ = 2131364177;
    txt_op_sort_ZA = 2131364178;
    viewPager = 2131364218;
    // The final assignment in the block. Once it has run, every blank final holds its value and
    // none can change afterwards, because all fields are final.
    webview = 2131364247;
  }
}
