package com.example.aes;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under Robolectric like the app's other tests: libbase64 loads into one class loader a JVM. */
@RunWith(RobolectricTestRunner.class)
public class Base64CodeTest {

	/** The login sends en = encrypt(phone-password): standard Base64 that the server decodes. */
	@Test
	public void encryptIsStandardBase64WithPadding() {
		for (String s : new String[] { "13800000000-secret", "13800000000-secret1", "1-a", "" }) {
			String en = Base64Code.encrypt(s);
			assertEquals(Base64.getEncoder().encodeToString(s.getBytes()), en);
			assertEquals(s, Base64Code.decrypt(en));
		}
	}
}
