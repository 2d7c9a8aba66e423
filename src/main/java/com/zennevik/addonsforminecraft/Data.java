/*
 * Reads two comma-separated asset tables into parallel string lists when constructed: the add-on
 * table fills id, name and image, and the pack table fills packId, packType and packFile. Within
 * each table the lists share an index, so entry i of each list belongs to the same row. Callers
 * read the lists through the getters, which return the lists held here rather than copies.
 */
package com.zennevik.addonsforminecraft;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Data {

    ArrayList<String> id, name, image;
    ArrayList<String> packId, packFile, packType;
    Context context;
    StringBuilder builder = new StringBuilder();
    String value = null;
    boolean bDesk = false;

    public Data(Context context) {
        this.context = context;
        id = new ArrayList<>();
        name = new ArrayList<>();
        image = new ArrayList<>();

        packId = new ArrayList<>();
        packType = new ArrayList<>();
        packFile = new ArrayList<>();
        // Both tables are loaded synchronously in the constructor, so each new instance rereads
        // both asset files.
        generateAddOn();
        generatePack();
    }

    private void generateAddOn() {
        try {
            InputStream inputStream = context.getAssets().open("csv/tbl_addons.csv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String csvline;
            while ((csvline = reader.readLine()) != null) {
                // Every line, the first included, becomes a row and needs at least four
                // comma-separated fields, or the index reads throw; column 1 is not kept.
                String[] row = csvline.split(",");
                id.add(row[0]);
                name.add(row[2]);
                image.add(row[3]);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void generatePack() {
        try {
            InputStream inputStream = context.getAssets().open("csv/tbl_pack.csv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String csvline;
            while ((csvline = reader.readLine()) != null) {
                String[] row = csvline.split(",");
                // Column 0 is skipped; column 1 holds the add-on id that WebActivity compares
                // against, so one add-on can own several pack rows.
                packId.add(row[1]);
                packType.add(row[2]);
                packFile.add(row[3]);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public ArrayList<String> getId() {
        return id;
    }

    public void setId(ArrayList<String> id) {
        this.id = id;
    }

    public ArrayList<String> getName() {
        return name;
    }

    public void setName(ArrayList<String> name) {
        this.name = name;
    }

    public ArrayList<String> getPackId() {
        return packId;
    }

    public void setPackId(ArrayList<String> packId) {
        this.packId = packId;
    }

    public ArrayList<String> getPackType() {
        return packType;
    }

    public void setPackType(ArrayList<String> packType) {
        this.packType = packType;
    }

    public ArrayList<String> getPackFile() {
        return packFile;
    }

    public void setPackFile(ArrayList<String> packFile) {
        this.packFile = packFile;
    }
}
