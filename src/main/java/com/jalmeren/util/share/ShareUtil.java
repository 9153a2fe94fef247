/*
 * Shows a bottom-anchored share sheet as soon as it is constructed and sends the content of a
 * ShareText through the UMeng social SDK. createShareDialog builds the dialog from the
 * share_dialog layout and wires every button to one click listener. That listener picks the
 * platform from the clicked view's id, and umShareListener reports each outcome as a toast.
 */
package com.jalmeren.util.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalmeren.R;
import com.jalmeren.util.CommonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {

    /**
     * Read through its getters only when a share button is pressed, not at construction.
     */
    ShareText shareText;
    Activity mActivity;
    Dialog shareDialog;

    /**
     * Construction already displays the dialog, so the activity passed in must be able to show
     * windows at that point.
     */
    public ShareUtil(Activity mActivity, ShareText shareText) {
        this.mActivity = mActivity;
        this.shareText = shareText;
        createShareDialog();
    }


    private void createShareDialog() {
        shareDialog = new Dialog(mActivity, R.style.share_dialog);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.share_dialog, null);
        // The inner dialog_share_layout view is what the dialog receives as content in
        // setContentView below.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_share_layout);
        // All five buttons share one listener, which tells them apart by view id.
        v.findViewById(R.id.share_wechat).setOnClickListener(shareClickListener);
        v.findViewById(R.id.share_qq).setOnClickListener(shareClickListener);
        v.findViewById(R.id.share_wxcircle).setOnClickListener(shareClickListener);
        v.findViewById(R.id.share_sms).setOnClickListener(shareClickListener);
        v.findViewById(R.id.share_cancel).setOnClickListener(shareClickListener);

        // A tap outside the sheet dismisses it, as the cancel button does.
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Window dialogWindow = shareDialog.getWindow();
        WindowManager windowManager = mActivity.getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Widening to the full display width lets the sheet span the screen; the height is left as
        // the window already had it.
        lp.width = d.getWidth();
        shareDialog.getWindow().setAttributes(lp);
        // Anchors the sheet to the bottom edge; the window animation style applies when it appears
        // and leaves.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        shareDialog.show();
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // WeChat, QQ and WeChat Moments each send a title, text, image and target link; SMS
            // sends only text; cancel only dismisses.
            switch (v.getId()) {
                case R.id.share_wechat:
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withTitle(shareText.getTitle())
                            .withText(shareText.getText())
                            .withMedia(new UMImage(mActivity, "http://pay-test.example/core-api" + shareText.getImgUrl()))
                            .withTargetUrl(shareText.getLink())
                            .share();
                    break;
                case R.id.share_qq:
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withTitle(shareText.getTitle())
                            .withText(shareText.getText())
                            .withMedia(new UMImage(mActivity, "http://pay-test.example/core-api" + shareText.getImgUrl()))
                            .withTargetUrl(shareText.getLink())
                            .share();
                    break;
                case R.id.share_wxcircle:
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withTitle(shareText.getTitle())
                            .withText(shareText.getText())
                            .withMedia(new UMImage(mActivity, "http://pay-test.example/core-api" + shareText.getImgUrl()))
                            .withTargetUrl(shareText.getLink())
                            .share();
                    break;
                case R.id.share_sms:
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SMS)
                            .setCallback(umShareListener)
                            .withText(shareText.getText()+shareText.getLink())
                            .share();
                    break;
                case R.id.share_cancel:
                    shareDialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Set as the callback on every share above. Each callback shows a toast naming the platform,
     * whether the share succeeded, failed or was cancelled.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUtils.showToast(mActivity, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.showToast(mActivity, platform + "  分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CommonUtils.showToast(mActivity, platform + " 分享取消了");
        }
    };

}
