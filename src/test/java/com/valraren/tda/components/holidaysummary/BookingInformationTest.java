/*
 * Robolectric tests, run under the "tuitdamt" market against the stub server, of the screens that
 * show a selected booking's information. Each test starts from the home screen with the account
 * signed in. Most tests open a screen through its route string resource, then check its texts or
 * tap its rows through the Screens helpers. Other tests write UI models to a parcel and read them
 * back. One test builds the important information interactor by hand over a proxy API whose
 * booking answer is empty.
 */
package com.valraren.tda.components.holidaysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.booking.service.TravelApiService;
import app.util.date.DateUtilsHolder;
import com.valraren.network.models.response.booking.BookingResponse;
import com.valraren.network.models.response.booking.manage.common.ManageCta;
import com.valraren.network.models.response.booking.manage.common.ManageCtaAction;
import com.valraren.network.models.response.booking.manage.common.ManageCtaActionBody;
import com.valraren.network.models.response.booking.manage.common.ManageCtaLayout;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.carousel.fragments.CarouselFragment;
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel;
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel;
import com.valraren.tda.components.contacts.viewmodels.ComplaintsIntroUiModel;
import com.valraren.tda.components.contacts.viewmodels.ComplaintsLinkUiModel;
import com.valraren.tda.components.contacts.viewmodels.OpeningIndicatorUIModel;
import com.valraren.tda.components.contacts.viewmodels.OpeningTimesUIModel;
import com.valraren.tda.components.contacts.viewmodels.PhoneButtonUIModel;
import com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment;
import com.valraren.tda.components.documents.DocumentViewerActivity;
import com.valraren.tda.components.holidaysummary.fragments.ProductFragment;
import com.valraren.tda.components.importantinformation.fragments.ImportantInformationDetailFragment;
import com.valraren.tda.components.importantinformation.interactors.ImportantInformationListInteractor;
import com.valraren.tda.components.importantinformation.mapper.ImportantInformationMapper;
import com.valraren.tda.components.importantinformation.repository.ImportantInformationRepository;
import com.valraren.tda.components.importantinformation.viewmodels.mappers.ImportantInformationListMapper;
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManageBookingUIModel;
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManagePaymentsUIModel;
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.PaymentItemUIModel;
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.SectionUIModel;
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownSection;
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper;
import com.valraren.tda.data.auth.BookingProviderModule;
import com.valraren.tda.data.models.booking.garda.Hour;
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper;
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager;
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper;
import com.valraren.tda.testing.AppStart;
import com.valraren.tda.testing.MarketRunner;
import com.valraren.tda.testing.Screens;
import com.valraren.tda.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** The selected booking's information (part P8), from the app's start: signed in, TDA123456 selected. */
@RunWith(MarketRunner.class)
@MarketRunner.Market("tuitdamt")
public class BookingInformationTest {

    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppStart.
     */
    private final AppStart app = new AppStart();

