package app.generated;

/**
 * The single raw resource ID, entry 0 under type byte 0x10, refers to a file that is bundled with
 * the app unchanged.
 */
public final class RawRes {
  /**
   * compiled from ww15mgh
   */
  public static final int ww15mgh = 0x7f100000;
  
  /**
   * The private constructor stops instantiation; this class only holds constants.
   */
  private RawRes() {}
}
