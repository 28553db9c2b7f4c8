/*
 * Builds one shared OkHttp client and Retrofit instance and hands out API service proxies from
 * them. An interceptor on the client adds the stored cookies to each outgoing request that has no
 * Cookie header. After every response it merges any Set-Cookie values into the stored set,
 * replacing older cookies of the same name. getCookieHeader reads that same stored set, so what
 * the interceptor saves is what later requests and other callers get. resetClient cancels calls on
 * the old client and clears the singleton, and the next getInstance rebuilds both objects.
 */
package com.cylelix.jiaenterfaces.utils.net;

import android.text.TextUtils;

import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client on APIConstance.API_HOME. The login session travels as cookies: cookies the
 * server sets are kept in SPUtils under "cookie" (the web pages reuse them) and sent back with
 * every request.
 */
public class RetrofitUtils {

    /**
     * Preferences key for the stored cookies; each entry is a whole Set-Cookie value, attributes
     * included.
     */
    public static final String COOKIE_KEY = "cookie";

    private static RetrofitUtils instance;

    private final OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new CookieInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(APIConstance.API_HOME + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot build two clients.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    /**
     * Drops the client, so the next getInstance builds one on the current APIConstance addresses.
     */
    public static synchronized void resetClient() {
        if (instance != null) {
            // Cancelling before dropping the instance makes calls still running on the old client
            // end with an error, so they do not complete against the old address.
            instance.cancleRequest();
            instance = null;
        }
    }

    /**
     * Each call makes a new proxy over this instance's Retrofit, so a proxy kept across
     * resetClient still uses the old client.
     */
    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Cancels every request in flight or waiting.
     */
    public void cancleRequest() {
        client.dispatcher().cancelAll();
    }

    /**
     * The stored cookies as one Cookie header value ("a=1; b=2"), or null when there are none.
     */
    public static String getCookieHeader() {
        Set<String> cookies = SPUtils.share().getStringSet(COOKIE_KEY);
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String cookie : cookies) {
            // Only the name=value part before the first ';' goes into the header, and attributes
            // are dropped: "sid=ab; Path=/" becomes "sid=ab".
            String pair = cookie.split(";", 2)[0].trim();
            if (pair.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(pair);
        }
        // Null also when every stored entry was blank.
        return sb.length() == 0 ? null : sb.toString();
    }

    private static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // A Cookie header the caller set is left as it is; stored cookies are added only when
            // none is present.
            if (request.header("Cookie") == null) {
                String cookie = getCookieHeader();
                if (!TextUtils.isEmpty(cookie)) {
                    request = request.newBuilder().header("Cookie", cookie).build();
                }
            }
            Response response = chain.proceed(request);
            List<String> setCookies = response.headers("Set-Cookie");
            // A response without Set-Cookie leaves the stored set untouched.
            if (!setCookies.isEmpty()) {
                Set<String> newNames = new HashSet<>();
                for (String cookie : setCookies) {
                    newNames.add(cookieName(cookie));
                }
                // Keeps the old cookies whose names the response did not set, then adds every new
                // value. For example, stored {"sid=1; Path=/", "lang=zh"} plus a new "sid=2" gives
                // {"lang=zh", "sid=2"}.
                Set<String> merged = new HashSet<>();
                Set<String> stored = SPUtils.share().getStringSet(COOKIE_KEY);
                if (stored != null) {
                    for (String old : stored) {
                        if (!newNames.contains(cookieName(old))) {
                            merged.add(old);
                        }
                    }
                }
                merged.addAll(setCookies);
                SPUtils.share().put(COOKIE_KEY, merged);
            }
            return response;
        }

        private static String cookieName(String cookie) {
            // The name is the text before the first '=' in the first ';' segment, so "sid=1;
            // Path=/" yields "sid".
            return cookie.split(";", 2)[0].split("=", 2)[0].trim();
        }
    }
}
