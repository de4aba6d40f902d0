/*
 * Supplies the RxJava schedulers: the Android main thread for UI work and RxJava's io pool for
 * blocking work.
 */
package com.valraren.tda.compkit.base.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerProvider : SchedulerProvider {

    override fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun getIoScheduler(): Scheduler = Schedulers.io()
}
