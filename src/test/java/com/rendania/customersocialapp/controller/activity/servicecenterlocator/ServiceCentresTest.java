/*
 * Tests the service centres feature under Robolectric: the dashboard tab, the search screen, a
 * centre's detail screen, favourites and a guru's detail screen. Each test signs in its own
 * fixture user, since the profile city, last visits and favourites differ between tests. Screens
 * are opened through the Screens rule, either directly or from intents the code builds. The
 * helpers further down open the tab, start the search screen from a fixed position, run a search,
 * and read the centre names a list shows. Because results arrive later, every check waits with
 * AppRun.until before it asserts.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.rendania.backend.Dealers;
import com.rendania.customersocialapp.api.api_body.LocationBody;
import com.rendania.customersocialapp.callback.ServiceCenterLocatorService;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.dashboard.ServiceCenterLocatorFragment;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The service centres tab, search, a centre's details, favourites and a guru's details. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCentresTest {

    /**
     * Latitude and longitude in degrees, passed to the search screen as the device position;
     * search results are expected nearest to this point first.
     */
    private static final double CHAKAN_LAT = 18.7606;
    private static final double CHAKAN_LNG = 73.8636;
    private Application app;

    @Before
    public void device() throws Exception {
        app = AppRun.device();
    }

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void tabShowsTheProfileCitysDealersAndNearbyGurus() {
        AppRun.signIn(app, "neha.locator");
        ServiceCenterLocatorFragment tab = serviceCentresTab();

        // Three things must hold at once: the state and city taken from the profile, and the
        // all-centres list showing exactly that one dealer.
        AppRun.until("the profile city's dealers", () -> "Karnataka".equals(((TextView) tab.getView().findViewById(R.id.actvState)).getText().toString())
                && "Bengaluru".equals(((TextView) tab.getView().findViewById(R.id.actvCity)).getText().toString())
                && rows(tab.getView().findViewById(R.id.rvAllServiceCenters)).equals(Arrays.asList("Garden City Motors")));
        // The bottom sheet is visible once the profile city resolves; the Goa test below checks
        // the case where it stays hidden.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.bottomsheet).getVisibility());
        assertEquals(Arrays.asList("Silk Board Truck Service"), rows(tab.getView().findViewById(R.id.rvLastServiceCenters)));
        // The rows helper has already laid the list out, so a view holder exists for position 0.
        View row = ((RecyclerView) tab.getView().findViewById(R.id.rvAllServiceCenters)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.ivCall).performClick();
        // This started intent is read from the activity's shadow, while the next checks use
        // AppRun.nextScreen.
        assertEquals("tel:9845000601", shadowOf(tab.getActivity()).getNextStartedActivity().getData().toString());
        row.findViewById(R.id.tvBookService).performClick();
        assertEquals(ServiceBookingActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        // Clicking the row itself opens the centre's details. The dealer is passed as a Parcelable
        // under a key taken from the AppConstants companion.
        row.performClick();
        Intent details = AppRun.nextScreen(app);
        assertEquals("Garden City Motors", ((com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer)
                details.getParcelableExtra(AppConstants.Companion.getINTENT_SERVICE_CENTER_DETAILS())).getDiv_common_name());

        // Google Play services' location fix starts the guru search (onLocationChanged); a marker tap opens the guru.
        new ServiceCenterLocatorService().callGuruList(tab.getActivity(), new LocationBody("13.0285", "77.5197"));
        // The fragment's allGurus field is read directly and polled until the guru list call has
        // filled it.
        AppRun.until("the gurus", () -> tab.allGurus != null && !tab.allGurus.isEmpty());
        // Builds the same intent a marker tap would: the first guru plus a title extra.
        Intent marker = new Intent(app, GuruDetailsActivity.class)
                .putExtra(AppConstants.Companion.getINTENT_GURU_DETAILS(), tab.allGurus.get(0))
                .putExtra(AppConstants.Companion.getINTENT_GURU_DETAILS_TITLE(), "Gurus");
        GuruDetailsActivity guru = screens.open(GuruDetailsActivity.class, marker);
        assertEquals("Ramesh Gowda", ((TextView) guru.findViewById(R.id.tvGuru)).getText().toString());
        guru.findViewById(R.id.ivDirection).performClick();
        // The navigation URI uses the guru's own coordinates, not the position passed to the guru
        // search.
        assertEquals("google.navigation:q=13.028,77.5409", shadowOf(guru).getNextStartedActivity().getData().toString());
        guru.findViewById(R.id.ivShare).performClick();
        // Sharing goes through a chooser, so only the action is checked, not the wrapped intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(guru).getNextStartedActivity().getAction());
    }

    @Test
    public void profileCityWithoutDealersAsksForOne() {
        // Goa has no dealers: the first state's cities are listed and the city is asked for.
        AppRun.signIn(app, "dev.goa");
        ServiceCenterLocatorFragment tab = serviceCentresTab();

        // The toast text must match exactly, including the newline and the space after it.
        AppRun.until("the prompt", () -> ShadowToast.showedToast("Panaji is not found in available List.\n Kindly select City"));
        // The stored profile state is kept even though its city has no dealers.
        assertEquals("Goa", SessionPreferences.getStringSb(app, app.getString(R.string.spProfileState)));
        // The city field stays empty and the bottom sheet stays hidden until a city is picked.
        assertEquals("", ((TextView) tab.getView().findViewById(R.id.actvCity)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.bottomsheet).getVisibility());
    }

    @Test
    public void searchListsNearestFirstAndOpensTheDetails() {
        AppRun.signIn(app, "neha.locator");
        SearchServiceCenterActivity search = searchScreen();
        // Before any search, the default list shows the last visited centre.
        AppRun.until("the last visited", () -> rows(search.findViewById(R.id.rvDefault)).equals(Arrays.asList("Silk Board Truck Service")));

        // The query is lower case. The three results are expected in order of distance from the
        // Chakan fix.
        find(search, "pune");
        RecyclerView results = search.findViewById(R.id.rvResults);
        AppRun.until("the results", () -> rows(results).size() == 3);
        assertEquals(Arrays.asList("Chakan Commercial Vehicles", "Sahyadri Motors", "Deccan Truck Care"), rows(results));

        // Position 0 holds the nearest result.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AppRun.nextScreen(app);
        assertEquals(ServiceCenterDetailActivity.class.getName(), details.getComponent().getClassName());

        // A search that matches no dealer shows the no-data wrapper in place of rows.
        find(search, "Goa");
        AppRun.until("no results", () -> search.findViewById(R.id.no_data_wrapper).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailsCallShareNavigateFavouriteAndBook() {
        AppRun.signIn(app, "kiran.dealers");
        SearchServiceCenterActivity search = searchScreen();
        find(search, "Andheri");
        RecyclerView results = search.findViewById(R.id.rvResults);
        AppRun.until("the result", () -> rows(results).size() == 1);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen is opened from the same intent the search row click produced.
        Activity detail = screens.open(ServiceCenterDetailActivity.class, AppRun.nextScreen(app));
        assertEquals("Western Express Trucks", ((TextView) detail.findViewById(R.id.tvServiceCenter)).getText().toString());

        detail.findViewById(R.id.ivCall).performClick();
        assertEquals("tel:9820000502", shadowOf(detail).getNextStartedActivity().getData().toString());
        detail.findViewById(R.id.ivShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.ivDirection).performClick();
        // Directions use an address string; only its start is checked.
        assertTrue(shadowOf(detail).getNextStartedActivity().getData().toString().startsWith("google.navigation:q=45 Western"));

        // The favourite icon toggles: the first click adds this dealer's code to the user's
        // preferred list, and the second removes it again.
        detail.findViewById(R.id.ivFavourite).performClick();
        AppRun.until("the favourite", () -> Dealers.preferredOf("kiran.dealers").contains("DIV-MUM-02"));
        detail.findViewById(R.id.ivFavourite).performClick();
        AppRun.until("no favourite", () -> Dealers.preferredOf("kiran.dealers").isEmpty());

        detail.findViewById(R.id.tvBookService).performClick();
        assertEquals(ServiceBookingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesListNearestFirstAndUnmarkingRemovesOne() {
        AppRun.signIn(app, "leela.favourites");
        SearchServiceCenterActivity search = searchScreen();
        find(search, "pune");
        RecyclerView results = search.findViewById(R.id.rvResults);
        AppRun.until("the results", () -> rows(results).size() == 3);
        // Marks the results at positions 1 and 2, the second and third nearest to the Chakan fix.
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivFavourite).performClick();
        results.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivFavourite).performClick();
        AppRun.until("two favourites", () -> Dealers.preferredOf("leela.favourites").size() == 2);

        // The favourites screen receives a different position, so its order by distance reverses
        // the order the search showed.
        Intent fromTab = new Intent(app, FavouriteServiceCenterActivity.class)
                .putExtra("latitude", 18.5089).putExtra("longitude", 73.9260);
        FavouriteServiceCenterActivity favourites = screens.open(FavouriteServiceCenterActivity.class, fromTab);
        RecyclerView list = favourites.findViewById(R.id.rvFavourites);
        AppRun.until("the favourites", () -> rows(list).equals(Arrays.asList("Deccan Truck Care", "Sahyadri Motors")));
        // The list lies below the screen's toolbar, not over it.
        View toolbar = (View) favourites.findViewById(R.id.toolbar_iv_back).getParent();
        // getLocationInWindow fills [x, y]; the list's top y must lie at or below the toolbar's
        // bottom edge.
        int[] bar = new int[2];
        int[] top = new int[2];
        toolbar.getLocationInWindow(bar);
        list.getLocationInWindow(top);
        assertTrue(top[1] >= bar[1] + toolbar.getHeight());

        // Unmarks the nearest favourite; the list updates in place, leaving only the other dealer.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFavourite).performClick();
        AppRun.until("one favourite", () -> Dealers.preferredOf("leela.favourites").equals(Arrays.asList("DIV-PUN-01")));
        assertEquals(Arrays.asList("Sahyadri Motors"), rows(list));
    }

    private ServiceCenterLocatorFragment serviceCentresTab() {
        // The dashboard is opened with no extras, and the tab is selected through its bottom
        // navigation item.
        DashboardActivity dashboard = screens.open(DashboardActivity.class, null);
        dashboard.findViewById(R.id.navigation_service_center).performClick();
        // Idling the main looper lets the fragment transaction commit before the fragment is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (ServiceCenterLocatorFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The search screen as the tab's search icon opens it, from a fix near Chakan. */
    private SearchServiceCenterActivity searchScreen() {
        // The position goes in as double extras named latitude and longitude.
        Intent fromTab = new Intent(app, SearchServiceCenterActivity.class)
                .putExtra("latitude", CHAKAN_LAT).putExtra("longitude", CHAKAN_LNG);
        return screens.open(SearchServiceCenterActivity.class, fromTab);
    }

    private static void find(SearchServiceCenterActivity search, String text) {
        EditText field = search.findViewById(R.id.etSearch);
        field.setText(text);
        // Sends the field the search editor action, as the keyboard's search key would, after its
        // text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // With no adapter yet the result is an empty list, so a caller's until condition stays
        // false and the wait continues.
        if (list.getAdapter() == null) {
            return names;
        }
        // measure(0, 0) passes UNSPECIFIED for both dimensions. The layout then uses a 1000 by
        // 10000 box so that every row gets a view holder; otherwise
        // findViewHolderForAdapterPosition could return null for rows off screen.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Names are collected in adapter order, so the returned list shows the displayed
            // order.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvServiceCenter)).getText().toString());
        }
        return names;
    }
}
