/*
 * Checks the settings screen's version check and the APK download that follows it. release asks
 * the backend what it offers to version 1.0, and the tests compare the dialog and the downloaded
 * bytes with that answer. openSettingsOnline adds a Wi-Fi connection and real service binding to
 * openSettings, and offer waits for the new-version mark before opening the dialog. bindAsBefore
 * clears the binding property after every test so it does not carry over to the next one.
 */
package com.jalmeren.activity.userInfo;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.jalmeren.Host;
import com.jalmeren.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** Robolectric then binds as the system does: the manifest's service is created and given the app's intent. */
    private static final String BIND_REAL_SERVICES = "robolectric.bindRealServices";

    @After
    public void bindAsBefore() {
        System.clearProperty(BIND_REAL_SERVICES);
    }

    private static JsonObject release() throws Exception {
        // Asks the backend as version 1.0 (code 1) on platform 0 would, so the data describes the
        // newest release.
        return Profile.post("/app/checkVersion", "versionCode", "1", "platform", "0", "versionName", "1.0")
                .getAsJsonObject("data");
    }

    private static ActivityController<SettingActivity> openSettings() throws Exception {
        Profile.click(Profile.open(Profile.DEMO, "123456").getView().findViewById(R.id.comment_btn_setting_relat));
        return Profile.follow(Profile.main, SettingActivity.class);
    }

    /** The settings screen on a Wi-Fi connection, with the download service really bound. */
    private static SettingActivity openSettingsOnline() throws Exception {
        SettingActivity setting = openSettings().get();
        ConnectivityManager network = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made active, so confirming a download skips the mobile-data
        // question that withoutWifiItAsksFirst checks.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Set after the screen opens and before any download is confirmed, so the bind that the
        // confirmation makes creates the manifest's service.
        System.setProperty(BIND_REAL_SERVICES, "true");
        return setting;
    }

    /** The offer a tap on "检查新版本" shows once the backend has told of a newer version. */
    private static AlertDialog offer(SettingActivity setting) {
        TextView newVersion = setting.findViewById(R.id.new_version);
        // The mark only appears once the version reply has arrived; the tap comes after that, so
        // it opens the offer.
        Host.await(() -> newVersion.getText().toString().equals("发现新版本"));
        Profile.click(setting.findViewById(R.id.check_new_version_relat));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        return offer;
    }

    @Test
    public void newerVersionDownloadsThroughServiceAndOpensInstaller() throws Exception {
        JsonObject release = release();
        SettingActivity setting = openSettingsOnline();
        AlertDialog offer = offer(setting);
        // The offer's message is the release's versionLog.
        assertEquals(release.get("versionLog").getAsString(), shadowOf(offer).getMessage().toString());
        Profile.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("新版本开始下载", ShadowToast.getTextOfLatestToast());

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载中", shadowOf(progress).getTitle().toString());
        // When progress reaches 100, the installer has been started.
        Host.await(() -> progress.getProgress() == 100);
        Intent installer = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        byte[] apk;
        // The same release file is fetched directly, so the bytes can be compared.
        try (InputStream in = new URL(release.get("versionUrl").getAsString()).openStream()) {
            apk = in.readAllBytes();
        }
        // The file handed to the installer must equal the release byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
        // Notification 102 is the download's notification. Once it finishes, its progress extra
        // holds the byte count, so it equals the APK's length.
        Notification done = shadowOf((NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(102);
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(apk.length, done.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void withoutWifiItAsksFirst() throws Exception {
        // Robolectric's device is on a mobile network unless told otherwise
        SettingActivity setting = openSettings().get();
        // Robolectric reports no Wi-Fi here, so confirming the offer first asks about mobile data.
        // Declining leaves no service bound.
        Profile.click(offer(setting).getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载确认", shadowOf(ask).getTitle().toString());
        assertEquals("当前没有连接wifi，是否用流量下载", shadowOf(ask).getMessage().toString());
        Profile.click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void currentVersionOffersNothing() throws Exception {
        // The package's versionCode is set to the release's own, so the app counts as current.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).versionCode = release().get("versionCode").getAsInt();
        SettingActivity setting = openSettings().get();
        // the reply may still be on its way: a tap before it does nothing
        Host.await(() -> {
            // The tap is repeated inside the await until the up-to-date toast appears, since taps
            // made before the reply arrives do nothing.
            Profile.click(setting.findViewById(R.id.check_new_version_relat));
            return ShadowToast.showedToast("已更新到最新版本！");
        });
        // The new-version mark stays empty and no offer dialog was ever shown.
        assertEquals("", Profile.text(setting, R.id.new_version));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The server is unavailable at the first try: the download shows it failed, and a second try downloads. */
    @Test
    public void failedDownloadIsShownAndCanBeTriedAgain() throws Exception {
        // The release bytes are fetched first, so the local server can serve them on its second
        // request.
        byte[] apk;
        try (InputStream in = new URL(release().get("versionUrl").getAsString()).openStream()) {
            apk = in.readAllBytes();
        }
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The first request gets a 503 with no body, and every later one gets the full APK.
            if (requests.getAndIncrement() == 0) {
                exchange.sendResponseHeaders(503, -1);
            } else {
                exchange.sendResponseHeaders(200, apk.length);
                exchange.getResponseBody().write(apk);
            }
            exchange.close();
        });
        server.start();
        try {
            SettingActivity setting = openSettingsOnline();
            AlertDialog offer = offer(setting);
            // The URL is replaced after the offer shows and before it is confirmed, so the
            // download goes to the local server.
            setting.versionInfo.setVersionUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            Profile.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
            NotificationManager notifications = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification may not exist yet, so it is checked for null before its title is
            // read.
            Host.await(() -> shadowOf(notifications).getNotification(102) != null && "下载失败".equals(
                    shadowOf(notifications).getNotification(102).extras.getString(Notification.EXTRA_TITLE)));
            ProgressDialog failed = (ProgressDialog) ShadowDialog.getLatestDialog();
            // After the failure, the progress dialog shows a failed title and can be cancelled.
            Host.await(() -> "下载失败".equals(String.valueOf(shadowOf(failed).getTitle())) && shadowOf(failed).isCancelable());

            // A second confirmation is served the APK and reaches 100, so the failure does not
            // block a new download.
            Profile.click(offer(setting).getButton(DialogInterface.BUTTON_POSITIVE));
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            Host.await(() -> progress.getProgress() == 100);
        } finally {
            // The server stops even when an assertion above has failed.
            server.stop(0);
        }
    }
}
