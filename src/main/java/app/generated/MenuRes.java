package app.generated;

/**
 * The two menu IDs take entries 0 and 1 under type byte 0x0d.
 */
public final class MenuRes {
  /**
   * compiled from main_menu
   */
  public static final int main_menu = 0x7f0d0000;
  
  /**
   * compiled from prefs_menu
   */
  public static final int prefs_menu = 0x7f0d0001;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private MenuRes() {}
}
