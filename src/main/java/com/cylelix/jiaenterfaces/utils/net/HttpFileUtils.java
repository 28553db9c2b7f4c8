/*
 * Every upload builds its parts through filePart and sends them through the MineAPI service from
 * RetrofitUtils, with the cookie header attached. It subscribes on the io scheduler and observes
 * on the main thread. uploadSingleFile adapts a JiaSubscriber to an UploadFileListener.
 * uploadMultiFile puts all the files in one form body sent to an absolute address.
 * uploadProgressFile wraps its body in ProgressRequestBody, whose percent callbacks come from the
 * writing thread.
 */
package com.cylelix.jiaenterfaces.utils.net;

import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * File uploads as multipart/form-data, one part "file" per file. Results arrive on the main thread.
 */
public class HttpFileUtils {

    public static final String UPLOAD_FIELD = "file";

    /**
     * Several files in one request.
     */
    public static final String MULTI_UPLOAD_PATH = "/jia/portal/image/multiUpload";

    private static MineAPI service() {
        return RetrofitUtils.getInstance().getService(MineAPI.class);
    }

    private static MultipartBody.Part filePart(File file) {
        // The type is guessed from the file name's extension alone; an unrecognised extension
        // gives null, and then the generic binary type is sent.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(
                MediaType.parse(type == null ? "application/octet-stream" : type), file);
        return MultipartBody.Part.createFormData(UPLOAD_FIELD, file.getName(), body);
    }

    public static void uploadFile(File file, JiaSubscriber<PostFile> subscriber) {
        service().uploadFiles(RetrofitUtils.getCookieHeader(), filePart(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void uploadSingleFile(File file, final UploadFileListener listener) {
        uploadFile(file, new JiaSubscriber<PostFile>() {
            @Override
            public void handleSuccess(PostFile postFile) {
                listener.onUploadFileSuccess(postFile);
            }

            @Override
            public void handleFailed(String msg, int code) {
                // Calling super first keeps the toast of the message before the listener is told
                // of the failure.
                super.handleFailed(msg, code);
                listener.onUploadFileFailed(msg);
            }
        });
    }

    public static void uploadMultiFile(List<File> files, JiaSubscriber<List<PostFile>> subscriber) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty list makes build throw IllegalStateException, because a multipart body needs at
        // least one part.
        for (File file : files) {
            builder.addPart(filePart(file));
        }
        // The path is joined to API_HOME at call time, so it follows the server that
        // resetEnvironment last set.
        service().uploadMultiFiles(APIConstance.API_HOME + MULTI_UPLOAD_PATH,
                RetrofitUtils.getCookieHeader(), builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uploads one file, telling observer the percent sent as the body is written.
     */
    public static void uploadProgressFile(File file, FileUploadObserver<PostFile> observer) {
        // Unlike uploadFile, which passes the bare part, this method wraps the part in a full form
        // body first, because ProgressRequestBody needs a RequestBody to wrap.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(filePart(file))
                .build();
        service().uploadFiles(RetrofitUtils.getCookieHeader(), new ProgressRequestBody(body, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wraps a body and reports each whole percent written.
     */
    static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final FileUploadObserver<?> observer;

        ProgressRequestBody(RequestBody delegate, FileUploadObserver<?> observer) {
            this.delegate = delegate;
            this.observer = observer;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is -1 when a part's length is unknown, and the total > 0 check then reports 0
            // percent throughout.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;
                int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // For example, with a total of 2,000,000 bytes, 8,192 bytes written gives
                    // 819,200 / 2,000,000 = 0 percent, and 20,000 bytes gives 1. The product is
                    // computed as a long, so large files do not overflow it.
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    // last starts at -1 so that the first write reports even 0 percent; later
                    // writes within the same percent are skipped.
                    if (percent != last) {
                        last = percent;
                        observer.onProgress(percent);
                    }
                }
            };
            // The delegate writes into a buffer over the counting sink. flush pushes the remaining
            // bytes through that sink, so the final percent is reported before writeTo returns.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
