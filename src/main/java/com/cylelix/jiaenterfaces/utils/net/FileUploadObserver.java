package com.cylelix.jiaenterfaces.utils.net;

/**
 * A JiaSubscriber that also hears how far an upload has got. onProgress runs on the thread that
 * writes the request body, not on the main thread.
 */
public abstract class FileUploadObserver<T> extends JiaSubscriber<T> {

    /**
     * @param progress percent sent, 0 to 100
     */
    public abstract void onProgress(int progress);
}
