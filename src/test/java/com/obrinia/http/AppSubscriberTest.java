/*
 * Runs the real HTTP path against a local HttpServer. setUp points RetrofitManger's base URL
 * property at the server and swaps the io and main-thread schedulers for trampoline. call sets the
 * body the server will answer with, runs the one request through RxHelper.handleResult into an
 * AppSubscriber, and returns what reached _onNext or _onError in order. tearDown resets the
 * property and both scheduler plugins so other tests see the defaults.
 */
package com.obrinia.http;

import static org.junit.Assert.assertEquals;

import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.TResponse;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Flowable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.POST;

/**
 * A server answer travels RetrofitManger -> RxHelper.handleResult -> AppSubscriber, which hands
 * the presenter either data or a text to show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSubscriberTest {

    interface Api {
        /**
         * One POST endpoint whose answer is a TResponse wrapping a list of integers.
         */
        @POST("list")
        Flowable<TResponse<List<Integer>>> list();
    }

    private HttpServer server;
    /**
     * The body for the next request, set by call and read by the server's handler.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        // With trampoline, subscribeOn and observeOn run inline, so the outcomes are recorded by
        // the time call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body's exact length is sent in the headers, and then the whole body is written
            // before the exchange closes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(RetrofitManger.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(RetrofitManger.BASE_URL_PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private List<String> call(String json) {
        answer = json;
        List<String> calls = new ArrayList<>();
        RetrofitManger.$().createApi(Api.class).list()
                .compose(RxHelper.handleResult())
                .subscribe(new AppSubscriber<List<Integer>>(null) {
                    @Override
                    protected void _onNext(List<Integer> data) {
                        // Each outcome is logged as text, so one list shows both which callback
                        // ran and its value.
                        calls.add("next " + data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        calls.add("error " + msg);
                    }
                });
        return calls;
    }

    @Test
    public void answersAreSplitIntoDataAndErrorTexts() {
        assertEquals(List.of("next [1, 2]"), call("{\"code\":\"200\",\"msg\":\"ok\",\"data\":[1,2]}"));
        // a refusal shows the server's text, whatever its code
        assertEquals(List.of("error 需要开通会员"), call("{\"code\":\"S00526\",\"msg\":\"需要开通会员\",\"data\":null}"));
        // an accepted call without data still reaches _onNext
        assertEquals(List.of("next null"), call("{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}"));
    }

    @Test
    public void anUnreachableServerGivesOneErrorText() {
        // The server is stopped first, so the request cannot connect and the empty body is never
        // served.
        server.stop(0);
        List<String> calls = call("");
        // A failed connection gives exactly one callback: the generic network error text and no
        // _onNext.
        assertEquals(1, calls.size());
        assertEquals("error 网络连接失败，请稍后重试", calls.get(0));
    }
}
