// Stand-in for the GalleryPick library (com.yancy.gallerypick) written for this project.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Invisible activity: asks the system picker for one image, copies it into the app's external
 * files folder under the config's filePath and reports the copy's path to the config's callback.
 */
public class GalleryPickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            callBack.onCancel();
        } else {
            callBack.onStart();
            try {
                ArrayList<String> list = new ArrayList<>();
                // Unlike GalleryPick, which hands back the chosen images' own paths, this stub
                // reports the path of a copy it writes itself.
                list.add(copy(data.getData(), config.getFilePath()).getAbsolutePath());
                callBack.onSuccess(list);
            } catch (IOException e) {
                callBack.onError();
            }
        }
        callBack.onFinish();
        finish();
    }

    private File copy(Uri uri, String filePath) throws IOException {
        File dir = new File(getExternalFilesDir(null) + filePath);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }
}
