/*
 * Unit tests for KeyUtils covering hex conversion, random hex generation, block padding, DES in
 * ECB and CBC modes, in-place block encryption, and the text, user and password round trips. Most
 * cipher checks share one key, plaintext and ciphertext, with mode 0 encrypting and 1 decrypting.
 */
package com.fenvatra;

import static org.junit.Assert.*;

import org.junit.Test;

public class KeyUtilsTest {

	// 标准DES测试向量
	private static final String KEY = "133457799BBCDFF1";
	private static final String PLAIN = "0123456789ABCDEF";
	private static final String CIPHER = "85E813540F0AB405";

	// RFC 1321 的MD5测试向量
	@Test
	public void digest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", KeyUtils.bytesToHexString(KeyUtils.digest("abc".getBytes())));
	}

	@Test
	public void hexConversion() {
		byte[] bytes = { 0x0f, (byte) 0xa0, 0x00 };
		assertEquals("0fa000", KeyUtils.bytesToHexString(bytes));
		assertArrayEquals(bytes, KeyUtils.str2bytes("0fa000"));
		assertNull(KeyUtils.str2bytes(null));
		assertNull(KeyUtils.str2bytes(""));
		// Three hex digits cannot form whole bytes, so odd-length input is expected to give null.
		assertNull(KeyUtils.str2bytes("0fa"));
	}

	@Test
	public void yieldHexRand() {
		String rand = KeyUtils.yieldHexRand(8);
		// Eight bytes give sixteen uppercase hex digits, and the first digit is expected never to
		// be zero.
		assertTrue(rand, rand.matches("[1-9A-F][0-9A-F]{15}"));
	}

	@Test
	public void padding() {
		assertEquals("0102000000000000", KeyUtils.padding00("0102"));
		assertEquals(PLAIN, KeyUtils.padding00(PLAIN));
		assertEquals("0120202020202020", KeyUtils.padding20("01"));
		assertEquals(PLAIN, KeyUtils.padding20(PLAIN));
		assertEquals("0180000000000000", KeyUtils.padding80("01"));
		// A full 8-byte block still gets a whole extra padding block, while padding00 and
		// padding20 leave it unchanged.
		assertEquals(PLAIN + "8000000000000000", KeyUtils.padding80(PLAIN));
	}

	@Test
	public void desecb() {
		assertEquals(CIPHER, KeyUtils.desecb(KEY, PLAIN, 0));
		assertEquals(PLAIN, KeyUtils.desecb(KEY, CIPHER, 1));
		// 三个子密钥相同的3DES等同于单DES
		assertEquals(CIPHER, KeyUtils.desecb(KEY + KEY, PLAIN, 0));
		assertEquals(CIPHER, KeyUtils.desecb(KEY + KEY + KEY, PLAIN, 0));
		// A 9-byte key, neither 8, 16 nor 24 bytes, is expected to give null.
		assertNull(KeyUtils.desecb(KEY + "00", PLAIN, 0));
	}

	@Test
	public void descbc() {
		String iv = "0000000000000000";
		String enc = KeyUtils.descbc(KEY, PLAIN + PLAIN, iv, 0);
		// With an all-zero IV the first CBC block equals the ECB ciphertext, but the second block
		// is chained to the first, so it differs even though both plaintext blocks match.
		assertEquals(CIPHER, enc.substring(0, 16));
		assertNotEquals(CIPHER, enc.substring(16));
		assertEquals(PLAIN + PLAIN, KeyUtils.descbc(KEY, enc, iv, 1));
	}

	@Test
	public void des() {
		byte[] data = KeyUtils.str2bytes(PLAIN);
		KeyUtils.des(KeyUtils.str2bytes(KEY), data, 0);
		assertArrayEquals(KeyUtils.str2bytes(CIPHER), data);
		KeyUtils.des(KeyUtils.str2bytes(KEY), data, 1);
		assertArrayEquals(KeyUtils.str2bytes(PLAIN), data);
		// 多个分组时每组都要加密
		data = KeyUtils.str2bytes(PLAIN + PLAIN);
		KeyUtils.des(KeyUtils.str2bytes(KEY), data, 0);
		assertArrayEquals(KeyUtils.str2bytes(CIPHER + CIPHER), data);
		// A 7-byte key is expected to leave the data untouched rather than throw.
		KeyUtils.des(new byte[7], data, 0);
		assertArrayEquals(KeyUtils.str2bytes(CIPHER + CIPHER), data);
	}

	@Test
	public void desecbText() {
		assertEquals("hello, world", KeyUtils.desecbDecode(KeyUtils.desecbEncode("hello, world")));
	}

	@Test
	public void user() {
		assertEquals("admin", KeyUtils.decodeuser(KeyUtils.encodeuser("admin")));
		assertNull(KeyUtils.encodeuser(" "));
	}

	@Test
	public void pwd() {
		assertEquals("pass 123", KeyUtils.decodepwd(KeyUtils.encodepwd("pass 123")));
		assertNull(KeyUtils.encodepwd(" "));
	}
}
