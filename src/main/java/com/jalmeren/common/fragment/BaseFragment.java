/*
 * Base for fragments: onAttach keeps the Context and the app, onCreateView inflates and binds the
 * layout once per view lifetime, and onDestroyView drops the root so the next onCreateView builds
 * afresh. Subclasses unbind their own fields, as PostersFragment does. httpGo posts through
 * OkHttpHelper tagged with getFragmentName.
 */
package com.jalmeren.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalmeren.app.AppApplication;
import com.jalmeren.util.okhttp.BaseCallback;
import com.jalmeren.util.okhttp.OkHttpHelper;

/**
 * 所有Fragment的基类：加载布局、绑定控件，并提供网络请求方法
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected AppApplication myApp;

    /**
     * 本次onCreateView到onDestroyView之间的根布局，重复调用onCreateView时返回同一个View
     */
    private View rootView;

    /**
     * @return Fragment布局id
     */
    protected abstract int getLayoutResource();

    /**
     * @return Fragment名称，同时作为网络请求的tag
     */
    public abstract String getFragmentName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        myApp = AppApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing root is returned without inflating or binding again.
        if (rootView == null) {
            // attachToRoot is false because the FragmentManager adds the view to the container.
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a fragment returning from the back stack inflates and binds a new view.
        rootView = null;
    }

    /**
     * 提交数据
     *
     * @param url      请求接口的相对url
     * @param json     请求参数，JsonParameter.build()的结果
     * @param callback 回调
     */
    protected void httpGo(String url, String json, BaseCallback callback) {
        OkHttpHelper.getmInstance().postDataEncrySetTime(0, url, getFragmentName(), json, callback);
    }
}
