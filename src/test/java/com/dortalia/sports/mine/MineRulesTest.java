/*
 * Checks two utilities under Robolectric. CacheUtils turns byte counts into labelled sizes,
 * measures the app cache and deletes files below a directory. UploadUtil's upload methods report
 * back through one callback, either as a list of keys or as an error message. The upload test
 * starts the backend from AppTestSupport first and polls with waitFor, because most callbacks
 * arrive later.
 */
package com.dortalia.sports.mine;

import android.content.Context;
import android.os.Environment;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.utlis.CacheUtils;
import com.dortalia.sports.utlis.UploadUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** CacheUtils sizes and cleaning; UploadUtil batches. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cacheUtilsFormatsAndCleans() throws Exception {
        // Each assertion multiplies by one more factor of 1024, so the suffix steps through B, KB,
        // M, G and TB. The suffixes are not uniform: KB and TB, but M and G. The value under 1024
        // prints with one decimal, the larger ones with two.
        double k = 1024;
        assertEquals("512.0B", CacheUtils.getFormatSize(512));
        assertEquals("1.50KB", CacheUtils.getFormatSize(1.5 * k));
        assertEquals("1.50M", CacheUtils.getFormatSize(1.5 * k * k));
        assertEquals("1.50G", CacheUtils.getFormatSize(1.5 * k * k * k));
        assertEquals("1.50TB", CacheUtils.getFormatSize(1.5 * k * k * k * k));

        Context c = RuntimeEnvironment.getApplication();
        // This 3 MB file sits in external storage, outside the cache. The size check below expects
        // about 1 MB, so the file must not be counted.
        Files.write(new File(Environment.getExternalStorageDirectory(), "other.bin").toPath(), new byte[3 << 20]);
        File nested = new File(c.getCacheDir(), "sub");
        nested.mkdirs();
        Files.write(new File(nested, "n").toPath(), new byte[1 << 20]);
        // The cache holds one 1 MB file one level down, so 1048576 bytes formats as 1.00M. The
        // pattern accepts up to 1.09M, leaving room for small files already in the cache.
        assertTrue(CacheUtils.length(c), CacheUtils.length(c).matches("1\\.0\\dM"));

        File root = tmp.getRoot();
        // The files are a at the root, b in sub and c in sub/xcfg. The last two are only paths
        // until createNewFile runs below.
        File[] files = {tmp.newFile("a"), new File(tmp.newFolder("sub"), "b"), new File(tmp.newFolder("sub", "xcfg"), "c")};
        files[1].createNewFile();
        files[2].createNewFile();
        CacheUtils.cleanCustomCache(root.getPath());
        // Cleaning deletes plain files at the root and in sub. The sub directory itself survives,
        // and so does the file inside xcfg.
        assertFalse(files[0].exists() || files[1].exists());
        assertTrue(files[1].getParentFile().isDirectory() && files[2].exists());
    }

    @Test
    public void uploadUtilBatches() throws Exception {
        AppTestSupport.startBackend();
        List<List<String>> got = new ArrayList<>();
        UploadUtil.UploadCallback cb = new UploadUtil.UploadCallback() {
            public void complete(List<String> keys) {
                got.add(keys);
            }

            public void Error(String m) {
                got.add(Arrays.asList(m));
            }
        };
        // The path list includes one missing file. uploadPaths then calls complete(null) before
        // returning, so the assertion needs no wait.
        UploadUtil.uploadPaths("image", "files", Arrays.asList(tmp.newFile("a.png").getPath(), "/no/such.png"), cb);
        assertEquals(Arrays.asList((List<String>) null), got);
        got.clear();
        UploadUtil.uploadFiles("image", "files", Arrays.asList(tmp.newFile("b.png"), tmp.newFile("c.txt")), cb);
        // This upload completes asynchronously. The keys come back in input order, and each keeps
        // its original extension.
        AppTestSupport.waitFor(() -> !got.isEmpty());
        assertTrue(got.get(0).get(0).endsWith(".png") && got.get(0).get(1).endsWith(".txt"));
        assertEquals(2, got.get(0).size());
        got.clear();
        UploadUtil.uploadFile("image", "file", tmp.newFile("d.png"), cb);
        UploadUtil.uploadPath("image", "files", tmp.getRoot().getPath(), cb);
        // Both single-file calls end in Error with the same message, so the order in which they
        // arrive does not matter to the asserts.
        AppTestSupport.waitFor(() -> got.size() == 2);
        assertEquals(Arrays.asList("图片上传出错啦!!!"), got.get(1));
        assertEquals(got.get(0), got.get(1));
    }
}
