/*
 * Feeds a list view with MtnPlanItem rows: allPlans holds every plan, and visiblePlans holds the
 * subset that getCount, getItem and getItemId read. A single PlanFilter, created lazily by
 * getFilter, searches allPlans off the main thread and then swaps visiblePlans and notifies
 * observers. getView binds each row from the visible item and sets its button to check CALL_PHONE
 * and then start an ACTION_CALL intent whose tel URI carries the plan's code. Both list fields
 * start as the list passed to the constructor, which the base ArrayAdapter also keeps.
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

import app.plans.list.model.MtnPlanItem;

/**
 * Adapter over MtnPlanItem rows that can be narrowed by name through PlanFilter; tapping a row's
 * button dials that plan's own code.
 */
public class MtnPlanAdapter extends ArrayAdapter<MtnPlanItem> implements Filterable {

    /**
     * The list that rows are drawn from; each filter pass replaces the reference rather than
     * changing its contents.
     */
    ArrayList<MtnPlanItem> visiblePlans = new ArrayList<>();
    /**
     * Every filter pass starts from this list, and a blank query makes visiblePlans this very
     * instance again.
     */
    public  ArrayList<MtnPlanItem> allPlans;
    /**
     * Built by getFilter on first request and reused after that.
     */
    public PlanFilter planFilter;
    /**
     * The row layout must include the glo_ ids looked up in getView, since those lookups fail to
     * null otherwise.
     */
    int layoutResId;
    /**
     * These hold only the views of the most recently bound row, because getView reassigns them
     * each time.
     */
    TextView planNameView;
    TextView codeView;
    TextView subscribeButton;
    TextView detailsView;

    /**
     * Passing plans to both fields means lookups read the caller's list until the first filter
     * result arrives.
     */
    public MtnPlanAdapter(Context context, int layoutResourceId, ArrayList<MtnPlanItem> plans) {
        super(context, layoutResourceId, plans);
        this.layoutResId = layoutResourceId;
        this.visiblePlans = plans;
        this.allPlans = plans;
    }

    /**
     * Returns true only when CALL_PHONE is already held; otherwise asks for it with request code 1.
     */
    public boolean  ensureCallPermission(){
        // Before API 23 there is no runtime permission, so the method goes straight to returning
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // This cast needs the adapter's context to be an Activity; the request is
            // asynchronous, so false is returned and the current tap ends without a call.
            ActivityCompat.requestPermissions((Activity)getContext(),
                    new String[]{ Manifest.permission.CALL_PHONE},
                    1);
            return false;
        }
        return true;
    }

    @Override
    public int getCount() {
        // Counting visiblePlans makes the list view show only filtered rows.
        return visiblePlans.size();
    }

    @Override
    public Filter getFilter(){
        if(planFilter == null)
            planFilter = new PlanFilter();

        return  planFilter;
    }

    @Override
    public MtnPlanItem getItem(int index){
        // Position is an index into the current filtered list, not into allPlans.
        return visiblePlans.get(index);
    }

    @Override
    public long getItemId(int position) {
        // With identity equality on MtnPlanItem, indexOf returns the position of this exact
        // object, so the id matches the position when each instance appears once.
        return visiblePlans.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        MtnPlanItem plan = getItem(position);
        // New rows wrap the inflated layout in a fresh LinearLayout; recycled rows are cast back
        // to LinearLayout and rebound.
        if (convertView == null) {
            layout = new LinearLayout(getContext());
            LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            li.inflate(layoutResId, layout, true);
        } else {
            layout = (LinearLayout) convertView;
        }
        // These ids come from the row layout and must exist there for the setText calls below.
        planNameView = layout.findViewById(R.id.glo_plan_name);
        codeView = layout.findViewById(R.id.glo_plan_code);
        detailsView = layout.findViewById(R.id.glo_plan_details);
        subscribeButton = layout.findViewById(R.id.glo_subscribe_button);

        planNameView.setText(plan.getName());
        codeView.setText(plan.getCode());
        detailsView.setText(plan.getCodeDetails());
        subscribeButton.setText(plan.getButtonText());

        // Each bind installs a new listener on the button, replacing the previous one.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched at click time by the captured position from the current
                // visiblePlans.
                final MtnPlanItem plan = getItem(position);
                // A missing permission turns this click into a permission request only; a later
                // tap does the dialing.
                if(ensureCallPermission()) {
                    // The unencoded code is shown briefly as feedback.
                    Toast.makeText(getContext(), plan.getCode(), Toast.LENGTH_SHORT).show();
                    try {
                        // Uri.encode turns "#" into %23 but leaves "*", so the star is encoded
                        // here too: "*131*1#" dials as tel:%2A131%2A1%23.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(plan.getCode()).replace("*", "%2A")));
                        // The permission check is repeated just before the call starts; if it is
                        // not held, the method returns quietly.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // ACTION_CALL places the call directly, which needs CALL_PHONE, unlike
                        // ACTION_DIAL.
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                    }
                }
            }
        });

     return layout;
    }

    /**
     * Filters by case-insensitive substring match on the plan name only.
     */
    private class PlanFilter extends Filter{

        /**
         * Executes on Filter's worker thread; for example, "data" is uppercased to "DATA" and
         * matches "Data Balance" because that name also uppercases to contain "DATA".
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if(constraint != null && constraint.length() > 0){

               // Uppercasing the query and each name makes the match ignore case; codes and
               // details are not consulted.
               constraint = constraint.toString().toUpperCase();

               ArrayList<MtnPlanItem> foundPlans = new ArrayList<>();

                for(int i = 0; i < allPlans.size(); i++){
                   if( allPlans.get(i).getName().toUpperCase().contains(constraint)){
                       // Each match is a new MtnPlanItem with the same four values, so the result
                       // holds copies rather than the objects in allPlans.
                       foundPlans.add( new MtnPlanItem(allPlans.get(i).getName(), allPlans.get(i).getCode(),allPlans.get(i).getButtonText(), allPlans.get(i).getCodeDetails()));
                   }

                }

                results.count = foundPlans.size();
                results.values = foundPlans;

            }else{

                // A blank or null query yields allPlans itself as the result.
                results.count = allPlans.size();
                results.values = allPlans;

            }

            return results;
        }

        /**
         * Called on the main thread with the worker's result, so visiblePlans changes only where
         * the list view reads it.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // When nothing matches, visiblePlans becomes the empty result and the adapter is
            // invalidated.
            if(results.count == 0) {
                visiblePlans =  (ArrayList<MtnPlanItem>)results.values;
                notifyDataSetInvalidated();
            }
            else {
                // A non-empty result replaces the rows and notifies observers so the list redraws.
                visiblePlans =  (ArrayList<MtnPlanItem>)results.values;
                notifyDataSetChanged();
            }

        }
    }

}
