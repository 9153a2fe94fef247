/*
 * Shows a status panel (image, title, text and an optional action button) inside a parent
 * container, treating the child at index 1 as the panel. Each call inflates a fresh panel, removes
 * any child at index 1 and appends the new one, so a parent that starts with one child keeps at
 * most one panel; hide removes it. The constructor does all the work, and show, showNetError and
 * show404 construct it only for that effect.
 */
package com.jalmeren.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**  网络请求可视化 */
public class ResultViewUtil {

    /**
     * 可视化加载
     *
     */
    public ResultViewUtil(ViewGroup parent, int img, String title, String content, String actionText, View.OnClickListener actionEvent) {

        // Inflated without a root, so the layout's own root layout params are ignored and the
        // parent's defaults apply when it is added.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_view, null);

        final ImageView imageView = ButterKnife.findById(inflated,R.id.resultView_img);
        final TextView titleLabel = ButterKnife.findById(inflated,R.id.resultView_title);
        final TextView contentLabel = ButterKnife.findById(inflated,R.id.resultView_content);
        final Button actionBtn =  ButterKnife.findById(inflated,R.id.resultView_action);

        imageView.setImageResource(img);
        titleLabel.setText(title);
        contentLabel.setText(content);

        // With text, the button shows it and takes the listener. With null or empty text, the
        // button is hidden and the image takes the listener instead, if one is given.
        if (!"".equals(actionText) && actionText != null) {
            actionBtn.setText(actionText);
            actionBtn.setOnClickListener(actionEvent);
        } else {
            actionBtn.setVisibility(View.GONE);
            if (actionEvent != null) {
                imageView.setOnClickListener(actionEvent);
            }
        }
        LogUtils.e("getChildCount", "" + parent.getChildCount());
        // Only the child at index 1 is removed, so a parent holding more than two children keeps
        // the rest, and the new panel goes at the end.
        if (parent.getChildCount() > 1) {
            parent.removeViewAt(1); // 移除已显示的结果view
        }
        parent.addView(inflated);
    }


    /**
     * 显示
     */
    public static void show(ViewGroup parent, int img, String title, String content, String actionText, View.OnClickListener actionEvent) {
        new ResultViewUtil(parent, img, title, content, actionText, actionEvent);
    }

    /**
     * 显示失败
     */
    public static void showNetError(ViewGroup parent, View.OnClickListener actionEvent) {
        new ResultViewUtil(parent, R.mipmap.bee3, "", "你的手机网络不太顺畅噢~", "重新加载", actionEvent);
    }

    /**
     * 显示404
     */
    public static void show404(ViewGroup parent, View.OnClickListener actionEvent) {
        // Empty action text hides the button, so the listener fires when the image is tapped.
        new ResultViewUtil(parent, R.mipmap.bee4, "", "您要访问的页面不在地球上", "", actionEvent);
    }

    /**
     * 移除
     */
    public static void hide(ViewGroup parent) {
        if (parent.getChildCount() > 1) {
            parent.removeViewAt(1); // 移除已显示的结果view
        }
    }


}
