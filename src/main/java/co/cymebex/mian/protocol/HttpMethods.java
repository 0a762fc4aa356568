/*
 * Exposes the app's HTTP API as one lazily built singleton whose request methods take a parameter
 * map, a Context and an RxJava 1 Subscriber, and return nothing. The private constructor builds
 * one OkHttpClient with a 10 MB disk cache and a Cache-Control-rewriting network interceptor, then
 * a Retrofit proxy of Protocol. Every request method except uploadfile and uploadHead follows one
 * path: ParameterUtils.setPub turns the caller's map into the request map, and a Protocol method
 * yields a cold Observable. HttpResultFunc then turns a 失败 error code into an ApiException, and
 * toSubscribe runs the call on an io thread and reports on the main thread.
 */
package co.cymebex.mian.protocol;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import co.cymebex.mian.net.ParameterUtils;

import com.google.gson.Gson;
import com.mireren.bean.BaseModel;
import com.mireren.exception.ApiException;
import com.mireren.global.AppConfig;
import com.mireren.utils.FileManager;
import com.mireren.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 以Rx方式实现的通用网络请求类,通过HttpMethods.getInstance()获得单例
 */
public class HttpMethods {
    /**
     * Seconds allowed to open a connection. Only connectTimeout uses it, so reading and writing
     * keep OkHttp's own default timeouts. A connect that takes longer than 20 seconds ends as an
     * IOException in the subscriber's onError, not as an ApiException.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    /**
     * One client shared by every request made through this singleton, so all calls share its
     * connection pool, its interceptor and the response cache created in the constructor.
     */
    private OkHttpClient httpClient;//接口请求
    /**
     * Retrofit-generated implementation of the Protocol interface. Each request method calls
     * exactly one of its methods to get a cold Observable, and nothing is sent until toSubscribe
     * subscribes to it.
     */
    private Protocol protocol;
    private ProgressDialog pd;

    protected ProgressDialog getPd() {
        return pd;
    }

    protected void setPd(ProgressDialog pd) {
        this.pd = pd;
    }

    /**
     * Runs once, when SingletonHolder is first loaded. Any exception thrown here surfaces from
     * getInstance as an ExceptionInInitializerError, and later accesses to the holder fail with
     * NoClassDefFoundError for the rest of the process.
     */
    private HttpMethods() {
        File httpCacheDirectory = new File(FileManager.getSystemCacheFile(), "responses");
        // 10 * 1024 * 1024 = 10,485,760 bytes. Once stored responses exceed this size, OkHttp's
        // cache evicts the least recently used entries.
        int cacheSize = 10 * 1024 * 1024;
        // Passing this cache to the builder below is what gives the interceptor's rewritten
        // headers effect: OkHttp reads them when it decides whether to store a network response
        // and whether a later request may reuse it.
        Cache cache = new Cache(httpCacheDirectory, cacheSize);// 创建缓存
        //手动创建一个OkHttpClient并设置超时时间
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .cache(cache)
                .build();// 自定义OkHttp对象设置缓存.
        String api;
        if (AppConfig.ISZENGSHI) {
            api = AppConfig.API;
        } else {
            api = AppConfig.API;
        }
        // Retrofit resolves each relative path in Protocol against this base URL. build() throws
        // IllegalArgumentException if the URL has a path that does not end in '/'.
        Retrofit retrofit = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .baseUrl(api)
                .build();
        // create() only builds a dynamic proxy. The Gson converter maps each JSON body to the
        // model type declared in Protocol, and the RxJava adapter is what lets those methods
        // return Observables.
        protocol = retrofit.create(Protocol.class);//创建接口请求服务方
    }

    /**
     * Returns the same instance on every call. Construction, including the cache and Retrofit
     * setup, is deferred to the first call.
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this class, and so runs the
     * constructor, on first access and under its own initialization lock. Racing threads therefore
     * never build two clients.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Description: 用于处理服务器返回的结构体,如果 errorCode为"失败"就抛出异常 ,否则通过Func接口原样返回给下一层.<br>
     */
    private class HttpResultFunc<T> implements Func1<BaseModel, T> {
        /**
         * Runs inside map, which comes before observeOn in toSubscribe, so it executes on the io
         * thread and its logging and Gson work never block the UI. Anything it throws is turned by
         * RxJava into onError for the subscriber.
         */
        @Override
        public T call(BaseModel baseModel) {
            // The log call is wrapped so that a serialization failure, or any other exception from
            // logging, is dropped and cannot keep the model from reaching the error-code check
            // below.
            try {
                L.d("Response:  " + new Gson().toJson(baseModel));
            } catch (Exception e) {
            }
            // The comparison starts from the literal, so a null error code counts as success and
            // the model passes on to onNext. Only an exact match of 失败 is treated as failure;
            // every other code passes through unchanged.
            if ("失败".equals(baseModel.getErrorCode())) {
                // Thrown instead of returned, so the subscriber sees this response only in
                // onError. The exception carries 1, the server's message and the whole model as
                // JSON, which lets a handler show the message or inspect the raw body.
                throw new ApiException(1, baseModel.getErrorMessage(),
                        new Gson().toJson(baseModel));
            }
            // Unchecked cast: because of erasure it never fails here, and whether a caller writes
            // <> or <BaseModel> makes no difference at run time. A mismatched type only shows up
            // as a ClassCastException where a typed subscriber uses the value.
            return (T) baseModel;
        }
    }

