/*
 * Prints MainActivity's start-up state to standard output instead of asserting anything: first one
 * line of tab titles, then one numbered line per plan in the selected tab's list. The selected
 * tab's index picks its list id from lists, so the order of that array must follow the tab order.
 * Rows are made by calling the adapter's getView with no recycled view, so every plan is printed
 * even when the list view has laid out only some rows.
 */
package com.garbedor.naijadataplans.activities;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garbedor.naijadataplans.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launcher, not a test: starts MainActivity as Android does and prints the main screen, the tabs
 * (the selected one in brackets) and each row of the open list. Run it with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder tabLine = new StringBuilder("Tabs:");
        ListView openList = null;
        // Index i of this array is the list id for tab i.
        int[] lists = {R.id.glo_list, R.id.mtn_list, R.id.etisalat_list, R.id.airtel_list};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            String title = ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString();
            tabLine.append(tabs.getTabAt(i).isSelected() ? " [" + title + "]" : " " + title);
            if (tabs.getTabAt(i).isSelected()) {
                openList = activity.findViewById(lists[i]);
            }
        }
        System.out.println(tabLine);
        // If no tab is selected, openList stays null and this line throws.
        ListAdapter adapter = openList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView forces a freshly built row that does not depend on the list
            // view's layout.
            View row = adapter.getView(i, null, openList);
            // Each line shows the row number padded to two places, then the name, code, details
            // and button label, the last one in brackets.
            System.out.println(String.format("%2d. %s | %s | %s | [%s]", i + 1,
                    text(row, R.id.glo_plan_name), text(row, R.id.glo_plan_code),
                    text(row, R.id.glo_plan_details), text(row, R.id.glo_subscribe_button)));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
