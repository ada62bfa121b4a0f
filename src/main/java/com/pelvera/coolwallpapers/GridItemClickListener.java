/*
 * Opens the slide screen for a tapped grid cell, first saving that cell's thumbnail as a PNG
 * private file named thumb, whose name is passed in the thumb extra.
 */
package com.pelvera.coolwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.FileOutputStream;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public GridItemClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try (FileOutputStream out = this.activity.openFileOutput("thumb", Context.MODE_PRIVATE)) {
            BitmapDrawable thumb = (BitmapDrawable) ((ImageView) view.findViewById(R.id.item_image)).getDrawable();
            thumb.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any failure here, including a drawable that is not a BitmapDrawable, is only
            // printed, and the slide screen still opens.
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, Activity_SlideImage.class);
        intent.putExtra("IMAGE", (objImage) parent.getItemAtPosition(position));
        intent.putExtra("thumb", "thumb");
        // Started for a result with request code 10000, so the result is delivered to this
        // activity's onActivityResult.
        this.activity.startActivityForResult(intent, 10000);
    }
}
