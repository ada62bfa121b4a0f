package com.pelvera.coolwallpapers;

import android.graphics.Bitmap;

public class ImageFilters {
    public Bitmap toGrayscale(Bitmap source) {
        return filter(source, false);
    }

    public Bitmap toSepia(Bitmap source) {
        return filter(source, true);
    }

    private Bitmap filter(Bitmap source, boolean sepia) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            int nr, ng, nb;
            if (sepia) {
                nr = Math.min(255, (393 * r + 769 * g + 189 * b) / 1000);
                ng = Math.min(255, (349 * r + 686 * g + 168 * b) / 1000);
                nb = Math.min(255, (272 * r + 534 * g + 131 * b) / 1000);
            } else {
                nr = ng = nb = (299 * r + 587 * g + 114 * b) / 1000;
            }
            pixels[i] = (pixels[i] & 0xff000000) | (nr << 16) | (ng << 8) | nb;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
