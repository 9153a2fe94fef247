/*
 * Base for screens: onCreate sets the layout, binds @Bind fields, makes a toolbarTop the action
 * bar, registers the screen with AppApplication and hands the launch Intent to handleIntent, and
 * onDestroy unregisters it. httpGo and httpUpload post through OkHttpHelper tagged with
 * getActivityName. Subclasses that override onCreate must call super first, since bound fields are
 * null until then.
 */
package com.jalmeren.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.app.AppApplication;
import com.jalmeren.util.okhttp.BaseCallback;
import com.jalmeren.util.okhttp.OkHttpHelper;
import com.jalmeren.util.upload.FileUpload;
import com.jalmeren.util.upload.listener.impl.UIProgressListener;

import java.util.List;

/**
 * 所有页面的基类：设置布局、绑定控件、登记到AppApplication，并提供网络请求方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected AppApplication myApp;

    /**
     * @return 页面布局id
     */
    protected abstract int getLayoutResource();

    /**
     * @return 页面名称，同时作为网络请求的tag
     */
    public abstract String getActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses pass this as a Context, as PostersActivity does for AppState.getUserInfo.
        activity = this;
        myApp = AppApplication.getInstance();
        // The layout must be set before ButterKnife.bind and initToolbar, which look views up in
        // it.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        initToolbar();
        myApp.addActivity(this);
        // Last, so a handleIntent override can use bound views and the toolbar.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer Intent instead of the launch
        // one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 处理启动本页面的Intent，onCreate和onNewIntent时调用，子类按需重写
     */
    protected void handleIntent(Intent intent) {
        // 基类不读取任何参数
    }

    /**
     * 布局中有toolbarTop时，将其作为ActionBar并显示返回按钮，标题由布局中的title_center显示
     */
    private void initToolbar() {
        View view = findViewById(R.id.toolbarTop);
        // Skipped when the theme already gives an action bar, since AppCompat then refuses
        // setSupportActionBar with an exception.
        if (view instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) view);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, returning to whatever is beneath it rather than a
        // declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交数据
     *
     * @param url      请求接口的相对url
     * @param json     请求参数，JsonParameter.build()的结果
     * @param callback 回调
     */
    protected void httpGo(String url, String json, BaseCallback callback) {
        OkHttpHelper.getmInstance().postDataEncrySetTime(0, url, getActivityName(), json, callback);
    }

    /**
     * 上传文件
     *
     * @param url        请求接口的相对url
     * @param json       请求参数
     * @param files      要上传的文件
     * @param listener   上传进度监听（主线程回调）
     * @param callback   回调
     */
    protected void httpUpload(String url, String json, List<FileUpload> files, UIProgressListener listener, BaseCallback callback) {
        OkHttpHelper.getmInstance().postFile(url, getActivityName(), json, files, listener, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myApp != null) {
            // A no-op when AppApplication.finishActivity already removed this screen.
            myApp.removeActivity(this);
        }
    }
}
