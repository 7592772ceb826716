/*
 * Converts NV21 frames to ARGB bitmaps or JPEG, and blends two bitmaps. One RenderScript context
 * and both intrinsics are created in the constructor and shared by every call. The RenderScript
 * allocations are built lazily on the first conversion or blend and then reused, so later calls
 * must pass the same sizes.
 */
package com.zalbero.sdk.cn.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlend;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class YuvUtil {

    private Context mContext;
    private RenderScript rs;
    private ScriptIntrinsicYuvToRGB mYuvToRgbIntrinsic;
    private ScriptIntrinsicBlend mScriptIntrinsicBlend;
    private Type.Builder mYuvType, mRgbaType;
    private Type.Builder mRgbType1, mRgbType2;
    private Allocation mYuvin, mYuvOut;
    private Allocation mARGBPic1, mARGBPic2;

    public YuvUtil(Context context) {
        mContext = context;
        rs = RenderScript.create(mContext);
        mYuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        mScriptIntrinsicBlend = ScriptIntrinsicBlend.create(rs, Element.RGBA_8888(rs));
    }

    /**
     * Copies the frame into a one-dimensional byte allocation, lets the YUV intrinsic write w by h
     * RGBA pixels, then copies them into a new bitmap; for 640x480 the input holds 640*480*3/2 =
     * 460800 bytes.
     */
    public Bitmap nv21ToBitmap(byte[] nv21, int w, int h) {
        long time1 = System.currentTimeMillis();
        // Allocations are created on first use and reused afterwards
        if (mYuvType == null) {
            // Sized from this first call's array length and w, h, so a frame of another size will
            // not fit these buffers.
            mYuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
            mYuvin = Allocation.createTyped(rs, mYuvType.create(), Allocation.USAGE_SCRIPT);
            mRgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(w).setY(h);
            mYuvOut = Allocation.createTyped(rs, mRgbaType.create(), Allocation.USAGE_SCRIPT);
        }
        mYuvin.copyFrom(nv21);
        mYuvToRgbIntrinsic.setInput(mYuvin);
        mYuvToRgbIntrinsic.forEach(mYuvOut);
        Bitmap bmpout = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mYuvOut.copyTo(bmpout);
        Log.i("yuvtest", "nv21转bmp" + (System.currentTimeMillis() - time1) + "ms");
        return bmpout;
    }

    public Bitmap bitmapBlendBitmap(Bitmap bitmap1, Bitmap bitmap2) {

        long time1 = System.currentTimeMillis();
        // Built once from the first pair; mRgbType1 follows bitmap2 and mRgbType2 follows bitmap1,
        // so argument order and sizes must stay the same on later calls.
        if (mRgbType1 == null || mRgbType2 == null) {
            mRgbType1 = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(bitmap2.getWidth()).setY(bitmap2.getHeight());
            mRgbType2 = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(bitmap1.getWidth()).setY(bitmap1.getHeight());
            mARGBPic1 = Allocation.createTyped(rs, mRgbType1.create(), Allocation.USAGE_SCRIPT);
            mARGBPic2 = Allocation.createTyped(rs, mRgbType2.create(), Allocation.USAGE_SCRIPT);
        }
        mARGBPic1.copyFrom(bitmap2);
        mARGBPic2.copyFrom(bitmap1);
        // Dst-over draws bitmap2 over bitmap1 and writes the result back into mARGBPic1, so the
        // output takes bitmap2's size.
        mScriptIntrinsicBlend.forEachDstOver(mARGBPic2, mARGBPic1);
        Bitmap bmpout = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        mARGBPic1.copyTo(bmpout);

        Log.i("yuvtest", "两个bmp按照透明度混合使用的时间" + (System.currentTimeMillis() - time1) + "ms");
        return bmpout;
    }


    /**
     * nv21转jpg
     */
    public void nv21ToBitmapDirectSave(byte[] nv21, int w, int h, OutputStream outputStream) {
        // A stride of w suits tightly packed NV21, where Y rows and interleaved VU rows are both w
        // bytes wide; the whole frame is compressed at quality 80.
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, w, h, new int[]{w, w, w});
        yuvImage.compressToJpeg(new Rect(0, 0, w, h), 80, outputStream);
    }


    /**
     * nv21转jpg, then decodes the jpg into a Bitmap
     */
    public Bitmap nv21ToBitmapDirectSave(byte[] nv21, int w, int h, ByteArrayOutputStream outputStream) {

        // The decode reads the stream's entire contents, so it must be empty on entry.
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, w, h, new int[]{w, w, w});
        yuvImage.compressToJpeg(new Rect(0, 0, w, h), 80, outputStream);
        Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());
        return bitmap;
    }

}
