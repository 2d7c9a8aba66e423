package com.zennevik.addonsforminecraft;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves, read only, the asset file named by the path of a content://com.zennevik.addonsforminecraft
 * URI, so that the app WebActivity hands a pack to can read it. The pack files are stored
 * uncompressed in the APK, which openFd needs.
 */
public class PackProvider extends ContentProvider {

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // Asset names carry no leading slash, so the URI path "/packs/a.mcpack" becomes
            // "packs/a.mcpack". openFd only opens assets stored uncompressed.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // openAssetFile may only throw FileNotFoundException, so a missing or compressed asset
            // is reported that way, with the URI as the message.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
