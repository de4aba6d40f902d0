package com.valraren.tda.compkit.base.basemvp

import android.os.Bundle
import com.valraren.tda.analytics.ScreenOpenedEventProvider
import com.valraren.tda.analytics.TuiAnalytics
import com.valraren.tda.compkit.base.activities.BasePresenter
import com.valraren.tda.compkit.base.activities.BasePresenterView
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.data.network.HeaderManager
import io.reactivex.disposables.Disposable
import com.adobe.mobile.Target
import com.adobe.mobile.Visitor
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenterImpl<V : BasePresenterView> : BasePresenter<V> {

  @JvmField
  val disposables = CompositeDisposable()
  private var attachedViewOrNull: V? = null

  /**
   * The attached view; reading it before attachView or after detachView throws (see attachedView).
   */
  var view: V
    get() = attachedView
    set(value) {
      attachedViewOrNull = value
    }
  val isOpenTime: Boolean
    get() = false

  val compositeDisposable: CompositeDisposable
    get() = disposables

  /**
   * Throws when used before attachView or after detachView; read view directly where a null view
   * is expected.
   */
  open val attachedView: V
    get() {
      val view = this.attachedViewOrNull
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
    disposables.clear()
  }

  fun trackScreen() {
    updateAnalyticsHeaders()
  }

  fun addDisposable(disposable: Disposable) {
    disposables.add(disposable)
  }

  open fun onCreate() {
  }

  fun detachView() {
    attachedViewOrNull = null
  }

  val isViewAttached: Boolean
    get() = attachedViewOrNull != null

  /*
   * Add headers for the Analytics tracking
   */
  fun updateAnalyticsHeaders() {
    val tracker = TuiAnalytics.getTracker()
    // Session identifiers are pushed only when a tracker exists and is enabled; otherwise the
    // headers stay as they were.
    if (tracker != null && tracker.isEnabled) {
      val sessionId = Visitor.getMarketingCloudId()
      HeaderManager.setSessionIdentifiers(sessionId, Target.getSessionID())
    }
  }

  open fun onVisibleChanged(value: Boolean) = Unit

  /**
   * Whether the screen reloads its data once the connection is back; the fragment wires its
   * offline banner only then.
   */
  open fun canRetry(): Boolean = true

  /** Reads the screen's arguments; nothing to read here. */
  open fun restoreFromBundle(arguments: Bundle?): Unit = Unit

  /** Restores saved state; true when the saved state was reused. Nothing is saved here. */
  open fun restoreState(savedInstanceState: Bundle, arguments: Bundle?): Boolean = false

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
