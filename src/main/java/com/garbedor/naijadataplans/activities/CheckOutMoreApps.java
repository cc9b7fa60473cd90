package com.garbedor.naijadataplans.activities;

import android.os.Bundle;

import com.garbedor.naijadataplans.R;

/**
 * Shows a short text about the maker's other apps.
 */
public class CheckOutMoreApps extends android.support.v7.app.d {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_more_apps);
    }
}
