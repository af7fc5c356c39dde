/*
 * Collects Hawk settings through chained setters and applies them in build. build derives an AES
 * key from the password when MEDIUM is chosen and uses a new SqliteStorage when none was given. It
 * then writes the storage, the key and the log level into Hawk's static fields. Nothing takes
 * effect before build, and a later build replaces the earlier settings.
 */
package com.lx.halsoft.elder.brother.hawk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hawk 配置:加密方式、存储、密码、日志级别,build() 之后生效
 */
public class HawkBuilder {
    private static final byte[] SALT = "com.lx.halsoft.hawk".getBytes(StandardCharsets.UTF_8);

    public enum EncryptionMethod {
        MEDIUM, NO_ENCRYPTION
    }

    private final Context context;
    /**
     * MEDIUM is the default, so values are encrypted unless NO_ENCRYPTION is set.
     */
    private EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    private SqliteStorage storage;
    private String password = "";
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context;
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
        return this;
    }

    public HawkBuilder setStorage(SqliteStorage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public void build() {
        SecretKeySpec secret = null;
        if (encryptionMethod == EncryptionMethod.MEDIUM) {
            try {
                // 由密码派生 AES-128 密钥
                PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), SALT, 1000, 128);
                // The same password and fixed salt always give the same key, so data written in
                // one run can be read in the next; with a different password, Hawk.get returns
                // defaults for earlier entries.
                byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
                secret = new SecretKeySpec(raw, "AES");
            } catch (GeneralSecurityException e) {
                // A missing algorithm becomes an unchecked exception, so build fails before any
                // Hawk field is changed.
                throw new IllegalStateException(e);
            }
        }
        Hawk.storage = storage != null ? storage : newSqliteStorage(context);
        Hawk.secret = secret;
        Hawk.logLevel = logLevel;
    }

    public static SqliteStorage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }
}
