package com.weltario.muyu.http;

import android.text.TextUtils;

import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.resp.BaseResp;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit set up from the base-URL setting (system property muyu.baseUrl, else R.string.base_url),
 * the token header, and the unwrapping of the server's {code, msg, data} envelope.
 */
public class MYRetrofitUtil {

    public static final int CODE_OK = 200;
    public static final int CODE_TOKEN_INVALID = 401;

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private MYRetrofitUtil() {
    }

    /** The system property wins, so tests and the start command can point the app at their server. */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty("muyu.baseUrl");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = MApp.getInstance().getString(R.string.base_url);
        }
        return baseUrl;
    }

    /** Built again whenever the base URL has changed since the last call. */
    public static synchronized MYApiService getApiService() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .header("token", UserDataCacheManager.getInstance().getToken())
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(MYApiService.class);
    }

    /**
     * Unwraps the envelope: code 200 gives data ("ok" when there is none, as RxJava cannot emit
     * null); any other code fails with APIException, and the token-invalid code first sends the
     * user to the login screen.
     */
    public static <T> ObservableTransformer<BaseResp<T>, T> handleResult() {
        return new ObservableTransformer<BaseResp<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResp<T>> upstream) {
                return upstream.flatMap(new Function<BaseResp<T>, ObservableSource<T>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public ObservableSource<T> apply(BaseResp<T> resp) {
                        if (resp.code == CODE_OK) {
                            return Observable.just(resp.data == null ? (T) "ok" : resp.data);
                        }
                        if (resp.code == CODE_TOKEN_INVALID) {
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    // Several calls may fail together; the first one logs out, so
                                    // the login screen opens once.
                                    if (UserDataCacheManager.getInstance().isLogin()) {
                                        UserDataCacheManager.getInstance().tokenInvalidTip(MApp.getInstance());
                                    }
                                }
                            });
                        }
                        return Observable.error(new APIException(resp.code, resp.msg));
                    }
                });
            }
        };
    }

    /** A refusal by the server, with its code and message. */
    public static class APIException extends Exception {
        public int code;
        public String message;

        public APIException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
