// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry
// reachable here serves. Only what this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's link to the WeChat app.
 */
public interface IWXAPI {

    /**
     * Whether the WeChat app is installed on this device.
     */
    boolean isWXAppInstalled();

    /**
     * Registers the app id with WeChat; false when WeChat is not there.
     */
    boolean registerApp(String appId);

    /**
     * Sends a request to WeChat; false when it could not be sent.
     */
    boolean sendReq(BaseReq req);
}
