/*
 * Exposes Base64 encoding and decoding done in a native library that is loaded when the class
 * initializes; the String wrappers convert with the platform default charset.
 */
package com.example.aes;

//ndk 实现的 Base64 编解码
public class Base64Code {
	static {
		System.loadLibrary("base64");
	}

	public static native byte[] enBase(byte[] arr);

	public static native byte[] deBase(byte[] arr);

	public static String encrypt(String temp) {
		return new String(enBase(temp.getBytes()));
	}

	public static String decrypt(String temp) {
		return new String(deBase(temp.getBytes()));
	}

}
