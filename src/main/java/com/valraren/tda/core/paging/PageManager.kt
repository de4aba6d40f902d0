/*
 * Holds paging state and one response callback. config supplies the current page, maxPage limits
 * movement, and the notify methods forward an error, a success or results to the callback
 * currently set, doing nothing when it is null.
 */
package com.valraren.tda.core.paging

open class PageManager<T> {
    var config: PageConfig? = null
    var maxPage = Integer.MAX_VALUE
    private var callback: PagingRepository.ResponseCallback<in T>? = null

    fun previousPage() {
        // Throws if config is null, because pageNumber is forced non-null, so config must be set
        // before paging moves.
        if (config?.pageNumber!! <= maxPage) {
            config?.previousPage()
        }
    }

    open fun setCallback(callback: PagingRepository.ResponseCallback<in T>?) {
        this.callback = callback
    }

    fun clearCallback() {
        setCallback(null)
    }

    fun notifyError(error: String) {
        getCallback()?.onError(error, this)
    }

    fun notifySuccess() {
        getCallback()?.onSuccess()
    }

    fun notifyResults(cards: List<T>) {
        getCallback()?.onResults(cards, this)
    }

    @Suppress("UNCHECKED_CAST")
    open fun getCallback() = callback as PagingRepository.ResponseCallback<T>?

    fun nextPage() {
        if (config?.pageNumber!! <= maxPage) {
            config?.nextPage()
        }
    }

    fun isFirstPage() = config?.pageNumber == PageConfig.INITIAL_PAGE

    fun hasNextPage(): Boolean {
        // Holds for every page up to and including maxPage, which with the default
        // Integer.MAX_VALUE is any page.
        return config?.pageNumber!! <= maxPage
    }
}
