package com.cylelix.jiaenterfaces.utils.net;

import com.cylelix.jiaenterfaces.mine.entity.PostFile;

/**
 * Result of HttpFileUtils.uploadSingleFile, on the main thread.
 */
public interface UploadFileListener {

    void onUploadFileSuccess(PostFile postFile);

    void onUploadFileFailed(String message);
}
