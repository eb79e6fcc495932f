package app.generated;

/**
 * Every string ID uses type byte 0x11, and entries run from 0x00 to 0xb5 with no gaps, which makes
 * 182 strings in all. Names are case sensitive, so OK (0x7f110000) and ok (0x7f110090) are
 * separate resources with separate IDs, and the uppercase name sorts first. Entries follow the
 * sort order of the names, so adding or removing a string shifts the IDs of every string after it.
 * These constants are inlined at compile time, so any code that uses them must be rebuilt with the
 * matching resource table, or a lookup can return the wrong string or fail. Some names are
 * generated from the text they hold rather than chosen, which is why they look odd; they must be
 * used exactly as written. Java keywords cannot be field names, so import_ keeps a trailing
 * underscore in the resource name itself. Several entries come from support and Material library
 * resources that are merged into the app; they sit in the same ID range as the app's own strings,
 * so they shift with it as well.
 */
public final class StringRes {
  /**
   * compiled from OK
   */
  public static final int OK = 0x7f110000;
  
  /**
   * compiled from abc_action_bar_home_description
   */
  public static final int abc_action_bar_home_description = 0x7f110001;
  
  /**
   * compiled from abc_action_bar_up_description
   */
  public static final int abc_action_bar_up_description = 0x7f110002;
  
  /**
   * compiled from abc_action_menu_overflow_description
   */
  public static final int abc_action_menu_overflow_description = 0x7f110003;
  
  /**
   * compiled from abc_action_mode_done
   */
  public static final int abc_action_mode_done = 0x7f110004;
  
  /**
   * compiled from abc_activity_chooser_view_see_all
   */
  public static final int abc_activity_chooser_view_see_all = 0x7f110005;
  
  /**
   * compiled from abc_activitychooserview_choose_application
   */
  public static final int abc_activitychooserview_choose_application = 0x7f110006;
  
  /**
   * compiled from abc_capital_off
   */
  public static final int abc_capital_off = 0x7f110007;
  
  /**
   * compiled from abc_capital_on
   */
  public static final int abc_capital_on = 0x7f110008;
  
  /**
   * compiled from abc_menu_alt_shortcut_label
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110009;
  
  /**
   * compiled from abc_menu_ctrl_shortcut_label
   */
  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;
  
  /**
   * compiled from abc_menu_delete_shortcut_label
   */
  public static final int abc_menu_delete_shortcut_label = 0x7f11000b;
  
  /**
   * compiled from abc_menu_enter_shortcut_label
   */
  public static final int abc_menu_enter_shortcut_label = 0x7f11000c;
  
  /**
   * compiled from abc_menu_function_shortcut_label
   */
  public static final int abc_menu_function_shortcut_label = 0x7f11000d;
  
  /**
   * compiled from abc_menu_meta_shortcut_label
   */
  public static final int abc_menu_meta_shortcut_label = 0x7f11000e;
  
  /**
   * compiled from abc_menu_shift_shortcut_label
   */
  public static final int abc_menu_shift_shortcut_label = 0x7f11000f;
  
  /**
   * compiled from abc_menu_space_shortcut_label
   */
  public static final int abc_menu_space_shortcut_label = 0x7f110010;
  
  /**
   * compiled from abc_menu_sym_shortcut_label
   */
  public static final int abc_menu_sym_shortcut_label = 0x7f110011;
  
  /**
   * compiled from abc_prepend_shortcut_label
   */
  public static final int abc_prepend_shortcut_label = 0x7f110012;
  
  /**
   * compiled from abc_search_hint
   */
  public static final int abc_search_hint = 0x7f110013;
  
  /**
   * compiled from abc_searchview_description_clear
   */
  public static final int abc_searchview_description_clear = 0x7f110014;
  
  /**
   * compiled from abc_searchview_description_query
   */
  public static final int abc_searchview_description_query = 0x7f110015;
  
  /**
   * compiled from abc_searchview_description_search
   */
  public static final int abc_searchview_description_search = 0x7f110016;
  
  /**
   * compiled from abc_searchview_description_submit
   */
  public static final int abc_searchview_description_submit = 0x7f110017;
  
  /**
   * compiled from abc_searchview_description_voice
   */
  public static final int abc_searchview_description_voice = 0x7f110018;
  
  /**
   * compiled from abc_shareactionprovider_share_with
   */
  public static final int abc_shareactionprovider_share_with = 0x7f110019;
  
  /**
   * compiled from abc_shareactionprovider_share_with_application
   */
  public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
  
