package com.welrarex.core.util;

import com.welrarex.core.log.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Creates the parent folders of a file path.
     */
    public static boolean makeDirs(String filePath) {
        File parent = new File(filePath).getParentFile();
        return parent != null && (parent.exists() || parent.mkdirs());
    }

    public static boolean isFileExist(String filePath) {
        return new File(filePath).isFile();
    }

    public static boolean deleteFile(String path) {
        return Utils.deletes(new File(path));
    }

    /**
     * Copies src to dst, creating dst's folders and replacing an existing dst.
     */
    public static boolean copyFile(String src, String dst) {
        makeDirs(dst);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
