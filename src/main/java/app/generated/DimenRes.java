package app.generated;

/**
 * Every ID here uses type byte 0x0a, with entries 0x00 to 0x14 assigned in alphabetical order of
 * the names, so adding a name in the middle shifts the IDs after it. Many names describe durations
 * or counts. Callers hold these IDs, not the values themselves; the values are read from resources
 * at run time. The constants are inlined at compile time, so callers must be recompiled whenever
 * an ID changes.
 */
public final class DimenRes {
  /**
   * compiled from abc_config_activityDefaultDur
   */
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;
  
  /**
   * compiled from abc_config_activityShortDur
   */
  public static final int abc_config_activityShortDur = 0x7f0a0001;
  
  /**
   * compiled from app_bar_elevation_anim_duration
   */
  public static final int app_bar_elevation_anim_duration = 0x7f0a0002;
  
  /**
   * compiled from bottom_sheet_slide_duration
   */
  public static final int bottom_sheet_slide_duration = 0x7f0a0003;
  
  /**
   * compiled from cancel_button_image_alpha
   */
  public static final int cancel_button_image_alpha = 0x7f0a0004;
  
  /**
   * compiled from config_tooltipAnimTime
   */
  public static final int config_tooltipAnimTime = 0x7f0a0005;
  
  /**
   * compiled from design_snackbar_text_max_lines
   */
  public static final int design_snackbar_text_max_lines = 0x7f0a0006;
  
  /**
   * compiled from design_tab_indicator_anim_duration_ms
   */
  public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0007;
  
  /**
   * compiled from hide_password_duration
   */
  public static final int hide_password_duration = 0x7f0a0008;
  
  /**
   * compiled from mtrl_badge_max_character_count
   */
  public static final int mtrl_badge_max_character_count = 0x7f0a0009;
  
  /**
   * compiled from mtrl_btn_anim_delay_ms
   */
  public static final int mtrl_btn_anim_delay_ms = 0x7f0a000a;
  
  /**
   * compiled from mtrl_btn_anim_duration_ms
   */
  public static final int mtrl_btn_anim_duration_ms = 0x7f0a000b;
  
  /**
   * compiled from mtrl_calendar_header_orientation
   */
  public static final int mtrl_calendar_header_orientation = 0x7f0a000c;
  
  /**
   * compiled from mtrl_calendar_selection_text_lines
   */
  public static final int mtrl_calendar_selection_text_lines = 0x7f0a000d;
  
  /**
   * compiled from mtrl_calendar_year_selector_span
   */
  public static final int mtrl_calendar_year_selector_span = 0x7f0a000e;
  
  /**
   * compiled from mtrl_card_anim_delay_ms
   */
  public static final int mtrl_card_anim_delay_ms = 0x7f0a000f;
  
  /**
   * compiled from mtrl_card_anim_duration_ms
   */
  public static final int mtrl_card_anim_duration_ms = 0x7f0a0010;
  
  /**
   * compiled from mtrl_chip_anim_duration
   */
  public static final int mtrl_chip_anim_duration = 0x7f0a0011;
  
  /**
   * compiled from mtrl_tab_indicator_anim_duration_ms
   */
  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0012;
  
  /**
   * compiled from show_password_duration
   */
  public static final int show_password_duration = 0x7f0a0013;
  
  /**
   * compiled from status_bar_notification_info_maxnum
   */
  public static final int status_bar_notification_info_maxnum = 0x7f0a0014;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private DimenRes() {}
}
