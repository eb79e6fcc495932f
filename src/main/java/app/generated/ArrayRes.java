package app.generated;

/**
 * Both array IDs share type byte 0x03 and take consecutive entries, 0 and 1.
 */
public final class ArrayRes {
  /**
   * compiled from role_values
   */
  public static final int role_values = 0x7f030000;
  
  /**
   * compiled from squad_names
   */
  public static final int squad_names = 0x7f030001;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private ArrayRes() {}
}
