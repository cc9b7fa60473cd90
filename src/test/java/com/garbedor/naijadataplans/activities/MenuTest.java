/*
 * Checks MainActivity's toolbar menu items, its on-screen share button and its ad banners under
 * Robolectric, each test on a freshly built activity and its shadow. Menu items are fired through
 * select with performIdentifierAction, and started intents are read back from the shadow's queue
 * in order. chosen unwraps chooser intents to reach the email or share intent inside. The storage
 * tests rely on the activity already requesting WRITE_EXTERNAL_STORAGE at start and requesting it
 * again when share is picked without it.
 */
package com.garbedor.naijadataplans.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.naijadataplans.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The menu's jobs, the share button, and the ad banners. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void feedbackOpensAnEmailChooser() {
        select(R.id.action_feedback);
        Intent email = chosen(shadow.getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // The recipient address is the scheme-specific part of the mailto URI.
        assertEquals("feedback@app.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void shareSendsTheImageAndStoreLink() {
        // Granted so that share can go on to start its chooser instead of requesting storage
        // access.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(R.id.action_share);
        assertShared(shadow.getNextStartedActivity());

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The share button is taken as the last child of the content root, and clicking it must
        // produce the same chooser as the menu item.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertShared(shadow.getNextStartedActivity());
    }

    @Test
    public void shareWithoutStoragePermissionAsksForIt() {
        // A storage request must already be recorded after startup.
        ShadowActivity.PermissionsRequest atStart = assertStorageRequested();
        select(R.id.action_share);
        // Picking share records a new request object rather than leaving the startup one as the
        // latest.
        assertNotSame(atStart, assertStorageRequested());
        // No chooser may be started while the permission is missing.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
    }

    @Test
    public void aboutOpensAboutApp() {
        select(R.id.action_about);
        assertOpens(AboutApp.class, R.string.about_text);
    }

    @Test
    public void moreAppsOpensCheckOutMoreApps() {
        select(R.id.action_more_apps);
        assertOpens(CheckOutMoreApps.class, R.string.more_apps_text);
    }

    @Test
    public void adBannersHideWhenNoAdLoadsAndShowWhenOneDoes() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        int[] banners = {R.id.glo_fragment_addView, R.id.mtn_fragment_addView,
                R.id.eti_fragment_addView, R.id.airtel_fragment_addView};
        for (int i = 0; i < 4; i++) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            ShadowLooper.idleMainLooper();
            AdView banner = activity.findViewById(banners[i]);
            // Calling the listener directly stands in for a failed network load; the banner must
            // then be GONE, and VISIBLE again after a later successful load.
            banner.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            assertEquals(View.GONE, banner.getVisibility());
            banner.getAdListener().onAdLoaded();
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    private void select(int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no item handles the id, which fails the test.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent travels in the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assertShared(Intent chooser) {
        Intent share = chosen(chooser);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image URI must lie under MediaStore's external images URI.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.share_message)));
        // The text must begin with the share_message string and end with the store id query naming
        // the app.
        assertTrue(text.endsWith("?id=com.garbedor.naijadataplans"));
    }

    private ShadowActivity.PermissionsRequest assertStorageRequested() {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        return request;
    }

    private void assertOpens(Class<? extends Activity> screen, int textId) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the target screen from the started intent, then compares the text of the first
        // content child with the string resource.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        TextView text = (TextView) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(textId), text.getText().toString());
    }
}
