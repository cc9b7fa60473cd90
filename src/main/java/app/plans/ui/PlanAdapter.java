/*
 * Shows a list of data plans as rows, filters them by name, and turns a tap on a row's button into
 * a phone call that dials the plan's code. Two lists drive this: allPlans keeps every plan, and
 * plans is what getCount, getItem and getView read, so the list view shows only plans. PlanFilter
 * builds a new list in performFiltering, and publishResults stores it in plans before it notifies
 * the view. Dialing first goes through ensureCallPermission; the call is placed only when the
 * permission is already granted, and the request itself is handled later by the hosting activity.
 */
package app.plans.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbedor.naijadataplans.R;

import app.plans.list.model.PlanItem;

import java.util.ArrayList;

/**
 * Extends ArrayAdapter but overrides getCount, getItem and getItemId so they use plans rather than
 * the list the superclass keeps, which lets the filter swap what is visible.
 */
public class PlanAdapter extends ArrayAdapter<PlanItem> implements Filterable{
    private String encodedHash;
    private String encodedStar;
    public ArrayList<PlanItem> allPlans; // unfiltered list

    /**
     * The rows currently visible. The constructor points it at the caller's list, and each filter
     * result replaces it.
     */
    ArrayList<PlanItem> plans = new ArrayList<PlanItem>();
    /**
     * Layout resource inflated into the wrapper of every new row in getView.
     */
    int layoutResId;
    Context context;
    /**
     * Created on first use by getFilter and reused after that.
     */
    public PlanFilter planFilter;


    // Widgets from the row layout file.

    TextView nameView;
    /**
     * These fields are overwritten on every getView call, so they only ever hold the views of the
     * row bound last.
     */
    TextView detailsView;
    TextView codeView;
    TextView subscribeButton;




    /**
     * The superclass, plans and allPlans all start out holding the same list object. Filtering
     * later replaces plans with another list, which leaves allPlans holding the full set for the
     * next query.
     */
    public PlanAdapter(Context context, int layoutResourceId, ArrayList<PlanItem> planItems) {


        super(context, layoutResourceId,planItems ); // Super-class Constructor takes in context, the layout file, and the array to be assigned
        layoutResId = layoutResourceId;
        this.context = context;
        plans = planItems;
        allPlans = planItems;
        // A raw '#' in a string given to Uri.parse would start the URI fragment and cut it off the
        // number, so the hash is percent-encoded once here and reused in every dial string.
        encodedHash = Uri.encode("#");
        encodedStar = "%2A"; // Uri.encode leaves "*" as it is

    }

    /**
     * Delegates to ArrayAdapter, which searches the list handed to the superclass constructor
     * rather than the current plans.
     */
    @Override
    public int getPosition(PlanItem item) {
        return super.getPosition(item);
    }

    /**
     * Counts the filtered list, so after a query the list view asks for only that many rows.
     */
    @Override
    public int getCount() {
        return plans.size();
    }

    /**
     * Keeps one PlanFilter for the life of the adapter, so repeated calls return the same
     * instance.
     */
    @Override
    public Filter getFilter() {
        if (planFilter == null){
            planFilter = new PlanFilter();
        }
        return planFilter;
    }

    /**
     * Reads from the visible list, so position must lie between 0 and getCount() - 1 or ArrayList
     * throws IndexOutOfBoundsException.
     */
    @Override
    public PlanItem getItem(int position) {
        return plans.get(position);
    }

    /**
     * indexOf returns the first element equal to the item, so a list holding equal items gives
     * them all the id of the first one.
     */
    @Override
    public long getItemId(int position) {
        return plans.indexOf(getItem(position));
    }

