// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq), which no registry
// reachable here serves. Only what this app calls.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {

    /**
     * Caller's id for this request, handed back in the response.
     */
    public String transaction;

    /**
     * Kind of request.
     */
    public abstract int getType();

    /**
     * Whether the request's fields are valid to send.
     */
    public abstract boolean checkArgs();

    /**
     * Writes the request into the bundle sent to WeChat.
     */
    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putString("_wxapi_basereq_transaction", transaction);
    }
}
