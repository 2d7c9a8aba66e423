/*
 * Checks WebActivity when started with the exact intent a ModActivity row tap records, so any
 * change to that intent's extras shows up here. The tests cover the page URL and title, the pack
 * bar built from csv/tbl_pack.csv, and both outcomes of a pack button: the view intent sent to a
 * game and its content URI read back through the app's provider, or a toast when nothing handles
 * it. Where a missing handler must fail, activity checking is switched on before the activity is
 * built.
 */
package com.zennevik.addonsforminecraft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Opens the addon of a list row as a tap in ModActivity does. */
    static WebActivity open(int row) {
        // Only a recorded start is needed; for an even row that start comes from the ad's close
        // callback during the tap.
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        ListView list = mod.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(row), row, row);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(mod).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheAddonsPageWithAButtonPerPackIconedByItsType() throws Exception {
        String[] addon = ModActivityTest.csv("csv/tbl_addons.csv").get(0);
        WebActivity web = open(0);
        assertEquals(addon[2], web.getSupportActionBar().getTitle());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        // The page is the asset html/<id>.html, where the id is column 0 of the addon's row.
        assertEquals("file:///android_asset/html/" + addon[0] + ".html", shadowOf(web.webView).getLastLoadedUrl());

        // Addon 1's packs in tbl_pack.csv are of the types Pack, Resource, Behavior, Addon and Skin.
        int[] icons = {R.drawable.pack, R.drawable.resourcepack, R.drawable.behaviourpack, R.drawable.addons, R.drawable.pack};
        ViewGroup bar = web.findViewById(R.id.download_link);
        assertEquals(icons.length, bar.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            // getCreatedFromResId gives the resource a button's drawable came from; buttons follow
            // the order of the addon's pack lines, and Skin shares the plain pack icon.
            assertEquals(icons[i], shadowOf(((ImageButton) bar.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anAddonWithNoPackLineGetsAnEmptyBar() {
        ViewGroup bar = open(1).findViewById(R.id.download_link);
        assertEquals(0, bar.getChildCount());
    }

    @Test
    public void aPackButtonHandsThePackToTheGameThroughTheAppsProvider() throws Exception {
        // Pack row 1 is the pack behind button 1 of addon 0, and its column 3 is that pack's asset
        // path.
        String[] pack = ModActivityTest.csv("csv/tbl_pack.csv").get(1);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebActivity web = open(0);
        // The game is a host program and is not rebuilt: an activity registered for the intent stands in for it.
        ComponentName game = new ComponentName("org.example.game", "org.example.game.GameActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit startActivity only matches filters that declare CATEGORY_DEFAULT, so without
        // it nothing would resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(web.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(web.getPackageManager()).addIntentFilterForActivity(game, filter);

        ((ViewGroup) web.findViewById(R.id.download_link)).getChildAt(1).performClick();
        Intent sent = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The URI is the provider authority followed by the asset path, whose leading slash the
        // provider strips to open the asset.
        assertEquals(Uri.parse("content://com.zennevik.addonsforminecraft/" + pack[3]), sent.getData());
        // Masking tests only the read-grant bit, so any other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The resolver routes this to PackProvider.openAssetFile, so the bytes must match the
        // packed asset exactly.
        try (InputStream read = web.getContentResolver().openInputStream(sent.getData())) {
            assertArrayEquals(web.getAssets().open(pack[3]).readAllBytes(), read.readAllBytes());
        }
    }

    @Test
    public void withNoAppToTakeThePackAToastAsksToInstallTheGame() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // No activity is registered for the view intent here, so with checking on the start fails
        // and WebActivity falls back to its toast.
        WebActivity web = open(0);
        ((ViewGroup) web.findViewById(R.id.download_link)).getChildAt(0).performClick();
        assertEquals("Please install Minecraft Pocket Edition.", ShadowToast.getTextOfLatestToast());
    }
}
