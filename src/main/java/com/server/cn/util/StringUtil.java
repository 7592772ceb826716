/*
 * Static helpers that turn strings, ints, longs, floats and doubles into bytes or space-separated
 * hex text and back. Hex input ignores spaces and letter case. Multi-byte conversions come in two
 * byte orders: int2bytes, bytes2Int, DoubleToBytes and bytesToDouble put the lowest byte first,
 * while the bytesToLong overloads, bytesToLongLong and the Rev readers put the highest byte first.
 * A float read back must use the same order it was written in, as main does with float2bytes and
 * byte2float.
 */
package com.server.cn.util;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {
	private static final int BUFFER_SIZE = 4096;
	
	/**
	 * TextUtils.isEmpty is true for null or zero length, so callers get "" instead of null.
	 */
	public static String checkStr(String para) {
		if(TextUtils.isEmpty(para)) return "";
			
		return para;
	}

	public static String checkStr(String para, String def) {
		if(TextUtils.isEmpty(para)) return def;

		return para;
	}

	/**
	 * Any parse failure yields def, including null, text such as "12a" and values outside the int
	 * range.
	 */
	public static int string2Int(String str, int def) {
		try {
			return Integer.parseInt(str);
		} catch(Exception e) {
			// 解析失败时返回默认值
		}
		return def;
	}
	public static String toHexString(byte []b, int len){
        String ret = new String();
        if(null!=b){
            for(int i=0;i<len;i++){
                // Negative bytes get 256 added to land in 0..255, and single digits get a leading
                // zero, so -1 gives "ff" and 5 gives "05". Output is lowercase; a null array gives
                // "".
                ret += Integer.toHexString(b[i]<0?b[i]+256:b[i]).length()==1?"0"+Integer.toHexString(b[i]<0?b[i]+256:b[i]):Integer.toHexString(b[i]<0?b[i]+256:b[i]);
                ret += " ";
            }
        }
        return ret.trim();
    }

	/**
	 * 将字符串转为hex形式显示 比如 A 将转为 41
	 * @param str 待转换的字符串
	 * @return 以空格分隔的十六进制字符串
	 */
	public static String str2HexStr(String str) {
		char[] chars = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder();
		// getBytes uses the platform default charset, so "A" becomes 0x41 and prints as "41".
		byte[] bs = str.getBytes();
		int bit;
		for (int i = 0; i < bs.length; i++) {
			// The 0x0f0 mask keeps only bits 4 to 7 even for negative bytes, so -1 gives index 15,
			// which is 'F'.
			bit = (bs[i] & 0x0f0) >> 4;
			sb.append(chars[bit]);
			bit = bs[i] & 0x0f;
			sb.append(chars[bit]);
			sb.append(' ');
		}
		return sb.toString().trim();
	}

	public static String hexStr2Str(String hexStr) {
		String str = "0123456789ABCDEF";
		char[] hexs = hexStr.toString().trim().replace(" ", "").toUpperCase(Locale.US).toCharArray();
		// Halving the length drops a trailing odd digit. For example, "41 42" becomes "4142", then
		// bytes 0x41 and 0x42, then "AB" in the default charset.
		byte[] bytes = new byte[hexs.length / 2];
		int n;
		for (int i = 0; i < bytes.length; i++) {
			n = str.indexOf(hexs[2 * i]) << 4;
			n |= str.indexOf(hexs[2 * i + 1]);
			bytes[i] = (byte) (n & 0xff);
		}
		return new String(bytes);
	}
	
	public static String int2HexStr(int buf[], int len) {
		StringBuilder sb = new StringBuilder();
		
		for(int i=0; i<len; i++) {
			// toHexString does not pad, so 10 gives "a" (later "A") and a negative int gives eight
			// digits.
			sb.append(Integer.toHexString(buf[i]));
			sb.append(' ');
		}
		
		return sb.toString().trim().toUpperCase(Locale.US);
	}

	/**
	 * 字节数组转十六进制字符串
	 * @param bytes 待转byte数组
	 * @param len byte数组长度
	 * @return 转化的结果
	 */
	public static String byte2HexStr(byte[] bytes, int len) {
		char[] chars = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder();
		int b;
		// Reads only the first len entries, so len must not exceed the array length; {3, -1} gives
		// "03 FF".
		for (int i = 0; i < len; i++) {
			b = (bytes[i] & 0x0f0) >> 4;
			sb.append(chars[b]);
			b = bytes[i] & 0x0f;
			sb.append(chars[b]);
			sb.append(' ');
		}
		return sb.toString().trim().toUpperCase(Locale.US);
	}

	/**
	 * 将byte转十六进制
	 * @param data byte数据
	 * @return 十六进制结果 形式如 03
	 */
	public static String byte2HexStr(byte data) {
		char[] chars = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder();
		int b = (data & 0x0f0) >> 4;
		sb.append(chars[b]);
		b = data & 0x0f;
		sb.append(chars[b]);
		// The space is removed again by trim, leaving just the pair, such as "03".
		sb.append(' ');

		return sb.toString().trim().toUpperCase(Locale.US);
	}
	
	/**
     * 十六进制字符串转字节数组,列入计算机中字符占两个字节
     * @param src 待转化的字符串,用一个空格隔开
     * @return 转化结果 数组
     */
    public static byte[] hexStr2Bytes(String src) {
		char[] chars = src.trim().replace(" ", "").toUpperCase(Locale.US).toCharArray();
		byte[] bytes = new byte[chars.length / 2];
		int n;
		for (int i = 0; i < bytes.length; i++) {
			String s0 = chars[i * 2]+"";
			String s1 = chars[i * 2 + 1]+"";
			// Integer.decode parses the two digits as hex, so "0A FF" gives {10, -1}; a non-hex
			// character throws NumberFormatException.
			n = Integer.decode("0x"+s0+s1);
			bytes[i] = (byte) (n & 0xff);
		}
		return bytes;
    }

	/**
	 * long转换bytes
	 * @param value 待转换的long值
	 * @param startNumber 从几个开始
	 * @return 转化结果
	 */
	public static byte[] bytesToLong(long value, int startNumber) {
		// The array has startNumber leading zero bytes, followed by the low 32 bits of value,
		// highest byte first. For example, 0x01020304 with startNumber 2 gives {0,0,1,2,3,4};
		// higher bits are dropped.
		byte[] bytes=new byte[4+startNumber];
		bytes[startNumber+3] = (byte) (value & 0xFF);
		bytes[startNumber+2] = (byte) ((value >> 8) & 0xFF);
		bytes[startNumber+1] = (byte) ((value >> 16) & 0xFF);
		bytes[startNumber+0] = (byte) ((value >> 24) & 0xFF);
		return bytes;
	}

	public static long bytesToLong(byte[] value, int startNumber) {
		int num1, num2, num3, num4;

		// The masks stop each byte's sign from spreading. The four parts are combined as an int
		// before widening, so {0x80,0,0,0} returns -2147483648.
		num1 = ((int) value[startNumber] << 24) & 0xFF000000;
		num2 = ((int) value[startNumber + 1] << 16) & 0x00FF0000;
		num3 = ((int) value[startNumber + 2] << 8) & 0x0000FF00;
		num4 = ((int) value[startNumber + 3] << 0) & 0x000000FF;

		return num1 | num2 | num3 | num4;
	}

	/**
	 * long转换bytes
	 * @param value 待转换的long值
	 * @param startNumber 从几个开始
	 * @param len 总长度 数组长度
	 * @return 转化结果
	 */
	public static byte[] bytesToLong(long value, int startNumber,int len) {
		// len must be at least startNumber + 4; any other positions stay zero.
		byte[] bytes=new byte[len];
		bytes[startNumber+3] = (byte) (value & 0xFF);
		bytes[startNumber+2] = (byte) ((value >> 8) & 0xFF);
		bytes[startNumber+1] = (byte) ((value >> 16) & 0xFF);
		bytes[startNumber+0] = (byte) ((value >> 24) & 0xFF);
		return bytes;
	}

	/**
	 * long转换bytes
	 * @param value 待转换的long值
	 * @param startNumber 从几个开始
	 * @param bytes 待转换的长度的数组
	 */
	public static void bytesToLong(long value, int startNumber,byte []bytes) {
		// Writes into the caller's array in place and allocates nothing.
		bytes[startNumber+3] = (byte) (value & 0xFF);
		bytes[startNumber+2] = (byte) ((value >> 8) & 0xFF);
		bytes[startNumber+1] = (byte) ((value >> 16) & 0xFF);
		bytes[startNumber+0] = (byte) ((value >> 24) & 0xFF);
	}

	/**
	 * Long to bytes 8 bytes
	 * @param mString 待转换的long值
	 * @param startNumber 从几个开始
	 * @param bstr 存放结果的数组
	 */
	public static void bytesToLongLong(long mString,int startNumber,byte[] bstr) {
		// All 64 bits, highest byte first; a value of 1 at startNumber 0 sets only bstr[7].
		bstr[startNumber+7] = (byte) (mString & 0xFF);
		bstr[startNumber+6] = (byte) ((mString >> 8) & 0xFF);
		bstr[startNumber+5] = (byte) ((mString >> 16) & 0xFF);
		bstr[startNumber+4] = (byte) ((mString >> 24) & 0xFF);
		bstr[startNumber+3] = (byte) ((mString >> 32) & 0xFF);
		bstr[startNumber+2] = (byte) ((mString >> 40) & 0xFF);
		bstr[startNumber+1] = (byte) ((mString >> 48) & 0xFF);
		bstr[startNumber+0] = (byte) ((mString >> 56) & 0xFF);
	}

	/**
	 * int to byte
	 * @param id 数据放置的起始位置
	 * @param buf 存放结果的byte数组
	 * @param value 需要转换的int值
	 * @return 返回转换后的byte数组
	 */
	public static byte[] int2bytes(int id, byte[] buf, int value) {
		// Lowest byte first, so 0x01020304 gives {4,3,2,1}; bytes2Int reverses this.
		buf[id + 0] = (byte) (value & 0xFF);
		buf[id + 1] = (byte) ((value & 0xFF00) >> 8);
		buf[id + 2] = (byte) ((value & 0xFF0000) >> 16);
		buf[id + 3] = (byte) ((value & 0xFF000000) >> 24);
		return buf;
	}

	/**
	 * float 转bytes
	 * @param value 要转换的float
	 * @return 4字节的结果数组
	 */
	public static byte[] float2bytes(float value) {
		return float2bytes(value, 0, new byte[4]);
	}

	/**
	 * float to bytes
	 * @param value 要转换的float
	 * @param id bytes中从0开始到第几个
	 * @param buf bytes 的数组存在
	 * @return 返回插入数组的结果
	 */
	public static byte[] float2bytes(float value, int id, byte[] buf) {
		// Stores the IEEE bit pattern, so 1.0f (0x3F800000) becomes {0x00,0x00,0x80,0x3F}.
		return int2bytes(id, buf, Float.floatToIntBits(value));
	}

	/**
	 * byte[] 转int
	 */
	public static int bytes2Int(byte[] buf, int start) {
		int num1, num2, num3, num4;

		// Lowest byte first, matching int2bytes.
		num1 = ((int) buf[start + 3] << 24) & 0xFF000000;
		num2 = ((int) buf[start + 2] << 16) & 0x00FF0000;
		num3 = ((int) buf[start + 1] << 8) & 0x0000FF00;
		num4 = ((int) buf[start + 0] << 0) & 0x000000FF;

		return num1 | num2 | num3 | num4;
	}

	/**
	 * byte[] 转int
	 */
	public static int bytes2IntRev(byte[] buf, int start) {
		int num1, num2, num3, num4;

		// Highest byte first, matching the bytesToLong writers.
		num1 = ((int) buf[start + 0] << 24) & 0xFF000000;
		num2 = ((int) buf[start + 1] << 16) & 0x00FF0000;
		num3 = ((int) buf[start + 2] << 8) & 0x0000FF00;
		num4 = ((int) buf[start + 3] << 0) & 0x000000FF;

		return num1 | num2 | num3 | num4;
	}
	public static short bytes2ShortRev(byte[] buf, int start) {
		int num1, num2;
		// Highest byte first, so {0x12,0x34} gives 0x1234.
		num1 = ((int) buf[start + 0] << 8) & 0x0000FF00;
		num2 = ((int) buf[start + 1] << 0) & 0x000000FF;
		return (short)(num1|num2);
	}


	/**
	 * byte[] 转int
	 */
	public static int bytes2Int(byte[] buf) {
		return bytes2Int(buf, 0);
	}

	/**
	 * bytes to float
	 * @param buf buf [] 存放的转换byte
	 * @param start buf 从第几个开始
	 * @return 转化的float
	 */
	public static float byte2float(byte[] buf, int start) {
		// This overload reads highest byte first, unlike byte2float(buf) and byte2float2, so it
		// does not read back what float2bytes wrote.
		return Float.intBitsToFloat(bytes2IntRev(buf, start));
	}

	/**
	 * bytes to float
	 * @param buf 要转换的buf数组
	 * @return 转化的结果
	 */
	public static float byte2float(byte[] buf) {
		return Float.intBitsToFloat(bytes2Int(buf));
	}

	/**
	 * bytes to float
	 * @param buf 要转换的buf数组
	 * @param start buf 从第几个开始
	 * @return 转化的float
	 */
	public static float byte2float2(byte[] buf, int start) {
		// Lowest byte first, the inverse of float2bytes(value, start, buf).
		return Float.intBitsToFloat(bytes2Int(buf, start));
	}
	public static byte[] DoubleToBytes(double d) {
		byte[] b=new byte[8];
		// Raw bits keep the exact NaN pattern, which is stored lowest byte first.
		long bit=Double.doubleToRawLongBits(d);
		for(int i=0;i<8;i++){
			b[i]=(byte) ((bit>>(8*i))&0xFF);
		}
		return b;
	}

	public static double bytesToDouble(byte[] b){
		long l = 0;
		for (int i = 0; i < 8; i++) {
			// Masking with 0xFF before widening stops a negative byte from filling the upper bits;
			// only the first 8 bytes are read.
			l |= ((long)(b[i]&0xFF))<<(8*i);
		}
		return Double.longBitsToDouble(l);
	}

	/**
	 * Writes 5.678f lowest byte first, prints it as hex, then reads it back with the matching
	 * reader, so m prints the same value.
	 */
	public static void main(String args[]){
		float f1=5.678f;
		byte[] c=float2bytes(f1);
		System.out.println(byte2HexStr(c, c.length));
		float m=byte2float(c);
		System.out.println("m="+m);
	}
}
