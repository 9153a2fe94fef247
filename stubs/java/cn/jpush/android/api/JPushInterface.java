// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no registry reachable
// here serves. Only what this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push service entry points. This device is not registered with a push service, so it has no
 * registration id and there are no statistics to report.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    /**
     * The id the push service gave this device; "" while not registered, as here.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * Marks the start of a page visit for push statistics; with no service here nothing is
     * reported.
     */
    public static void onResume(Context context) {
    }

    /**
     * Marks the end of a page visit for push statistics; with no service here nothing is
     * reported.
     */
    public static void onPause(Context context) {
    }
}
