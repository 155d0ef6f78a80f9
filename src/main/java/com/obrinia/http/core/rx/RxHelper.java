/*
 * Supplies RxJava transformers for Flowable streams. io_main moves subscription to the IO
 * scheduler and delivery to the Android main thread, while handleResult and handleResult2 also
 * unwrap TResponse envelopes into their results. Each envelope is checked with
 * HttpResolver.isResponseAvailable: a usable one with a non-null result is re-emitted through
 * createData as a single item, and every other case becomes a DataException error. handleResult2
 * differs only by logging each envelope as JSON first.
 */
package com.obrinia.http.core.rx;

import com.obrinia.base.utils.LL;
import com.obrinia.http.core.support.DataException;
import com.obrinia.http.core.support.HttpResolver;
import com.obrinia.http.surpport.TResponse;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {



    public static <T> FlowableTransformer<T, T> io_main() {
        return flowable ->
                flowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flatMap turns each envelope into a one-item Flowable or an error, and an error from any
     * inner Flowable terminates the whole stream.
     */
    public static <T> FlowableTransformer<TResponse<T>, T> handleResult() {
        return tResponseFlowable ->
                tResponseFlowable
                        .flatMap(
                                tResponse -> {
                                    if (HttpResolver.isResponseAvailable(tResponse)) {
                                        // An available response with a null result gets
                                        // setCodeAvailable(true), while the unavailable branch
                                        // below only carries the envelope's own message and never
                                        // calls it.
                                        if (tResponse.getResult() != null) {
                                            return createData(tResponse.getResult());
                                        } else {
                                            return Flowable.error(
                                                    new DataException("数据错误").setCodeAvailable(true));
                                        }
                                    } else {
                                        return Flowable.error(
                                                new DataException(
                                                        tResponse.getMessage())
                                        );
                                    }
                                }
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<TResponse<T>, T> handleResult2() {
        return tResponseFlowable ->
                tResponseFlowable
                        .flatMap(
                                tResponse -> {
                                    // Serializes the whole envelope with a new Gson instance for
                                    // every item, before the availability check.
                                    LL.V("rsp="+new Gson().toJson(tResponse));
                                    if (HttpResolver.isResponseAvailable(tResponse)) {
                                        if (tResponse.getResult() != null) {
                                            return createData(tResponse.getResult());
                                        } else {
                                            return Flowable.error(
                                                    new DataException("数据错误").setCodeAvailable(true));
                                        }
                                    } else {
                                        return Flowable.error(
                                                new DataException(
                                                        tResponse.getMessage())
                                        );
                                    }
                                }
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 生成Flowable
     */
    private static <T> Flowable<T> createData(final T data) {
        // Emits the value once, then completes; BUFFER holds the item until downstream requests
        // it.
        return Flowable.create(flowableEmitter -> {
            flowableEmitter.onNext(data);
            flowableEmitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

}
