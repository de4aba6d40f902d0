/*
 * Receives page requests together with a reply callback, plus separate notices for first-load
 * failures and later-page failures.
 */
package com.valraren.tda.core.paging

interface PagingListener<T> {
    fun loadPages(responseCallback: PagingRepository.ResponseCallback<in T>)
    fun onInitialError()
    fun onPageError()
}
