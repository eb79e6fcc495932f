/*
 * Holds one constant int identifier for the ic_launcher mipmap; instances cannot be created.
 */
package app.generated;

public final class MipmapRes {
  /**
   * compiled from ic_launcher
   */
  public static final int ic_launcher = 0x7f0e0000;
  
  private MipmapRes() {}
}
