package com.module.qjdesktop.nvstream.jni;

import android.graphics.Bitmap;

/**
 * Turns a Windows cursor that is not a PNG into an ARGB bitmap. Two layouts are read, rows top
 * down: 32-bit BGRA (width * height * 4 bytes, optionally followed by the AND mask used when the
 * pixels carry no alpha), or a monochrome cursor as an AND mask followed by an XOR mask (1 bit
 * per pixel, rows padded to 16 bits). Returns null for anything else.
 */
public class Bmp2BitmapUtil {

    public static Bitmap getBitmap(byte[] data, int len, int width, int height, int xhot, int yhot) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        len = Math.min(len, data.length);
        int[] pixels = new int[width * height];
        int maskStride = (width + 15) / 16 * 2;
        int colorSize = width * height * 4;
        if (len >= colorSize) {
            boolean hasAlpha = false;
            for (int i = 0; i < pixels.length; i++) {
                int b = data[i * 4] & 0xFF, g = data[i * 4 + 1] & 0xFF, r = data[i * 4 + 2] & 0xFF, a = data[i * 4 + 3] & 0xFF;
                hasAlpha |= a != 0;
                pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
            }
            if (!hasAlpha) {
                boolean hasMask = len >= colorSize + maskStride * height;
                for (int i = 0; i < pixels.length; i++) {
                    boolean transparent = hasMask && maskBit(data, colorSize, maskStride, i % width, i / width);
                    pixels[i] = transparent ? 0 : pixels[i] | 0xFF000000;
                }
            }
        } else if (len >= maskStride * height * 2) {
            int xorOffset = maskStride * height;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean and = maskBit(data, 0, maskStride, x, y);
                    boolean xor = maskBit(data, xorOffset, maskStride, x, y);
                    // AND 1 / XOR 0 leaves the screen as it is; AND 1 / XOR 1 inverts it, drawn black.
                    pixels[y * width + x] = and && !xor ? 0 : (!and && xor ? 0xFFFFFFFF : 0xFF000000);
                }
            }
        } else {
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static boolean maskBit(byte[] data, int offset, int stride, int x, int y) {
        return (data[offset + y * stride + x / 8] & (0x80 >> (x % 8))) != 0;
    }
}
