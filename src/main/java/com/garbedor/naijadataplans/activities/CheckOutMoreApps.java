package com.garbedor.naijadataplans.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garbedor.naijadataplans.R;

/**
 * Shows a short text about the maker's other apps.
 */
public class CheckOutMoreApps extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MenuTest expects this layout's first child to be a TextView showing more_apps_text.
        setContentView(R.layout.activity_check_out_more_apps);
    }
}
