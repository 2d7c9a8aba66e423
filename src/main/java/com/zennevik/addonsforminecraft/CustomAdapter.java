/*
 * Supplies a list view with one row per entry in names, each row showing a thumbnail loaded from
 * the thumb asset folder and the matching name in a font read from assets. Both lists are read at
 * the same position, so images must have at least as many entries as names.
 */
package com.zennevik.addonsforminecraft;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    ModActivity activity;
    ArrayList<String> names;
    ArrayList<String> images;

    public CustomAdapter(ModActivity modActivity, ArrayList<String> names, ArrayList<String> images) {
        activity = modActivity;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with the parent so the row gets the parent's layout parameters, but not
            // attached, because the list view adds the row itself.
            view = activity.getLayoutInflater().inflate(R.layout.mytextview, parent, false);
            holder = new ViewHolder();
            holder.listImage = view.findViewById(R.id.listImage);
            holder.listText = view.findViewById(R.id.listText);
            // The holder is stored as the tag so that a recycled row skips the view lookups and
            // only has its image and text replaced.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Minecraftia.ttf");

        Picasso.with(activity).load("file:///android_asset/thumb/" + images.get(position)).into(holder.listImage);
        holder.listText.setTypeface(tf);
        holder.listText.setText(names.get(position));
        return view;
    }

    private class ViewHolder {
        ImageView listImage;
        TextView listText;
    }


}
