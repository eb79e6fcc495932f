/*
 * Holds one constant int identifier for a badge content description, with no instances allowed.
 */
package app.generated;

public final class ContentDescriptionRes {
  /**
   * compiled from mtrl_badge_content_description
   */
  public static final int mtrl_badge_content_description = 0x7f0f0000;
  
  private ContentDescriptionRes() {}
}
