package be.nordeno.cloudcall;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "be.nordeno.cloudcall";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 227;
  public static final String VERSION_NAME = "6.4";
  public static final String DORVEZO_SAAS_LINCENCE = "YOUR_DORVEZO_SAAS_LICENCE";
  public static final Boolean APP_HELPDESK_ENABLED = true;
  public static final Boolean APP_LOGS_ENABLED = false;
  public static final String AUTH_DOMAIN = "voip-auth.example";
  public static final String AUTH_PASSWORD = "YOUR_AUTH_PASSWORD";
  public static final String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
}
