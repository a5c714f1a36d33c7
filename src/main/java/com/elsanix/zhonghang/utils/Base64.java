/*
 * Converts between text and Base64 through byte arrays. Encoding turns text into bytes in a
 * charset and packs each 3 bytes into 4 characters of the standard alphabet. Decoding unpacks each
 * 4 characters back into 3 bytes and rebuilds text in a charset. Both string forms default to
 * UTF-8.
 */
package com.elsanix.zhonghang.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Base64 {
	private final static String base64hash = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * Encodes the text's bytes in the given charset, UTF-8 here, as
	 * Base64.
	 */
	public static String encode(String in) {
		return encode(in, "utf-8");
	}

	public static String encode(String in, String kind) {
		byte[] base64 = new byte[0];
		try {
			base64 = in.getBytes(kind);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeByteArray(base64);
	}

	// Encodes the bytes as Base64 text, padding with '=' as needed.
	public static String encodeByteArray(byte[] base64) {
		StringBuffer strDec = new StringBuffer();
		int i = 0, asc = 0, j = 0, prev = 0;
		for (i = 0; i < base64.length; i++) {
			asc = base64[i] & 0xFF;
			// j is the byte's place in its group of three. For "Man" (77, 97, 110) the cases emit
			// 19, 22, 5 and 46, giving TWFu.
			j = i % 3;
			switch (j) {
			case 0:
				strDec.append(base64hash.charAt(asc >> 2));
				break;
			case 1:
				strDec.append(base64hash.charAt(((prev & 0x03) << 4)| (asc >> 4)));
				break;
			case 2:
				strDec.append(base64hash.charAt(((prev & 0x0f) << 2)| (asc >> 6)));
				strDec.append(base64hash.charAt(asc & 0x3f));
				break;
			}
			prev = asc;
		}
		// After the loop, j is the last byte's place: 0 leaves one byte with 2 spare bits, and 1
		// leaves two bytes with 4 spare bits. Empty input also ends with j at 0, hence the length
		// check.
		if (base64.length > 0 && j == 0) {
			strDec.append(base64hash.charAt((prev & 0x03) << 4));
			strDec.append("==");
		} else if (j == 1) {
			strDec.append(base64hash.charAt((prev & 0x0f) << 2));
			strDec.append("=");
		}
		return strDec.toString();
	}

	public static String decode(String in) {
		return decode(in, "utf-8");
	}

	public static String decode(String in, String kind) {
		byte[] base64 = decodeByteArray(in);
		String result = "";
		try {
			result = new String(base64, kind).toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	// Decodes Base64 text into bytes, ignoring '=' padding.
	public static byte[] decodeByteArray(String in) {
		in = in.replaceAll("=", "");
		int i = 0, asc = 0, j = 0;
		List<Byte> byteList = new ArrayList<>();
		for (i = 0; i < in.length(); i++) {
			asc = base64hash.indexOf(in.charAt(i));
			// A character at place 0 only sets j; each later place joins the leftover bits of the
			// previous sextet with the current one into one byte.
			switch (i % 4) {
			case 1:
				byteList.add((byte) ((j << 2) | (asc >> 4)));
				break;
			case 2:
				byteList.add((byte) (((j & 0x0f) << 4) | (asc >> 2)));
				break;
			case 3:
				byteList.add((byte) (((j & 0x03) << 6) | (asc)));
				break;
			}

			j = asc;
		}
		byte[] bs = new byte[byteList.size()];
		for (i = 0; i < bs.length; i++) {
			bs[i] = byteList.get(i);
		}

		return bs;
	}

	public static void main(String[] args) {
		// Nine bytes encode to twelve chars with no padding, and decode turns them back.
		System.out.println(encode("sdagrds23"));
		System.out.println(decode("c2RhZ3JkczIz"));

	}

}
