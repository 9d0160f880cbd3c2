/*
 * Applies a box blur with two passes: each pass averages along rows, then transposes. Running it
 * twice blurs rows and then columns, and the image returns to its first orientation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs the photo shown behind the tabs.
 */
public class ImageFilter {

    public ImageFilter(Context context) {
    }

    /**
     * Returns a copy of source blurred by a box of the given radius in pixels (at least 1).
     */
    public Bitmap apply(Bitmap source, float radius) {
        // Rounds the radius and keeps it at least 1; for example 0.4 becomes 1 and 2.6 becomes 3.
        int r = Math.max(1, Math.round(radius));
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // each pass blurs the rows and transposes, so the second pass blurs the columns
        pixels = blurRowsAndTranspose(blurRowsAndTranspose(pixels, w, h, r), h, w, r);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int[] blurRowsAndTranspose(int[] in, int w, int h, int r) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // The window is clipped at the edges, so n varies; with r = 2 and x = 0 it covers
                // k 0 to 2, so n = 3.
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++, n++) {
                    int c = in[y * w + k];
                    // The unsigned shift keeps alpha in 0 to 255.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                // Writing to x * h + y transposes, so a w by h input becomes h by w.
                out[x * h + y] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
        return out;
    }
}
