package app.generated;

/**
 * Each constant is an Android resource ID: 0x7f in the top byte marks the app's own package, the
 * next byte is the resource type, and the low 16 bits are the entry index. For example, 0x7f02000a
 * is type 0x02, entry 10. The fields are not listed in index order, so nothing should depend on
 * their order in this file. Because they are static final ints, the compiler copies them into
 * calling code, so every caller must be rebuilt whenever an ID changes.
 */
public final class AnimatorRes {
  /**
   * compiled from mtrl_btn_state_list_anim
   */
  public static final int mtrl_btn_state_list_anim = 0x7f020007;
  
  /**
   * compiled from mtrl_btn_unelevated_state_list_anim
   */
  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020008;
  
  /**
   * compiled from mtrl_card_state_list_anim
   */
  public static final int mtrl_card_state_list_anim = 0x7f020009;
  
  /**
   * compiled from mtrl_chip_state_list_anim
   */
  public static final int mtrl_chip_state_list_anim = 0x7f02000a;
  
  /**
   * compiled from design_appbar_state_list_animator
   */
  public static final int design_appbar_state_list_animator = 0x7f020000;
  
  /**
   * compiled from design_fab_hide_motion_spec
   */
  public static final int design_fab_hide_motion_spec = 0x7f020001;
  
  /**
   * compiled from design_fab_show_motion_spec
   */
  public static final int design_fab_show_motion_spec = 0x7f020002;
  
  /**
   * compiled from linear_indeterminate_line1_head_interpolator
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f020003;
  
  /**
   * compiled from linear_indeterminate_line1_tail_interpolator
   */
  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f020004;
  
  /**
   * compiled from linear_indeterminate_line2_head_interpolator
   */
  public static final int linear_indeterminate_line2_head_interpolator = 0x7f020005;
  
  /**
   * compiled from linear_indeterminate_line2_tail_interpolator
   */
  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f020006;
  
  /**
   * compiled from mtrl_extended_fab_state_list_animator
   */
  public static final int mtrl_extended_fab_state_list_animator = 0x7f02000f;
  
  /**
   * compiled from mtrl_fab_hide_motion_spec
   */
  public static final int mtrl_fab_hide_motion_spec = 0x7f020010;
  
  /**
   * compiled from mtrl_fab_show_motion_spec
   */
  public static final int mtrl_fab_show_motion_spec = 0x7f020011;
  
  /**
   * compiled from mtrl_fab_transformation_sheet_collapse_spec
   */
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020012;
  
  /**
   * compiled from mtrl_fab_transformation_sheet_expand_spec
   */
  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020013;
  
  /**
   * compiled from mtrl_extended_fab_change_size_collapse_motion_spec
   */
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02000b;
  
  /**
   * compiled from mtrl_extended_fab_change_size_expand_motion_spec
   */
  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02000c;
  
  /**
   * compiled from mtrl_extended_fab_hide_motion_spec
   */
  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000d;
  
  /**
   * compiled from mtrl_extended_fab_show_motion_spec
   */
  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000e;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private AnimatorRes() {}
}
