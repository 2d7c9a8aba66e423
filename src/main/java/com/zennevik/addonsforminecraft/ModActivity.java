/*
 * Shows the add-on list and opens the detail screen for a tapped entry, sometimes after an
 * interstitial ad. The clicked position is stored in pos so that the ad's close callback can open
 * the same entry later. Both paths look up name, id and image in the same Data lists the adapter
 * was built on, so list positions and list indexes agree. A fresh ad load is requested on create,
 * on resume and on new intents.
 */
package com.zennevik.addonsforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ModActivity extends AppCompatActivity {

    ListView list;
    InterstitialAd mInterstitialAd;
    /**
     * Shared between the click listener and the ad close callback; it holds the last clicked
     * position.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod);
        getSupportActionBar().setTitle("Addons for Minecraft PE");
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.header));

        final Data data = new Data(this);

        list = findViewById(R.id.list);
        CustomAdapter adapter = new CustomAdapter(this, data.getName(), data.getImage());

        list.setAdapter(adapter);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(ModActivity.this, WebActivity.class);
                // Reads pos when the ad closes, so it opens whichever row was clicked last before
                // the ad was shown.
                intent.putExtra("name", data.getName().get(pos));
                intent.putExtra("id", data.getId().get(pos));
                intent.putExtra("image", data.getImage().get(pos));
                startActivity(intent);
            }
        });
        requestNewInterstitial();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                pos = position;
                // Every other item tries to show the interstitial first; the details open when it closes
                if (position % 2 == 0) {
                    // For example, position 4 gives remainder 0 and shows the ad if one has
                    // finished loading, while position 3 opens the details straight away. If no ad
                    // is loaded, an even row also opens directly.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(ModActivity.this, WebActivity.class);
                        intent.putExtra("image", data.getImage().get(pos));
                        intent.putExtra("name", data.getName().get(position));
                        intent.putExtra("id", data.getId().get(position));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ModActivity.this, WebActivity.class);
                    intent.putExtra("image", data.getImage().get(pos));
                    intent.putExtra("name", data.getName().get(position));
                    intent.putExtra("id", data.getId().get(position));
                    startActivity(intent);
                }

            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestNewInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again when returning from the detail screen, so a shown ad is
        // followed by a new load before the next click.
        requestNewInterstitial();
    }
}
