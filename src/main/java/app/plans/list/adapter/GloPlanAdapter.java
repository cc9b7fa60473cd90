/*
 * Shows a list of data plans and dials a call URI for the plan whose button is tapped. Each row
 * shows a plan's name, code, details and button text; the tap handler compares the plan's code
 * with string resources and builds a matching "tel:" URI. The list given to the constructor is
 * kept as allPlans, while visiblePlans is what getCount, getItem and getView read. PlanFilter
 * narrows visiblePlans by name and swaps the result in. A call starts only after
 * ensureCallPermission returns true; on newer platforms that method may prompt the user and return
 * false instead, so the first tap then only shows the prompt.
 */
package app.plans.list.adapter;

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

import java.util.ArrayList;

import app.plans.list.model.DataPlan;

/**
 * Extends ArrayAdapter but overrides the count, item and id lookups so they read visiblePlans
 * rather than the superclass's own list. The two agree until a filter result replaces
 * visiblePlans.
 */
public class GloPlanAdapter extends ArrayAdapter<DataPlan> implements Filterable {

    /**
     * Holds the rows currently shown. Its initial empty list is replaced in the constructor by the
     * caller's list, and later by each published filter result.
     */
    ArrayList<DataPlan> visiblePlans = new ArrayList<>();
    /**
     * Holds the full unfiltered list. PlanFilter searches it, and hands it back unchanged when the
     * query is empty.
     */
    public  ArrayList<DataPlan> allPlans;
    Context context;
    /**
     * Created on the first getFilter call and reused afterwards, so every filter request goes
     * through one instance.
     */
    public PlanFilter planFilter;
    int layoutResId;
    /**
     * These four view fields are reassigned on every getView call, so between calls they refer
     * only to the row bound most recently.
     */
    TextView planNameView;
    TextView codeView;
    TextView subscribeButton;
    TextView detailsView;

    /**
     * Uri.encode turns "#" into "%23". Left raw, Uri.parse would read everything after "#" as a
     * fragment and drop it from the dialled number.
     */
    private String encodedHash = Uri.encode("#");
    private String encodedStar = "%2A"; // Uri.encode leaves "*" as it is

    /**
     * The superclass, visiblePlans and allPlans all receive the same list object. Changes the
     * caller makes to that list therefore show up in the rows and in later filtering, until a
     * filter result replaces visiblePlans.
     */
    public GloPlanAdapter(Context context, int layoutResourceId, ArrayList<DataPlan> plans) {
        super(context, layoutResourceId, plans);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.visiblePlans = plans;
        this.allPlans = plans;
    }

    /**
     * ArrayAdapter searches the list passed to its constructor. While a filter is active, the
     * index returned is therefore into the full list, not into visiblePlans.
     */
    @Override
    public int getPosition(DataPlan plan){
      return  super.getPosition(plan);
    }

