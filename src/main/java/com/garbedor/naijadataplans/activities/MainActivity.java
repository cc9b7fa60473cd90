/*
 * Shows four tabs of mobile data plans, each a list of plan name, dial code and details built from
 * string resources, and opens a bottom sheet with a plan's details when its row is tapped.
 * onCreate connects a ViewPager to SectionsPagerAdapter, which gives each page a
 * PlaceholderFragment carrying a section number from 1 to 4. The fragment's onCreateView uses that
 * number to pick a layout, fill a list and start a banner ad. Fragments store their adapters in
 * static fields of the activity, and the toolbar search reads those fields to filter the selected
 * tab, so a tab's view must exist before its search can work. Menu items send feedback by email,
 * share the app with an image and a store link after a storage-permission check, and open other
 * screens.
 */
package com.garbedor.naijadataplans.activities;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import app.plans.list.adapter.EtisalatPlanAdapter;
import app.plans.list.adapter.GloPlanAdapter;
import app.plans.list.adapter.MtnPlanAdapter;
import app.plans.ui.PlanAdapter;
import app.plans.list.model.DataPlan;
import app.plans.list.model.MtnPlanItem;
import app.plans.list.model.Plan;
import app.plans.list.model.PlanItem;

import com.garbedor.naijadataplans.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Read by the search listener to find which of the four tabs is selected; tab index i always
     * corresponds to section number i + 1 in PlaceholderFragment.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created and loaded in onCreate; loading is asynchronous, so the ad may still be on its way
     * while the tabs are already shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * The plan lists, adapters and banner views below are static because PlaceholderFragment is a
     * static nested class and can reach only static members of the activity. Each is reassigned
     * whenever its tab's fragment creates its view, so it always refers to the most recently built
     * view for that section.
     */
    private static ArrayList<PlanItem> airtelPlans;
    private static ArrayList<MtnPlanItem> mtnPlans;
    private static ArrayList<Plan> etisalatPlans;
    private static ArrayList<DataPlan> gloPlans;
    /**
     * Assigned inside onCreateView and read by onQueryTextSubmit; each one stays null until its
     * tab's fragment has created its view at least once.
     */
    private static PlanAdapter airtelAdapter;
    private static EtisalatPlanAdapter etisalatAdapter;
    private static GloPlanAdapter gloAdapter;
    private static MtnPlanAdapter mtnAdapter;
    /**
     * Kept in fields so the anonymous AdListener in each section branch can change the banner's
     * visibility when its load finishes or fails.
     */
    private static AdView airtelAdView;
    private static AdView gloAdView;
    private static AdView mtnAdView;
    private static AdView etisalatAdView;
    /**
     * Kept for the lifetime of the activity; the ViewPager gets its pages through this object.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    public void onBackPressed() {
        // super finishes the activity when there is nothing else to pop. overridePendingTransition
        // must be called right after that, or the system plays its default exit animation instead
        // of the fade.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Initialize the Mobile ads SDk with your admob App ID
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Called during creation, right after setContentView, so the fade replaces the default
        // animation for the transition into this activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        //Setting the toolbar as the app bar for this activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, which is where onCreateOptionsMenu later places the
        // menu items and the search view.
        setSupportActionBar(toolbar);

        //Preparing the Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // The ad unit id ties the interstitial to one ad slot; it is set before loadAd because a
        // load needs a unit id.
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // A builder with no options gives a plain request; each banner branch in onCreateView
        // builds its own request the same way.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Create the adapter that will return a fragment for each of the four
        // primary sections of the activity.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        // The ViewPager asks this adapter for pages on demand. FragmentPagerAdapter keeps created
        // fragments in the FragmentManager and calls getItem only for positions that do not have
        // one yet.
        viewPager.setAdapter(sectionsPagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager rebuilds the tab list from the adapter's page titles. The custom
        // views below must therefore be set after this call; running it again would replace them
        // with plain text tabs.
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns a tab for indices 0 to 3 because getCount reports four pages. The order
        // here matches getPageTitle and the section branches in onCreateView: index i holds
        // section i + 1.
        tabLayout.getTabAt(0).setCustomView(R.layout.glo_tab_view);
        tabLayout.getTabAt(1).setCustomView(R.layout.mtn_tab_view);
        tabLayout.getTabAt(2).setCustomView(R.layout.etislat_tab_view);
        tabLayout.getTabAt(3).setCustomView(R.layout.airtel_tab_view);

        // On Android 6.0 and above this asks for storage access at startup, so the share action,
        // which writes an image to the shared media store, can usually go ahead later. The
        // returned boolean is not used here.
        checkStoragePermission();

    }

    /**
     * Inner class that maps pager positions 0 to 3 to fragments and tab titles.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Turns the zero-based pager position into the one-based section number that onCreateView
         * switches on. Position 0 becomes section 1 and takes the first branch; position 3 becomes
         * section 4 and takes the last one.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * This count fixes the number of tabs. Changing it needs matching cases in getPageTitle,
         * extra custom tab views in onCreate and extra section branches in onCreateView, otherwise
         * getTabAt or the fragment branch would have nothing for the new position.
         */
        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

        /**
         * Gives the text that setupWithViewPager puts on each tab before onCreate swaps in custom
         * views. A position outside 0 to 3 falls through to null, and getCount keeps such
         * positions from being requested.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Glo";
                case 1:
                    return "MTN";
                case 2:
                    return "9MOBILE";
                case 3:
                    return "Airtel";
            }
            return null;
        }
    }

    /**
     * A fragment showing the data plans of one network.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework recreates fragments through this empty public constructor. That is why the
         * section number travels in the arguments Bundle and not as a constructor parameter.
         */
        public PlaceholderFragment() {
        }

        /**
         * Arguments set before the fragment is attached are kept by the FragmentManager and
         * restored when the fragment is recreated, so onCreateView can always read the section
         * number back.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }


        /**
         * Builds the page for one section: inflate its layout, start its banner ad, fill a list of
         * plan items from string resources, attach a new adapter that is also stored in the
         * activity's static field, and prepare a click listener that opens the bottom sheet. Each
         * branch that reaches the end assigns both dataPlansListView and onClickListener, which is
         * what lets the shared setOnItemClickListener call after the chain compile.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Declared without values; each branch below assigns all three before the common code
            // at the end uses them.
            View rootView;
            AdapterView.OnItemClickListener onClickListener;
            ListView dataPlansListView;

            // Section 1, reached from pager position 0.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                // attachToRoot is false because the ViewPager adds the returned view to its
                // container itself; passing container still lets the layout read its size
                // parameters.
                rootView = inflater.inflate(R.layout.fragment_glo, container, false);

                // Looked up in the view that was just inflated, not in the activity, because the
                // fragment's layout is not part of the activity's view tree yet.
                gloAdView = rootView.findViewById(R.id.glo_fragment_addView);

                //Create Ad Request
                AdRequest adRequest = new AdRequest.Builder().build();
                //Load ad into Banner View
                gloAdView.loadAd(adRequest);

                // A failed load sets the banner to GONE, so it takes no space above the list. A
                // later successful load sets it back to VISIBLE.
                gloAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        gloAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        gloAdView.setVisibility(View.VISIBLE);
                    }
                });

                //Create ArrayList for our Glo Bundle
                gloPlans = new ArrayList<DataPlan>();
                // Each entry takes four string resources in the same order: the plan name, the
                // code the user dials, the shared subscribe-button label and a details text. The
                // order in which entries are added is the order rows appear in the list.
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_data_balance), getResources().getString(R.string.glo_data_balance_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_data_balance_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_alldata_plan), getResources().getString(R.string.glo_alldata_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_alldata_plan_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_50nira), getResources().getString(R.string.glo_50nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_50nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_100nira), getResources().getString(R.string.glo_100nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_100nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_200nira), getResources().getString(R.string.glo_200nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_200nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_500nira), getResources().getString(R.string.glo_500nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_500nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_1000nira), getResources().getString(R.string.glo_1000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_1000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_2000nira), getResources().getString(R.string.glo_2000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_2000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_2500nira), getResources().getString(R.string.glo_2500nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_2500nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_3000nira), getResources().getString(R.string.glo_3000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_3000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_4000nira), getResources().getString(R.string.glo_4000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_4000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_5000nira), getResources().getString(R.string.glo_5000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_5000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_8000nira), getResources().getString(R.string.glo_8000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_8000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_10000nira), getResources().getString(R.string.glo_10000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_10000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_15000nira), getResources().getString(R.string.glo_15000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_15000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_18000nira), getResources().getString(R.string.glo_18000nira_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_18000nira_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_n500nira_weekend), getResources().getString(R.string.glo_n500nira_weekend_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_n500nira_weekend_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_n200nira_night_plan), getResources().getString(R.string.glo_n200nira_night_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_n200nira_night_plan_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_g100), getResources().getString(R.string.glo_g100_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_g100_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_g300), getResources().getString(R.string.glo_g300_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_g300_code_details)));
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_gleisure), getResources().getString(R.string.glo_gleisure_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_gleisure_code_details)));
                // The list is built again from resources each time this view is created and
                // replaces the previous static list, so the entries always use the current
                // configuration's strings.
                gloPlans.add(new DataPlan(getResources().getString(R.string.glo_gwork), getResources().getString(R.string.glo_gwork_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.glo_gwork_code_details)));

                //Construct and Initialize the plan adapter
                dataPlansListView = rootView.findViewById(R.id.glo_list);
                // Wraps the list in this section's adapter with its own row layout. This same
                // object is the one onQueryTextSubmit filters when tab index 0 is selected.
                gloAdapter = new GloPlanAdapter(getContext(), R.layout.glo_list_item_layout, gloPlans);
                dataPlansListView.setAdapter(gloAdapter);

                // Each branch builds its own listener because each adapter returns a different
                // item type, although all four types provide getName, getCode and getCodeDetails.
                onClickListener = new AdapterView.OnItemClickListener() {
                    // Position i indexes the adapter directly because no header rows are added to
                    // this list. The item at that position supplies the three strings passed to
                    // showBottomSheet.
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                        //initialize the DataPlan object with the selected best plan
                        DataPlan bestPlan = gloAdapter.getItem(i);
                        bestPlan.getName();
                        //call the showBottomSheet method to display the bottom sheet
                        showBottomSheet(bestPlan.getName(), bestPlan.getCode(), bestPlan.getCodeDetails());
                    }
                };


            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
                // Section 2 repeats the steps of section 1 with its own layout, banner id, item
                // type, row layout and adapter.
                rootView = inflater.inflate(R.layout.fragment_mtn, container, false);

                // Stored statically so the listener below can reach it after the load finishes.
                mtnAdView = rootView.findViewById(R.id.mtn_fragment_addView);

                //Create Ad Request
                AdRequest adRequest = new AdRequest.Builder().build();
                //Load ad into Banner View
                mtnAdView.loadAd(adRequest);

                // Same visibility handling as the section 1 banner, bound to this section's view.
                mtnAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        mtnAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mtnAdView.setVisibility(View.VISIBLE);
                    }
                });

                //Create ArrayList for our MTN Bundle
                mtnPlans = new ArrayList<>();
                // Twelve entries with the same four-string layout; the first is the balance check
                // and the rest appear in the tab in the order added.
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_data_balance), getResources().getString(R.string.mtn_data_balance_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_data_balance_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n100_data_plan), getResources().getString(R.string.mtn_n100_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n100_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n200_data_plan), getResources().getString(R.string.mtn_n200_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n200_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n300_data_plan), getResources().getString(R.string.mtn_n300_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n300_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n500_data_plan), getResources().getString(R.string.mtn_n500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n500_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n1000_data_plan), getResources().getString(R.string.mtn_n1000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n1000_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n2000_data_plan), getResources().getString(R.string.mtn_n2000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n2000_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n3500_data_plan), getResources().getString(R.string.mtn_n3500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n3500_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n5000_data_plan), getResources().getString(R.string.mtn_n5000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n5000_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n10000_data_plan), getResources().getString(R.string.mtn_n10000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n10000_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n20000_data_plan), getResources().getString(R.string.mtn_n20000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n20000_data_plan_code_details)));
                mtnPlans.add(new MtnPlanItem(getResources().getString(R.string.mtn_n50000_data_plan), getResources().getString(R.string.mtn_n50000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.mtn_n50000_data_plan_code_details)));

                //Construct and Initialize the plan adapter
                dataPlansListView = rootView.findViewById(R.id.mtn_list);
                // Stored statically for the search listener, which uses it when tab index 1 is
                // selected.
                mtnAdapter = new MtnPlanAdapter(getContext(), R.layout.mtn_list_item_layout, mtnPlans);
                dataPlansListView.setAdapter(mtnAdapter);

                //Create a new OnClickListener to set the onItemClick response
                onClickListener = new AdapterView.OnItemClickListener() {
                    // Same lookup as in section 1, but typed to this section's item class.
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                        //initialize the MtnPlanItem object with the selected best plan
                        MtnPlanItem bestPlan = mtnAdapter.getItem(i);
                        bestPlan.getName();
                        //call the showBottomSheet method to display the bottom sheet
                        showBottomSheet(bestPlan.getName(), bestPlan.getCode(), bestPlan.getCodeDetails());
                    }
                };

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
                // Section 3, reached from pager position 2.
                rootView = inflater.inflate(R.layout.fragment_etisalat, container, false);

                // Stored statically so the listener below can reach it after the load finishes.
                etisalatAdView = rootView.findViewById(R.id.eti_fragment_addView);

                //Create Ad Request
                AdRequest adRequest = new AdRequest.Builder().build();
                //Load ad into Banner View
                etisalatAdView.loadAd(adRequest);

                // Hides or shows the banner depending on the load result, as in the other
                // sections.
                etisalatAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        etisalatAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        etisalatAdView.setVisibility(View.VISIBLE);
                    }
                });

                //Create ArrayList for our etisalat Bundle
                etisalatPlans = new ArrayList<Plan>();
                // Twenty-seven entries, each with the same four-string layout; the order written
                // here is the order the user sees.
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_data_balance), getResources().getString(R.string.eti_data_balance_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_data_balance_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n50_data_plan), getResources().getString(R.string.eti_n50_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n50_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n100_data_plan), getResources().getString(R.string.eti_n100_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n100_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n150_data_plan), getResources().getString(R.string.eti_n150_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n150_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_1gb_night), getResources().getString(R.string.eti_1gb_night_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_1gb_night_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n500_data_plan), getResources().getString(R.string.eti_n500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n500_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n27500_data_plan), getResources().getString(R.string.eti_n27500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n27500_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n55000_data_plan), getResources().getString(R.string.eti_n55000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n55000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n84992_data_plan), getResources().getString(R.string.eti_n84992_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n84992_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n11000_data_plan), getResources().getString(R.string.eti_n11000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n11000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n1000_data_plan), getResources().getString(R.string.eti_n1000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n1000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n2000_data_plan), getResources().getString(R.string.eti_n2000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n2000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n1000_1gb_data_plan), getResources().getString(R.string.eti_n1000_1gb_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n1000_1gb_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n2000_data_plan_evening), getResources().getString(R.string.eti_n2000_data_plan_evening_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n2000_data_plan_evening_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n1200_data_plan), getResources().getString(R.string.eti_n1200_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n1200_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n3000_data_plan), getResources().getString(R.string.eti_n3000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n3000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n4000_data_plan), getResources().getString(R.string.eti_n4000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n4000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n8000_data_plan), getResources().getString(R.string.eti_n8000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n8000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n10000_data_plan), getResources().getString(R.string.eti_n10000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n10000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n18000_data_plan), getResources().getString(R.string.eti_n18000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n18000_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n50_whatsapp_data_plan), getResources().getString(R.string.eti_n50_whatsapp_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n50_whatsapp_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n150_whatsapp_data_plan), getResources().getString(R.string.eti_n150_whatsapp_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n150_whatsapp_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n400_whatsapp_data_plan), getResources().getString(R.string.eti_n400_whatsapp_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n400_whatsapp_data_plan_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n100_facebook), getResources().getString(R.string.eti_n100_facebook_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n100_facebook_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n300_facebook), getResources().getString(R.string.eti_n300_facebook_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n300_facebook_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_n700_facebook), getResources().getString(R.string.eti_n700_facebook_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_n700_facebook_code_details)));
                etisalatPlans.add(new Plan(getResources().getString(R.string.eti_video_data_plan), getResources().getString(R.string.eti_video_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.eti_video_data_plan_code_details)));

                //Construct and Initialize the plan adapter
                dataPlansListView = rootView.findViewById(R.id.etisalat_list);
                // Filtered by the search listener when tab index 2 is selected. For example,
                // submitting a query while the third tab is active passes that query to this
                // adapter's filter.
                etisalatAdapter = new EtisalatPlanAdapter(getContext(), R.layout.etisalat_list_item_layout, etisalatPlans);
                dataPlansListView.setAdapter(etisalatAdapter);

                onClickListener = new AdapterView.OnItemClickListener() {
                    // Reads this section's item at the tapped position and forwards its name, code
                    // and details.
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                        //initialize the Plan object with the selected best plan
                        Plan bestPlan = etisalatAdapter.getItem(i);
                        bestPlan.getName();
                        //call the showBottomSheet method to display the bottom sheet
                        showBottomSheet(bestPlan.getName(), bestPlan.getCode(), bestPlan.getCodeDetails());
                    }
                };

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 4) {
                // Section 4, reached from pager position 3, the last tab.
                rootView = inflater.inflate(R.layout.fragment_airtel, container, false);

                // Stored statically so the listener below can reach it after the load finishes.
                airtelAdView = rootView.findViewById(R.id.airtel_fragment_addView);

                //Create Ad Request
                AdRequest adRequest = new AdRequest.Builder().build();
                //Load ad into Banner View
                airtelAdView.loadAd(adRequest);

                // Hides or shows the banner depending on the load result, as in the other
                // sections.
                airtelAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        airtelAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        airtelAdView.setVisibility(View.VISIBLE);
                    }
                });

                //Create ArrayList for our airtel Bundle
                airtelPlans = new ArrayList<PlanItem>();
                // Twenty-two entries with the same four-string layout; the first is the balance
                // check.
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_data_balance), getResources().getString(R.string.airtel_data_balance_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_data_balance_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n100_data_plan), getResources().getString(R.string.airtel_n100_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n100_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n200_data_plan), getResources().getString(R.string.airtel_n200_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n200_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_25n100_data_plan), getResources().getString(R.string.airtel_25n100_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_25n100_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n525_data_plan), getResources().getString(R.string.airtel_n525_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n525_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_250n300_data_plan), getResources().getString(R.string.airtel_250n300_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_250n300_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n300_data_plan), getResources().getString(R.string.airtel_n300_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n300_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n500_data_plan), getResources().getString(R.string.airtel_n500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n500_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n1000_data_plan), getResources().getString(R.string.airtel_n1000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n1000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n1500_data_plan), getResources().getString(R.string.airtel_n1500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n1500_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n2000_data_plan), getResources().getString(R.string.airtel_n2000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n2000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n2500_data_plan), getResources().getString(R.string.airtel_n2500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n2500_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n3500_data_plan), getResources().getString(R.string.airtel_n3500_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n3500_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n4000_data_plan), getResources().getString(R.string.airtel_n4000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n4000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n5000_data_plan), getResources().getString(R.string.airtel_n5000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n5000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n8000_data_plan), getResources().getString(R.string.airtel_n8000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n8000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n36000_data_plan), getResources().getString(R.string.airtel_n36000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n36000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n70000_data_plan), getResources().getString(R.string.airtel_n70000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n70000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_n136000_data_plan), getResources().getString(R.string.airtel_n136000_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_n136000_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_unlimited10_data_plan), getResources().getString(R.string.airtel_unlimited10_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_unlimited10_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_unlimited15_data_plan), getResources().getString(R.string.airtel_unlimited15_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_unlimited15_data_plan_code_details)));
                airtelPlans.add(new PlanItem(getResources().getString(R.string.airtel_unlimited20_data_plan), getResources().getString(R.string.airtel_unlimited20_data_plan_code),
                        getResources().getString(R.string.subscribe_button), getResources().getString(R.string.airtel_unlimited20_data_plan_code_details)));

                //Construct and Initialize the plan adapter
                dataPlansListView = rootView.findViewById(R.id.airtel_list);
                // This section's adapter class comes from a different package than the other
                // three, but the search listener needs only its getFilter, so the four stay
                // interchangeable there.
                airtelAdapter = new PlanAdapter(getContext(), R.layout.airtel_list_item_layout, airtelPlans);
                dataPlansListView.setAdapter(airtelAdapter);

                onClickListener = new AdapterView.OnItemClickListener() {
                    // Reads this section's item at the tapped position and forwards its name, code
                    // and details.
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                        //initialize the PlanItem object with the selected best plan
                        PlanItem bestPlan = airtelAdapter.getItem(i);
                        bestPlan.getName();
                        //call the showBottomSheet method to display the bottom sheet
                        showBottomSheet(bestPlan.getName(), bestPlan.getCode(), bestPlan.getCodeDetails());
                    }
                };

            } else {
                // Any other section number gives no view. The pager adapter only calls newInstance
                // with 1 to 4, and this early return also keeps the locals definitely assigned for
                // the shared code below.
                return null;
            }

            //Set an OnClickListener on the dataPlansListView so that whenever an item in the list is clicked
            //a BottomSheet Modal appears
            dataPlansListView.setOnItemClickListener(onClickListener);
            // The ViewPager attaches this view as the page for the fragment's position.
            return rootView;

        }

        //This method displays a bottom sheet
        private void showBottomSheet(String name, String code, String details) {

            // Uses the hosting activity as the dialog's context. A new sheet is created on every
            // tap.
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
            // findViewById on the dialog finds views only after its content is set, so this call
            // must stay before the three lookups below.
            mBottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
            // Tapping outside the sheet dismisses it, in addition to the back button.
            mBottomSheetDialog.setCanceledOnTouchOutside(true);

            // These three views receive the plan's name, code and details, in that order.
            TextView bankNameTextView = mBottomSheetDialog.findViewById(R.id.singleBankName);
            TextView bankCodeTextView = mBottomSheetDialog.findViewById(R.id.singleBankCodeName);
            TextView bankCodeDetailsTextView = mBottomSheetDialog.findViewById(R.id.singleBankCodeDetails);

            bankNameTextView.setText(name);
            bankCodeTextView.setText(code);
            bankCodeDetailsTextView.setText(details);

            // show does not block; the method returns while the sheet is still open.
            mBottomSheetDialog.show();

        }
    }

    //Check if the user has granted this app permission access the external storage
    //This should only be done for Android SDK >= 23

    public boolean checkStoragePermission() {
        // Runtime permissions exist from API 23. On earlier versions the manifest grant at install
        // time applies, so the method returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Evaluated for this activity's process; any result other than PERMISSION_GRANTED
            // leads to a request.
            int checkSelfPermissionResult = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //If the storage permission is not granted
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermissionResult) {
                //request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                // The request is asynchronous and its dialog appears after this returns. false
                // tells the caller to skip its action now, so the share has to be triggered again
                // once permission is granted. Request code 1 identifies this request in the
                // permission result.
                return false;
            } else {
                // Already granted, so the caller can write to shared storage right away.
                return true;
            }
        } else return true;
    }

    /**
     * Inflates the menu and sets up the search view; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem searchItem = menu.findItem(R.id.search_code);
        // The cast requires that menu_main declares a support SearchView as this item's action
        // view; any other class would fail here at runtime.
        final SearchView searchView = (SearchView) searchItem.getActionView();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the view to this activity's searchable configuration, so a submitted query can
        // also be delivered as a search intent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Filtering happens only when a query is submitted. The selected tab is found by
            // checking indices 0 to 3 in order, and its adapter's filter receives the query; only
            // one tab is selected at a time.
            @Override
            public boolean onQueryTextSubmit(String query) {

                Filter mFilter;
                if (tabLayout.getTabAt(0).isSelected()) {
                    mFilter = gloAdapter.getFilter();
                } else if (tabLayout.getTabAt(1).isSelected()) {
                    mFilter = mtnAdapter.getFilter();
                } else if (tabLayout.getTabAt(2).isSelected()) {
                    mFilter = etisalatAdapter.getFilter();
                } else if (tabLayout.getTabAt(3).isSelected()) {
                    mFilter = airtelAdapter.getFilter();
                } else {
                    // Reached only if no tab reports as selected; nothing is filtered and the
                    // SearchView keeps its default handling.
                    return false;
                }

                // Filter.filter runs asynchronously: matching happens on a worker thread and the
                // adapter gets the results on the main thread, so the list changes shortly after
                // this returns.
                mFilter.filter(query);
                // Returning false lets the SearchView also run its default submit action, which
                // with searchable info set is to launch a search intent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not filter; false leaves text changes to the SearchView's
                // default handling.
                return false;
            }
        });

        // true is needed for the inflated menu to be displayed.
        return true;
    }

    /**
     * Each handled menu id returns true to mark the click as consumed; any other id, including
     * Home/Up, goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        Intent intent;
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email and fills
        // in the recipient.
        if (id == R.id.action_feedback) {

            //New email intent
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@app.example", null));
            // createChooser shows the app picker every time instead of using a remembered default.
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            return true;
        } else if (id == R.id.action_share) {

            //Display chooser with Share Intent
            if (checkStoragePermission()) {

                // The share image is decoded from a drawable each time the item is tapped, and
                // only once storage permission is confirmed.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.share_ok);

                Intent share = new Intent(Intent.ACTION_SEND);
                // The MIME type says JPEG, matching the format the bitmap is compressed to below.
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting; the output goes into an in-memory
                // stream.
                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // insertImage writes the bitmap into the shared image store and returns a content
                // URI as a string, which Uri.parse turns into the stream extra. This write is why
                // checkStoragePermission must return true first, and each share adds another image
                // entry titled "Title".
                share.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), icon,
                                "Title", null)));
                // Appends a store listing address built from getPackageName, so the link always
                // follows the installed application id.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_message) +
                        " https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser lets the user pick any app that accepts an image with text.
                startActivity(Intent.createChooser(share, "Share with a friend!"));
            }
            // Returns true even when permission is not yet granted, so the click is still consumed
            // and nothing else handles it.
            return true;
        } else if (id == R.id.action_about) {
            //launch About App activity
            intent = new Intent(this, AboutApp.class);
            // Opens the about screen with an explicit intent to that class.
            startActivity(intent);
            return true;
        } else if (id == R.id.action_more_apps) {

            //launch the More Apps screen
            openMoreApps();
            // Handled here so the click does not reach the superclass.
            return true;
        }

        // The superclass returns false for ids it does not handle.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the same share intent as the share menu item. The single View parameter matches the
     * signature Android requires for a click handler named in a layout's android:onClick
     * attribute.
     */
    public void shareApplicationMethod(View view) {
        //Display Chooser with Share Intent
        if (checkStoragePermission()) {

            ///Getting the app icon directly from the drawable
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.share_ok);

            // ACTION_SEND with an image type lets apps that accept a shared picture appear in the
            // chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compresses at the highest JPEG quality into an in-memory stream, matching the
            // declared MIME type.
            icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Stores the image in the shared image store and attaches its content URI; this write
            // is why the permission check guards the whole method.
            share.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), icon,
                            "Title", null)));
            // The text combines the shared message resource with a store listing link built from
            // the package name.
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_message) +
                    " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share with a friend!"));
        }
    }

    //This method launches the CheckOutMoreApps activity
    public void openMoreApps() {
        // Explicit intent to the more-apps screen; called from the more-apps menu item.
        Intent moreAppsIntent = new Intent(this, CheckOutMoreApps.class);
        startActivity(moreAppsIntent);
    }
}
