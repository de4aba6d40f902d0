package com.valraren.tda.components.messages.guideonline

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Sends chat messages apart from any screen, so a send goes on when the chat is left, and reports
 * each send's outcome (true sent, false failed) to the chat screens that observe it.
 */
class GuideOnlineMessageSender {

    private val results: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()

    fun sendMessage(send: Completable) {
        send.subscribeOn(Schedulers.io())
            .subscribe({ results.onNext(true) }, { results.onNext(false) })
    }

    fun observeSendResult(): Observable<Boolean> = results
}
