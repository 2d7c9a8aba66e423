/*
 * Builds a ModActivity and walks its laid-out rows, waiting on each thumbnail and printing its
 * text, size and centre pixel. The intent recorded by a row tap is fed unchanged into a freshly
 * built WebActivity, so the page and pack bar printed are those the tap would open. The tap steps
 * run only when their system properties are set, and each ends the run early when its property is
 * absent. The thumbnail wait is the same static helper ModActivityTest uses.
 */
package com.zennevik.addonsforminecraft;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here: launches ModActivity as the launcher does and
 * prints what each screen shows. -Drow=N taps list row N and opens that addon's page; -Dpack=K
 * then taps its pack button K. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // With checking on, starting an intent that no activity resolves throws as on a device
        // instead of being recorded, which lets a pack tap reach its no-app path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        ListView list = mod.findViewById(R.id.list);
        System.out.println("ModActivity, title: " + mod.getSupportActionBar().getTitle());
        // getChildCount covers only the rows the list has laid out as child views, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView image = row.findViewById(R.id.listImage);
            // Gives the image up to 40 wait rounds; if none arrives, the drawable below is printed
            // as none.
            ModActivityTest.awaitThumbnail(image);
            Drawable thumbnail = image.getDrawable();
            // A placeholder or any other non-bitmap drawable counts as no thumbnail.
            Bitmap bitmap = thumbnail instanceof BitmapDrawable ? ((BitmapDrawable) thumbnail).getBitmap() : null;
            // The colour is the ARGB int in hex, read at (32, 32), so the bitmap must be at least
            // 33 pixels on each side.
            System.out.println("  row " + i + ": " + ((TextView) row.findViewById(R.id.listText)).getText()
                    + ", thumbnail: " + (bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight()
                    + " #" + Integer.toHexString(bitmap.getPixel(32, 32))));
        }
        if (System.getProperty("row") == null) {
            return;
        }

        // Integer.getInteger returns null for a value that is not an int, and unboxing it then
        // throws a NullPointerException.
        int row = Integer.getInteger("row");
        // Printing ad readiness before and after the tap shows whether this row's tap used the ad
        // up.
        System.out.println("ad ready: " + mod.mInterstitialAd.isLoaded());
        // The row number is passed as both the position and the item id.
        list.performItemClick(list.getChildAt(row), row, row);
        // The start is only recorded, not performed, so the page below comes from building
        // WebActivity with this intent.
        Intent intent = shadowOf(mod).getNextStartedActivity();
        System.out.println("tapped row " + row + ", started: " + intent + " " + intent.getExtras()
                + ", ad ready: " + mod.mInterstitialAd.isLoaded());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup bar = web.findViewById(R.id.download_link);
        System.out.println("WebActivity, title: " + web.getSupportActionBar().getTitle()
                + ", page: " + shadowOf(web.webView).getLastLoadedUrl() + ", pack buttons: " + bar.getChildCount());
        if (System.getProperty("pack") == null) {
            return;
        }

        // An index past the last pack button gives a null child and a NullPointerException.
        bar.getChildAt(Integer.getInteger("pack")).performClick();
        System.out.println("tapped pack button, started: " + shadowOf(web).getNextStartedActivity()
                + ", toast: " + ShadowToast.getTextOfLatestToast());
    }
}
