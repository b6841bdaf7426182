/*
 * Converts text to and from hex strings, pads hex data to whole 8-byte blocks and runs DES or
 * Triple DES in ECB or CBC mode through javax.crypto with no padding. Data moves as hex: text
 * bytes become hex through bytesToHexString, padding00 aligns them, and desecb or descbc parse key
 * and data with str2bytes and return uppercase hex. The user and pwd pairs chain an ECB pass and a
 * CBC pass under different static keys, and decoding runs them in reverse order. Most methods
 * print the stack trace and return null on failure, and a null fed to the next step in a chain
 * comes back out as null.
 */
package com.fenvatra;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyUtils {

	// MD5 摘要
	public static byte[] digest(byte[] data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return md.digest(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Null is returned only when the platform has no MD5 provider.
			return null;
		}
	}

	// 二进制转16进制字符串
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null)
			return "";
		StringBuffer buff = new StringBuffer();
		int len = bytes.length;
		for (int j = 0; j < len; j++) {
			// Bytes below 16 get a leading '0' so each byte is always two lowercase digits, e.g.
			// 0x0A gives "0a", not "a".
			if ((bytes[j] & 0xff) < 16)
				buff.append('0');
			buff.append(Integer.toHexString(bytes[j] & 0xff));
		}
		return buff.toString();
	}

	// 16进制字符串转二进制
	public static byte[] str2bytes(String src) {
		// Null, empty or odd-length input returns null; a non-hex pair makes Integer.parseInt
		// throw.
		if (src == null || src.length() == 0 || src.length() % 2 != 0) {
			return null;
		}
		int nSrcLen = src.length();
		byte byteArrayResult[] = new byte[nSrcLen / 2];
		int i = 0;
		while (i < nSrcLen - 1) {
			String strTemp = src.substring(i, i + 2);
			// The cast keeps the low 8 bits, so "FF" parses to 255 and is stored as -1.
			byteArrayResult[i / 2] = (byte) Integer.parseInt(strTemp, 16);
			i += 2;
		}
		return byteArrayResult;
	}

	// 产生指定字节数的16进制随机数（首位不为0）
	public static String yieldHexRand(int len) {
		StringBuffer strBufHexRand = new StringBuffer();
		// Seeded from the clock, so calls in the same millisecond produce the same digits.
		Random rand = new Random(System.currentTimeMillis());
		char[] charArrayHexNum = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'A', 'B', 'C', 'D', 'E', 'F' };

		for (int i = 0; i < len * 2; i++) {
			int index = Math.abs(rand.nextInt()) % 16;
			if (i == 0) {
				// Only the first digit is redrawn until it is not '0'; the result has len*2
				// uppercase hex digits.
				while (charArrayHexNum[index] == '0') {
					index = Math.abs(rand.nextInt()) % 16;
				}
			}
			strBufHexRand.append(charArrayHexNum[index]);
		}

		return strBufHexRand.toString();
	}

	// 数据后补"00"用于des加解密
	public static String padding00(String data) {
		// padlen counts the bytes (two hex chars each) needed to reach a multiple of 8; 8 means
		// already aligned, so nothing is added. E.g. 10 chars is 5 bytes, so padlen is 3 and
		// "000000" is appended.
		int padlen = 8 - (data.length() / 2) % 8;
		if (padlen != 8) {
			String padstr = "";
			for (int i = 0; i < padlen; i++) {
				padstr += "00";
			}
			data += padstr;
			return data;
		}
		return data;
	}

	// 数据后补"20"用于des加解密
	public static String padding20(String data) {
		int padlen = 8 - (data.length() / 2) % 8;
		if (padlen != 8) {
			String padstr = "";
			for (int i = 0; i < padlen; i++) {
				padstr += "20";
			}
			data += padstr;
			return data;
		}
		return data;
	}

	// 数据后补"80",...用于des加解密
	public static String padding80(String data) {
		// "80" is always appended, so aligned input gains a full block: 16 chars give padlen 8,
		// then "80" plus seven "00".
		int padlen = 8 - (data.length() / 2) % 8;
		String padstr = "";
		for (int i = 0; i < padlen - 1; i++) {
			padstr += "00";
		}
		data += "80" + padstr;
		return data;
	}

	// DESECB加密解密
	public static String desecb(String key, String data, int mode) {
		try {
			if (data == null)
				return null;
			int opmode;
			if (mode == 0)
				opmode = Cipher.ENCRYPT_MODE;
			else
				opmode = Cipher.DECRYPT_MODE;

			SecretKey keySpec = null;
			Cipher enc = null;
			// Key length in hex chars picks the cipher: 16 is single DES; 32 is two-key Triple DES
			// with its first 8 bytes reused as the third key; 48 is three-key. Any other length
			// returns null.
			if (key.length() == 16) {
				keySpec = new SecretKeySpec(str2bytes(key), "DES");
				enc = Cipher.getInstance("DES/ECB/NoPadding");
			} else if (key.length() == 32) {
				keySpec = new SecretKeySpec(str2bytes(key + key.substring(0, 16)), "DESede");
				enc = Cipher.getInstance("DESede/ECB/NoPadding");
			} else if (key.length() == 48) {
				keySpec = new SecretKeySpec(str2bytes(key), "DESede");
				enc = Cipher.getInstance("DESede/ECB/NoPadding");
			} else
				return null;

			enc.init(opmode, keySpec);

			// With NoPadding the data must already be a multiple of 8 bytes, or doFinal throws and
			// null is returned. Mode 0 encrypts and any other value decrypts.
			return bytesToHexString(enc.doFinal(str2bytes(data))).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// DES CBC加密解密
	public static String descbc(String key, String data, String icv, int mode) {
		try {
			if (data == null)
				return null;
			int opmode;
			if (mode == 0)
				opmode = Cipher.ENCRYPT_MODE;
			else
				opmode = Cipher.DECRYPT_MODE;

			SecretKey keySpec = null;
			Cipher enc = null;
			if (key.length() == 16) {
				keySpec = new SecretKeySpec(str2bytes(key), "DES");
				enc = Cipher.getInstance("DES/CBC/NoPadding");
			} else if (key.length() == 32) {
				keySpec = new SecretKeySpec(str2bytes(key + key.substring(0, 16)), "DESede");
				enc = Cipher.getInstance("DESede/CBC/NoPadding");
			} else if (key.length() == 48) {
				keySpec = new SecretKeySpec(str2bytes(key), "DESede");
				enc = Cipher.getInstance("DESede/CBC/NoPadding");
			} else
				return null;

			// An IV that is not 8 bytes makes init throw, giving null.
			IvParameterSpec ivSpec = new IvParameterSpec(str2bytes(icv));
			enc.init(opmode, keySpec, ivSpec);
			return bytesToHexString(enc.doFinal(str2bytes(data))).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// DES ECB 加密解密，即单次DES
	public static void des(byte key[], byte data[], int mode) {
		try {
			// Works in place. A key that is not 8 bytes returns silently with data unchanged;
			// otherwise the result overwrites data.
			if (key.length != 8) {
				return;
			}
			int opmode;
			if (mode == 0)
				opmode = Cipher.ENCRYPT_MODE;
			else
				opmode = Cipher.DECRYPT_MODE;

			SecretKey keySpec = new SecretKeySpec(key, "DES");
			Cipher enc = Cipher.getInstance("DES/ECB/NoPadding");
			enc.init(opmode, keySpec);

			byte temp[] = enc.doFinal(data);

			System.arraycopy(temp, 0, data, 0, temp.length);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * key, key1 and key2 are 32 hex chars, so each selects two-key Triple DES; keyicv is 16 hex
	 * chars, an 8-byte IV.
	 */
	private static String key = "1234567890abcdeffedcba0987654321";
	private static String key1 = "0987654321fedcbafedcba1234567890";
	private static String key2 = "fedcba09876543210987654321abcdef";
	private static String keyicv = "1357924680acebdf";
	
	// desecb加密
	public static String desecbEncode(String data) {
		String encodedata = null;
		try {
			// getBytes uses the platform default charset, so decoding must run under the same
			// charset.
			encodedata = desecb(key, padding00(bytesToHexString(data.getBytes())), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return encodedata;
	}
	
	// desecb解密
	public static String desecbDecode(String data) {
		try {
			String str = desecb(key, data, 1);
			if (str == null)
				return null;
			else
				return (new String(str2bytes(str))).trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// desecb和descbc结合加密
	public static String encodeuser(String data) {
		String encodedata = null;
		try {
			// Blank input returns null. Otherwise the padded text is ECB-encrypted under key1 and
			// that hex is CBC-encrypted under key2.
			if (data == null || "".equals(data.trim()))
				return null;
			else
				encodedata = descbc(key2, desecb(key1, padding00(bytesToHexString(data.getBytes())), 0), keyicv, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return encodedata;
	}

	// desecb和descbc结合解密
	public static String decodeuser(String data) {
		try {
			// CBC under key2 is undone first, then ECB under key1.
			String str = desecb(key1, descbc(key2, data, keyicv, 1), 1);
			if (str == null)
				return null;
			else
				return (new String(str2bytes(str))).trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// desecb和descbc结合加密,与encodeuser密钥顺序相反,并在数据前加8位随机前缀
	public static String encodepwd(String data) {
		String encodedata = null;
		try {
			if (data == null || "".equals(data.trim()))
				return null;
			else
				encodedata = descbc(key1, desecb(key2, padding00(bytesToHexString((yieldHexRand(4) + data).getBytes())), 0), keyicv, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return encodedata;
	}

	// desecb和descbc结合解密,与decodeuser密钥顺序相反,并去掉8位随机前缀
	public static String decodepwd(String data) {
		try {
			String str = desecb(key2, descbc(key1, data, keyicv, 1), 1);
			if (str == null)
				return null;
			else
				return (new String(str2bytes(str))).trim().substring(8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
