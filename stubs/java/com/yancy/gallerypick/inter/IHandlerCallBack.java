// Stand-in for the GalleryPick library (com.yancy.gallerypick) written for this project.
package com.yancy.gallerypick.inter;

import java.util.ArrayList;

/**
 * Result of one pick, called on the main thread.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(ArrayList<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
