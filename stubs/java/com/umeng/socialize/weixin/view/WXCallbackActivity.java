// Stand-in for the Umeng social SDK (com.umeng.socialize.weixin.view.WXCallbackActivity), which no
// registry reachable here serves. Only what this app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen WeChat calls back into after a share. No share is ever under way here, so there is
 * no result to hand on: the screen closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
