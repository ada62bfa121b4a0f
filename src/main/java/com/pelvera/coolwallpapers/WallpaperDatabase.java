/*
 * SQLite store at version 1 holding three tables: a category cache replaced wholesale from the
 * API, favorites keyed by image id, and an action history with an autoincrementing _id. Reads map
 * rows to objCategory and objImage by column position, so they rely on the column order in the
 * CREATE statements.
 */
package com.pelvera.coolwallpapers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class WallpaperDatabase extends SQLiteOpenHelper {
    public WallpaperDatabase(Context context) {
        super(context, "wallpapers.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY, url TEXT, downloads INTEGER, category INTEGER)");
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, action INTEGER, image_id INTEGER,"
                + " url TEXT, category_id INTEGER, category_name TEXT, downloads INTEGER)");
    }

    /**
     * Empty, so raising the version number passed to super would keep the old tables unchanged.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setCategories(List<objCategory> categories) {
        // Deletes every row first, so the table ends up holding exactly the given list. An empty
        // list empties it, and a repeated id makes the plain INSERT fail on the primary key.
        getWritableDatabase().delete("category", null, null);
        for (objCategory category : categories) {
            getWritableDatabase().execSQL("INSERT INTO category VALUES (?, ?)", new Object[]{category.getId(), category.getName()});
        }
    }

    public List<objCategory> getCategories() {
        return queryCategories(null);
    }

    public objCategory getCategory(int id) {
        List<objCategory> categories = queryCategories("id = ?", String.valueOf(id));
        // Returns null when no category has that id.
        return categories.isEmpty() ? null : categories.get(0);
    }

    private List<objCategory> queryCategories(String selection, String... args) {
        List<objCategory> categories = new ArrayList<>();
        // A null selection with no args returns every row, and ordering by id keeps the drawer
        // order stable.
        try (Cursor cursor = getReadableDatabase().query("category", null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                categories.add(new objCategory(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return categories;
    }

    public void addFavorite(objImage image) {
        // Only the first category id is kept: ids [4, 7] store 4 and read back as [4], and an
        // empty list stores NULL.
        Object category = image.getCategoryIds().isEmpty() ? null : image.getCategoryIds().get(0);
        // OR REPLACE makes adding the same image again overwrite its row instead of failing.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO favorite VALUES (?, ?, ?, ?)",
                new Object[]{image.getImageId(), image.getImageUrl(), image.getDownloadCount(), category});
    }

    public void removeFavorite(int id) {
        getWritableDatabase().execSQL("DELETE FROM favorite WHERE id = ?", new Object[]{id});
    }

    public objImage getFavorite(int id) {
        List<objImage> favorites = queryFavorites("id = ?", String.valueOf(id));
        return favorites.isEmpty() ? null : favorites.get(0);
    }

    public List<objImage> getFavorites() {
        return queryFavorites(null);
    }

    private List<objImage> queryFavorites(String selection, String... args) {
        List<objImage> favorites = new ArrayList<>();
        // Ordered by image id descending, not by when each favorite was added.
        try (Cursor cursor = getReadableDatabase().query("favorite", null, selection, args, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                List<Integer> categoryIds = new ArrayList<>();
                // A NULL category reads back as an empty list, matching what addFavorite stores
                // when there is none.
                if (!cursor.isNull(3)) {
                    categoryIds.add(cursor.getInt(3));
                }
                favorites.add(new objImage(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), categoryIds));
            }
        }
        return favorites;
    }

    public void addHistory(objHistoryImage history) {
        getWritableDatabase().insert("history", null, history.values);
    }

    /** The history, newest first, as rows of _id, title and category_name. */
    public Cursor getHistory() {
        // Action 1 with image_id 42 gives the title Set wallpaper 42; any other action gives
        // Downloaded wallpaper 42.
        return getReadableDatabase().rawQuery("SELECT _id, CASE action WHEN 1 THEN 'Set' ELSE 'Downloaded' END"
                + " || ' wallpaper ' || image_id AS title, category_name FROM history ORDER BY _id DESC", null);
    }
}
