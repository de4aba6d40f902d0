/*
 * Stand-in for androidx.work:work-rxjava2 (not served for work-runtime 2.3.x): a worker whose
 * work is an RxJava 2 Single. startWork subscribes to createWork() on the worker's background
 * executor and completes the returned future with its result or error; onStopped ends the
 * subscription.
 */
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    private volatile Disposable subscription;

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        final SettableFuture<Result> future = SettableFuture.create();
        Single<Result> work;
        try {
            work = createWork();
        } catch (RuntimeException e) {
            future.setException(e);
            return future;
        }
        work.subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(new SingleObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }

                    @Override
                    public void onSuccess(Result result) {
                        future.set(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        future.setException(error);
                    }
                });
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Disposable current = subscription;
        if (current != null) {
            current.dispose();
        }
    }
}
