/*
 * Abstract callback for HTTP requests that records at construction the Type its data field is
 * parsed into, taken from the generic argument a subclass gives BaseCallback. The abstract methods
 * split one request into before-request, network failure, raw response and the parsed outcomes:
 * success, re-login, a server error message, or an HTTP or parse error.
 */
package com.jalmeren.util.okhttp;

import com.google.gson.JsonObject;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求回调基类。T为接口返回的data字段解析成的类型，由子类声明的泛型参数得出
 */
public abstract class BaseCallback<T> {

    /**
     * data字段要解析成的类型，如 new CommonCallBack&lt;List&lt;X&gt;&gt;(ctx){...} 得到 List&lt;X&gt;
     */
    public Type mType;

    public BaseCallback() {
        // getClass() is the runtime subclass, often an anonymous class, and its declared generic
        // superclass still carries the type argument that erasure removes from instances.
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * 沿继承链向上找到BaseCallback（或其子类）的泛型参数
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Class<?> clazz = subclass;
        // Walking up the chain lets a subclass of a subclass be resolved too; the walk stops once
        // it reaches BaseCallback itself.
        while (clazz != null && clazz != BaseCallback.class) {
            Type superclass = clazz.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superclass;
                Type rawType = parameterized.getRawType();
                // Only a parameterized superclass whose raw type is BaseCallback or a subclass of
                // it counts, and its first type argument is taken as T.
                if (rawType instanceof Class && BaseCallback.class.isAssignableFrom((Class<?>) rawType)) {
                    Type argument = parameterized.getActualTypeArguments()[0];
                    // A type variable or wildcard, such as one left open by an intermediate
                    // generic class, is skipped and the search goes on upward.
                    if (argument instanceof Class || argument instanceof ParameterizedType
                            || argument instanceof java.lang.reflect.GenericArrayType) {
                        // canonicalize gives Gson's own Type implementation, so equal types also
                        // compare equal and share a hash code.
                        return $Gson$Types.canonicalize(argument);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        // 未声明具体类型时按Object解析
        return Object.class;
    }

    /**
     * 请求发出之前
     */
    public abstract void onBeforeRequest(Request request);

    /**
     * 网络请求失败（连接失败、超时等）
     */
    public abstract void onFailure(Call call, Exception e);

    /**
     * 收到服务器响应（在解析结果之前）
     */
    public abstract void onResponse(Call call, Response response);

    /**
     * status为"0"，data解析成功
     */
    public abstract void onSuccess(T t);

    /**
     * status为"E"，需要重新登录
     */
    public abstract void onReLogin();

    /**
     * HTTP状态码不是2xx，或返回内容解析失败
     */
    public abstract void onError(Response response, int errorCode, Exception e);

    /**
     * status为其它值，服务器返回了错误信息（msg字段）
     */
    public abstract void onShowError(JsonObject jsonObj);
}
