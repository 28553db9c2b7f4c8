/*
 * Tests the family service screens opened from the main screen: categories, products, collected
 * companies, a company's detail and the keyword search. Each test starts from the "community"
 * server data and a logged-in user, and reaches the family service screen through
 * openFamilyService. Assertions read both the text on screen and the fields of requests the server
 * logged. Collecting a company must set off a fresh load of the collection list, and a searched
 * keyword must show in the history when the search screen is opened again.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.EnterpriseDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceActivity;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceSearchActivity;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceSearchShowActivity;
import com.cylelix.jiaenterfaces.community.ui.TotalClassificationActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyServiceTest {
    @Before
    public void setUp() throws Exception {
        App.server("community");
        App.loggedIn();
    }

    /**
     * Opens the main screen, taps the family service entry and checks that the next started
     * activity is the family service screen; every test here starts from it.
     */
    private static Activity openFamilyService() throws Exception {
        MainActivity.open(App.app(), true);
        Activity main = App.next();
        main.findViewById(R.id.family_service_ll).performClick();
        Activity family = App.next();
        assertTrue(family instanceof FamilyServiceActivity);
        return family;
    }

    /** Categories and products from the server; the collected company opens its detail page. */
    @Test
    public void familyServicesShowProductsAndCompanyDetail() throws Exception {
        Activity family = openFamilyService();
        // The products and the categories come in separate answers.
        App.waitFor(() -> App.screen(family).contains("深度保洁4小时") && App.screen(family).contains("保洁清洗"));
        // The classification icon opens the full category list as its own activity.
        family.findViewById(R.id.classification_iv).performClick();
        Activity total = App.next();
        assertTrue(total instanceof TotalClassificationActivity);
        App.waitFor(() -> App.screen(total).contains("日常保洁"));

        ((BottomNavigationView) family.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_collection);
        // The collection tab lists collected companies; the tap below needs the name on screen
        // first.
        App.waitFor(() -> App.screen(family).contains("安心家政公司"));
        App.click(family, "安心家政公司");
        Activity detail = App.next();
        assertTrue(detail instanceof EnterpriseDetailActivity);
        // The company's detail is loaded by the id of the tapped company, "e1" in the server data.
        assertEquals("e1", App.request("/resourceService/searchResourceInfoById").fields.get("resourceId"));
        // The description and a service of the company come from the detail answer.
        App.waitFor(() -> App.screen(detail).contains("专业家庭保洁十年") && App.screen(detail).contains("擦玻璃服务"));
    }

    /** Collecting on the company's page sends the company and has the collected companies reload. */
    @Test
    public void collectingOnTheCompanyPageReloadsTheCollection() throws Exception {
        Activity family = openFamilyService();
        ((BottomNavigationView) family.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_collection);
        App.waitFor(() -> App.screen(family).contains("安心家政公司"));
        App.click(family, "安心家政公司");
        Activity detail = App.next();
        App.waitFor(() -> App.screen(detail).contains("专业家庭保洁十年"));
        // The collection loads are counted before collecting, so the wait below needs a load that
        // came after the tap.
        long loads = App.requests().stream().filter(r -> r.path.endsWith("/collection/list/data")).count();

        App.tap(detail.findViewById(R.id.checkCollect));
        // The collect request names the same company as the detail page.
        assertEquals("e1", App.request("/collection/manage").fields.get("resourceId"));
        // A collection list request beyond the counted ones shows that collecting made the
        // collected companies reload.
        App.waitFor(() -> App.requests().stream().filter(r -> r.path.endsWith("/collection/list/data")).count() > loads);
    }

    /** A search sends the keyword, shows the results and is kept in the history the search screen shows next time. */
    @Test
    public void searchShowsResultsAndKeepsHistory() throws Exception {
        Activity family = openFamilyService();
        family.findViewById(R.id.search_tv).performClick();
        Activity search = App.next();
        assertTrue(search instanceof FamilyServiceSearchActivity);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("保洁", true);
        // Submitting the query starts a separate results activity, not a list inside the search
        // screen.
        Activity results = App.next();
        assertTrue(results instanceof FamilyServiceSearchShowActivity);
        // The keyword goes out as keyWord in the family service data request.
        assertEquals("保洁", App.request("/family/service/data").fields.get("keyWord"));
        App.waitFor(() -> App.screen(results).contains("深度保洁4小时"));

        Activity again = App.launch(FamilyServiceSearchActivity.class);
        // The screen text is the failure message; a new search screen must show the keyword from
        // its history.
        assertTrue(App.screen(again), App.screen(again).contains("保洁"));
    }
}
