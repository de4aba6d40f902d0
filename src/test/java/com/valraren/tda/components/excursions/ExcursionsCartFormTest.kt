package com.valraren.tda.components.excursions

import app.util.date.DateUtilsHolder
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutProduct
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.tda.components.excursions.mappers.cart.ExcursionCartDetailsResponseMapper
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.testing.TestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Excursion cart (job: cart): the cart's form holds the lead customer's details prefilled and
 * trimmed, where they stay, one set of names per ticket (grouped by passenger) and the
 * newsletters; only the very last text input is marked as the form's last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ExcursionsCartFormTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun cartFormAsksForEveryTicketHolder() {
        val api = excursionsApi(server)
        val products = listOf("ADULT" to 2, "CHILD" to 1).map { (holder, quantity) ->
            MeltemexCheckoutProduct(holder, "EXC-TEN-TEIDE|2031-07-16|STD|1600|$holder", "en", quantity)
        }
        api.getMeltemexCheckout("EXC-TEN-TEIDE", MeltemexCheckoutRequest("TDA123456", null, null, products, null)).blockingGet()
        val strings = ResourcesModule.provideStringProvider()
        val fields = ExcursionCartDetailsResponseMapper(
            strings,
            TextFieldValidationProvider(strings, ContextProviderModule.provideContext()),
            DateUtilsHolder.getDefault()
        ).buildCartFields(PersonalDetails(" Jane ", "Smith", "jane@example.invalid"), api.getExcursionsCart("GB", "CART-1001").blockingGet())

        val inputs = fields.filterIsInstance<TextInputFieldUIModel>()
        assertEquals(listOf("Jane", "Smith", "jane@example.invalid"),
            inputs.filter { it.section?.fieldsSection == CartFieldsSection.PersonalDetails }.map { it.value })
        assertEquals(listOf("hotelName", "roomNumber"),
            inputs.filter { it.section?.fieldsSection == CartFieldsSection.ExtraCustomerData }.map { it.key })
        val names = inputs.filter { it.section?.fieldsSection == CartFieldsSection.AdditionalPaxData }
        assertEquals(listOf("ADULT" to 1, "ADULT" to 1, "ADULT" to 2, "ADULT" to 2, "CHILD" to 1, "CHILD" to 1),
            names.map { it.section?.fieldWrapperId to it.groupId })
        assertEquals(listOf(false, false, false, false, false, true), names.map { it.isLastInputField })
        assertEquals(listOf("excursionOffers"), fields.filterIsInstance<CheckBoxFieldUIModel>().map { it.key })
    }
}
