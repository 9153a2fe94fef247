package backend;

/** The newest app build for a platform; its package is served at /download/app.apk. */
final class AppRelease {
    String platform = "0";
    int versionCode;
    String versionName = "";
    String versionLog = "";
    int isForce;
    /** Size of the generated package in bytes. */
    int apkSize;
}
