package backend;

import com.google.gson.JsonElement;

import java.util.Map;

/** The newest app build against the caller's version; its package is served by this server. */
final class VersionApi {
    static final String APK_FILE = "app.apk";

    private final Store store;

    VersionApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/app/checkVersion", this::checkVersion);
    }

    private JsonElement checkVersion(ApiRequest request) {
        int clientCode;
        try {
            clientCode = Integer.parseInt(request.required("versionCode", "版本号不能为空"));
        } catch (NumberFormatException e) {
            throw new ApiException("版本号不正确");
        }
        String platform = request.text("platform").isEmpty() ? "0" : request.text("platform");
        AppRelease release = store.release;
        if (!release.platform.equals(platform)) {
            throw new ApiException("暂不支持该平台");
        }
        return Json.object()
                .put("versionCode", release.versionCode)
                .put("versionName", release.versionName)
                .put("versionLog", release.versionLog)
                .put("isForce", release.isForce)
                .put("versionUrl", request.downloadUrl(APK_FILE))
                .put("needUpdate", clientCode < release.versionCode ? 1 : 0)
                .build();
    }
}
