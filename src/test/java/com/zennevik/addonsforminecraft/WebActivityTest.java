package com.zennevik.addonsforminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Opens the addon of a list row as a tap in ModActivity does. */
    static WebActivity open(int row) {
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
        assertEquals("file:///android_asset/html/" + addon[0] + ".html", shadowOf(web.webView).getLastLoadedUrl());

        // Addon 1's packs in tbl_pack.csv are of the types Pack, Resource, Behavior, Addon and Skin.
        int[] icons = {R.drawable.pack, R.drawable.resourcepack, R.drawable.behaviourpack, R.drawable.addons, R.drawable.pack};
        ViewGroup bar = web.findViewById(R.id.download_link);
        assertEquals(icons.length, bar.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], shadowOf(((ImageButton) bar.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anAddonWithNoPackLineGetsAnEmptyBar() {
        ViewGroup bar = open(1).findViewById(R.id.download_link);
        assertEquals(0, bar.getChildCount());
    }
}
