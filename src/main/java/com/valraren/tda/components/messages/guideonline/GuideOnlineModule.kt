package com.valraren.tda.components.messages.guideonline

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * One stream of guide-online updates for the app: the last state is replayed to a new observer.
 */
object GuideOnlineModule {

    private val updates: Subject<GuideOnline> = BehaviorSubject.create<GuideOnline>().toSerialized()
    private val messageSender by lazy { GuideOnlineMessageSender() }

    @JvmStatic
    fun provideUpdateObservable(): GuideOnlineUpdateObservable = GuideOnlineUpdateObservable(updates)

    @JvmStatic
    fun provideUpdateObserver(): GuideOnlineUpdateObserver = GuideOnlineUpdateObserver(updates)

    @JvmStatic
    fun provideMessageSender(): GuideOnlineMessageSender = messageSender
}
