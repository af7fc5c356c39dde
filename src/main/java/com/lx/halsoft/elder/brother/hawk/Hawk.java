/*
 * Static key-value store. put turns the value into the class name, a colon and Gson JSON, encrypts
 * that text when a key is configured, and writes it to SqliteStorage. get reverses these steps and
 * rebuilds the object with Class.forName. storage, secret and logLevel are set only by
 * HawkBuilder.build, so build must run first. Errors inside put and get are logged and come back
 * as false or the default value.
 */
package com.lx.halsoft.elder.brother.hawk;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 键值存储:值连同类名用 Gson 序列化,按配置 AES 加密后存入 SQLite
 */
public final class Hawk {
    private static final String TAG = "Hawk";
    private static final int IV_SIZE = 12;
    private static final Gson GSON = new Gson();

    /**
     * Package-private so HawkBuilder can assign these fields.
     */
    static SqliteStorage storage;
    static SecretKeySpec secret; // null 表示不加密
    static LogLevel logLevel = LogLevel.NONE;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static <T> boolean put(String key, T value) {
        try {
            // A null value throws on getClass, which the catch turns into false.
            boolean ok = storage.put(key, encrypt(value.getClass().getName() + ":" + GSON.toJson(value)));
            log("put " + key + " (" + value.getClass().getSimpleName() + ") " + ok);
            return ok;
        } catch (Exception e) {
            log("put " + key + " failed: " + e);
            return false;
        }
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = storage.get(key);
        if (stored == null) {
            log("get " + key + ": not found");
            return defaultValue;
        }
        try {
            String text = decrypt(stored);
            int i = text.indexOf(':');
            // The split is at the first colon, and class names contain none, so colons inside the
            // JSON do no harm: "java.lang.String:\"abc\"" gives i = 16, class java.lang.String and
            // JSON "abc".
            T value = (T) GSON.fromJson(text.substring(i + 1), Class.forName(text.substring(0, i)));
            log("get " + key + " (" + value.getClass().getSimpleName() + ")");
            return value;
        } catch (Exception e) {
            log("get " + key + " failed: " + e);
            // A wrong key, damaged data or a class that cannot be loaded all end here and yield
            // the default.
            return defaultValue;
        }
    }

    public static boolean contains(String key) {
        // Checks only that a row exists, without decrypting or parsing, so an unreadable entry
        // still counts as present.
        return storage.get(key) != null;
    }

    public static boolean remove(String key) {
        return storage.remove(key);
    }

    // AES/GCM,随机 IV 放在密文前面,整体 Base64
    private static String encrypt(String text) throws GeneralSecurityException {
        if (secret == null) return text;
        byte[] iv = new byte[IV_SIZE];
        // A new IV on each call means the same value stored twice produces different text.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec(128, iv));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // The layout is the IV, then the ciphertext with its 16-byte tag: a 5-byte text gives 21
        // cipher bytes, 33 bytes in total and 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, IV_SIZE + data.length);
        System.arraycopy(data, 0, out, IV_SIZE, data.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static String decrypt(String stored) throws GeneralSecurityException {
        if (secret == null) return stored;
        byte[] in = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are taken as the IV and the rest is decrypted; GCM checks the tag, so
        // altered data throws.
        cipher.init(Cipher.DECRYPT_MODE, secret, new GCMParameterSpec(128, in, 0, IV_SIZE));
        return new String(cipher.doFinal(in, IV_SIZE, in.length - IV_SIZE), StandardCharsets.UTF_8);
    }

    private static void log(String message) {
        if (logLevel == LogLevel.FULL) Log.d(TAG, message);
    }
}
