/*
 * Singleton wrapper around OkHttp that turns GET, JSON POST and form POST calls into asynchronous
 * requests reported through IResponse. Every public request overload funnels into send, which
 * builds the Request, adds headers and passes the Call to setResult. setResult enqueues the call
 * and delivers the body as a String, as the raw Response, or as a fastjson object of the requested
 * class. The isCallMainThread flag decides both where the request is built and whether callbacks
 * are posted to the main Looper or run on OkHttp's callback thread. Timeout and retry setters
 * change only the shared builder, and resetClient must be called afterwards for new requests to
 * use them.
 */
package com.welrarex.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welrarex.core.log.L;
import com.welrarex.core.util.ThreadPoolUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OkHttpUtil {
    /**
     * Created lazily by getInstance; every caller shares this object and therefore the same
     * builder settings.
     */
    private static OkHttpUtil instance;
    /**
     * Client used by send for every call. It starts as a default OkHttpClient and is replaced only
     * by resetClient.
     */
    private OkHttpClient okHttpClient;
    private final String TAG = "OkHttpUtil";
    /**
     * Bound to the main Looper. It delivers callbacks on the UI thread when isCallMainThread is
     * true and backs post(Runnable).
     */
    private Handler mHandler;
    private OkHttpClient.Builder builder;//okHttp的构建
    /**
     * Read only by the constructor, so changing this value later does not reach the builder.
     */
    private int TIMEOUT = 15;//超时时间

    //获取实例
    public static OkHttpUtil getInstance() {
        // The first call creates the instance; later calls return the same object.
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }


    private OkHttpUtil() {
        okHttpClient = new OkHttpClient();
        // The builder is derived from the default client and is not applied to okHttpClient here.
        // The 15-second timeouts and the no-retry setting below reach requests only once
        // resetClient() rebuilds the client.
        builder = okHttpClient.newBuilder();
        mHandler = new Handler(Looper.getMainLooper());

        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);//连接时间
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);//读取时间
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);//写入时间

        //设置不重试
        builder.retryOnConnectionFailure(false);
    }


    /************************************************
     ***************对外实现的方法和属性****************
     *************************************************
     */

    /**
     * 设置连接超时时间
     *
     * @param timeSeconds 秒
     * @return
     */
    public OkHttpUtil setConnectTimeout(int timeSeconds) {
        builder.connectTimeout(timeSeconds, TimeUnit.SECONDS);
        // Returns the singleton so setters can be chained, e.g.
        // getInstance().setConnectTimeout(30).setReadTimeout(30) followed by resetClient().
        return instance;
    }

    /**
     * 设置读取超时时间
     *
     * @param timeSeconds 秒
     * @return
     */
    public OkHttpUtil setReadTimeout(int timeSeconds) {
        builder.readTimeout(timeSeconds, TimeUnit.SECONDS);
        return instance;
    }

    /**
     * 设置写入超时时间
     *
     * @param timeSeconds 秒
     * @return
     */
    public OkHttpUtil setWriteTimeout(int timeSeconds) {
        builder.writeTimeout(timeSeconds, TimeUnit.SECONDS);
        return instance;
    }

    /**
     * 是否重新链接
     *
     * @param retry
     * @return
     */
    public OkHttpUtil setRetryConnect(boolean retry) {
        builder.retryOnConnectionFailure(retry);
        return instance;
    }

    /**
     * 重置client
     */
    public void resetClient() {
        // Builds a fresh client from the shared builder, picking up every setter call made so far.
        // Calls created earlier stay bound to the previous client.
        okHttpClient = builder.build();
    }

    /**
     * 链接请求
     *
     * @param headMap
     * @param mUrl
     * @param callBack
     */
    public void get(Map<String, String> headMap, String mUrl, IResponse<String> callBack) {
        get(mUrl, null, headMap, true, callBack, String.class);
    }


    /**
     * 链接请求
     *
     * @param paramsMap
     * @param headMap
     * @param mUrl
     * @param callBack
     */
    public void get(Map<String,Object> paramsMap, Map<String, String> headMap, String mUrl, IResponse<String> callBack) {
        get(mUrl, paramsMap, headMap, true, callBack,String.class);
    }

    /**
     * get请求
     *
     * @param mUrl
     * @param callBack
     */
    public <T> void get(String mUrl, IResponse<T> callBack,Class mClass) {
        get(mUrl, null, callBack,mClass);
    }

    /**
     * get请求
     *
     * @param mUrl
     * @param callBack
     */
    public void get(String mUrl, IResponse<String> callBack) {
        get(mUrl, null, callBack,String.class);
    }

    /**
     * get请求
     *
     * @param hashMap
     * @param mUrl
     * @param callBack
     */
    public void get(String mUrl, Map<String, Object> hashMap, IResponse<String> callBack) {
        get(mUrl, hashMap, callBack,String.class);
    }

    /**
     * get请求
     *
     * @param hashMap
     * @param mUrl
     * @param callBack
     */
    public <T> void get(String mUrl, Map<String, Object> hashMap, IResponse<T> callBack,Class mClass) {
        get(mUrl, hashMap, null, true, callBack,mClass);
    }

    /**
     * get请求
     *
     * @param hashMap            请求参数
     * @param mUrl               请求地址
     * @param isCallMainThread   回调是否在主线程
     * @param callBack           回调
     */
    public <T> void get(String mUrl, Map<String, Object> hashMap, boolean isCallMainThread, IResponse<T> callBack,Class mClass) {
        get(mUrl, hashMap, null, isCallMainThread, callBack,mClass);
    }

    /**
     * get请求
     *
     * @param hashMap            请求参数
     * @param hashHeads          请求头
     * @param mUrl               请求地址
     * @param isCallMainThread   回调是否在主线程
     * @param callBack           回调
     */
    public <T> void get(String mUrl, Map<String, Object> hashMap, Map<String, String> hashHeads, boolean isCallMainThread, IResponse<T> callBack,Class mClass) {
        // Keys are appended as given; values are URL encoded as UTF-8.
        if(hashMap!=null){
            // Collects &key=value pairs, then strips the leading & below. For example, {q:"a b",
            // id:["1","2"]} becomes q=a+b&id=1&id=2, in whatever order the map iterates.
            StringBuilder paramsBuilder = new StringBuilder();
            for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // A String[] value repeats the key once per element, an empty array adds nothing,
                // and null values are skipped entirely.
                if (value instanceof String[]) {
                    String[] array_value = (String[]) value;
                    for (int i = 0; i < array_value.length; i++) {
                        paramsBuilder.append("&").append(key.toString()).append("=").append(encodeValue(String.valueOf(array_value[i])));
                    }
                } else if (value != null) {
                    paramsBuilder.append("&").append(key.toString()).append("=").append(encodeValue(value.toString()));
                }
            }
            // A length of 0 means no pair was added (empty map or all values null), so the URL
            // gets no '?' at all.
            if (paramsBuilder.length() > 1) {
                String parmas_get = paramsBuilder.substring(1, paramsBuilder.length());
                mUrl = mUrl + "?" + parmas_get;
            }
        }
        // Passing a null body makes send issue a GET.
        send(mUrl, null, hashHeads, isCallMainThread, callBack,mClass);
    }

    /**
     * The Java platform always supports UTF-8, so the fallback that returns the raw value is not
     * expected to run.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    /**
     * post请求，类型为json提交
     * @param hashMap
     * @param mUrl
     * @param callBack
     */
    public void post(String mUrl, Map<String, Object> hashMap, IResponse<String> callBack) {
        // String-typed overloads pass String.class so setResult hands back the body text without
        // parsing.
        post(mUrl, hashMap, callBack,String.class);
    }


    /**
     * post请求，类型为json提交
     * @param params
     * @param mUrl
     * @param callBack
     */
    public void post(String mUrl, String params, IResponse<String> callBack) {
        post(mUrl, params, callBack,String.class);
    }


    /**
     * post请求，类型为json提交
     * @param hashMap
     * @param headMaps
     * @param mUrl
     * @param callBack
     */
    public void post(String mUrl, Map<String, Object> hashMap, Map<String,String> headMaps, IResponse<String> callBack) {
        // Map-based JSON posts default to isCallMainThread true, so callbacks arrive on the main
        // thread.
        post(mUrl, hashMap, headMaps, true, callBack,String.class);
    }

    /**
     * post请求,类型为json提交
     * @param hashMap
     * @param mUrl
     * @param callBack
     */
    public <T> void post(String mUrl, Map<String, Object> hashMap, IResponse<T> callBack,Class mClass) {
        post(mUrl, hashMap, null, true, callBack,mClass);
    }


    /**
     * post请求,类型为json提交
     *
     * @param hashMap            请求参数
     * @param hashHeads          请求头
     * @param mUrl               请求地址
     * @param isCallMainThread   回调是否在主线程
     * @param callBack           回调
     */
    public <T> void post(String mUrl, Map<String, Object> hashMap, Map<String, String> hashHeads, boolean isCallMainThread, IResponse<T> callBack,Class mClass) {
        //以json形式提交
        JSONObject jsonObject = new JSONObject(hashMap);
        // The whole map is serialized as one org.json object and sent with content type
        // application/json. The same text is logged before sending.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        L.i(TAG, "params=" + jsonObject.toString());
        send(mUrl, requestBody, hashHeads, isCallMainThread, callBack,mClass);
    }

    /**
     * post请求,类型为json提交
     *
     * @param hashHeads          请求头
     * @param mUrl               请求地址
     * @param json               json参数
     * @param callBack           回调
     */
    public <T> void post(String mUrl, Map<String, String> hashHeads,String json, IResponse<T> callBack,Class mClass) {
        //以json形式提交
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        L.i(TAG, "params=" + json);
        // Unlike the map overloads, this JSON-string variant passes false, so callbacks run on
        // OkHttp's callback thread, not the main thread.
        send(mUrl, requestBody, hashHeads, false, callBack,mClass);
    }


    /**
     * post请求,类型为json提交
     *
     * @param json               json参数
     * @param mUrl               请求地址
     * @param callBack           回调
     */
    public <T> void post(String mUrl, String json, IResponse<T> callBack,Class mClass) {
        //以json形式提交
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        L.i(TAG, "params=" + json);
        // Also passes false, so callbacks arrive off the main thread. Because no header map is
        // given, send adds only Connection: Keep-Alive.
        send(mUrl, requestBody, null, false, callBack,mClass);
    }


    /**
     * post请求,表单提交
     *
     * @param hashMap
     * @param mUrl
     * @param callBack
     */
    public void postForm(String mUrl, Map<String, Object> hashMap, IResponse<String> callBack){
        postForm(mUrl, hashMap, callBack,String.class);
    }

    /**
     * post请求,表单提交
     *
     * @param hashMap            请求参数
     * @param mUrl               请求地址
     * @param callBack           回调
     */
    public <T> void postForm(String mUrl, Map<String, Object> hashMap, IResponse<T> callBack,Class mClass) {
        // Each non-null value is sent as its toString() form field; null values are dropped, and a
        // null map yields an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        if (hashMap != null) {
            Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    builder.add(key, value.toString());
                }
            }
        }
        RequestBody formBody = builder.build();
        // Form posts always use isCallMainThread true and no custom headers.
        send(mUrl, formBody, null, true, callBack,mClass);
    }


    /**
     * post请求,表单提交
     *
     * @param hashMap            请求参数
     * @param hashHeads          自定义请求头
     * @param mUrl               请求地址
     * @param callBack           回调
     */
    public void postForm(String mUrl, Map<String, Object> hashMap, Map<String, String> hashHeads, IResponse<String> callBack) {
        // Same field rules as the overload above, but the caller's headers are sent instead of the
        // default Connection header.
        FormBody.Builder builder = new FormBody.Builder();
        if (hashMap != null) {
            Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    builder.add(key, value.toString());
                }
            }
        }
        RequestBody formBody = builder.build();
        // Always decodes to String, so the callback takes a String.
        send(mUrl, formBody, hashHeads, true, callBack,String.class);
    }

    /********************************************************************************
     ****************************主要逻辑实现区域************************************
     ********************************************************************************
     */

    /**
     * 发送请求
     *
     * @param requestBody                   请求参数
     * @param hashHeads                     请求头
     * @param mUrl                          请求地址
     * @param isCallMainThread              回调是否在主线程
     * @param callBack                      返回值
     */
    private <T> void send(String mUrl, RequestBody requestBody, Map<String, String> hashHeads,boolean isCallMainThread, IResponse<T> callBack,Class mClass) {
        // A null or empty URL fails at once through onFail without touching the network.
        if (TextUtils.isEmpty(mUrl)) {
            L.i(TAG, "请求url=" + null);
            onFail("请求url=null", isCallMainThread, callBack);
            return;
        }
        L.i(TAG, "url=" + mUrl);
        //独立线程
        if (isCallMainThread) {
            // With isCallMainThread true, the request is built on a ThreadPoolUtil thread and
            // setResult is told to post callbacks through mHandler.
            ThreadPoolUtil.getInstance().newThread(new Runnable() {
                @Override
                public void run() {
                    Request.Builder builder;
                    // Request.Builder.url throws IllegalArgumentException for a URL that is not
                    // valid http or https. It is caught here and reported as a failure instead of
                    // escaping the thread.
                    try {
                        // No body means GET; any body means POST.
                        if (requestBody == null) {
                            builder = new Request.Builder().url(mUrl);
                        } else {
                            builder = new Request.Builder().url(mUrl).post(requestBody);
                        }
                    } catch (Exception e) {
                        L.i(TAG, "请求URL异常：" + e.getMessage());
                        onFail("请求URL异常:" + e.getMessage(), isCallMainThread, callBack);
                        return;
                    }
                    // Custom headers are added with addHeader. Connection: Keep-Alive is added
                    // only when hashHeads is null, so an empty map sends neither.
                    if(hashHeads!=null){
                        Iterator<Map.Entry<String, String>> entry = hashHeads.entrySet().iterator();
                        while (entry.hasNext()) {
                            Map.Entry<String, String> en = entry.next();
                            String key = en.getKey();
                            String value = en.getValue();
                            builder.addHeader(key, value);
                        }
                    }else{
                        builder.addHeader("connection", "Keep-Alive");
                    }
                    Request request = builder.build();
                    Call call = okHttpClient.newCall(request);
                    setResult(call, true, callBack,mClass);
                }
            });
        } else {
            // With isCallMainThread false, the same steps run on the caller's thread, and
            // setResult later delivers callbacks directly on OkHttp's callback thread.
            Request.Builder builder;
            try {
                if (requestBody == null) {
                    builder = new Request.Builder().url(mUrl);
                } else {
                    builder = new Request.Builder().url(mUrl).post(requestBody);
                }
            } catch (Exception e) {
                L.i(TAG, "请求URL异常：" + e.getMessage());
                onFail("请求URL异常" + e.getMessage(), isCallMainThread, callBack);
                return;
            }
            if(hashHeads!=null){
                Iterator<Map.Entry<String, String>> entry = hashHeads.entrySet().iterator();
                while (entry.hasNext()) {
                    Map.Entry<String, String> en = entry.next();
                    String key = en.getKey();
                    String value = en.getValue();
                    builder.addHeader(key, value);
                }
            }else{
                builder.addHeader("connection", "Keep-Alive");
            }
            Request request = builder.build();
            Call call = okHttpClient.newCall(request);
            setResult(call, false, callBack, mClass);
        }
    }

    /**
     * 设置结果
     * @param call
     * @param isCallMainThread
     * @param callBack
     */
    private <T> void setResult(Call call, boolean isCallMainThread, IResponse<T> callBack, final Class mClass) {
        // enqueue runs the call asynchronously, and both Callback methods run on an OkHttp worker
        // thread. That is why results are either posted to mHandler or passed on directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null exception is reported with the fixed text e=null, so onFail always gets a
                // non-empty message.
                String error;
                if (e != null) {
                    error = e.getMessage();
                } else {
                    error = "e=null";
                }
                onFail("网络请求异常:" + error, isCallMainThread, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//请求成功
                    // A null class ends processing with no callback at all and skips the trailing
                    // log line.
                    if(mClass==null){
                        return;
                    }
                    if(mClass.equals(String.class)){
                        final String result;
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // string() reads the entire body into memory and closes it, so the
                            // body can be consumed only once.
                            result = responseBody.string();
                            L.i(TAG, "result=" + result);
                            if (isCallMainThread) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onSuccess((T)result);
                                        }
                                    }
                                });
                            } else {
                                if (callBack != null) {
                                    callBack.onSuccess((T)result);
                                }
                            }
                        } else {
                            L.i(TAG, "error-->解析数据失败");
                            onFail("解析数据失败", isCallMainThread, callBack);
                        }
                    }else{
                        // For Response.class the body is left unread and the Response itself goes
                        // to onSuccess, so the receiver can stream it, as downFile does, and must
                        // close it.
                        if(mClass.equals(Response.class)){
                            L.i(TAG, "result=" + response.toString());
                            if (isCallMainThread) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onSuccess((T)response);
                                        }
                                    }
                                });
                            } else {
                                if (callBack != null) {
                                    callBack.onSuccess((T)response);
                                }
                            }
                        }else{
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                String json = responseBody.string();
                                L.i(TAG, "result=" + json);
                                try {
                                    // Any other class is parsed from the body with fastjson. A
                                    // parse exception, such as one caused by a non-JSON error
                                    // page, is reported as a failure with the raw body text
                                    // appended.
                                    final Object obj = JSON.parseObject(json, mClass);
                                    if (isCallMainThread) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBack != null) {
                                                    callBack.onSuccess((T) obj);
                                                }
                                            }
                                        });
                                    } else {
                                        if (callBack != null) {
                                            callBack.onSuccess((T) obj);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    L.i(TAG, "error-->解析数据失败");
                                    onFail("解析数据失败:"+json, isCallMainThread, callBack);
                                }
                            } else {
                                L.i(TAG, "error-->解析数据失败");
                                onFail("解析数据失败", isCallMainThread, callBack);
                            }
                        }
                    }
                } else {//请求失败
                    // A non-2xx response reports its reason phrase, or the numeric code when the
                    // phrase is empty. For example, an HTTP/2 404, which carries no phrase,
                    // reports "404".
                    String message = response.message();
                    if (TextUtils.isEmpty(message)) {
                        message = "" + response.code();
                    }
                    onFail(message, isCallMainThread, callBack);

                }
                L.i(TAG, " \n ");
            }
        });
    }

    /**
     * 请求失败回调
     * @param msg                            错误信息
     * @param isCallMainThread               回调是否在主线程
     * @param callBack                       失败回调
     */
    private void onFail(String msg, boolean isCallMainThread, final IResponse callBack) {
        // A null message is replaced with a default, so callbacks never receive null from here.
        if (msg == null) {
            msg = "网络请求异常!";
        }
        L.i(TAG, "error-->" + msg);
        L.i(TAG, " \n ");
        final String finalMsg = msg;
        // The thread choice mirrors the success path: posted to the main Looper when
        // isCallMainThread is true, otherwise run on the current thread. For URL errors in the
        // direct branch of send, that is the caller's thread.
        if (isCallMainThread) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onFail(finalMsg);
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onFail(finalMsg);
            }
        }
    }

    /**
     * 下载文件
     * @param mUrl
     * @param mParams
     * @param mHeads
     * @param callback
     */
    public void downFile(String mUrl, Map<String, Object> mParams, Map<String, String> mHeads, IResponse<Response> callback) {
        get(mUrl, mParams, mHeads,false,callback,Response.class);
    }

    /**
     * 下载文件
     * @param mUrl
     * @param mHeads
     * @param callback
     */
    public void downFile(String mUrl, Map<String, String> mHeads, IResponse<Response> callback) {
        get(mUrl,null, mHeads,false,callback,Response.class);
    }


    /**
     * 将任务切换到主线程执行
     *
     * @param runnable
     */
    public void post(Runnable runnable) {
        // Runs the task on the main thread through the shared Handler; callable from any thread.
        mHandler.post(runnable);
    }


}