    // Ensure device has appropriate permissions
    public boolean ensureCallPermission() {

        // On Marshmallow (Api 23) or later, request the call permission if it is not granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires the adapter's context to be an Activity. The request only opens
            // the system dialog with request code 1, and the answer arrives later through the
            // activity's callback.
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CALL_PHONE}, 1);


            // Returning false means this click places no call; the user has to tap again once the
            // permission is granted.
            return false;
        }

        return true; // Permission already granted or not needed below Api 23
    }


    /**
     * Reuses convertView when the list view offers one, so a recycled view must be a LinearLayout
     * made by this method or the cast throws ClassCastException.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PlanItem planItem = getItem(position);
        LinearLayout planView;

        // Inflate the row layout as a row in our List/GridView
        if (convertView == null) {
            // Every new row is a plain LinearLayout wrapper with the inflated layout as its child.
            // The views are looked up again on every bind because no holder is kept.
            planView = new LinearLayout(getContext());
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(inflater);
            // With attachToRoot true, the inflated layout is added to planView, and the layout's
            // root becomes a child of the wrapper.
            vi.inflate(layoutResId, planView, true);

        } else
            planView = (LinearLayout) convertView;

        nameView =  planView.findViewById(R.id.glo_plan_name);
        codeView =  planView.findViewById(R.id.glo_plan_code);
        detailsView = planView.findViewById(R.id.glo_plan_details);
        subscribeButton = planView.findViewById(R.id.glo_subscribe_button);


        // Assign the values to the widgets
        nameView.setText(planItem.getName());
        codeView.setText(planItem.getCode());
        detailsView.setText(planItem.getCodeDetails());
        subscribeButton.setText(planItem.getButtonText());
        // Stores the row position as an Integer on the button.
        subscribeButton.setTag(Integer.valueOf(position));

        // Dial the USSD code of the selected plan
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the item again at click time, so it reflects plans as it is then, which
                // may differ if a filter ran after this row was bound.
                PlanItem plan = PlanAdapter.this.getItem(position);
                String code = plan.getCode();

                // Each block below compares the code with one string resource. They are separate
                // ifs rather than else-if, so all of them are tested, and a code that matches none
                // does nothing.
                if (code.equals(context.getString(R.string.airtel_data_balance_code))) {

                    // When this returns false, the permission dialog is shown and nothing is
                    // dialed.
                    if (ensureCallPermission()) {

                        // The toast shows the raw code text, not the encoded URI.
                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Joins encoded stars, digit groups and the encoded hash, which gives
                        // tel:%2A141%2A11%2A0%23.
                        intent.setData(Uri.parse("tel:" + encodedStar + "141" + encodedStar + "11" + encodedStar + "0" + encodedHash));
                        // Checks the grant again right before the call. If it is missing, the
                        // return leaves onClick altogether, so no later block is tested.
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        // If no activity handles ACTION_CALL, the exception is caught and nothing
                        // else happens; the user sees only the toast.
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }


                    }

                }

                // For a code equal to this resource, the URI becomes tel:%2A410%23. The blocks
                // that follow have the same shape and differ only in the resource compared and the
                // digits dialed.
                if (code.equals(context.getString(R.string.airtel_n100_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // A single digit group between one star and the hash.
                        intent.setData(Uri.parse("tel:" + encodedStar + "410" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }


                    }

                }

                if (code.equals(context.getString(R.string.airtel_n200_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "412" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_25n100_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "401" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n500_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "418" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n1000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "496" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n1500_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "435" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n2000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "437" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n2500_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Two digit groups, separated by an encoded star, each placed after a
                        // star.
                        intent.setData(Uri.parse("tel:" + encodedStar + "437" + encodedStar + "1" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n3500_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Dials one group here, while the next block adds a second group of 1
                        // after the same digits.
                        intent.setData(Uri.parse("tel:" + encodedStar + "438" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n4000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "438" + encodedStar + "1" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n5000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "452" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n8000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Builds the same URI as the block that follows it, even though the two
                        // compare different resources.
                        intent.setData(Uri.parse("tel:" + encodedStar + "406" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n36000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Same dial string as the block before it, tel:%2A406%23.
                        intent.setData(Uri.parse("tel:" + encodedStar + "406" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n70000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "407" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_n136000_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "408" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                // This block and the next two share the first digit group and differ only in the
                // second group: 10, 15 and 20.
                if (code.equals(context.getString(R.string.airtel_unlimited10_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Gives tel:%2A462%2A10%23.
                        intent.setData(Uri.parse("tel:" + encodedStar + "462" +  encodedStar + "10" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                if (code.equals(context.getString(R.string.airtel_unlimited15_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "462" +  encodedStar + "15" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

                // Last check. A code that matched nothing above leaves the click with no effect.
                if (code.equals(context.getString(R.string.airtel_unlimited20_data_plan_code))) {

                    if (ensureCallPermission()) {

                        Toast.makeText(PlanAdapter.this.getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + encodedStar + "462" +  encodedStar + "20" + encodedHash));
                        if (ContextCompat.checkSelfPermission(PlanAdapter.this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        try {
                            PlanAdapter.this.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException activityException) {

                        }

                    }

                }

            }
        });

        // Returns the wrapper, not the inflated layout, so any convertView passed back later is
        // this LinearLayout.
        return planView;
    }


    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so plans is only replaced on the UI thread.
     */
    private class PlanFilter extends Filter{


        /**
         * Reads allPlans, which the filter never changes. Each query therefore searches the full
         * set rather than the last result.
         */
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();

            // A null or empty query takes the else branch and restores the full list.
            if (charSequence != null && charSequence.length()>0){

                // Both the query and each name are upper-cased, which makes the match a
                // case-insensitive substring test. "gig" and "GIG" both match a name containing
                // "Gig".
                String query = charSequence.toString().toUpperCase();
                ArrayList<PlanItem> list = new ArrayList<>();

                // The loop keeps the order of allPlans, so matches appear in the same relative
                // order as the full list.
                for (int i = 0; i<allPlans.size(); i++){

                    if (allPlans.get(i).getName().toUpperCase().contains(query)){
                        // Matches are rebuilt as new PlanItem objects from name, code, button text
                        // and code details, so the filtered list holds copies, not the stored
                        // items.
                        list.add(new PlanItem(allPlans.get(i).getName(),
                                                allPlans.get(i).getCode(),
                                                allPlans.get(i).getButtonText(),
                                                allPlans.get(i).getCodeDetails()));
                    }
                }

                // count equals the list size, so a query with no matches reports 0 and
                // publishResults takes its first branch.
                results.count = list.size();
                results.values = list;

            }

            else{

                // Hands back the allPlans object itself. After the query is cleared, plans and
                // allPlans refer to the same list again.
                results.count = allPlans.size();
                results.values = allPlans;
            }



            // Every path sets both count and values, so publishResults can always cast values to
            // an ArrayList.
            return results;
        }

        /**
         * Both branches store the result in plans before notifying, since getCount and getItem
         * read it during the redraw.
         */
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // On a query with no matches the visible list becomes the empty result before the
            // adapter is invalidated, so getCount reports zero.
            if  (filterResults.count == 0){
                plans = (ArrayList<PlanItem>) filterResults.values;
                notifyDataSetInvalidated();
            }

            else {
                // Matches exist, so the list view redraws with the new contents while keeping its
                // existing views.
                plans = (ArrayList<PlanItem>) filterResults.values;
                notifyDataSetChanged();
            }

        }
    }




}
