package app.generated;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gov.tak.taktracker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1658407337;
  public static final String VERSION_NAME = "4.7.0 (42621d11)";
}