  /**
   * compiled from abc_toolbar_collapse_description
   */
  public static final int abc_toolbar_collapse_description = 0x7f11001b;
  
  /**
   * compiled from all_chat_rooms
   */
  public static final int all_chat_rooms = 0x7f11001c;
  
  /**
   * compiled from altitude_m
   */
  public static final int altitude_m = 0x7f11001d;
  
  /**
   * compiled from app_name
   */
  public static final int app_name = 0x7f11001e;
  
  /**
   * compiled from appbar_scrolling_view_behavior
   */
  public static final int appbar_scrolling_view_behavior = 0x7f11001f;
  
  /**
   * compiled from background_permission_warning
   */
  public static final int background_permission_warning = 0x7f110020;
  
  /**
   * compiled from background_permission_warning_action
   */
  public static final int background_permission_warning_action = 0x7f110021;
  
  /**
   * compiled from background_permission_warning_bullet
   */
  public static final int background_permission_warning_bullet = 0x7f110022;
  
  /**
   * compiled from beacon_advice
   */
  public static final int beacon_advice = 0x7f110023;
  
  /**
   * compiled from bob10
   */
  public static final int bob10 = 0x7f110024;
  
  /**
   * compiled from bottom_sheet_behavior
   */
  public static final int bottom_sheet_behavior = 0x7f110025;
  
  /**
   * compiled from bottomsheet_action_expand_halfway
   */
  public static final int bottomsheet_action_expand_halfway = 0x7f110026;
  
  /**
   * compiled from callsign
   */
  public static final int callsign = 0x7f110027;
  
  /**
   * compiled from cancel
   */
  public static final int cancel = 0x7f110028;
  
  /**
   * compiled from cert
   */
  public static final int cert = 0x7f110029;
  
  /**
   * compiled from cert_pw
   */
  public static final int cert_pw = 0x7f11002a;
  
  /**
   * compiled from character_counter_content_description
   */
  public static final int character_counter_content_description = 0x7f11002b;
  
  /**
   * compiled from character_counter_overflowed_content_description
   */
  public static final int character_counter_overflowed_content_description = 0x7f11002c;
  
  /**
   * compiled from character_counter_pattern
   */
  public static final int character_counter_pattern = 0x7f11002d;
  
  /**
   * compiled from chat
   */
  public static final int chat = 0x7f11002e;
  
  /**
   * compiled from chip_text
   */
  public static final int chip_text = 0x7f11002f;
  
  /**
   * compiled from clear_text_end_icon_content_description
   */
  public static final int clear_text_end_icon_content_description = 0x7f110030;
  
  /**
   * compiled from compass
   */
  public static final int compass = 0x7f110031;
  
  /**
   * compiled from compass_xb0_m
   */
  public static final int compass_xb0_m = 0x7f110032;
  
  /**
   * compiled from dashdash
   */
  public static final int dashdash = 0x7f110033;
  
  /**
   * compiled from database
   */
  public static final int database = 0x7f110034;
  
  /**
   * compiled from disconnected
   */
  public static final int disconnected = 0x7f110035;
  
  /**
   * compiled from done
   */
  public static final int done = 0x7f110036;
  
  /**
   * compiled from dotdotdot
   */
  public static final int dotdotdot = 0x7f110037;
  
  /**
   * compiled from emergency
   */
  public static final int emergency = 0x7f110038;
  
  /**
   * compiled from emergency_beacon
   */
  public static final int emergency_beacon = 0x7f110039;
  
  /**
   * compiled from enrollment
   */
  public static final int enrollment = 0x7f11003a;
  
  /**
   * compiled from error_icon_content_description
   */
  public static final int error_icon_content_description = 0x7f11003b;
  
  /**
   * compiled from exposed_dropdown_menu_content_description
   */
  public static final int exposed_dropdown_menu_content_description = 0x7f11003c;
  
  /**
   * compiled from fab_transformation_scrim_behavior
   */
  public static final int fab_transformation_scrim_behavior = 0x7f11003d;
  
  /**
   * compiled from fab_transformation_sheet_behavior
   */
  public static final int fab_transformation_sheet_behavior = 0x7f11003e;
  
  /**
   * compiled from general_permission_step1
   */
  public static final int general_permission_step1 = 0x7f11003f;
  
  /**
   * compiled from general_permission_step2
   */
  public static final int general_permission_step2 = 0x7f110040;
  
  /**
   * compiled from gps
   */
  public static final int gps = 0x7f110041;
  
  /**
   * compiled from gps_permission_notification
   */
  public static final int gps_permission_notification = 0x7f110042;
  
  /**
   * compiled from heading_xb0
   */
  public static final int heading_xb0 = 0x7f110043;
  
