/*
 * Checks ModActivity's list and row taps against the rows of csv/tbl_addons.csv, which csv splits
 * so that column 0 is the id, 2 the name and 3 the thumbnail file. Each test gets a freshly
 * created, started and resumed activity from the instance fields. The tap tests follow the
 * interstitial ad through the activity's mInterstitialAd field. They show that odd rows open at
 * once, even rows open once the ad closes or when no ad is ready, and that resume and a new intent
 * load another.
 */
package com.zennevik.addonsforminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {

    /**
     * JUnit builds a new instance per test method, so no activity or ad state carries over between
     * tests.
     */
    private final ActivityController<ModActivity> controller = Robolectric.buildActivity(ModActivity.class).setup();
    private final ModActivity activity = controller.get();
    private final ListView list = activity.findViewById(R.id.list);

    /**
     * Plain split on commas: no quoting, trailing empty fields are dropped, and every line, a
     * first one included, becomes a row whose index matches its list position.
     */
    static List<String[]> csv(String asset) throws Exception {
        List<String[]> rows = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(asset)));
        for (String line; (line = reader.readLine()) != null; ) {
            rows.add(line.split(","));
        }
        return rows;
    }

    /** Picasso decodes on its own thread and delivers through the main looper's clock. */
    static void awaitThumbnail(ImageView thumbnail) throws InterruptedException {
        // At most 40 rounds of 50 ms real sleep, letting the decoding thread work, plus 250 ms of
        // main-looper time to run the delivery. That is about 2 s real and 10 s simulated; it
        // returns quietly if no bitmap arrives.
        for (int i = 0; i < 40 && !(thumbnail.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private void tap(int row) {
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private void assertOpened(int row) throws Exception {
        String[] addon = csv("csv/tbl_addons.csv").get(row);
        // This takes the oldest recorded start; if nothing was started it is null and the next
        // line fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(addon[2], intent.getStringExtra("name"));
        assertEquals(addon[0], intent.getStringExtra("id"));
        assertEquals(addon[3], intent.getStringExtra("image"));
    }

    @Test
    public void listsEachAddonWithItsNameInTheAssetFontAndItsThumbnail() throws Exception {
        assertEquals("Addons for Minecraft PE", activity.getSupportActionBar().getTitle());
        List<String[]> addons = csv("csv/tbl_addons.csv");
        // Equal counts hold only if every CSV row is laid out as a child view.
        assertEquals(addons.size(), list.getChildCount());
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Minecraftia.ttf");
        for (int i = 0; i < addons.size(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.listText);
            assertEquals(addons.get(i)[2], text.getText().toString());
            assertEquals(font, text.getTypeface());
        }

        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.listImage);
        awaitThumbnail(thumbnail);
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open("thumb/" + addons.get(0)[3]));
        // Only the centre pixel is compared, so this checks that the right asset was drawn rather
        // than matching whole bitmaps.
        assertEquals(expected.getPixel(32, 32), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(32, 32));
    }

    @Test
    public void anOddRowOpensItsAddonAtOnceAndAnEvenRowWhenItsAdCloses() throws Exception {
        // Row 1 is odd: it opens without showing the ad, which stays loaded.
        tap(1);
        assertOpened(1);
        assertTrue(activity.mInterstitialAd.isLoaded());

        // Row 2 is even: the ready ad is shown and used up, and its close callback starts the
        // page, so both checks hold right after the tap.
        tap(2);
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertOpened(2);
    }

    @Test
    public void anEvenRowOpensAtOnceWhenTheAdIsUsedUpAndResumeOrANewIntentLoadsAnother() throws Exception {
        tap(2);
        // Discards row 2's start so that assertOpened below reads the one from row 0.
        shadowOf(activity).getNextStartedActivity();
        // Row 0 is even, but with the ad used up it opens at once.
        tap(0);
        assertOpened(0);

        controller.pause().resume();
        assertTrue(activity.mInterstitialAd.isLoaded());
        // Using up the ad that resume loaded first means the next check can only pass if the new
        // intent loads another.
        tap(0);
        controller.newIntent(new Intent(activity, ModActivity.class));
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}
