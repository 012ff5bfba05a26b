/*
 * Builds RxJava observables and timers that deliver their values on the Android main thread.
 * composeSchedulers subscribes and disposes on the io scheduler and observes on the main thread,
 * and every timer here runs through it. The lifecycle variants also apply the transformer from
 * ContextProvider.obtainPresenter after that switch. Each method returns the Disposable, which is
 * needed to stop a timer early.
 */
package com.eldanex.finance.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.eldanex.finance.base.ContextProvider;

import java.util.concurrent.TimeUnit;

/**
 * Rx调度辅助类,统一线程切换
 */

public class RxHelper {

    /**
     * Because observeOn comes last, the onNext consumers passed to the timers below run on the
     * main thread.
     */
    public static <T> ObservableTransformer<T, T> composeSchedulers(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable<T> createObservable(ObservableOnSubscribe<T> source){
        return Observable.create(source);
    }

    /**
     * The first tick comes after period seconds, then one tick every period seconds with values 0,
     * 1, 2 and so on. It never completes by itself.
     */
    public static Disposable startIntervalTimer(int period, Consumer<Long> onNext){
        return Observable.interval(period, TimeUnit.SECONDS)
                .compose(composeSchedulers())
                .subscribe(onNext);
    }

    public static Disposable startIntervalTimerWithLifecycle(int period, Consumer<Long> onNext,
                                                             ContextProvider listener){
        return Observable.interval(period, TimeUnit.SECONDS)
                .compose(composeSchedulers())
                .compose(listener.obtainPresenter())
                .subscribe(onNext);
    }

    public static Disposable countdownSeconds(final long seconds, Consumer<Long> onNext){
        // interval(0, 1) ticks at once, so seconds=3 emits 3, 2, 1, 0 over three seconds and then
        // completes, while seconds=0 emits only 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return seconds - aLong;
                    }
                })
                .compose(composeSchedulers())
                .subscribe(onNext);
    }

    public static Disposable countdownWithLifecycle(final long seconds, Consumer<Long> onNext,
                                                         ContextProvider listener){
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return seconds - aLong;
                    }
                })
                .compose(composeSchedulers())
                .compose(listener.obtainPresenter())
                .subscribe(onNext);
    }

    public static Disposable countdownWithOffset(final long seconds, Consumer<Long> onNext){
        // take(seconds + 1000) runs on past zero: seconds=3 emits 3, 2, 1, 0, -1 and continues
        // down to -999, 1003 values in all.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1000)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return seconds - aLong;
                    }
                })
                .compose(composeSchedulers())
                .subscribe(onNext);
    }

    public static Disposable delay(int delay, Consumer<Long> onNext){
        // Emits a single 0 after delay seconds and then completes.
        return Observable.timer(delay, TimeUnit.SECONDS)
                .compose(composeSchedulers())
                .subscribe(onNext);
    }
}