  /**
   * compiled from hide_bottom_view_on_scroll_behavior
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110044;
  
  /**
   * compiled from hide_quit_button
   */
  public static final int hide_quit_button = 0x7f110045;
  
  /**
   * compiled from host
   */
  public static final int host = 0x7f110046;
  
  /**
   * compiled from icon_content_description
   */
  public static final int icon_content_description = 0x7f110047;
  
  /**
   * compiled from import_
   */
  public static final int import_ = 0x7f110048;
  
  /**
   * compiled from invalid_connection_settings
   */
  public static final int invalid_connection_settings = 0x7f110049;
  
  /**
   * compiled from invalid_settings_dialog
   */
  public static final int invalid_settings_dialog = 0x7f11004a;
  
  /**
   * compiled from item
   */
  public static final int item = 0x7f11004b;
  
  /**
   * compiled from item_view_role_description
   */
  public static final int item_view_role_description = 0x7f11004c;
  
  /**
   * compiled from limited_view_mode
   */
  public static final int limited_view_mode = 0x7f11004d;
  
  /**
   * compiled from location_lat_lon_wgs84
   */
  public static final int location_lat_lon_wgs84 = 0x7f11004e;
  
  /**
   * compiled from location_perm_warning_1
   */
  public static final int location_perm_warning_1 = 0x7f11004f;
  
  /**
   * compiled from location_perm_warning_2
   */
  public static final int location_perm_warning_2 = 0x7f110050;
  
  /**
   * compiled from location_perm_warning_chance1
   */
  public static final int location_perm_warning_chance1 = 0x7f110051;
  
  /**
   * compiled from location_perm_warning_chance2
   */
  public static final int location_perm_warning_chance2 = 0x7f110052;
  
  /**
   * compiled from location_permission_guidance_1
   */
  public static final int location_permission_guidance_1 = 0x7f110053;
  
  /**
   * compiled from location_permission_step2
   */
  public static final int location_permission_step2 = 0x7f110054;
  
  /**
   * compiled from location_permission_step3
   */
  public static final int location_permission_step3 = 0x7f110055;
  
  /**
   * compiled from lock_case
   */
  public static final int lock_case = 0x7f110056;
  
  /**
   * compiled from locked
   */
  public static final int locked = 0x7f110057;
  
  /**
   * compiled from lt_not_yet_set_gt
   */
  public static final int lt_not_yet_set_gt = 0x7f110058;
  
  /**
   * compiled from material_clock_display_divider
   */
  public static final int material_clock_display_divider = 0x7f110059;
  
  /**
   * compiled from material_clock_toggle_content_description
   */
  public static final int material_clock_toggle_content_description = 0x7f11005a;
  
  /**
   * compiled from material_hour_selection
   */
  public static final int material_hour_selection = 0x7f11005b;
  
  /**
   * compiled from material_hour_suffix
   */
  public static final int material_hour_suffix = 0x7f11005c;
  
  /**
   * compiled from material_minute_selection
   */
  public static final int material_minute_selection = 0x7f11005d;
  
  /**
   * compiled from material_minute_suffix
   */
  public static final int material_minute_suffix = 0x7f11005e;
  
  /**
   * compiled from material_slider_range_end
   */
  public static final int material_slider_range_end = 0x7f11005f;
  
  /**
   * compiled from material_slider_range_start
   */
  public static final int material_slider_range_start = 0x7f110060;
  
  /**
   * compiled from material_timepicker_am
   */
  public static final int material_timepicker_am = 0x7f110061;
  
  /**
   * compiled from material_timepicker_clock_mode_description
   */
  public static final int material_timepicker_clock_mode_description = 0x7f110062;
  
  /**
   * compiled from material_timepicker_hour
   */
  public static final int material_timepicker_hour = 0x7f110063;
  
  /**
   * compiled from material_timepicker_minute
   */
  public static final int material_timepicker_minute = 0x7f110064;
  
  /**
   * compiled from material_timepicker_pm
   */
  public static final int material_timepicker_pm = 0x7f110065;
  
  /**
   * compiled from material_timepicker_select_time
   */
  public static final int material_timepicker_select_time = 0x7f110066;
  
  /**
   * compiled from material_timepicker_text_input_mode_description
   */
  public static final int material_timepicker_text_input_mode_description = 0x7f110067;
  
  /**
   * compiled from mtrl_badge_numberless_content_description
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110068;
  
  /**
   * compiled from mtrl_chip_close_icon_content_description
   */
  public static final int mtrl_chip_close_icon_content_description = 0x7f110069;
  
