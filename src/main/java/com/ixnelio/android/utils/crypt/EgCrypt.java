/*
 * Encrypts and decrypts strings with AES-GCM under one 256-bit key. The key is generated on first
 * use and kept in the egcrypt SharedPreferences. localEncrypt draws a fresh random IV per call and
 * puts it before the ciphertext, and localDecrypt splits it off again. Both methods therefore
 * depend on IV_LENGTH and the 128-bit tag length staying the same. createUID does not use the key.
 */
package com.ixnelio.android.utils.crypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Local encryption of stored values: AES-GCM with a random key made once and kept on the device.
 * A value is the base64 of its 12-byte IV followed by the ciphertext.
 */
public final class EgCrypt {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;

	/**
	 * Synchronized so that two first callers can't each generate and store a different key. commit
	 * writes the key before it is returned. A stored key is 32 bytes, which is 44 base64
	 * characters.
	 */
	private static synchronized SecretKey getLocalKey(Context context) throws GeneralSecurityException {
		SharedPreferences prefs = context.getSharedPreferences("egcrypt", Context.MODE_PRIVATE);
		String stored = prefs.getString("localKey", null);
		if (stored != null) {
			return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
		}
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		generator.init(256);
		SecretKey key = generator.generateKey();
		prefs.edit().putString("localKey", Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
		return key;
	}

	public static String localEncrypt(Context context, String plain) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getLocalKey(context), new GCMParameterSpec(128, iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
		// Layout is the IV, then the ciphertext with the 16-byte tag that doFinal appends.
		// Example: a 5-byte plaintext gives 12 + 5 + 16 = 33 bytes, which is 44 base64 characters.
		return Base64.encodeToString(ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array(), Base64.NO_WRAP);
	}

	/** Throws when the value was not made by localEncrypt with this device's key. */
	public static String localDecrypt(Context context, String encrypted) throws GeneralSecurityException {
		byte[] bytes = Base64.decode(encrypted, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The first 12 decoded bytes are the IV, and the rest is ciphertext plus tag. A value
		// shorter than 12 bytes fails here with IllegalArgumentException.
		cipher.init(Cipher.DECRYPT_MODE, getLocalKey(context), new GCMParameterSpec(128, bytes, 0, IV_LENGTH));
		return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	public static String createUID() {
		return UUID.randomUUID().toString();
	}
}
