package com.valraren.tda.components.excursions

import android.net.Uri
import app.system.locale.LocaleProvider
import com.valraren.network.models.request.excursions.cart.AdditionalPaxData
import com.valraren.network.models.request.excursions.cart.AdditionalPaxDataItem
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.cart.ExtraCustomerData
import com.valraren.network.models.request.excursions.cart.FieldsWrapper
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutProduct
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.tda.components.excursions.mappers.ExcursionSummaryMapper
import com.valraren.tda.components.excursions.mappers.ExcursionUriHandbackMapperFactory
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountCartIdProvider
import com.valraren.tda.components.meltemex.mappers.MeltemexSummaryDescriptionMapper
import com.valraren.tda.components.meltemex.repository.MeltemexConfigResponseMapper
import com.valraren.tda.components.meltemex.repository.MeltemexLanguageSelector
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.routes.iab.UrlHelperImpl
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.testing.TestApplication
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.components.excursions.navigation.ExcursionUrlConfirmationHandlerImpl
import com.valraren.tda.core.errors.DataError
import com.valraren.tda.core.errors.GlobalErrorPublisher
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Excursion configuration and checkout (jobs: configure + checkout, payment hand-back): the
 * configuration of the chosen day preselects the first option, the guide language of the app's
 * language and its time; the tickets checked out come back as the summary's price lines, total
 * and the book-now link of the cart; the payment page hands back unpaid (the app reopens the
 * configuration with its error) until the test marks the cart paid, and then names the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class MeltemexCheckoutTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private val launched = mutableListOf<Pair<String, Any?>>()
    private val errors = mutableListOf<DataError>()
    private val handler = ExcursionUrlConfirmationHandlerImpl(
        Proxy.newProxyInstance(RouteFactory::class.java.classLoader, arrayOf(RouteFactory::class.java)) { _, method, args ->
            launched += method.name to args?.firstOrNull()
            null
        } as RouteFactory,
        object : GlobalErrorPublisher {
            override fun publish(errorMessageId: DataError) { errors += errorMessageId }
        },
        ExcursionUriHandbackMapperFactory(),
        Proxy.newProxyInstance(RuntimeMarketResolver::class.java.classLoader, arrayOf(RuntimeMarketResolver::class.java)) { _, method, _ ->
            if (method.name == "getAccountType") AccountType.BOOKING_CENTRIC else null
        } as RuntimeMarketResolver
    )

    private fun handBack(request: Request): Uri = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(request).execute().use { Uri.parse(it.header("Location")!!) }

    @Test
    fun configuredTicketsAreCheckedOutPaidAndHandedBack() {
        val api = excursionsApi(server)
        val config = api.getMeltemexConfiguration(
            MeltemexConfigRequest("H-PMI-101", "2031-07-14", "2031-07-21", "2031-07-18", "TDA654321", "EXC-MAJ-CAVES", "PU-PMI-101")
        ).blockingGet()
        val model = MeltemexConfigResponseMapper(MeltemexLanguageSelector(LocaleProvider.getInstance()), CurrencyDtoMapper)
            .buildConfigModel(config, "EXC-MAJ-CAVES")
        with(model.currentSelection) {
            assertEquals(listOf("2031-07-18", "STD", "en", "0930"), listOf(selectedIsoDate, selectedGroupCode, selectedLanguageCode, selectedSlotCode))
        }

        val products = model.groups.first { it.code == "STD" }.slots.first { it.time.code == "0930" }.products
        val tickets = mapOf("ADULT" to 2, "CHILD" to 1)
        val checkout = api.getMeltemexCheckout(
            "EXC-MAJ-CAVES",
            MeltemexCheckoutRequest("TDA654321", "H-PMI-101", "PU-PMI-101",
                products.map { MeltemexCheckoutProduct(it.type, it.productId, "en", tickets.getValue(it.holderCode)) }, null)
        ).blockingGet()
        val summaryElements = model.interfaceElements.first { it.key == MeltemexScreenUiElementKeys.SUMMARY.key }
        val summary = ExcursionSummaryMapper(HtmlFormatterModule.provideHtmlFormatter(), MeltemexSummaryDescriptionMapper())
            .toSummaryModel(checkout, summaryElements)
        assertEquals(listOf("2 x Adult" to "90.00€", "1 x Child" to "22.50€"), summary.costs)
        assertEquals("112.50€", summary.totalPriceValue)
        val cartId = ExcursionDiscountCartIdProvider(UrlHelperImpl, RouteFactoryUtils).getCartId(summary)!!

        val paymentLink = api.createExcursionCartPaymentLink(
            cartId,
            ExcursionsCartRequest("Anna", "Muller", "anna@example.invalid",
                ExtraCustomerData("stayDetails", FieldsWrapper("stay", mapOf("hotelName" to "Sol Playa"))),
                AdditionalPaxData(listOf(
                    AdditionalPaxDataItem("ADULT", listOf(mapOf("firstName" to "Anna", "lastName" to "Muller"), mapOf("firstName" to "Jo", "lastName" to "Muller"))),
                    AdditionalPaxDataItem("CHILD", listOf(mapOf("firstName" to "Kim", "lastName" to "Muller")))
                ))),
            "ES"
        ).blockingGet().paymentLink
        // The payment stand-in answers unpaid: the page's hand-back sends the app back to the configuration with the error.
        handler.handleConfirmation(handBack(Request.Builder().url(paymentLink).build())) {}
        assertEquals(listOf("launchMeltemexConfiguration"), launched.map { it.first })
        assertEquals(listOf(DataError(R.string.excursions_backlink_error)), errors)

        // Once the test's own call marks the cart paid, the hand-back names the booked order.
        launched.clear()
        handler.handleConfirmation(handBack(Request.Builder().url(paymentLink).post(ByteArray(0).toRequestBody()).build())) {}
        val booked = launched.single { it.first == "launchBookedExcursion" }.second as BookedExcursionHandbackModel
        assertEquals(listOf("EXC-MAJ-CAVES", "2031-07-18", "anna@example.invalid", "TDA654321"),
            listOf(booked.experienceId, booked.experienceDate, booked.email, booked.clientReference))
        assertEquals(true, booked.orderUUID!!.isNotEmpty() && booked.reference!!.startsWith("EX-"))
    }
}
