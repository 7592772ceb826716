/*
 * Opens one shared output file under the app's external files directory and writes byte buffers to
 * buffered streams.
 */
package com.welrarex.core.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestWriteFile {

    /**
     * Shared by all callers; it remains null if opening fails, which makes a later createfile call
     * try again.
     */
    public  static BufferedOutputStream outputStream;

    public static void createfile(Context context,String savePath){


        // Only the first successful call opens a file, so savePath is ignored on later calls; an
        // existing file at the path is deleted first, so the file starts empty.
        if (outputStream == null){

            String fold=context.getExternalFilesDir(null).getAbsolutePath();

            String fileListPath = fold + File.separator + savePath;
            FileUtils.makeDirs(fileListPath);
            File file = new File(fileListPath);
            // 文件已存在则删除
            if (file.exists()) {
                file.delete();
            }
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Writes to the stream passed in rather than the field; null does nothing, and an IOException
     * is printed and logged, not rethrown. Bytes stay in the buffer until the stream is flushed.
     */
    public static void writeStream(BufferedOutputStream outputStream, byte[] buff){
        if(outputStream != null){
            try {
                outputStream.write(buff, 0, buff.length);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("---", "err=" +  e.getMessage());
            }
        }
    }
}