    /**
     * Description: 用请求的Cache-Control重写响应头,并移除Pragma,使响应可被缓存<br>
     */
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {
        // As a network interceptor this runs only when the response comes from the network, never
        // when the cache answers directly. The request it sees already carries the headers OkHttp
        // adds itself.
        Request request = chain.request();
        // A network interceptor must call proceed exactly once, or OkHttp throws
        // IllegalStateException. The response it returns is the one rebuilt below and handed on to
        // the cache and to Retrofit.
        Response response = chain.proceed(request);

        // The cache directives come from the outgoing request when it has any. A call's
        // response is then cached according to the Cache-Control that call sent, and whatever the
        // server said is replaced. When the request carries no directives, the server's own
        // Cache-Control is kept.
        String cacheControl = request.cacheControl().toString();
        // Example: a request sent with "Cache-Control: max-age=60" makes the stored response say
        // max-age=60 even if the server sent no-store. A request with no directives keeps the
        // server's own value, such as "private, max-age=0".
        if (TextUtils.isEmpty(cacheControl)) {
            cacheControl = response.cacheControl().toString();
        }
        return response.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    };

    //http请求开始异步化
    private void toSubscribe(Observable o, Subscriber s) {
        // subscribeOn(io) makes Retrofit run the blocking HTTP call on an io thread, and
        // observeOn(mainThread) moves onNext, onError and onCompleted to the Android main thread,
        // so subscribers may touch views. unsubscribeOn(io) keeps the call cancellation caused by
        // unsubscribing off the main thread. The returned Subscription is dropped, so callers
        // cancel by unsubscribing the Subscriber they passed in.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
    //------------------------救援--------------------

    /**
     * 救援提交
     *
     * @param subscriber
     * @param params
     */
    public void rescueMethod(Subscriber subscriber, Map<String, String> params, Context context) {
        // Every request method begins like this: setPub receives the caller's map, the constant ""
        // and the Context, and its result is the only thing sent. The Context is not kept by this
        // class.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        // This call builds a cold Observable; the request only starts when toSubscribe subscribes
        // to it. A null subscriber makes subscribe throw IllegalArgumentException on the calling
        // thread.
        Observable observable = protocol.UrlPost(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 求助列表
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void myAssessList(Subscriber subscriber, Map<String, String> params, Context context) {
        // Returns before the request finishes; the list arrives only through the subscriber's
        // onNext, on the main thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.myAssessList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保险订单列表
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void myInsuranceList(Subscriber subscriber, Map<String, String> params, Context context) {
        // A non-2xx HTTP status reaches onError as Retrofit's HttpException before HttpResultFunc
        // runs, so subscribers must handle it as well as ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.myInsuranceList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取洗车项目列表和记录
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void myWashProjectList(Subscriber subscriber, Map<String, String> params, Context context) {
        // Malformed JSON fails inside the Gson converter and goes to onError; HttpResultFunc never
        // sees that response.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.myWashProjectList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户登录
     *
     * @param subscriber
     * @param params
     */
    public void login(Subscriber subscriber, Map<String, String> params, Context context) {
        // Each call sends its own request; nothing here merges or de-duplicates repeated calls
        // with the same parameters.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.login(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 第三方登录
     *
     * @param subscriber
     * @param params
     */
    public void thridLogin(Subscriber subscriber, Map<String, String> params, Context context) {
        // The caller's map must hold only String values; any other data has to be turned into text
        // before the call.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.thridLogin(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 通过用户名获取安全状态
     */
    public void getSecurityByUserName(Subscriber subscriber, Map<String, String> params, Context context) {
        // If the subscriber unsubscribes before the response arrives, the Retrofit adapter cancels
        // the HTTP call and onNext is never called.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.getSecurityByUserName(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 赞图首页
     *
     * @param subscriber
     * @param params
     * @param cxt
     */
    public void zantuIndex(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Same pipeline as the other read calls: setPub, then Protocol, then the 失败 check, then
        // main-thread delivery.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.zantuIndex(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void zantuPostIndex(Subscriber subscriber, Map<String, String> params, Context context) {
        // Same shape as zantuIndex, but the request goes through protocol.zantuPostIndex, so the
        // two can be changed independently.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.zantuPostIndex(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 关注用户
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void userFollow(Subscriber subscriber, Map<String, String> params, Context context) {
        // A response whose error code is 失败 arrives in onError as ApiException; anything else,
        // even without data, arrives in onNext.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userFollow(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 取消关注用户
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void canceUserFollow(Subscriber subscriber, Map<String, String> params, Context context) {
        // Repeated calls send repeated requests; any guard against double taps must live in the
        // caller.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.canceUserFollow(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 推送消息首页
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void pushNoticeMessageIndex(Subscriber subscriber, Map<String, String> params, Context context) {
        // The subscriber receives the converted model object itself, passed through HttpResultFunc
        // unchanged when the error code is not 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.pushNoticeMessageIndex(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 推送消息是否查看修改
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void pushNoticeMessageStatus(Subscriber subscriber, Map<String, String> params, Context context) {
        // The explicit <BaseModel> type argument only affects compile-time typing; at run time
        // this mapping behaves exactly like the <> form.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.pushNoticeMessageStatus(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 推送消息列表
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void pushNoticeMessageList(Subscriber subscriber, Map<String, String> params, Context context) {
        // Paging or filter values, if any, travel only in the caller's map; this method adds
        // nothing of its own besides what setPub returns.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.pushNoticeMessageList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取所有车辆的品牌列表
     *
     * @param subscriber
     * @param params
     */
    public void brandList(Subscriber subscriber, Map<String, String> params, Context context) {
        // Delivery happens on the main thread, so a subscriber may update adapters directly in
        // onNext.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.brandList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取我的爱车
     *
     * @param subscriber
     * @param params
     * @param cxt
     */
    public void userCarInfo(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Connection problems, including a connect that takes more than DEFAULT_TIMEOUT seconds,
        // reach onError as IOException rather than ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.userCarInfo(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户点赞
     *
     * @param subscriber
     * @param params
     * @param cxt
     */
    public void postDianzan(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // The request is started inside toSubscribe, after the 失败 mapping has been attached, so
        // the check always applies to this call's response.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.postDianzan(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 车辆购买提交
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void sellCarInfo(Subscriber subscriber, Map<String, String> params, Context context) {
        // Uses <BaseModel> explicitly; the subscriber still gets whatever model object the
        // converter produced for protocol.sellCarInfo.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.sellCarInfo(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 采购列表
     *
     * @param subscriber
     * @param params
     */
    public void getCarList(Subscriber subscriber, Map<String, String> params, Context context) {
        // Nothing is cached in this class between calls; each list request goes to OkHttp, whose
        // cache may answer only if the response headers allow it.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.getCarList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取门店列表
     *
     * @param subscriber
     * @param params
     */
    public void getStoreList(Subscriber subscriber, Map<String, String> params, Context context) {
        // HttpResultFunc and the logging run on the io thread here, before the result is handed to
        // the main thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.getStoreList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 帖子详情
     *
     * @param subscriber
     * @param params
     */
    public void postDetails(Subscriber subscriber, Map<String, String> params, Context context) {
        // Identifiers of the item to show must be in the caller's map; this method does not
        // inspect or check them.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.postDetails(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 帖子列表
     *
     * @param subscriber
     * @param params
     */
    public void postList(Subscriber subscriber, Map<String, String> params, Context context) {
        // Because the Observable is cold, building it costs nothing on the network until the
        // subscribe in toSubscribe.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.postList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取维保列表
     *
     * @param subscriber
     * @param params
     */
    public void maintainList(Subscriber subscriber, Map<String, String> params, Context context) {
        // The raw Observable and raw Subscriber give no compile-time check that the subscriber
        // expects the model type protocol.maintainList emits.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.maintainList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 维护工时
     *
     * @param subscriber
     * @param params
     */
    public void tallyOrder(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // The Context parameter is used only to build the request map through setPub, and it is
        // not stored after the call.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.tallyOrder(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 通过用户名保存安全数据
     */
    public void saveSecurityByUserName(Subscriber subscriber, Map<String, String> params, Context context) {
        // A save call like this submits again on every invocation; a second call while the first
        // is in flight sends a second request.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.saveSecurityByUserName(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 通过id安全对比
     */
    public void compareSecurityById(Subscriber subscriber, Map<String, String> params, Context context) {
        // The server's verdict comes back in the model; only an error code of exactly 失败 is turned
        // into onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.compareSecurityById(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 安全对比
     */
    public void compareSecurity(Subscriber subscriber, Map<String, String> params, Context context) {
        // Same flow as compareSecurityById, routed through protocol.compareSecurity with the
        // caller's own parameters.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.compareSecurity(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 通过id获取安全数据
     */
    public void getSecurityByUserId(Subscriber subscriber, Map<String, String> params, Context context) {
        // The result is delivered once through onNext, followed by onCompleted, unless an error
        // ends the stream first.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.getSecurityByUserId(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 通过用户名获取安全数据
     */
    public void getSecurity(Subscriber subscriber, Map<String, String> params, Context context) {
        // A null error code in the response is treated as success and reaches onNext.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.getSecurity(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户修改个人手机/邮箱
     *
     * @param subscriber
     * @param params
     */
    public void userChangeMobile(Subscriber subscriber, Map<String, String> params, Context context) {
        // Parameters go through setPub unchanged in their Map<String, String> form; setPub alone
        // decides what is sent.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userChangeMobile(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 登录后修改手机号
     *
     * @param subscriber
     * @param params
     * @param context
     */
    public void userLoginChangeMobile(Subscriber subscriber, Map<String, String> params, Context context) {
        // Explicit <BaseModel> here has no run-time effect; the cast in HttpResultFunc is erased.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userLoginChangeMobile(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 验证码
     *
     * @param subscriber
     * @param params
     */
    public void getUserCode(Subscriber subscriber, Map<String, String> params, Context context) {
        // The Java method name differs from the service method: this calls protocol.userCode.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userCode(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 重置密码
     *
     * @param subscriber
     * @param params
     */
    public void userResetPassWord(Subscriber subscriber, Map<String, String> params, Context context) {
        // Failure text from the server is available as the ApiException message in onError when
        // the error code is 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userResetPassWord(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    public void userResetPassWordTwo(Subscriber subscriber, Map<String, String> params, Context context) {
        // Same steps as userResetPassWord, but through protocol.userResetPassWordTwo.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userResetPassWordTwo(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 绑定openID
     *
     * @param subscriber
     * @param params
     */
    public void userBindOpen(Subscriber subscriber, Map<String, String> params, Context context) {
        // Subscribers get the response on the main thread; the network part ran on an io thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.userBindOpen(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 验证验证码
     *
     * @param subscriber
     * @param params
     */
    public void checkMobileCode(Subscriber subscriber, Map<String, String> params, Context context) {
        // A wrong code typically shows up as an ApiException only if the server marks it with the
        // error code 失败; any other code reaches onNext.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.checkMobileCode(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户注册
     *
     * @param subscriber
     * @param params
     */
    public void register(Subscriber subscriber, Map<String, String> params, Context context) {
        // Each call registers anew; a second call is a second, independent request.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", context);
        Observable observable = protocol.register(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    //------------------------商城-----------------------
    public void goodClass(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The parameter named activity is any Context; it is passed only to setPub.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.goodClass(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    public void findAds(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Ad data arrives in onNext on the main thread after the 失败 check.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.findAds(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    public void goodsList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The list comes back as the converter's model object; paging values, if used, must be in
        // the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.goodsList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 商品收藏
     *
     * @param subscriber
     * @param params
     */
    public void addFav(Subscriber subscriber, Map<String, String> params, Context activity) {
        // <BaseModel> is explicit here, but it changes only compile-time typing.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addFav(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 商品详情
     *
     * @param subscriber
     * @param params
     */
    public void goodShow(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Item identifiers come from the caller's map; the response reaches the subscriber
        // unchanged unless its error code is 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.goodShow(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 阿里支付宝支付支付
     *
     * @param subscriber
     * @param params
     */
    public void aLiPay(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Whatever data the response carries is handed to onNext unchanged; this class does not
        // process it further.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.aLiPay(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 微信支付
     *
     * @param subscriber
     * @param params
     */
    public void wxPay(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow as aLiPay but via protocol.wxPay; repeated calls create repeated requests.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.wxPay(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 余额支付
     *
     * @param subscriber
     * @param params
     */
    public void yuePay(Subscriber subscriber, Map<String, String> params, Context activity) {
        // An error code of exactly 失败 arrives as ApiException; insufficient-balance or other
        // failures with a different code reach onNext.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.yuePay(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户优惠券
     *
     * @param subscriber
     * @param params
     */
    public void userCouponNotUse(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read call through the shared pipeline; the result is delivered once, then onCompleted.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCouponNotUse(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户优惠券
     *
     * @param subscriber
     * @param params
     */
    public void userCouponNotUseList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Distinct from userCouponNotUse only in the Protocol method used; parameters go through
        // setPub the same way.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCouponNotUseList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 检测用户审核是否通过
     *
     * @param subscriber
     * @param params
     */
    public void checkUserAuth(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The answer is read from the model by the subscriber; this method only screens out the 失败
        // error code.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.checkUserAuth(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 邮费模版
     *
     * @param subscriber
     * @param params
     */
    public void checkUserAuthModel(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.checkUserAuthModel, and its result goes through the same 失败 check before
        // delivery.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.checkUserAuthModel(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存订单
     *
     * @param subscriber
     * @param params
     */
    public void appOrderSave(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Saving is not idempotent here: every call posts again, and nothing in this class
        // remembers an earlier submission.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.appOrderSave(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }


    /**
     * 用户地址列表
     *
     * @param subscriber
     * @param params
     */
    public void userAddressList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The list result arrives on the main thread; a network failure arrives as IOException in
        // onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userAddressList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取用户充值金额列表
     *
     * @param subscriber
     * @param params
     */
    public void getUserAmount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Reads only; the result is the converter's model, handed over without change.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getUserAmount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除地址
     *
     * @param subscriber
     * @param params
     */
    public void addressDel(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The deletion target must be named in the caller's map; this method passes it on without
        // checking it.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addressDel(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取地址详情
     *
     * @param subscriber
     * @param params
     */
    public void addressShow(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail lookups use the same cold Observable; unsubscribing early cancels the HTTP call.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addressShow(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 更新用户地址
     *
     * @param subscriber
     * @param params
     */
    public void updateAddress(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The updated fields travel in the caller's map as strings; the response is checked only
        // for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.updateAddress(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }


    /**
     * 添加用户地址
     *
     * @param subscriber
     * @param params
     */
    public void addUserAddress(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call adds again on the server side as far as this class is concerned; no local
        // duplicate check exists.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addUserAddress(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取城市列表
     *
     * @param subscriber
     * @param params
     */
    public void getCityList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // If the response headers allow caching, OkHttp's cache may answer a repeat of this
        // request, and then the interceptor does not run.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getCityList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 邻居圈---全部
     *
     * @param subscriber
     * @param params
     */
    public void userCommunity(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The result reaches onNext on the main thread after passing through HttpResultFunc on the
        // io thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCommunity(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 救助条目
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void rescueItem(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Shared pipeline; the model from protocol.rescueItem is delivered as is.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.rescueItem(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户发帖
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void userPost(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Posting sends a new request on each call; text fields go in the caller's map as strings.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userPost(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 取消求助
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void userCanceRescueService(Subscriber subscriber, Map<String, String> params, Context
            activity) {
        // Explicit <BaseModel> mapping; failure with error code 失败 comes through onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCanceRescueService(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 上传文件
     *
     * @Param filePath 需要上传的文件路径
     * @Param fileKey  传给后台的键值，与后台约定好
     */

    public void uploadfile(Subscriber subscriber, Map<String, String> params, String filePath, String fileKey, Context activity) {
        // Builds one multipart part from the file at filePath. A null filePath makes the File
        // constructor throw NullPointerException on the calling thread, before any request exists.
        List<MultipartBody.Part> parts = new ArrayList<>();
        //1.把文件转换为RequestBody
        File file = new File(filePath);
        // The file is read only when OkHttp writes the body, so a missing or unreadable file fails
        // during the request and reaches onError.
        RequestBody requsetFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //2.MultipartBody.Part  和后台约定好Key 后台的akey
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileKey, file.getName(), requsetFile);
        parts.add(part);
        // Uses setPubRequestBody instead of setPub, because multipart text fields must be
        // RequestBody values.
        Map<String, RequestBody> pubParams = ParameterUtils.getInstance().setPubRequestBody(params, "", activity);

        // This Observable is not mapped through HttpResultFunc, so a response with error code 失败
        // reaches onNext instead of becoming an ApiException.
        Observable observable = protocol.upload(pubParams, parts);
        toSubscribe(observable, subscriber);
    }

    public void uploadHead(Subscriber subscriber, Map<String, String> params, String filePath, String fileKey, Context activity) {
        // Identical build to uploadfile: one octet-stream part named by fileKey, with the file's
        // own name.
        List<MultipartBody.Part> parts = new ArrayList<>();
        //1.把文件转换为RequestBody
        File file = new File(filePath);
        RequestBody requsetFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //2.MultipartBody.Part  和后台约定好Key 后台的akey
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileKey, file.getName(), requsetFile);
        parts.add(part);
        // Text fields for the multipart request come from setPubRequestBody, with the same ""
        // argument as elsewhere.
        Map<String, RequestBody> pubParams = ParameterUtils.getInstance().setPubRequestBody(params, "", activity);
        // Also unmapped: the subscriber must inspect the error code itself, since no ApiException
        // is raised here.
        Observable observable = protocol.uploadHead(pubParams, parts);
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取话题列表
     *
     * @param subscriber
     * @param params
     */
    public void topicList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Topic list read through the shared pipeline; the result arrives once on the main thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.topicList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 我的关注
     *
     * @param subscriber
     * @param params
     */
    public void userFollowList(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Same pipeline; parameters such as paging must be put in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.userFollowList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 添加求助
     *
     * @param subscriber
     * @param params
     */
    public void addRescue(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Each call submits again; the response is screened only for the 失败 error code.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.addRescue(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 发帖信息
     *
     * @param subscriber
     * @param params
     * @param cxt
     */
    public void getAnswerTopic(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Calls protocol.getAnswerTopic; the model is passed through HttpResultFunc unchanged.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.getAnswerTopic(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 发帖信息
     *
     * @param subscriber
     * @param params
     * @param cxt
     */
    public void getAnswerTopicSuper(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Same as getAnswerTopic except it calls protocol.getAnswerTopicSuper.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.getAnswerTopicSuper(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改求助信息
     *
     * @param subscriber
     * @param params
     */
    public void updateRescue(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Explicit <BaseModel> type; behaves at run time like the diamond form.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.updateRescue(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 求助回复
     *
     * @param subscriber
     * @param params
     */
    public void userAnswer(Subscriber subscriber, Map<String, String> params, Context cxt) {
        // Reply content travels as string values in the caller's map; the response is not
        // inspected beyond its error code.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", cxt);
        Observable observable = protocol.userAnswer(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 搜索帖子
     *
     * @param subscriber
     * @param params
     */
    public void searchPost(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Search terms go in the caller's map; the search result reaches onNext on the main
        // thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.searchPost(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 申请保险
     *
     * @param subscriber
     * @param params
     */
    public void userShenQingBaoXian(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Submission sends a fresh request on every call; 失败 comes back as ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userShenQingBaoXian(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 话题搜索
     *
     * @param subscriber
     * @param params
     */
    public void searchTopic(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same search pattern as searchPost, through protocol.searchTopic.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.searchTopic(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 求助搜索
     *
     * @param subscriber
     * @param params
     */
    public void searchPostAnswer(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same search pattern, through protocol.searchPostAnswer.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.searchPostAnswer(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    public void illegalUserCartLogByIllegalId(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read call; the log entries come back inside the converter's model object.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.illegalUserCartLogByIllegalId(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 热门话题
     *
     * @param subscriber
     * @param params
     */
    public void getHotTopicList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read call with the standard 失败 screening before main-thread delivery.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getHotTopicList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取违章列表
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void illegealUserCartList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Shared pipeline; a non-2xx status arrives as HttpException in onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.illegealUserCartList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取问答
     *
     * @param subscriber
     * @param params
     */
    public void findAnswer(Subscriber subscriber, Map<String, String> params, Context activity) {
        // <BaseModel> is spelled out, with no run-time difference from other calls.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.findAnswer(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }


    /**
     * 我的关注
     *
     * @param subscriber
     * @param params
     */
    public void userFollowPost(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Delivered once via onNext, then onCompleted, unless an error ends the stream.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userFollowPost(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 违章查询（点击搜索调接口）
     *
     * @param subscriber
     * @param params
     */
    public void violationInquiry(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The query values come only from the caller's map; this method adds nothing itself.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.violationInquiry(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * @param subscriber
     * @param params
     * @param activity
     */
    public void canceUserFollowSuper(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.canceUserFollowSuper; a 失败 error code becomes ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.canceUserFollowSuper(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提交违章进行支付
     *
     * @param subscriber
     * @param params
     */
    public void userAmount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call submits a new request; nothing here prevents double submission.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userAmount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * @param subscriber
     * @param params
     * @param activity
     */
    public void updateIllegalUserCart(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The update's fields must be in the caller's map; the result is screened only for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.updateIllegalUserCart(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 无需登录获取违章列表
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void userRecordList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same pipeline; what setPub adds to the request is decided entirely inside
        // ParameterUtils.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userRecordList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户添加违章车辆
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void addIllegalUserCar(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Adding happens once per call; repeat calls post again.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addIllegalUserCar(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * @param subscriber
     * @param params
     * @param activity
     */
    public void userProject(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Explicit <BaseModel> mapping through HttpResultFunc before delivery.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userProject(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 违章列表删除车
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void deleteIllegalUserCart(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Deletion target must be named in the caller's map; no local state is changed here.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.deleteIllegalUserCart(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * @param subscriber
     * @param params
     * @param activity
     */
    public void wxPayEwcharge(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.wxPayEwcharge; the response model goes to onNext unchanged if its error
        // code is not 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.wxPayEwcharge(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取洗车门店列表
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void washStoreList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read; results come on the main thread after the io-thread check.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.washStoreList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 支付宝支付
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void alipayEwcharge(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same shape as wxPayEwcharge, but through protocol.alipayEwcharge.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.alipayEwcharge(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取门店详情
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void washStoreDetail(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail read; unsubscribing before the response cancels the HTTP call.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.washStoreDetail(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取违章查询相关信息
     *
     * @param subscriber
     * @param params
     */
    public void findProportion(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The values come back in the model for the subscriber to read.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.findProportion(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 车辆列表
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void userCarInfoSuper(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.userCarInfoSuper rather than userCarInfo; the parameter handling is the
        // same.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCarInfoSuper(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 个人中心我的优惠券
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void userCoupon(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read through the shared pipeline; nothing is cached in this class.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCoupon(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我的维保
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void myMaintainList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read; the subscriber must handle ApiException, HttpException and IOException in
        // onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myMaintainList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我的维保详情
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void myMaintainDetail(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail read keyed by values in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myMaintainDetail(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 更新我的维护状态
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void upMaintainStatus(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Status changes are sent once per call; the reply is checked only for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.upMaintainStatus(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 维护评价
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void carMaintainComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Explicit <BaseModel>; repeated calls post repeated comments.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.carMaintainComment(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 订单取消
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void insuranceCancel(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Cancellation request sent once per call; a 失败 reply becomes ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.insuranceCancel(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 保险详情
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void insuranceDetailById(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail read; the model is delivered as the converter produced it.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.insuranceDetailById(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 订单保险提交价格
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void insurancePrice(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Submission with the standard pipeline; a 失败 reply surfaces in onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.insurancePrice(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 汽车保险，订单总支付ALI
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void aliPayInsurance(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.aliPayInsurance; the response goes to onNext unchanged if its error code
        // is not 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.aliPayInsurance(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 汽车保险，订单总支付Wx
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void wxPayInsurance(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow as aliPayInsurance, through protocol.wxPayInsurance.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.wxPayInsurance(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 汽车保险，余额支付
     */
    public void amountPayInsurance(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow again, through protocol.amountPayInsurance; each call is a new request.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.amountPayInsurance(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 洗车评论
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void addWashComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Explicit <BaseModel>; comment text goes in the caller's map as strings.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addWashComment(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 洗车订单取消
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void myWashProjectRefund(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call sends one refund request; this class keeps no record of earlier ones.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myWashProjectRefund(pubParams)
                .map(new HttpResultFunc<BaseModel>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 洗车订单供支付使用
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void myWashProjectDetail(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail read through the shared pipeline.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myWashProjectDetail(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 订单列表
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void myOrderList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read; paging values, if any, must be in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myOrderList(pubParams)
                .map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 催单
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void reminder(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call sends another reminder request; only the 失败 code is screened.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.reminder(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 遍历获取订单的状态
     *
     * @param subscriber
     * @param params
     */
    public void confirmStatus(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call is one request; any repeated querying must be scheduled by the caller.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.confirmStatus(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 历史订单记录
     *
     * @param subscriber
     * @param params
     */
    public void historyOrder(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read through the standard pipeline, delivered on the main thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.historyOrder(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 微信退款
     *
     * @param subscriber
     * @param params
     */
    public void wxRefund(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Refund request sent once per call; a 失败 reply arrives as ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.wxRefund(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 阿里退款
     *
     * @param subscriber
     * @param params
     */
    public void aliRefund(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow as wxRefund, through protocol.aliRefund.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.aliRefund(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 爱车页面余额退款
     *
     * @param subscriber
     * @param params
     */
    public void amountRefund(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Diamond form here, unlike the other two refund calls; there is no run-time difference.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.amountRefund(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 评论点赞
     *
     * @param subscriber
     * @param params
     */
    public void commentDianzan(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call sends one like request; repeated calls are not merged.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.commentDianzan(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 添加到购物车
     *
     * @param subscriber
     * @param params
     */
    public void userCartSave(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Cart saves are sent once per call; quantities and ids travel in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCartSave(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取热门品牌
     *
     * @param subscriber
     * @param params
     */
    public void hotBrandList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Brand list read; OkHttp may serve a repeat from its cache if the headers allow.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.hotBrandList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取品牌列表
     *
     * @param subscriber
     * @param params
     */
    public void getBrandList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same read pattern as hotBrandList, through protocol.getBrandList.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getBrandList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取车系
     *
     * @param subscriber
     * @param params
     */
    public void getBrandSeriseList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read; the chosen brand must be in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getBrandSeriseList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取车型
     *
     * @param subscriber
     * @param params
     */
    public void getSeriseList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read; the chosen series must be in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getSeriseList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取车型的参数列表
     *
     * @param subscriber
     * @param params
     */
    public void mainStoreListByModelinfoid(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read keyed by the model id carried in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.mainStoreListByModelinfoid(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    //    ----------个人中心-----------

    /**
     * 我的发帖
     *
     * @param subscriber
     * @param params
     */
    public void myPost(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read through the shared pipeline; the result arrives once.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myPost(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我的回帖
     *
     * @param subscriber
     * @param params
     */
    public void myAnswerList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same list pattern, through protocol.myAnswerList.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myAnswerList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我回复的帖子详情
     *
     * @param subscriber
     * @param params
     */
    public void myReplayList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same list pattern, through protocol.myReplayList.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myReplayList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除用户评论
     *
     * @param subscriber
     * @param params
     */
    public void deleteUserComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Deletion sent once per call; the target is named in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.deleteUserComment(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我的评论
     *
     * @param subscriber
     * @param params
     */
    public void myComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read; results arrive in onNext on the main thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myComment(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 清空全部评论
     *
     * @param subscriber
     * @param params
     */
    public void myTopList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.myTopList with explicit <BaseModel>; the reply is checked only for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myTopList(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我发表的帖子
     *
     * @param subscriber
     * @param params
     */
    public void mySendPost(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.mySendPost with explicit <BaseModel>; behaviour matches the other calls.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.mySendPost(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * @param subscriber
     * @param params
     */
    public void postTrack(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.postTrack; the model reaches onNext unchanged when the error code is not
        // 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.postTrack(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

//--------------------------------用户设置----------------------------------------

    /**
     * 用户登录
     *
     * @param subscriber
     * @param params
     */
    public void userLogin(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Distinct from login: this calls protocol.userLogin and spells out <BaseModel>.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userLogin(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 投诉
     *
     * @param subscriber
     * @param params
     */
    public void userReback(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Submission sent once per call; text goes in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userReback(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改密码
     *
     * @param subscriber
     * @param params
     */
    public void userUpdatePassword(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Password values travel in the caller's map; nothing here hashes or checks them.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userUpdatePassword(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 创建或修改支付密码
     *
     * @param subscriber
     * @param params
     */
    public void updatePaymentPassword(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same pattern as userUpdatePassword, through protocol.updatePaymentPassword.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.updatePaymentPassword(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 创建或修改支付密码(手机号)
     *
     * @param subscriber
     * @param params
     */
    public void userPayPasswordSave(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same pattern, through protocol.userPayPasswordSave.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userPayPasswordSave(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 忘记密码
     *
     * @param subscriber
     * @param params
     */
    public void userPayPasswrodByMobileAndIdCard(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same pattern, through protocol.userPayPasswrodByMobileAndIdCard.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userPayPasswrodByMobileAndIdCard(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 余额洗车
     *
     * @param subscriber
     * @param params
     */
    public void washAmountPay(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.washAmountPay; each call is a new request.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.washAmountPay(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 支付宝洗车
     *
     * @param subscriber
     * @param params
     */
    public void aliPayWash(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.aliPayWash; the response reaches onNext unchanged if its error code is
        // not 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.aliPayWash(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 微信洗车
     *
     * @param subscriber
     * @param params
     */
    public void wxPayWash(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow as aliPayWash, through protocol.wxPayWash.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.wxPayWash(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 发布车主帮详情
     *
     * @param subscriber
     * @param params
     */
    public void saveMaintainGoods(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Save sent once per call with explicit <BaseModel>.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.saveMaintainGoods(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 车主帮
     *
     * @param subscriber
     * @param params
     */
    public void projectSave(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Save sent once per call; uses the diamond form, with the same run-time behaviour.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.projectSave(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 身份证图片识别
     *
     * @param subscriber
     * @param params
     */
    public void userIdCardByImage(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Takes only the string map; unlike uploadfile, no file part is built here.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userIdCardByImage(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 实名认证
     *
     * @param subscriber
     * @param params
     */
    public void userAuth(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Submission with explicit <BaseModel>; a 失败 reply becomes ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userAuth(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 发评论
     *
     * @param subscriber
     * @param params
     */
    public void addComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Comment text goes in the caller's map; repeated calls post repeated comments.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addComment(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 举报
     *
     * @param subscriber
     * @param params
     */
    public void reportTopicOrPost(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Report sent once per call; the reply is screened for 失败 only.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.reportTopicOrPost(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 绑定openID
     *
     * @param subscriber
     * @param params
     */
    public void userBindOpenByUserId(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.userBindOpenByUserId; the ids must be in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userBindOpenByUserId(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 取消与第三方绑定（通过openId与userId取消）
     *
     * @param subscriber
     * @param params
     */
    public void userUnBindOpenByUserId(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Mirror of userBindOpenByUserId, through protocol.userUnBindOpenByUserId.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userUnBindOpenByUserId(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 设置支付密码（手机号）
     *
     * @param subscriber
     * @param params
     */
    public void setUserPayPassword(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Password set through the standard pipeline with explicit <BaseModel>.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.setUserPayPassword(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 救援评论
     *
     * @param subscriber
     * @param params
     */
    public void rescueComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.rescueComment.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.rescueComment(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 救援评论
     *
     * @param subscriber
     * @param params
     */
    public void rescueservicecomment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same pipeline as rescueComment, but a different service method:
        // protocol.rescueservicecomment.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.rescueservicecomment(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 维保商品详情
     *
     * @param subscriber
     * @param params
     */
    public void maintainGoodsDetail(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail read keyed by values in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.maintainGoodsDetail(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 更新购物车数量
     *
     * @param subscriber
     * @param params
     */
    public void updateUserCartById(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Quantity and id travel as strings in the caller's map; each call sends one update.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.updateUserCartById(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除购物车商品
     *
     * @param subscriber
     * @param params
     */
    public void deleteUserCartById(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Deletion sent once per call; the reply is screened for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.deleteUserCartById(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 取消订单
     *
     * @param subscriber
     * @param params
     */
    public void returnOrder(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.returnOrder once per invocation; a 失败 reply arrives in onError.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.returnOrder(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 订单详情
     *
     * @param subscriber
     * @param params
     */
    public void orderUserDetail(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Detail read; the model arrives once on the main thread.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.orderUserDetail(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存评价
     *
     * @param subscriber
     * @param params
     */
    public void carAssessSave(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Save sent once per call with explicit <BaseModel>.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.carAssessSave(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 支付密码的校验
     *
     * @param subscriber
     * @param params
     */
    public void userCheckPayPwd(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The check result is read by the subscriber; only a 失败 error code becomes ApiException.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userCheckPayPwd(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取用户信息
     *
     * @param subscriber
     * @param params
     */
    public void userInfo(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read; the model is delivered as produced by the Gson converter.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userInfo(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 更新用户名
     *
     * @param subscriber
     * @param params
     */
    public void userUpdateName(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Update sent once per call; the new name travels in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userUpdateName(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 关键字搜索商品
     *
     * @param subscriber
     * @param params
     * @param activity
     */
    public void goodsKeywordSearchList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The keyword must be in the caller's map; the results arrive once via onNext.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.goodsKeywordSearchList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }


    /**
     * 扫码支付 ALI
     *
     * @param subscriber
     * @param params
     */
    public void saomaAliPay(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.saomaAliPay with explicit <BaseModel>.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.saomaAliPay(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 扫码支付 WX
     *
     * @param subscriber
     * @param params
     */
    public void saomaWXPay(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow as saomaAliPay, through protocol.saomaWXPay with the diamond form.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.saomaWXPay(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 扫码支付 提交订单
     *
     * @param subscriber
     * @param params
     */
    public void saomaOrder(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call submits one order request; nothing here guards against repeats.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.saomaOrder(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 扫码支付 账户余额
     *
     * @param subscriber
     * @param params
     */
    public void saomaAmount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.saomaAmount through the shared pipeline.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.saomaAmount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取扫码记录
     *
     * @param subscriber
     * @param params
     */
    public void histooryOrder(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.histooryOrder, which is separate from historyOrder.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.histooryOrder(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 添加服务权益
     *
     * @param subscriber
     * @param params
     */
    public void addServiceRight(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Save sent once per call with explicit <BaseModel>.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addServiceRight(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我推荐的人列表
     *
     * @param subscriber
     * @param params
     * @param mcontext
     */
    public void recommendList(Subscriber subscriber, Map<String, String> params, Context mcontext) {
        // List read; the parameter named mcontext is used only by setPub.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", mcontext);
        Observable observable = protocol.recommendList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 我的浏览历史
     *
     * @param subscriber
     * @param params
     * @param mcontext
     */
    public void browseList(Subscriber subscriber, Map<String, String> params, Context mcontext) {
        // Same list pattern as recommendList, through protocol.browseList.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", mcontext);
        Observable observable = protocol.browseList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 充值
     *
     * @param subscriber
     * @param params
     */
    public void diffAmount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.diffAmount; each call is a new request.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.diffAmount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 微信充值
     *
     * @param subscriber
     * @param params
     */
    public void wxPaydiffAmount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.wxPaydiffAmount through the shared pipeline.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.wxPaydiffAmount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 支付宝充值
     *
     * @param subscriber
     * @param params
     */
    public void aliPaydiffAmount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Same flow as wxPaydiffAmount, through protocol.aliPaydiffAmount.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.aliPaydiffAmount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 更新微信和阿里充值成功后返回的状态
     *
     * @param subscriber
     * @param params
     */
    public void addTranstion(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Status update sent once per call; explicit <BaseModel>, screened for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addTranstion(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 退货
     *
     * @param subscriber
     * @param params
     */
    public void returnGoodsOrder(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Sent once per call; the order to return must be named in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.returnGoodsOrder(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 商城投诉
     *
     * @param subscriber
     * @param params
     */
    public void complaint(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Complaint text travels in the caller's map; the reply is screened for 失败 only.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.complaint(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 发布商品评论
     *
     * @param subscriber
     * @param params
     */
    public void addGoodsComment(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Each call posts one comment; repeats are not merged.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.addGoodsComment(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取活动商品列表
     *
     * @param subscriber
     * @param params
     */
    public void actGoodsList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read through the shared pipeline.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.actGoodsList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户收藏商品列表
     *
     * @param subscriber
     * @param params
     */
    public void favorites(Subscriber subscriber, Map<String, String> params, Context activity) {
        // List read; results arrive on the main thread after the 失败 check.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.favorites(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 设为默认地址
     *
     * @param subscriber
     * @param params
     */
    public void setingAddress(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Update sent once per call; the address id must be in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.setingAddress(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 订单取消
     *
     * @param subscriber
     * @param params
     */
    public void assessCancel(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.assessCancel, which is separate from insuranceCancel; the reply is
        // screened for 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.assessCancel(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 推送关注修改
     *
     * @param subscriber
     * @param params
     */
    public void isPush(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Calls protocol.isPush; the new setting travels in the caller's map.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.isPush(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取推送的关注状态
     *
     * @param subscriber
     * @param params
     */
    public void getispushstatus(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read; the current setting comes back inside the model for the subscriber to read.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getispushstatus(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 等级和特权
     *
     * @param subscriber
     * @param params
     */
    public void userLevelinterests(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read through the shared pipeline; delivered once, then onCompleted.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.userLevelinterests(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取地址列表
     */
    public void getStoreProviceCityList(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Read; OkHttp may answer a repeat from its cache when the stored headers allow.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.getStoreProviceCityList(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取用户的违章信息
     */
    public void checkUserCart(Subscriber subscriber, Map<String, String> params, Context activity) {
        // Explicit <BaseModel>; the model is passed on unchanged when the error code is not 失败.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.checkUserCart(pubParams)
                .map(new HttpResultFunc<BaseModel>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取用户推送信息
     */
    public void myPushCount(Subscriber subscriber, Map<String, String> params, Context activity) {
        // The subscriber reads the result from the model in onNext on the main thread, so it can
        // update a badge directly.
        Map<String, Object> pubParams = ParameterUtils.getInstance().setPub(params, "", activity);
        Observable observable = protocol.myPushCount(pubParams)
                .map(new HttpResultFunc<>());//赋予被观察者转换的事件
        toSubscribe(observable, subscriber);
    }
}
