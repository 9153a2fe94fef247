// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth), which no registry
// reachable here serves. Only what this app calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * WeChat login (authorisation).
 */
public final class SendAuth {

    private SendAuth() {
    }

    /**
     * Asks the user to authorise the app for the given scope.
     */
    public static class Req extends BaseReq {

        private static final int TYPE_SENDAUTH = 1;
        private static final int MAX_LENGTH = 1024;

        /**
         * Permissions asked for, e.g. "snsapi_userinfo".
         */
        public String scope;
        /**
         * Echoed back in the response, to match it to this request.
         */
        public String state;

        @Override
        public int getType() {
            return TYPE_SENDAUTH;
        }

        @Override
        public boolean checkArgs() {
            return scope != null && scope.length() > 0 && scope.length() <= MAX_LENGTH
                    && (state == null || state.length() <= MAX_LENGTH);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_req_scope", scope);
            bundle.putString("_wxapi_sendauth_req_state", state);
        }
    }
}
