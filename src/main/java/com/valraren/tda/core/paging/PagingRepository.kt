/*
 * Builds a LiveData of PagedList from a PagingListener. pagedList starts as an empty
 * MutableLiveData until startPaging replaces it, so observers of the earlier instance see no
 * pages.
 */
package com.valraren.tda.core.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class PagingRepository<T> {

    var retry: (() -> Any)? = null
    var pagedList: LiveData<PagedList<T>> = MutableLiveData()

    fun startPaging(listener: PagingListener<out T>) {
        // Loads twenty items per page without placeholders and fetches more once the user is
        // within ten items of the loaded edge.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .setPrefetchDistance(10)
            .build()
        pagedList = LivePagedListBuilder(PageDataSourceFactory(retry, listener), config).build()
    }

    interface ResponseCallback<T> {
        fun onSuccess()

        fun onError(error: String, manager: PageManager<out T>)

        fun onResults(results: List<T>, manager: PageManager<out T>)
    }
}
