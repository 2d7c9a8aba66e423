/*
 * Shows one add-on's details: its title, an HTML page from the app's assets chosen by the id
 * extra, and a row of icon buttons, one for each pack row whose packId equals that id. Tapping a
 * button passes that pack's file name to shareMineCraft. That method builds a content URI for the
 * file and asks the system to open it with a viewing app, showing a toast when no app can handle
 * it.
 */
package com.zennevik.addonsforminecraft;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class WebActivity extends AppCompatActivity {

    WebView webView;
    LinearLayout download_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        final String id = intent.getStringExtra("id");
        getSupportActionBar().setTitle(name);

        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.header));

        webView = findViewById(R.id.description);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // The id selects the asset page; for example, id 12 loads html/12.html.
        webView.loadUrl("file:///android_asset/html/" + id + ".html");

        final Data data = new Data(this);

        download_link = findViewById(R.id.download_link);


        for (int i = 0; i < data.getPackId().size(); i++) {
            // Pack rows are scanned in table order, so buttons appear in that order; an id with no
            // matching row leaves the bar empty.
            if (data.getPackId().get(i).equals(id)) {
                final ImageButton button = new ImageButton(this);
                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The Pack type and any unlisted type share the same icon.
                switch (data.getPackType().get(i)) {
                    case "Pack":
                        button.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pack, null));
                        break;
                    case "Resource":
                        button.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.resourcepack, null));
                        break;
                    case "Behavior":
                        button.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.behaviourpack, null));
                        break;
                    case "Addon":
                        button.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.addons, null));
                        break;
                    default:
                        button.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pack, null));
                        break;
                }

                // A final copy is needed because the anonymous listener cannot capture the
                // changing loop variable.
                final int packIndex = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareMineCraft(data.getPackFile().get(packIndex));
                    }
                });
                // Removing the background leaves only the icon, and adjusting bounds keeps its
                // aspect ratio while it fills the bar's height.
                button.setBackground(null);
                button.setAdjustViewBounds(true);
                download_link.addView(button);
            }
        }
    }

    public void shareMineCraft(String filename) {
        // Resolved by whichever content provider is registered for this authority.
        Uri theUri = Uri.parse("content://com.zennevik.addonsforminecraft/" + filename);
        Intent theIntent;

        // From API 24 the receiver gets read access to the content URI; older versions get a MIME type instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            theIntent = new Intent(Intent.ACTION_VIEW, theUri);
            theIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            theIntent = new Intent(Intent.ACTION_VIEW);
            // The extension keeps its leading dot: a file named world.mcpack yields .mcpack and
            // the type application/.mcpack. A name with no dot makes lastIndexOf return -1, and
            // substring then throws.
            String extension = filename.substring(filename.lastIndexOf("."), filename.length());
            theIntent.setDataAndType(theUri, "application/" + extension);
            theIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            startActivity(theIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Please install Minecraft Pocket Edition.", Toast.LENGTH_SHORT).show();
        }
    }
}
