package com.valraren.tda.compkit.base.basemvp

import com.valraren.tda.analytics.ScreenOpenedEventProvider
import com.valraren.tda.analytics.TuiAnalytics
import com.valraren.tda.compkit.base.activities.BasePresenter
import com.valraren.tda.compkit.base.activities.BasePresenterView
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.data.network.HeaderManager
import io.reactivex.disposables.Disposable
import k.a.a.q2
import k.a.a.w2
import n.b.a0.b

abstract class BasePresenterImpl<V : BasePresenterView> : BasePresenter<V> {

  @JvmField
  val disposables = b()
  @JvmField
  var view: V? = null
  val isOpenTime: Boolean
    get() = false

  val compositeDisposable: b
    get() = disposables

  /**
   * Throws when used before attachView or after detachView; read view directly where a null view
   * is expected.
   */
  open val attachedView: V
    get() {
      val view = this.view
      if (view != null) {
        return view
      } else {
        throw IllegalArgumentException(
          "View must not be null. It is either not yet initialised or already destroyed."
        )
      }
    }

  open fun attachView(view: V) {
    this.view = view
  }

  open fun clearDisposables() {
    disposables.d()
  }

  fun trackScreen() {
    updateAnalyticsHeaders()
  }

  fun addDisposable(disposable: Disposable) {
    disposables.b(disposable)
  }

  open fun onCreate() {
  }

  fun detachView() {
    view = null
  }

  /*
   * Add headers for the Analytics tracking
   */
  fun updateAnalyticsHeaders() {
    val tracker = TuiAnalytics.getTracker()
    // Session identifiers are pushed only when a tracker exists and is enabled; otherwise the
    // headers stay as they were.
    if (tracker != null && tracker.isEnabled()) {
      val sessionId = w2.b()
      HeaderManager.setSessionIdentifiers(sessionId, q2.b())
    }
  }

  open fun onVisibleChanged(value: Boolean) = Unit

  open fun onStop() = Unit

  open fun handleError(networkError: NetworkError?) {
    // A null error is passed to the view unchanged; status -1 is shown only while isOpenTime is
    // false.
    if (networkError == null || networkError.status != -1
      || (networkError.status == -1 && !isOpenTime)
    ) {
      attachedView.showNetworkError(networkError)
    }
  }

  open fun onScreenOpened(screenID: String?) {
    ScreenOpenedEventProvider.trackScreenOpened(screenID)
  }
}
