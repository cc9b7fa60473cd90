/*
 * Shows a screen whose content is the about layout, with no behaviour beyond inflating it in
 * onCreate.
 */
package com.garbedor.naijadataplans.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garbedor.naijadataplans.R;

/**
 * Shows a short text about the app.
 */
public class AboutApp extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
