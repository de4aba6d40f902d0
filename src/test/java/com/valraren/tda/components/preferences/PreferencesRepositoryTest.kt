package com.valraren.tda.components.preferences

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.booking.service.TravelApiService
import com.valraren.network.models.response.preferences.Header
import com.valraren.network.models.response.preferences.Item
import com.valraren.network.models.response.preferences.PreferenceButton
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.preferences.Section
import com.valraren.tda.components.preferences.mappers.PreferencesMapper
import com.valraren.tda.components.preferences.mappers.objects.ButtonType
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.data.storage.fileloader.ResourceFileLoader
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings menu comes from the network, else from the copy the last answer left in the
 * database, else from the menu bundled in the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesRepositoryTest {

    private val dao = MemoryPreferencesDao()

    private fun repository(answer: Single<PreferencesResponse>) = PreferencesRepository(
        api(answer), dao, PreferencesMapper(), ResourceFileLoader(RuntimeEnvironment.getApplication())
    )

    @Test
    fun networkAnswerIsShownAndCached() {
        val response = PreferencesResponse(
            Header("Account", null, "cover", null, listOf(PreferenceButton("Log out", "logout", "TERTIARY")), null),
            listOf(Section("Help", null, listOf(Item("Contact us", "tuitdamt://interim?type=contact", null)), null))
        )

        val preferences = repository(Single.just(response)).loadPreferences().blockingGet()

        assertEquals("Account", preferences.header.title)
        assertEquals(ButtonType.TERTIARY, preferences.header.buttons!!.single().type)
        assertEquals("Contact us", preferences.categories.single().items!!.single().title)
        assertEquals("Help", dao.stored!!.sections.single().title)
    }

    @Test
    fun cachedCopyIsShownWhenTheNetworkFails() {
        dao.stored = PreferencesEntity(
            Header("Cached", null, "cover", null, null, null),
            listOf(Section("About", null, listOf(Item("About this app", "tuitdamt://about", null)), null))
        )

        val preferences = repository(Single.error(IOException("offline"))).loadPreferences().blockingGet()

        assertEquals("Cached", preferences.header.title)
        assertEquals("About this app", preferences.categories.single().items!!.single().title)
    }

    @Test
    fun bundledMenuIsShownWithoutNetworkOrCache() {
        val preferences = repository(Single.error(IOException("offline"))).loadPreferences().blockingGet()

        assertEquals("My account", preferences.header.title)
        assertEquals(listOf("Help", "About"), preferences.categories.map { it.title })
        assertNull(dao.stored)
    }

    /** The API client with only the settings menu call answered. */
    private fun api(answer: Single<PreferencesResponse>): TravelApiService =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, _ ->
            if (method.name == "getPreferences") answer else throw UnsupportedOperationException(method.name)
        } as TravelApiService

    private class MemoryPreferencesDao : PreferencesDao {
        var stored: PreferencesEntity? = null

        override fun insert(preferences: PreferencesEntity) {
            stored = preferences
        }

        override fun getPreferences(): Single<PreferencesEntity?> =
            stored?.let { Single.just(it) } ?: Single.error(IllegalStateException("no row"))

        override fun clearPreferences() {
            stored = null
        }
    }
}
