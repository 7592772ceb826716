package com.welrarex.core.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 检验字符串是否为空
     *
     * @param str 源字符串
     * @return String
     */
    public static String checkStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * String 转化成 Int 出现异常或空指针将返回给定值
     *
     * @param def    给定值
     * @return int
     */
    public static int string2Int(String str, int def) {
        double i;
        try {
            // The text is parsed as a double so that "3.7" is accepted. The cast truncates toward
            // zero, so "3.7" becomes 3 and "-3.7" becomes -3.
            i = Double.parseDouble(str);
        } catch (Exception e) {
            return def;
        }
        return (int) i;
    }

    /**
     * 转换成十六进制字符串
     *
     * @param b    源byte数组
     * @param size 转换的长度
     * @return String
     */
    public static String toHexString(byte[] b, int size) {
        String ret = new String();
        if (b != null) {
            // size must not exceed b.length, otherwise an ArrayIndexOutOfBoundsException is
            // thrown. The output is lowercase and zero-padded, e.g. {10, -1} becomes "0a ff".
            for (int i = 0; i < size; i++) {
                ret += (Integer.toHexString((0x000000ff) & (b[i] < 0 ? b[i] + 0x100
                        : b[i])).length() == 1 ? "0"
                        + Integer.toHexString((0x000000ff) & (b[i] < 0 ? b[i] + 0x100
                        : b[i]))
                        : Integer.toHexString((0x000000ff) & (b[i] < 0 ? b[i] + 0x100
                        : b[i]))) + " ";
            }
            return ret.trim();
        }
        return "";
    }

    private static final String mHexStr = "0123456789ABCDEF";
    private static final char[] mChars = mHexStr.toCharArray();

    /**
     * 将字符串转换为16进制(ASCII码)字符串格式
     *
     * @param str 原字符串
     * @return  String
     */
    public static String str2HexStr(final String str) {
        final StringBuilder sb = new StringBuilder();
        // Uses the platform default charset, so non-ASCII text gives multi-byte output.
        final byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xf0 drops the sign extension, so byte -1 gives index 15 rather than a
            // negative index.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(mChars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(mChars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * 将十六进制(ASCII码)字符串转换为字符串格式
     *
     * @param str 十六进制(ASCII码)字符串如：48 5A 58 48
     * @return String 字符串如：HZXH
     */
    public static String hexStr2Str(final String str) {
        // Characters that are not hex give indexOf -1, which corrupts the byte. An odd trailing
        // character is dropped.
        final String hexString = str.toString().trim().replace(" ", "").toUpperCase(Locale.US);
        final char[] charArray = hexString.toCharArray();
        final byte[] bytes = new byte[hexString.length() / 2];
        int pos;
        for (int i = 0; i < bytes.length; i++) {
            pos = i * 2;
            bytes[i] = (byte) (mHexStr.indexOf(charArray[pos]) << 4 | mHexStr.indexOf(charArray[pos + 1]));
        }
        return new String(bytes);
    }

    /**
     * 将十进制int变为十六进制(字符串)
     *
     * @param ints 十进制
     * @param size 源int数组大小
     * @return String容易看
     */
    public static String int2HexStr(final int[] ints, int size) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Negative ints print as eight hex digits, e.g. -1 becomes "FFFFFFFF". Values are not
            // padded, so 5 becomes "5".
            sb.append(Integer.toHexString(ints[i]));
            sb.append(' ');
        }
        return sb.toString().trim().toUpperCase(Locale.US);
    }

    /**
     * 将十进制byte变为十六进制(字符串)
     *
     * @param bytes 源byte数组
     * @param len   源byte数组大小
     * @return String 容易看
     */
    public static String byte2HexStr(byte[] bytes, int len) {
        final StringBuilder sb = new StringBuilder();
        int bit;
        for (int i = 0; i < len; i++) {
            bit = (bytes[i] & 0x0f0) >> 4;
            sb.append(mChars[bit]);
            bit = bytes[i] & 0x0f;
            sb.append(mChars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim().toUpperCase(Locale.US);
    }

    /**
     * 将十进制byte变为十六进制(字符串)
     *
     * @param aByte 源byte值
     * @return String 容易看
     */
    public static String byte2HexStr(byte aByte) {
        String hexStr = "";
        int bit;
        bit = (aByte & 0x0f0) >> 4;//高四位
        hexStr += mChars[bit];
        bit = aByte & 0x0f;//低四位
        hexStr += mChars[bit];
        hexStr += " ";
        return hexStr.trim().toUpperCase(Locale.US);
    }

    /**
     * 将十六进制(字符串)转成十进制byte
     *
     * @param src 十六进制字符串
     * @return byte[]
     */
    public static byte[] hexStr2Bytes(String src) {
        String str = src.trim();
        str = str.replace(" ", "").toUpperCase(Locale.US);
        int dst = str.length();
        int tmp;
        byte[] ret = new byte[dst / 2];
        // 奇数长度时忽略最后一个字符
        for (int i = 0; i + 1 < dst; i = i + 2) {
            // Each pair of characters becomes one byte. Characters that are not hex make
            // Integer.decode throw NumberFormatException.
            tmp = Integer.decode("0x" + str.substring(i, i + 1) + str.substring(i + 1, i + 1 + 1));
            ret[i / 2] = (byte) (tmp & 0xff);
        }
        return ret;
    }
}