  /**
   * compiled from mtrl_exceed_max_badge_number_content_description
   */
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11006a;
  
  /**
   * compiled from mtrl_exceed_max_badge_number_suffix
   */
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11006b;
  
  /**
   * compiled from mtrl_picker_a11y_next_month
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f11006c;
  
  /**
   * compiled from mtrl_picker_a11y_prev_month
   */
  public static final int mtrl_picker_a11y_prev_month = 0x7f11006d;
  
  /**
   * compiled from mtrl_picker_announce_current_selection
   */
  public static final int mtrl_picker_announce_current_selection = 0x7f11006e;
  
  /**
   * compiled from mtrl_picker_cancel
   */
  public static final int mtrl_picker_cancel = 0x7f11006f;
  
  /**
   * compiled from mtrl_picker_confirm
   */
  public static final int mtrl_picker_confirm = 0x7f110070;
  
  /**
   * compiled from mtrl_picker_date_header_selected
   */
  public static final int mtrl_picker_date_header_selected = 0x7f110071;
  
  /**
   * compiled from mtrl_picker_date_header_title
   */
  public static final int mtrl_picker_date_header_title = 0x7f110072;
  
  /**
   * compiled from mtrl_picker_date_header_unselected
   */
  public static final int mtrl_picker_date_header_unselected = 0x7f110073;
  
  /**
   * compiled from mtrl_picker_day_of_week_column_header
   */
  public static final int mtrl_picker_day_of_week_column_header = 0x7f110074;
  
  /**
   * compiled from mtrl_picker_invalid_format
   */
  public static final int mtrl_picker_invalid_format = 0x7f110075;
  
  /**
   * compiled from mtrl_picker_invalid_format_example
   */
  public static final int mtrl_picker_invalid_format_example = 0x7f110076;
  
  /**
   * compiled from mtrl_picker_invalid_format_use
   */
  public static final int mtrl_picker_invalid_format_use = 0x7f110077;
  
  /**
   * compiled from mtrl_picker_invalid_range
   */
  public static final int mtrl_picker_invalid_range = 0x7f110078;
  
  /**
   * compiled from mtrl_picker_navigate_to_year_description
   */
  public static final int mtrl_picker_navigate_to_year_description = 0x7f110079;
  
  /**
   * compiled from mtrl_picker_out_of_range
   */
  public static final int mtrl_picker_out_of_range = 0x7f11007a;
  
  /**
   * compiled from mtrl_picker_range_header_only_end_selected
   */
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11007b;
  
  /**
   * compiled from mtrl_picker_range_header_only_start_selected
   */
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11007c;
  
  /**
   * compiled from mtrl_picker_range_header_selected
   */
  public static final int mtrl_picker_range_header_selected = 0x7f11007d;
  
  /**
   * compiled from mtrl_picker_range_header_title
   */
  public static final int mtrl_picker_range_header_title = 0x7f11007e;
  
  /**
   * compiled from mtrl_picker_range_header_unselected
   */
  public static final int mtrl_picker_range_header_unselected = 0x7f11007f;
  
  /**
   * compiled from mtrl_picker_save
   */
  public static final int mtrl_picker_save = 0x7f110080;
  
  /**
   * compiled from mtrl_picker_text_input_date_hint
   */
  public static final int mtrl_picker_text_input_date_hint = 0x7f110081;
  
  /**
   * compiled from mtrl_picker_text_input_date_range_end_hint
   */
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110082;
  
  /**
   * compiled from mtrl_picker_text_input_date_range_start_hint
   */
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110083;
  
  /**
   * compiled from mtrl_picker_text_input_day_abbr
   */
  public static final int mtrl_picker_text_input_day_abbr = 0x7f110084;
  
  /**
   * compiled from mtrl_picker_text_input_month_abbr
   */
  public static final int mtrl_picker_text_input_month_abbr = 0x7f110085;
  
  /**
   * compiled from mtrl_picker_text_input_year_abbr
   */
  public static final int mtrl_picker_text_input_year_abbr = 0x7f110086;
  
  /**
   * compiled from mtrl_picker_toggle_to_calendar_input_mode
   */
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110087;
  
  /**
   * compiled from mtrl_picker_toggle_to_day_selection
   */
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110088;
  
  /**
   * compiled from mtrl_picker_toggle_to_text_input_mode
   */
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110089;
  
  /**
   * compiled from mtrl_picker_toggle_to_year_selection
   */
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11008a;
  
