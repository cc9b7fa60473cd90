/*
 * Drives MainActivity under Robolectric, building a fresh activity before each test and reaching
 * its views by id to check tab switching, the bottom sheet a row tap opens, dialing from a row's
 * Subscribe button, the CALL_PHONE request and search by name. Tab clicks go through openTab,
 * which clicks the tab's parent view and idles the main looper so the switch settles before the
 * list is looked up. Permission state is set per test through the application shadow: tests that
 * dial grant CALL_PHONE first, and the one that does not expects a request instead. submit waits
 * for the asynchronous filter by watching the adapter's observers.
 */
package com.garbedor.naijadataplans.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garbedor.naijadataplans.R;

import app.plans.list.model.PlanItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: tabs, the details sheet, Subscribe and search. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private TabLayout tabs;

    @Before
    public void start() {
        // setup() carries the activity through create, start, resume and visible, so the lists are
        // laid out and getChildAt finds their row views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tabs);
    }

    @Test
    public void startShowsFourTabsWithGloOpen() {
        String[] titles = {"Glo", "MTN", "9MOBILE", "Airtel"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            TextView title = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], title.getText().toString());
            // Only the first tab starts selected, and each tab's custom title view mirrors its
            // tab's selection state.
            assertEquals(i == 0, tabs.getTabAt(i).isSelected());
            assertEquals(tabs.getTabAt(i).isSelected(), title.isSelected());
        }
        ListView list = activity.findViewById(R.id.glo_list);
        assertTrue(list.isShown());
        assertEquals(22, list.getCount());
        assertEquals("Data Balance", text(list, 0, R.id.glo_plan_name));
        assertEquals("*127*0#", text(list, 0, R.id.glo_plan_code));
    }

    @Test
    public void tappingATabShowsThatNetworksList() {
        int[] lists = {R.id.mtn_list, R.id.etisalat_list, R.id.airtel_list, R.id.glo_list};
        // lists[t] and counts[t] belong to tab (t + 1) % 4, so the loop opens tabs 1, 2, 3 and
        // then 0, ending back on the first tab.
        int[] counts = {12, 27, 22, 22};
        for (int t = 0; t < 4; t++) {
            ListView list = openTab((t + 1) % 4, lists[t]);
            assertTrue(list.isShown());
            assertEquals(counts[t], list.getCount());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == (t + 1) % 4, tabs.getTabAt(i).isSelected());
            }
        }
        View airtel = activity.findViewById(R.id.airtel_list);
        // After returning to the first tab, the fourth tab's list is either removed from the
        // hierarchy or hidden.
        assertTrue(airtel == null || !airtel.isShown());
    }

    @Test
    public void tappingARowShowsThatPlanInTheBottomSheet() {
        ListView list = openTab(1, R.id.mtn_list);
        tapRow(list, 0);
        assertSheet("Data Balance", "*131*1#", "Check your MTN data balance.");
        tapRow(list, 1);
        assertSheet("N100 Data Plan", "*131*2#", "Subscribe to the MTN N100 Data Plan.");
    }

    @Test
    public void subscribeDialsThePlansEncodedCode() {
        // Granted up front so each Subscribe tap dials instead of requesting the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Both '*' and '#' reach the URI percent-encoded; for example, row 1 of the fourth tab,
        // *410#, is expected as tel:%2A410%23.
        assertDials(openTab(0, R.id.glo_list), 0, "*127*0#", "tel:%2A127%2A0%23");
        assertDials(openTab(3, R.id.airtel_list), 1, "*410#", "tel:%2A410%23");
        assertDials(openTab(1, R.id.mtn_list), 1, "*131*2#", "tel:%2A131%2A2%23");
        assertDials(openTab(2, R.id.etisalat_list), 1, "*229*2#", "tel:%2A229%2A2%23");
    }

    @Test
    public void subscribeWithoutCallPermissionAsksForItAndDoesNotCall() {
        ListView list = openTab(3, R.id.airtel_list);
        // No permission has been granted in this test, so the click only records a request for
        // CALL_PHONE with request code 1.
        list.getChildAt(1).findViewById(R.id.glo_subscribe_button).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every queued started intent and checks that none of them is a call.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }

    @Test
    public void searchFiltersTheOpenTabByName() {
        ListView list = openTab(3, R.id.airtel_list);
        submit(list, "no such plan");
        // A query with no match leaves both the adapter count and the drawn child rows at zero.
        assertEquals(0, list.getCount());
        assertEquals(0, list.getChildCount());

        submit(list, "n100");
        // Three plans contain N100 in their names, and each shown item is checked, ignoring case.
        assertEquals(3, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(((PlanItem) list.getItemAtPosition(i)).getName().toUpperCase().contains("N100"));
        }
        // Filtering one tab's list leaves another tab's list at its full count.
        assertEquals(22, ((ListView) activity.findViewById(R.id.glo_list)).getCount());

        // Row 1 is now the second match, so the sheet and the dialing use the filtered position
        // rather than the original one.
        tapRow(list, 1);
        assertSheet("25N100 Data Plan", "*401#", "Subscribe to the Airtel 25N100 Data Plan.");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertDials(list, 1, "*401#", "tel:%2A401%23");

        ListView glo = openTab(0, R.id.glo_list);
        submit(glo, "no such plan");
        assertEquals(0, glo.getCount());
    }

    private ListView openTab(int tab, int listId) {
        ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(listId);
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void tapRow(ListView list, int row) {
        // Passes the adapter's item id for the row, as a real tap would.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    }

    private static void assertSheet(String name, String code, String details) {
        // The sheet is taken as the latest dialog, so each call checks the sheet opened by the
        // most recent tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(name, ((TextView) sheet.findViewById(R.id.singleBankName)).getText().toString());
        assertEquals(code, ((TextView) sheet.findViewById(R.id.singleBankCodeName)).getText().toString());
        assertEquals(details, ((TextView) sheet.findViewById(R.id.singleBankCodeDetails)).getText().toString());
    }

    private void assertDials(ListView list, int row, String code, String uri) {
        // Discards any intent already queued, so the next read returns only what this click
        // starts.
        shadowOf(activity).getNextStartedActivity();
        list.getChildAt(row).findViewById(R.id.glo_subscribe_button).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(uri, call.getDataString());
        assertEquals(code, ShadowToast.getTextOfLatestToast());
        // Exactly one activity may be started per click.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Submits a query in the toolbar's SearchView and waits for the filter's result. */
    private void submit(ListView list, String query) {
        // A one-element array lets the anonymous observer set a flag that this method then reads.
        final boolean[] published = {false};
        ListAdapter adapter = list.getAdapter();
        // Either notification counts as published, since an empty result invalidates the adapter
        // instead of reporting a change.
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                published[0] = true;
            }

            @Override
            public void onInvalidated() {
                published[0] = true;
            }
        };
        adapter.registerDataSetObserver(observer);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search_code).getActionView();
        // The second argument submits the query as if the user pressed search.
        searchView.setQuery(query, true);
        // Idles in 10 ms steps, at most 500 times or about five seconds of looper time, until an
        // observer fires.
        for (int i = 0; i < 500 && !published[0]; i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        adapter.unregisterDataSetObserver(observer);
        // A final idle lets the list view handle the notification and redraw its rows before the
        // caller counts them.
        ShadowLooper.idleMainLooper();
    }
}
