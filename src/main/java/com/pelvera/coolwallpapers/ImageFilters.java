/*
 * Recolours bitmaps pixel by pixel with a 3 by 3 integer matrix, keeping alpha and clamping each
 * channel at 255, and returns a new ARGB_8888 bitmap.
 */
package com.pelvera.coolwallpapers;

import android.graphics.Bitmap;

public class ImageFilters {
    public Bitmap toGrayscale(Bitmap source) {
        // Every row sums to 1000, so a pixel with all channels at 200 stays at 200 in each.
        return filter(source, new int[]{299, 587, 114, 299, 587, 114, 299, 587, 114});
    }

    public Bitmap toSepia(Bitmap source) {
        // The rows sum above 1000, so bright pixels clip: all channels at 200 give 1351 * 200 /
        // 1000 = 270 for red, which is cut to 255.
        return filter(source, new int[]{393, 769, 189, 349, 686, 168, 272, 534, 131});
    }

    /** Each new channel is the sum of red, green and blue times a row of the matrix, in thousandths. */
    private Bitmap filter(Bitmap source, int[] matrix) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i] & 0xff000000;
            for (int c = 0; c < 3; c++) {
                int value = matrix[3 * c] * ((pixels[i] >> 16) & 0xff) + matrix[3 * c + 1] * ((pixels[i] >> 8) & 0xff) + matrix[3 * c + 2] * (pixels[i] & 0xff);
                // c = 0, 1 and 2 shift by 16, 8 and 0, writing red, green and then blue.
                pixel |= Math.min(255, value / 1000) << (16 - 8 * c);
            }
            pixels[i] = pixel;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
