/*
 * Crops bitmaps to circles, reads and writes PNG files on disk, and compresses bitmaps to JPEG
 * byte arrays. Every method is static and stands alone, sharing no state. toRoundBitmap builds a
 * new square bitmap and masks the source through a circle. loadBitmap and saveBitmap act as a file
 * store: a read refreshes the file's modification time, and a save never overwrites a file that
 * already exists.
 */
package com.mivaro.fetal_music.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * Tools for bitmap manipulations
 * 
 */
public class BitmapUtil {

    private static int cacheDays = 15;
    /**
     * The product is computed in int before widening to long: 15 * 24 * 60 * 60 * 1000 =
     * 1,296,000,000, which still fits below the int limit of 2,147,483,647.
     */
    private static final long cacheExpiry = cacheDays * 24 * 60 * 60 * 1000;
    private static Object lock = new Object();

    /**
     * Returns a new bitmap whose side is the shorter side of the source, with a square of the
     * source drawn inside a circle; the source itself is not modified, and null in gives null out.
     */
    public static Bitmap toRoundBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        // The division is integer division before the float conversion, so an odd width such as
        // 101 gives a radius of 50.0.
        float roundPx = width / 2;
        float left = 0, top = 0, right = width, bottom = height, dst_left = 0, dst_top = 0, dst_right = width, dst_bottom = height;

        // A tall or square source uses its top square, not its middle: for 100x300 the source rect
        // is (0,0,100,100) and the result is 100x100.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // A wide source is centred horizontally: for 300x100, clip is 100, the source rect is
            // (100,0,200,100) and the destination is (0,0,100,100); for 301x100, clip truncates to
            // 100, so 101 source columns are scaled into 100.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap bitmap = null;
        try {
            // ARGB_4444 has an alpha channel, which the transparent corners outside the circle
            // need.
            bitmap = Bitmap.createBitmap(width, height, Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            while (null == bitmap) {
                System.gc();
                bitmap = Bitmap.createBitmap(width, height, Config.ARGB_4444);
            }
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so every pixel outside the circle keeps
        // alpha 0.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        // A rounded rectangle whose radius is half its side is a circle; only the alpha of this
        // paint colour matters, because the next draw keeps source colours.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // With SRC_IN, source pixels land only where the circle was painted, so the drawn image
        // takes the circle's shape.
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(source, src, dst, paint);
        return bitmap;
    }

    private static LinkedHashMap<String, SoftReference> memoryCache = new LinkedHashMap<String, SoftReference>(20);

    /**
     * 读取本地文件
     * 
     * @param fileName
     * @return
     */
    public static Bitmap loadBitmap(String fileName) {
        // Returns null when the file does not exist or cannot be decoded; the modification time is
        // refreshed after any decode attempt on an existing file, even one that returned null.
        Bitmap bitmap = null;
        File imgFile = new File(fileName);
        if (imgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(fileName);
            imgFile.setLastModified(System.currentTimeMillis());
        }
        return bitmap;
    }

    /**
     * 保存图片至本地
     * 
     * @param fileName
     * @param bitmap
     */
    public static void saveBitmap(String fileName, Bitmap bitmap) {
        // A null bitmap or a null or empty file name makes the call a no-op.
        if (bitmap == null || fileName == null || "".equals(fileName)) {
            return;
        }
        File imgFile = new File(fileName);
        // An existing file is left as it is, so saving a different bitmap under the same name
        // keeps the old image.
        if (!imgFile.exists()) {
            try {
                File parent = imgFile.getParentFile();
                // Missing directories are created first, because createNewFile and
                // FileOutputStream fail when the parent does not exist.
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                imgFile.createNewFile();
                FileOutputStream out = new FileOutputStream(imgFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                // Deletes the file that createNewFile may have left empty, so a later save does
                // not see it as existing and skip the write.
                imgFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (null != imgFile) {
                    imgFile.delete();
                }
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 10 and returns the bytes; recycle happens only after
     * compress has written into the stream, so the returned bytes are complete.
     */
    public static byte[] toJpegBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
