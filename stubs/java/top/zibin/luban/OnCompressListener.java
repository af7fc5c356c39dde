// Stand-in for the Luban library (top.zibin.luban) written for this project.
package top.zibin.luban;

import java.io.File;

/**
 * Compression callbacks, delivered on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
