/*
 * Full-screen image viewer that reads a bitmap from the app-private file named in the image extra
 * and lets the user zoom it with two-finger pinches.
 */
package com.pelvera.coolwallpapers;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.FileInputStream;

public class PinchZoom extends Activity {
    private final Matrix matrix = new Matrix();
    private ImageView imageView;
    private ScaleGestureDetector scaleDetector;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imageView = new ImageView(this);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        setContentView(this.imageView);
        try (FileInputStream in = openFileInput(getIntent().getStringExtra("image"))) {
            this.imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // A missing or unreadable file is only printed, leaving an empty view.
            e.printStackTrace();
        }
        this.scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales compose on the shared matrix around the gesture focus, so factors of 1.1
                // then 1.2 give 1.32 overall.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.scaleDetector.onTouchEvent(event);
    }
}
