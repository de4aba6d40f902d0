/*
 * Returns a new AppSchedulerProvider on every call; no instance is cached.
 */
package com.valraren.tda.compkit.base.schedulers

object SchedulerModule {

    @JvmStatic
    fun provideSchedulerProvider(): SchedulerProvider {
        return AppSchedulerProvider()
    }
}
