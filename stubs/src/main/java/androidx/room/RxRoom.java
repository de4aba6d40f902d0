/*
 * Stand-in for androidx.room:room-rxjava2 2.2.x (not served at the room-runtime 2.2.5 this app's
 * generated DAOs are written for): the RxJava 2 query streams the generated DAOs return.
 * createFlowable runs the query when subscribed and again each time the InvalidationTracker
 * reports a change to one of the given tables; the tracker observer is added when the Flowable
 * is subscribed and removed when the subscription ends. The queries of one subscription run one
 * after another on the database's query executor (its transaction executor when inTransaction),
 * and a null result is skipped. createSingle runs the query once per subscription and reports a
 * null result as EmptyResultSetException.
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        final Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(final FlowableEmitter<T> emitter) {
                final Scheduler.Worker queries = scheduler.createWorker();
                final Runnable query = new Runnable() {
                    @Override
                    public void run() {
                        if (emitter.isCancelled()) {
                            return;
                        }
                        T result;
                        try {
                            result = callable.call();
                        } catch (Exception e) {
                            emitter.onError(e);
                            return;
                        }
                        if (result != null) {
                            emitter.onNext(result);
                        }
                    }
                };
                final InvalidationTracker tracker = database.getInvalidationTracker();
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        queries.schedule(query);
                    }
                };
                tracker.addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(new Action() {
                    @Override
                    public void run() {
                        queries.dispose();
                        scheduler.scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                tracker.removeObserver(observer);
                            }
                        });
                    }
                }));
                queries.schedule(query);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(scheduler);
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            }
        });
    }
}
