package com.welrarex.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * Scales src by scale in both directions; recycleSrc recycles src when a new bitmap was made.
     */
    public static Bitmap scaleBitmap(Bitmap src, float scale, boolean recycleSrc) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycleSrc && scaled != src) {
            src.recycle();
        }
        return scaled;
    }

    /**
     * Saves the bitmap as a JPEG file at path, creating its folders.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        FileUtils.makeDirs(path);
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * I420 (Y plane, U plane, V plane) to NV21 (Y plane, then V and U interleaved).
     */
    public static byte[] i420ToNv21(byte[] i420, int width, int height) {
        int ySize = width * height;
        int uvSize = ySize / 4;
        byte[] nv21 = new byte[ySize + uvSize * 2];
        System.arraycopy(i420, 0, nv21, 0, ySize);
        for (int i = 0; i < uvSize; i++) {
            nv21[ySize + 2 * i] = i420[ySize + uvSize + i];
            nv21[ySize + 2 * i + 1] = i420[ySize + i];
        }
        return nv21;
    }
}
