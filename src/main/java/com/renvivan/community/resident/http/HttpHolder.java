/*
 * Wraps one Retrofit client. Every endpoint posts to SERVER plus the path in its annotation, and
 * each JSON reply is converted with Gson. An OkHttp interceptor shares the session cookie with
 * AppHolder: it attaches the stored cookie to each request and replaces it with any Set-Cookie a
 * response carries. So the cookie from login is sent by later calls, and BaseSubscriber's blanking
 * of it on 401 stops that. Callers build an Observable from service and pass it with a subscriber
 * to request, which runs the call off the main thread and delivers results on it.
 */
package com.renvivan.community.resident.http;

import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.bean.MyOpenRecordEntity;
import com.renvivan.community.resident.entity.ActivityListEntity;
import com.renvivan.community.resident.entity.AllFunctionEntity;
import com.renvivan.community.resident.entity.CaijiListEntity;
import com.renvivan.community.resident.entity.CarAppEntity;
import com.renvivan.community.resident.entity.CarListEntity;
import com.renvivan.community.resident.entity.ChangeAreaEntity;
import com.renvivan.community.resident.entity.ComplaintListEntity;
import com.renvivan.community.resident.entity.DoorEntity;
import com.renvivan.community.resident.entity.FixListEntity;
import com.renvivan.community.resident.entity.HomeInfoEntity;
import com.renvivan.community.resident.entity.HouseListEntity;
import com.renvivan.community.resident.entity.ImageEntity;
import com.renvivan.community.resident.entity.ListBase;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.entity.MyWeEntity;
import com.renvivan.community.resident.entity.NewAddressEntity;
import com.renvivan.community.resident.entity.NewsSimpleEntity;
import com.renvivan.community.resident.entity.PassListEntity;
import com.renvivan.community.resident.entity.ResidentInfoEntity;
import com.renvivan.community.resident.entity.ResidentListEntity;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.entity.SearchCommunityEntity;
import com.renvivan.community.resident.entity.ServiceTapEntity;
import com.renvivan.community.resident.entity.TabPayEntity;
import com.renvivan.community.resident.entity.TokenEntity;
import com.renvivan.community.resident.entity.UsServiceEntity;
import com.renvivan.community.resident.entity.VisitorRegisterEntity;
import com.renvivan.community.resident.entity.VistorListEntity;
import com.renvivan.community.resident.entity.VoteListEntity;
import com.renvivan.community.resident.ui.huodong.MyReleaseFragment;
import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The one HTTP client: every endpoint is POST {SERVER}{method name}, with the session cookie.
 */
public class HttpHolder {

    /**
     * The server address, from the system property resident.server.
     */
    public static final String SERVER = System.getProperty("resident.server", "http://203.0.113.11:8099/");

