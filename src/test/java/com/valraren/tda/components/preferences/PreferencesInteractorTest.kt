package com.valraren.tda.components.preferences

import android.app.Application
import app.booking.service.TravelApiService
import com.valraren.network.models.response.preferences.Header
import com.valraren.network.models.response.preferences.Item
import com.valraren.network.models.response.preferences.PreferenceButton
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.preferences.Section
import com.valraren.tda.components.preferences.interactors.PreferencesInteractor
import com.valraren.tda.components.preferences.mappers.PreferencesMapper
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.core.routes.PackageManagerRouteValidator
import com.valraren.tda.data.storage.fileloader.ResourceFileLoader
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Menu entries whose link no screen of the device can open are left out, and a category left with
 * none is dropped; the header is shown as sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesInteractorTest {

    @Test
    fun entriesNothingCanOpenAreLeftOut() {
        val response = PreferencesResponse(
            Header("Account", null, "cover", null, listOf(PreferenceButton("Log out", "group_customer_account_logout", "TERTIARY")), null),
            listOf(
                Section("Help", null,
                    listOf(Item("Contact us", "tuitdamt://interim?type=contact", null), Item("Old page", "nowhere://old", null)),
                    listOf(PreferenceButton("Chat", "nowhere://chat", "PRIMARY"))),
                Section("Gone", null, listOf(Item("Nothing", "nowhere://nothing", null)), null)
            )
        )
        val context = RuntimeEnvironment.getApplication()
        val repository = PreferencesRepository(api(response), NoCache, PreferencesMapper(), ResourceFileLoader(context))

        val preferences = PreferencesInteractor(repository, PackageManagerRouteValidator(context)).getPreferences().blockingGet()

        assertEquals(listOf("Help"), preferences.categories.map { it.title })
        assertEquals(listOf("Contact us"), preferences.categories.single().items!!.map { it.title })
        assertEquals(emptyList<Any>(), preferences.categories.single().buttons)
        assertEquals("Log out", preferences.header.buttons!!.single().title)
    }

    private fun api(response: PreferencesResponse): TravelApiService =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, _ ->
            if (method.name == "getPreferences") Single.just(response) else throw UnsupportedOperationException(method.name)
        } as TravelApiService

    private object NoCache : PreferencesDao {
        override fun insert(preferences: PreferencesEntity) = Unit
        override fun getPreferences(): Single<PreferencesEntity?> = Single.error(IllegalStateException("no row"))
        override fun clearPreferences() = Unit
    }
}
