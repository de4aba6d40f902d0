/*
 * Feeds a PageKeyedDataSource from a PagingListener. Each load stores itself as retry, asks the
 * listener for pages, and answers through a ResponseCallback. Page keys come from the PageManager
 * handed back with the results, which the callback moves back or forward before reading its
 * current page number.
 */
package com.valraren.tda.core.paging

import androidx.paging.PageKeyedDataSource

class PageDataSource<T>(
    var retry: (() -> Any)?,
    listener: PagingListener<out T>
) :
    PageKeyedDataSource<Int, T>() {

    /**
     * This unchecked cast removes the out-projection so that callbacks typed ResponseCallback<T>
     * can be handed to the listener.
     */
    private val listener: PagingListener<T> = listener as PagingListener<T>

    /**
     * Clears retry before invoking the stored call so that it runs only once; the rerun load then
     * stores a fresh retry.
     */
    fun runRetry() {
        retry?.let {
            retry = null
            it.invoke()
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, T>
    ) {
        // Stored before the request so that runRetry can repeat this exact load with the same
        // params and callback.
        retry = { loadBefore(params, callback) }
        listener.loadPages(object : PagingRepository.ResponseCallback<T> {
            override fun onSuccess() {
                // A success signal reruns the stored load through runRetry instead of delivering
                // data.
                runRetry()
            }

            override fun onError(error: String, manager: PageManager<out T>) {
                // Failures on pages before or after the first go to onPageError, while loadInitial
                // reports to onInitialError instead.
                listener.onPageError()
            }

            override fun onResults(results: List<out T>, manager: PageManager<out T>) {
                // Steps the manager back first, so the key given to the library names the earlier
                // page; PageConfig stops at 1.
                manager.previousPage()
                callback.onResult(results, manager.config?.pageNumber)
            }
        })
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, T>
    ) {
        retry = { loadAfter(params, callback) }
        listener.loadPages(object : PagingRepository.ResponseCallback<T> {
            override fun onSuccess() {
                runRetry()
            }

            override fun onError(error: String, manager: PageManager<out T>) {
                listener.onPageError()
            }

            override fun onResults(results: List<out T>, manager: PageManager<out T>) {
                manager.nextPage()
                callback.onResult(results, manager.config?.pageNumber)
            }
        })
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, T>
    ) {
        retry = { loadInitial(params, callback) }
        listener.loadPages(object : PagingRepository.ResponseCallback<T> {
            override fun onSuccess() {
                runRetry()
            }

            override fun onError(error: String, manager: PageManager<out T>) {
                listener.onInitialError()
            }

            override fun onResults(results: List<out T>, manager: PageManager<out T>) {
                manager.nextPage()
                // A null previous key tells the paging library that no page precedes this start,
                // so it does not request loadBefore from here.
                callback.onResult(results, null, manager.config?.pageNumber)
            }
        })
    }
}
