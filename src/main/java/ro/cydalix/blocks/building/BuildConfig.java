package ro.cydalix.blocks.building;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.cydalix.blocks.building";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.2";
  public static final int VERSION_CODE = 3;
}