  /**
   * compiled from n_34_xb0_11_344_33_quot_nw_111_xb0_28_03_234_quot
   */
  public static final int n_34_xb0_11_344_33_quot_nw_111_xb0_28_03_234_quot = 0x7f11008b;
  
  /**
   * compiled from no_permissions
   */
  public static final int no_permissions = 0x7f11008c;
  
  /**
   * compiled from not_set
   */
  public static final int not_set = 0x7f11008d;
  
  /**
   * compiled from notification_title
   */
  public static final int notification_title = 0x7f11008e;
  
  /**
   * compiled from off
   */
  public static final int off = 0x7f11008f;
  
  /**
   * compiled from ok
   */
  public static final int ok = 0x7f110090;
  
  /**
   * compiled from password
   */
  public static final int password = 0x7f110091;
  
  /**
   * compiled from password_clear
   */
  public static final int password_clear = 0x7f110092;
  
  /**
   * compiled from password_toggle_content_description
   */
  public static final int password_toggle_content_description = 0x7f110093;
  
  /**
   * compiled from path_password_eye
   */
  public static final int path_password_eye = 0x7f110094;
  
  /**
   * compiled from path_password_eye_mask_strike_through
   */
  public static final int path_password_eye_mask_strike_through = 0x7f110095;
  
  /**
   * compiled from path_password_eye_mask_visible
   */
  public static final int path_password_eye_mask_visible = 0x7f110096;
  
  /**
   * compiled from path_password_strike_through
   */
  public static final int path_password_strike_through = 0x7f110097;
  
  /**
   * compiled from permission_warning
   */
  public static final int permission_warning = 0x7f110098;
  
  /**
   * compiled from permit_manually
   */
  public static final int permit_manually = 0x7f110099;
  
  /**
   * compiled from port
   */
  public static final int port = 0x7f11009a;
  
  /**
   * compiled from quit
   */
  public static final int quit = 0x7f11009b;
  
  /**
   * compiled from roger
   */
  public static final int roger = 0x7f11009c;
  
  /**
   * compiled from rogerroger
   */
  public static final int rogerroger = 0x7f11009d;
  
  /**
   * compiled from role
   */
  public static final int role = 0x7f11009e;
  
  /**
   * compiled from same_as_cert_pw
   */
  public static final int same_as_cert_pw = 0x7f11009f;
  
  /**
   * compiled from sample_position_text
   */
  public static final int sample_position_text = 0x7f1100a0;
  
  /**
   * compiled from search_menu_title
   */
  public static final int search_menu_title = 0x7f1100a1;
  
  /**
   * compiled from select_with_colon
   */
  public static final int select_with_colon = 0x7f1100a2;
  
  /**
   * compiled from self
   */
  public static final int self = 0x7f1100a3;
  
  /**
   * compiled from send
   */
  public static final int send = 0x7f1100a4;
  
  /**
   * compiled from server
   */
  public static final int server = 0x7f1100a5;
  
  /**
   * compiled from setting_password
   */
  public static final int setting_password = 0x7f1100a6;
  
  /**
   * compiled from speed_m_s
   */
  public static final int speed_m_s = 0x7f1100a7;
  
  /**
   * compiled from start_service_on_boot
   */
  public static final int start_service_on_boot = 0x7f1100a8;
  
  /**
   * compiled from status_bar_notification_info_overflow
   */
  public static final int status_bar_notification_info_overflow = 0x7f1100a9;
  
  /**
   * compiled from step_one_with_colon
   */
  public static final int step_one_with_colon = 0x7f1100aa;
  
  /**
   * compiled from team
   */
  public static final int team = 0x7f1100ab;
  
  /**
   * compiled from time
   */
  public static final int time = 0x7f1100ac;
  
  /**
   * compiled from title_activity_test
   */
  public static final int title_activity_test = 0x7f1100ad;
  
  /**
   * compiled from trust
   */
  public static final int trust = 0x7f1100ae;
  
  /**
   * compiled from trust_pw
   */
  public static final int trust_pw = 0x7f1100af;
  
  /**
   * compiled from unavailable
   */
  public static final int unavailable = 0x7f1100b0;
  
  /**
   * compiled from unreliable
   */
  public static final int unreliable = 0x7f1100b1;
  
  /**
   * compiled from use_authentication
   */
  public static final int use_authentication = 0x7f1100b2;
  
  /**
   * compiled from use_ssl
   */
  public static final int use_ssl = 0x7f1100b3;
  
  /**
   * compiled from use_your_location_title
   */
  public static final int use_your_location_title = 0x7f1100b4;
  
  /**
   * compiled from username
   */
  public static final int username = 0x7f1100b5;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private StringRes() {}
}
