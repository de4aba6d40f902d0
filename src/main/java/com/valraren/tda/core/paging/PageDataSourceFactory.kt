/*
 * Creates a fresh PageDataSource whenever the paging library asks, giving each one the retry held
 * here at that moment and the same listener.
 */
package com.valraren.tda.core.paging

import androidx.paging.DataSource

class PageDataSourceFactory<T>(
    var retry: (() -> Any)?,
    listener: PagingListener<out T>
) :
    DataSource.Factory<Int, T>() {
    private val listener: PagingListener<T> = listener as PagingListener<T>
    override fun create(): DataSource<Int, T> {
        return PageDataSource(retry, listener)
    }
}
