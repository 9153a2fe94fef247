// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
// reachable here serves. Only what this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Makes IWXAPI instances.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }
}
