/*
 * Checks that Hawk, built over a SQLite storage, returns what was put and encrypts the stored
 * value only when an encryption method is chosen. Each test calls init first, so Hawk is rebuilt
 * with the storage that raw later queries. The tests then compare Hawk's reads with the text
 * stored in the hawk table.
 */
package com.lx.halsoft.elder.brother.hawk;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HawkTest {
    static class Bean {
        String name;
    }

    private SqliteStorage storage;

    private void init(HawkBuilder.EncryptionMethod method) {
        Application app = RuntimeEnvironment.getApplication();
        storage = HawkBuilder.newSqliteStorage(app);
        Hawk.init(app).setEncryptionMethod(method).setStorage(storage)
                .setPassword("pwd").setLogLevel(LogLevel.FULL).build();
    }

    /**
     * Reads the value column straight from SQLite, without going through Hawk, so a test can see
     * what was actually written.
     */
    private String raw(String key) {
        try (Cursor c = storage.getReadableDatabase()
                .rawQuery("SELECT value FROM hawk WHERE key = ?", new String[]{key})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void typedObjectEncryptedInSqlite() {
        init(HawkBuilder.EncryptionMethod.MEDIUM);
        Bean bean = new Bean();
        bean.name = "tom";
        assertTrue(Hawk.put("user", bean));
        Bean got = Hawk.get("user", null);
        assertEquals("tom", got.name);
        // With MEDIUM, the stored text must not contain the plain name, even though Hawk.get still
        // returns it.
        assertFalse(raw("user").contains("tom"));
        assertTrue(Hawk.put("save_key", true));
        assertEquals(Boolean.TRUE, Hawk.get("save_key"));
    }

    @Test
    public void plainContainsRemoveDefault() {
        init(HawkBuilder.EncryptionMethod.NO_ENCRYPTION);
        Hawk.put("value_key", "abc");
        // Without encryption, the plain value appears in the stored column.
        assertTrue(raw("value_key").contains("abc"));
        assertTrue(Hawk.contains("value_key"));
        assertEquals("abc", Hawk.get("value_key", ""));
        assertTrue(Hawk.remove("value_key"));
        assertFalse(Hawk.contains("value_key"));
        // Once the key is removed, get returns the given default, or null when no default is
        // given.
        assertEquals("d", Hawk.get("value_key", "d"));
        assertNull(Hawk.get("value_key"));
    }
}