    /**
     * Returns true only when CALL_PHONE is already usable. Otherwise it starts a permission
     * request and returns false at once, so callers must skip the call on false.
     */
    public boolean  ensureCallPermission(){
        boolean permitted = false;

        // Before API 23 (M), CALL_PHONE is granted at install time, so the outer else returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Requires getContext() to be an Activity; any other Context throws
                // ClassCastException here. The request is asynchronous, with request code 1, and
                // its answer goes to the Activity's onRequestPermissionsResult. This method still
                // returns false, so the user has to tap again after granting.
                ActivityCompat.requestPermissions((Activity)getContext(),
                        new String[]{ Manifest.permission.CALL_PHONE},
                        1);
                permitted = false;
            }else{
                permitted = true;
            }
        } else {
            permitted = true;
        }
        return permitted;
    }



    /**
     * ListView sizes itself from this count, so it reflects the filtered list. For example, 20
     * plans narrowed to 3 matches give 3 rows.
     */
    @Override
    public int getCount() {
        return visiblePlans.size();
    }

    @Override
    public Filter getFilter(){
        // Built on first use so an adapter that is never filtered never allocates a filter.
        if(planFilter == null)
            planFilter = new PlanFilter();

        return  planFilter;
    }

    @Override
    public DataPlan getItem(int index){
        // Indexes visiblePlans, so after filtering, position 0 is the first match rather than the
        // first plan overall.
        return visiblePlans.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to the item at this position. That is the
        // position itself unless an earlier element compares equal to it.
        return visiblePlans.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        DataPlan plan = getItem(position);
        // With no recycled view, a new LinearLayout is made and the row layout is inflated into it
        // as a child (attachToRoot true). The returned view is therefore a LinearLayout wrapping
        // the inflated row.
        if (convertView == null) {
            layout = new LinearLayout(getContext());
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li;
            li = (LayoutInflater)getContext().getSystemService(inflater);
            li.inflate(layoutResId, layout, true);
        } else {
            // Recycled rows handed back by the ListView were built by the branch above, which is
            // why the cast to LinearLayout holds.
            layout = (LinearLayout) convertView;
        }
        // The four lookups run on every bind, with no holder, and expect the inflated layout to
        // contain these ids. A missing id yields null, and the setText calls below then throw
        // NullPointerException.
        planNameView = layout.findViewById(R.id.glo_plan_name);
        codeView = layout.findViewById(R.id.glo_plan_code);
        detailsView = layout.findViewById(R.id.glo_plan_details);
        subscribeButton = layout.findViewById(R.id.glo_subscribe_button);

        planNameView.setText(plan.getName());
        codeView.setText(plan.getCode());
        detailsView.setText(plan.getCodeDetails());
        subscribeButton.setText(plan.getButtonText());
        // The tag records the row position, but the click handler below reads the captured
        // position, not this tag.
        subscribeButton.setTag(position);

        // A new listener replaces any earlier one on each bind, so a recycled button acts for the
        // position it was last bound to.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan is fetched again at tap time from visiblePlans. If a filter has
                // replaced the list since this row was bound, the position is read against the new
                // list.
                final DataPlan plan = getItem(position);
                final String plancode = plan.getCode();
                // Each code check below is a separate if, not an else-if, so every comparison runs
                // on each tap. The match is an exact, case-sensitive String.equals; a code equal
                // to none of the resources does nothing.
                if (plancode.equals(context.getString(R.string.glo_data_balance_code))) { // data balance
                    // When permission is missing, this prompts and returns false, and the branch
                    // skips both the toast and the call.
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Concatenates to "tel:%2A127%2A0%23". The star and hash are
                            // pre-encoded so that Uri.parse keeps the whole sequence as the
                            // number.
                            String dataBalanceDcode = "tel:" + encodedStar + "127" + encodedStar + "0" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(dataBalanceDcode));
                            // Starting ACTION_CALL without CALL_PHONE makes startActivity throw
                            // SecurityException, so the grant is checked again right before the
                            // call. The return leaves onClick and skips all later branches.
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // If no app handles ACTION_CALL, the ActivityNotFoundException is
                            // caught and ignored, and the user sees only the toast.
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }
                // This branch builds a URI with a single field between the star and the hash:
                // "tel:%2A777%23".
                if (plancode.equals(context.getString(R.string.glo_alldata_plan_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String dataallCode = "tel:" + encodedStar + "777" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(dataallCode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }
                // 50 naira plan
                if (plancode.equals(context.getString(R.string.glo_50nira_code))) {
                    // From here on, each branch repeats the same steps and differs only in the
                    // resource compared and the last field. For example, this one dials
                    // "tel:%2A127%2A14%23".
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String fiftycode = "tel:" + encodedStar + "127" + encodedStar + "14" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(fiftycode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }
                // 100 naira plan
                if (plancode.equals(context.getString(R.string.glo_100nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A51%23". Only the digits between the second
                            // "%2A" and "%23" change from the previous branch.
                            String onehundredcode = "tel:" + encodedStar + "127" + encodedStar + "51" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(onehundredcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }
                // 200 naira plan
                if (plancode.equals(context.getString(R.string.glo_200nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String twohundredcode = "tel:" + encodedStar + "127" + encodedStar + "56" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(twohundredcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }
                //500 naira plan
                if (plancode.equals(context.getString(R.string.glo_500nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A57%23". The toast shows the plan's code
                            // string, not the URI being dialled.
                            String fivehundredcode = "tel:" + encodedStar + "127" + encodedStar + "57" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(fivehundredcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }
                //1000 naira plan
                if (plancode.equals(context.getString(R.string.glo_1000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String onethousandcode = "tel:" + encodedStar + "127" + encodedStar + "53" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(onethousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //2000 naira plan
                if (plancode.equals(context.getString(R.string.glo_2000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A55%23". The branches are not in numeric
                            // order of their last field, so match a branch by its resource, not by
                            // its position in this listener.
                            String twothousandcode = "tel:" + encodedStar + "127" + encodedStar + "55" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(twothousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //2500 naira plan
                if (plancode.equals(context.getString(R.string.glo_2500nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String twothousandfivehundreedcode = "tel:" + encodedStar + "127" + encodedStar + "58" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(twothousandfivehundreedcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //3000 naira plan
                if (plancode.equals(context.getString(R.string.glo_3000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String  threethousandcode = "tel:" + encodedStar + "127" + encodedStar + "54" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(threethousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //4000 naira plan
                if (plancode.equals(context.getString(R.string.glo_4000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String fourthousandcode = "tel:" + encodedStar + "127" + encodedStar + "59" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(fourthousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //5000 naira plan
                if (plancode.equals(context.getString(R.string.glo_5000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // The last field here is a single digit, giving "tel:%2A127%2A2%23".
                            // The field's length varies between branches and nothing pads it.
                            String fivethousandcode = "tel:" + encodedStar + "127" + encodedStar + "2" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(fivethousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //8000 naira plan
                if (plancode.equals(context.getString(R.string.glo_8000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String eightthousandcode = "tel:" + encodedStar + "127" + encodedStar + "1" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(eightthousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }
                //10000 naira plan
                if (plancode.equals(context.getString(R.string.glo_10000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A11%23". A code can reach this branch only if
                            // every earlier branch either did not match or finished without
                            // returning.
                            String tenthousandcode = "tel:" + encodedStar + "127" + encodedStar + "11" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(tenthousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }
                //15000 naira plan
                if (plancode.equals(context.getString(R.string.glo_15000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String fifteenthousandcode = "tel:" + encodedStar + "127" + encodedStar + "12" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(fifteenthousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }

                    }
                }

                //18000 naira plan
                if (plancode.equals(context.getString(R.string.glo_18000nira_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A13%23". As in every branch, a denied
                            // permission leaves this block without a toast or a call.
                            String eighteenthousandcode = "tel:" + encodedStar + "127" + encodedStar + "13" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(eighteenthousandcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

                //N500 Weekend
                if (plancode.equals(context.getString(R.string.glo_n500nira_weekend_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A61%23". The steps are identical to the
                            // branches above, even though the resource name follows a different
                            // pattern.
                            String weekendcode = "tel:" + encodedStar + "127" + encodedStar + "61" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(weekendcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

                //N200 Night
                if (plancode.equals(context.getString(R.string.glo_n200nira_night_plan_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String nightplancode = "tel:" + encodedStar + "127" + encodedStar + "60" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(nightplancode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

                //G100 Plan
                if (plancode.equals(context.getString(R.string.glo_g100_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A5%23". Its last field is one digit, like the
                            // branches for resources glo_8000nira_code and glo_5000nira_code.
                            String g100code = "tel:" + encodedStar + "127" + encodedStar + "5" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(g100code));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

                //G300 Plan
                if (plancode.equals(context.getString(R.string.glo_g300_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String g300code = "tel:" + encodedStar + "127" + encodedStar + "4" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(g300code));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

                //Gleisure Plan
                if (plancode.equals(context.getString(R.string.glo_gleisure_code))) {
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            // Traces to "tel:%2A127%2A7%23". Any exception other than
                            // ActivityNotFoundException is not caught here and escapes onClick.
                            String gliesurecode = "tel:" + encodedStar + "127" + encodedStar + "7" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(gliesurecode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

                //Gwork Plan
                if (plancode.equals(context.getString(R.string.glo_gwork_code))) {
                    // This is the last comparison. If no resource matched, onClick ends here
                    // having done nothing and shown no message.
                    if(ensureCallPermission()) {
                        Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                        try {
                            String gworkcode = "tel:" + encodedStar + "127" + encodedStar + "6" + encodedHash;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(gworkcode));
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }
            }
        });

     // The same LinearLayout is returned whether it was new or recycled, with its texts and
     // listener rebound for this position.
     return layout;
    }

    /**
     * Filter runs performFiltering on a background thread and publishResults on the UI thread, so
     * visiblePlans is reassigned only on the UI thread.
     */
    private class PlanFilter extends Filter{

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty query goes to the else branch, which hands back the full list.
            if(constraint != null && constraint.length() > 0){

               // Upper-casing both the query and each name makes the match case-insensitive.
               // toUpperCase without arguments uses the device's default locale.
               constraint = constraint.toString().toUpperCase();

               ArrayList<DataPlan> foundPlans = new ArrayList<>();

                // Reads allPlans from the background thread, so that list must not be changed
                // while a filter is running.
                for(int i = 0; i < allPlans.size(); i++){
                   // Matches the query anywhere in the name. For example, the query "gb" becomes
                   // "GB" and matches a name such as "Weekend 1GB". Codes and details are not
                   // searched.
                   if( allPlans.get(i).getName().toUpperCase().contains(constraint)){
                       // Each match is rebuilt as a new DataPlan from its four getter values, so
                       // the filtered list holds different objects from allPlans.
                       foundPlans.add( new DataPlan(allPlans.get(i).getName(), allPlans.get(i).getCode(),allPlans.get(i).getButtonText(), allPlans.get(i).getCodeDetails()));
                   }

                }

                // publishResults uses this count to choose between invalidating and refreshing the
                // adapter.
                results.count = foundPlans.size();
                results.values = foundPlans;

            }else{

                // allPlans itself is returned, not a copy. Publishing it makes visiblePlans and
                // allPlans the same list object again.
                results.count = allPlans.size();
                results.values = allPlans;

            }

            return results;
        }

        /**
         * results.values is typed Object. The casts below are unchecked; they rely on
         * performFiltering storing only an ArrayList<DataPlan> there.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // When nothing matches, visiblePlans becomes the empty result and the adapter is
            // invalidated.
            if(results.count == 0) {
                visiblePlans =  (ArrayList<DataPlan>)results.values;
                notifyDataSetInvalidated();
            }
            else {
                // A non-empty result replaces the list, and notifyDataSetChanged makes the
                // ListView re-read getCount and getView against the new visiblePlans.
                visiblePlans =  (ArrayList<DataPlan>)results.values;
                notifyDataSetChanged();
            }

        }
    }

}