    /**
     * Runs before every test: it launches to home, then signs in, so each route opened afterwards
     * belongs to a signed-in session.
     */
    @Before
    public void startSelected() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
    }

    /**
     * Resolves the route from its resource id through the current activity, so tests name screens
     * by resource rather than by literal route text.
     */
    private void open(int route) {
        app.openRoute(app.current().getString(route));
    }

    /**
     * Passes every text to Screens.assertShows in a single call.
     */
    private void shows(String... texts) {
        Screens.assertShows(app, texts);
    }

    @Test
    public void theItineraryListsTheBookedProductsAndOpensOne() {
        open(R.string.module_config_name_holiday_itinerary);
        shows("Your holiday to Albufeira");
        shows("Booking reference G-1000001");
        shows("LGW 07:05 - FAO 09:55");

        // The itinerary's Details row opens the product's own fragment, which shows what was
        // booked and its product id.
        Screens.tap(app, "Details");
        assertTrue(app.visibleFragment() instanceof ProductFragment);
        shows("You booked Outbound flight", "Product booking id TDA101");
    }

    @Test
    public void theTransferShowsItsPickUpAndDropOff() {
        open(R.string.module_config_transfer_information);
        shows("Meet your driver in the arrivals hall", "Faro Airport");
    }

    @Test
    public void contactUsShowsTheMarketsContactsAndDialsItsNumber() {
        // Robolectric's package manager has no dialer, so this test registers one for the dial
        // intent to resolve to.
        Application context = RuntimeEnvironment.getApplication();
        // The phone's dialer, as the system has one.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        // Implicit intents started as activities carry CATEGORY_DEFAULT, so the filter needs that
        // category to match a tel: ACTION_DIAL intent.
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(dialer, dial);

        open(R.string.module_config_name_contacts);
        shows("Customer care");
        shows("care@tda.example");
        shows("09:00 - 16:00");

        // Screens.tap hands back the intent the tap started, so the test can check its action and
        // tel: data without following it.
        Intent call = Screens.tap(app, "+44 20 7946 0000");
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+44 20 7946 0000", call.getDataString());
    }

    /** Once loaded, a collapsing header's bar takes the brand colour again (it is white while loading). */
    @Test
    public void contactUsHeaderTakesTheBrandColourOnceLoaded() {
        open(R.string.module_config_name_contacts);
        shows("Customer care");
        CollapsingToolbarLayout bar = app.current().findViewById(R.id.collapsing_toolbar);
        // The scrim fades in as the header collapses, so its colour is compared without its alpha.
        int scrim = ((ColorDrawable) bar.getContentScrim()).getColor();
        // Masking with 0xFFFFFF keeps only the RGB bits, so a partly faded scrim such as
        // 0x80RRGGBB still equals the brand colour 0xFFRRGGBB.
        assertEquals(ContextCompat.getColor(app.current(), R.color.brand_primary) & 0xFFFFFF, scrim & 0xFFFFFF);
    }

    /** Contact us's rows come back from a parcel as they went in, as on a saved state. */
    @Test
    public void contactUsRowsSurviveAParcelRoundTrip() {
        // One row model of each of four kinds; the opening times row holds one Hour entry, so its
        // nested list is parcelled as well.
        Parcelable[] rows = {
                new PhoneButtonUIModel("Customer care", "+44 20 7946 0000"),
                new ComplaintsIntroUiModel("Complaints", "Tell us what went wrong"),
                new ComplaintsLinkUiModel("Write to us", "care@tda.example", "email"),
                new OpeningTimesUIModel("Opening times", Collections.singletonList(new Hour("monday", "09:00 - 16:00")))
        };
        for (Parcelable row : rows) {
            // Screens.roundTrip writes the row to a parcel and reads it back. The check therefore
            // relies on each model's equals comparing its fields.
            assertEquals(row, Screens.roundTrip(row));
        }
        // This model is checked field by field instead: its open flag and its closing time in
        // milliseconds, here 1000, must both come back unchanged.
        OpeningIndicatorUIModel open = Screens.roundTrip(new OpeningIndicatorUIModel(true, new Date(1000L)));
        assertTrue(open.isOpen() && open.getOpeningClosingTime().getTime() == 1000L);
    }

    @Test
    public void importantInformationListsTheNoticesAndOpensOne() {
        open(R.string.module_config_name_important_information);
        Screens.tap(app, "Portugal");
        assertTrue(app.visibleFragment() instanceof ImportantInformationDetailFragment);
        // The destination's notices, each under its title.
        shows("Entry requirements", "A passport valid for the whole stay is needed.", "Money", "Health");
    }

    @Test
    public void importantInformationWithoutNoticesLoadsAnEmptyList() {
        // The booking's answer carries no important information.
        TravelApiService api = (TravelApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TravelApiService.class}, (proxy, method, args) -> Single.just(new BookingResponse(null, null)));
        // The repository reads through the proxy, the Room database's garda DAO and the same
        // mapper chain the app's booking data goes through.
        ImportantInformationRepository repository = new ImportantInformationRepository(api,
                TdaRoomDatabaseManager.Companion.getInstance().getDatabase().gardaDao(),
                new ImportantInformationMapper(new BookingMapper(DateUtilsHolder.getDefault(), TdaChatDtoMapper.INSTANCE, NetworkErrorModelDtoMapper.INSTANCE)));
        // The interactor's booking provider comes from the app's own module, so only the API
        // answer differs from the real setup.
        ImportantInformationListInteractor interactor = new ImportantInformationListInteractor(repository,
                ImportantInformationListMapper.INSTANCE, BookingProviderModule.provideBookingProvider());
        // blockingGet waits on the test thread while the work runs on the io scheduler. An empty
        // list of header models, and not an error, is the expected result.
        assertTrue(interactor.loadHeaderModels("TDA123456").subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    @Test
    public void aDocumentIsDownloadedAndShownInTheViewer() {
        Application context = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted to the application before the screen opens, so a
        // check for them in the download path finds them held.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        open(R.string.module_config_name_documents);
        shows("Booking confirmation");

        Screens.tap(app, "Confirmation");
        assertTrue(String.valueOf(app.current()), app.current() instanceof DocumentViewerActivity);
        // The viewer's intent data ends with the stored file's name. That file is looked up in the
        // app's files directory, must start with the tapped document's name and must not be empty.
        File stored = new File(context.getFilesDir(), app.current().getIntent().getData().getLastPathSegment());
        assertTrue(stored.getName(), stored.getName().startsWith("Confirmation") && stored.length() > 0);
    }

    @Test
    public void managePaymentsShowsTheBalanceAndOpensThePayLink() {
        open(R.string.module_config_name_manage_payments);
        // 2,400 in all, 300 paid: 2,100 left.
        shows("£2,400");
        shows("£300");
        shows("£2,100");

        // Passing false leaves the started intent unfollowed, so it stays queued for
        // getNextStartedActivity below.
        Screens.tap(app, Screens.waitForView(app, R.id.primary_button), false);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link's host must be the in-app browser's route name, read from the same string
        // resource the app uses.
        assertEquals(app.current().getString(R.string.module_config_name_inappbrowser), browser.getData().getHost());
        // The pay link passes if it carries either booking reference.
        assertTrue(String.valueOf(browser.getData()), browser.getDataString().contains("G-1000001") || browser.getDataString().contains("TDA123456"));
    }

    @Test
    public void aPriceSectionComesBackFromItsParcel() {
        ManagePriceBreakdownSection section = new ManagePriceBreakdownSection("Total", "£2,400", "Paid", "£300");
        Parcel parcel = Parcel.obtain();
        section.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data. Rewinding to 0 lets CREATOR
        // read the section back from its first field.
        parcel.setDataPosition(0);
        assertEquals(section, ManagePriceBreakdownSection.CREATOR.createFromParcel(parcel));
    }

    /** Manage payments' and manage booking's models come back from a parcel as they went in, as on a saved state. */
    @Test
    public void manageModelsSurviveAParcelRoundTrip() {
        // The items mix a payment row and a separator, so the list is parcelled with elements of
        // different types.
        ManagePaymentsUIModel payments = new ManagePaymentsUIModel("pay.jpg", "Payments", "TDA123456",
                Arrays.asList(new PaymentItemUIModel("Balance left", "£2,100", true, null, null), new SeparatorViewModel(20008, -1, -1, -1)),
                new PrimaryButtonViewModel("Pay now", null));
        assertEquals(payments, Screens.roundTrip(payments));
        // The call to action nests a layout, an action and an action body, each of which has to
        // survive the parcel for the whole model to compare equal.
        ManageBookingUIModel booking = new ManageBookingUIModel("manage.jpg", "Manage", "Your booking",
                new SectionUIModel("You can change", "bullet", Collections.singletonList("Names")),
                new ManageCta(new ManageCtaLayout("button", "Change"), new ManageCtaAction("link", "http://localhost/manage", "GET", new ManageCtaActionBody("TDA123456"))));
        assertEquals(booking, Screens.roundTrip(booking));
    }

    @Test
    public void theExtrasAreListedAndOneOpensItsDetail() {
        open(R.string.module_config_name_my_cyrovia);
        shows("Relax before your flight");
        // Tapping an extra's title opens its detail fragment.
        Screens.tap(app, "Extra legroom seats");
        assertTrue(app.visibleFragment() instanceof AncillaryDetailFragment);
        // The extra's detail under its title, with its booking link.
        shows("Extra legroom seats", "Book now");
    }

    @Test
    public void anExtrasDetailShowsItsHeaderImage() {
        open(R.string.module_config_name_my_cyrovia);
        Screens.tap(app, "Extra legroom seats");
        shows("Book now");
        AncillaryDetailFragment detail = (AncillaryDetailFragment) app.visibleFragment();
        // AppStart.waitFor polls until the detail's child fragment manager holds a
        // CarouselFragment, which the test takes as the header image being shown.
        assertTrue(AppStart.waitFor(() -> detail.getChildFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof CarouselFragment)));
    }
}
