package ir.dalvovel.accutil;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ir.dalvovel.accutil";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.3";
  public static final int VERSION_CODE = 5;
}