    /**
     * Built once when the class loads. Retrofit rejects a base URL that does not end in '/', so a
     * resident.server value must keep the trailing slash; each path then appends to it, e.g.
     * SERVER + login.
     */
    public static final Service service = new Retrofit.Builder()
            .baseUrl(SERVER)
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // newBuilder copies the original method, URL and body, so only headers change.
                    Request.Builder builder = chain.request().newBuilder();
                    String cookie = AppHolder.getInstance().getCookie();
                    // No Cookie header is sent before the first login or after a 401 has blanked
                    // the stored value.
                    if (!StringUtils.isEmpty(cookie)) {
                        builder.header("Cookie", cookie);
                    }
                    Response response = chain.proceed(builder.build());
                    // OkHttp's header() returns the last Set-Cookie if several arrive, and any
                    // response carrying one replaces the stored cookie outright. Example:
                    // JSESSIONID=abc; Path=/ is stored as JSESSIONID=abc.
                    String setCookie = response.header("Set-Cookie");
                    if (setCookie != null) {
                        // Only name=value is sent back; the attributes after ';' are dropped.
                        AppHolder.getInstance().setCookie(setCookie.split(";")[0]);
                    }
                    // The body is passed on unread, so the Gson converter still receives it.
                    return response;
                }
            }).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(Service.class);

    /**
     * Created eagerly with the class, so getInstance needs no locking.
     */
    private static final HttpHolder holder = new HttpHolder();

    public static HttpHolder getInstance() {
        return holder;
    }

    /**
     * Runs the call on an io thread and delivers the result on the main thread.
     */
    public <T> void request(Observable<T> observable, Subscriber<T> subscriber) {
        // The Observable is cold: nothing is sent until subscribe, and each subscribe sends a new
        // request. Subscriber callbacks, BaseSubscriber's included, run on the main thread and may
        // touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Retrofit's Rx adapter delivers a non-2xx status as an HttpException to onError, and a
     * network failure as an IOException; BaseSubscriber maps both to its messages. Most methods
     * take a ready RequestBody, such as the one Utils.getBody builds, so the caller sets the
     * content type.
     */
    public interface Service {
        /**
         * Unlike the rest, login sends three form fields, not a ready body.
         */
        @FormUrlEncoded
        @POST("login")
        Observable<LoginEntity> login(@Field("username") String username, @Field("password") String password, @Field("registeredId") String registeredId);

        @POST("register")
        Observable<ResultEntity> register(@Body RequestBody body);

        @POST("listBase")
        Observable<ListBase> listBase(@Body RequestBody body);

        @POST("addressList")
        Observable<NewAddressEntity> addressList(@Body RequestBody body);

        @POST("homeInfo")
        Observable<HomeInfoEntity> homeInfo(@Body RequestBody body);

        @POST("newsList")
        Observable<NewsSimpleEntity> newsList(@Body RequestBody body);

        /**
         * Shares NewsSimpleEntity with newsList as its reply shape.
         */
        @POST("publicList")
        Observable<NewsSimpleEntity> publicList(@Body RequestBody body);

        @POST("allFunction")
        Observable<AllFunctionEntity> allFunction(@Body RequestBody body);

        @POST("serviceTab")
        Observable<ServiceTapEntity> serviceTab(@Body RequestBody body);

        @POST("usService")
        Observable<UsServiceEntity> usService(@Body RequestBody body);

        @POST("alarm")
        Observable<ResultEntity> alarm(@Body RequestBody body);

        @POST("changeArea")
        Observable<ChangeAreaEntity> changeArea(@Body RequestBody body);

        /**
         * A different endpoint from changeArea, though both replies parse into ChangeAreaEntity.
         */
        @POST("getCommunity")
        Observable<ChangeAreaEntity> getCommunity(@Body RequestBody body);

        @POST("searchCommunity")
        Observable<SearchCommunityEntity> searchCommunity(@Body RequestBody body);

        @POST("doorList")
        Observable<DoorEntity> doorList(@Body RequestBody body);

        @POST("openDoor")
        Observable<ResultEntity> openDoor(@Body RequestBody body);

        @POST("myOpenRecord")
        Observable<MyOpenRecordEntity> myOpenRecord(@Body RequestBody body);

        @POST("residentList")
        Observable<ResidentListEntity> residentList(@Body RequestBody body);

        @POST("residentInfo")
        Observable<ResidentInfoEntity> residentInfo(@Body RequestBody body);

        @POST("residentAPP")
        Observable<ResultEntity> residentAPP(@Body RequestBody body);

        @POST("residentReset")
        Observable<ResultEntity> residentReset(@Body RequestBody body);

        /**
         * Each Part becomes its own form part, so callers set each file part's name and media
         * type.
         */
        @Multipart
        @POST("uploadImage")
        Observable<ImageEntity> uploadImage(@Part List<MultipartBody.Part> parts);

        @POST("changeHeade")
        Observable<ResultEntity> changeHeade(@Body RequestBody body);

        @POST("houseList")
        Observable<HouseListEntity> houseList(@Body RequestBody body);

        @POST("carList")
        Observable<CarListEntity> carList(@Body RequestBody body);

        @POST("myCarApp")
        Observable<CarAppEntity> myCarApp(@Body RequestBody body);

        @POST("passList")
        Observable<PassListEntity> passList(@Body RequestBody body);

        @POST("vistorList")
        Observable<VistorListEntity> vistorList(@Body RequestBody body);

        @POST("voteList")
        Observable<VoteListEntity> voteList(@Body RequestBody body);

        @POST("complaintList")
        Observable<ComplaintListEntity> complaintList(@Body RequestBody body);

        @POST("allActivityList")
        Observable<ActivityListEntity> allActivityList(@Body RequestBody body);

        /**
         * The reply type is nested in the fragment that shows it.
         */
        @POST("myReleaseActivityList")
        Observable<MyReleaseFragment.Entity> myReleaseActivityList(@Body RequestBody body);

        @POST("myActivityList")
        Observable<ActivityListEntity> myActivityList(@Body RequestBody body);

        @POST("caijiList")
        Observable<CaijiListEntity> caijiList(@Body RequestBody body);

        @POST("tabPay")
        Observable<TabPayEntity> tabPay(@Body RequestBody body);

        @POST("myWe")
        Observable<MyWeEntity> myWe(@Body RequestBody body);

        /**
         * The only endpoint without a body; the request carries just the cookie.
         */
        @POST("get_token")
        Observable<TokenEntity> get_token();

        @POST("fixList")
        Observable<FixListEntity> fixList(@Body RequestBody body);

        @POST("visitorRegister")
        Observable<VisitorRegisterEntity> visitorRegister(@Body RequestBody body);
    }
}
