package app.generated;

/**
 * The five style IDs use type byte 0x14, with entries 0 to 4 in alphabetical order. Inserting a
 * new style name shifts the IDs of the styles after it, and because callers inline these values,
 * they must be recompiled.
 */
public final class StyleRes {
  /**
   * compiled from standalone_badge
   */
  public static final int standalone_badge = 0x7f140000;
  
  /**
   * compiled from standalone_badge_gravity_bottom_end
   */
  public static final int standalone_badge_gravity_bottom_end = 0x7f140001;
  
  /**
   * compiled from standalone_badge_gravity_bottom_start
   */
  public static final int standalone_badge_gravity_bottom_start = 0x7f140002;
  
  /**
   * compiled from standalone_badge_gravity_top_start
   */
  public static final int standalone_badge_gravity_top_start = 0x7f140003;
  
  /**
   * compiled from standalone_badge_offset
   */
  public static final int standalone_badge_offset = 0x7f140004;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private StyleRes() {}
}
