package com.valraren.tda.compkit.base.schedulers

import io.reactivex.Scheduler

/**
 * Callers take schedulers through this, so another implementation can be passed in.
 */
interface SchedulerProvider {
    fun getMainScheduler(): Scheduler
    fun getIoScheduler(): Scheduler
}
