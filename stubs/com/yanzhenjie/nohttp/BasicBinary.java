// Stand-in for NoHttp's BasicBinary: streams a part's bytes and reports upload progress.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BasicBinary implements Binary {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String fileName;
    private final String mimeType;
    private int what;
    private OnUploadListener uploadListener;
    private volatile boolean canceled;

    protected BasicBinary(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
    }

    protected abstract InputStream getInputStream() throws IOException;

    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.uploadListener = listener;
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        post(STEP_START, 0, null);
        long total = getLength();
        long written = 0;
        int lastProgress = -1;
        InputStream in = null;
        try {
            in = getInputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (canceled) {
                    post(STEP_CANCEL, 0, null);
                    throw new IOException("upload canceled");
                }
                out.write(buffer, 0, len);
                written += len;
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    post(STEP_PROGRESS, progress, null);
                }
            }
            post(STEP_FINISH, 100, null);
        } catch (IOException e) {
            if (!canceled) {
                post(STEP_ERROR, 0, e);
            }
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static final int STEP_START = 0, STEP_PROGRESS = 1, STEP_FINISH = 2, STEP_CANCEL = 3, STEP_ERROR = 4;

    private void post(final int step, final int progress, final Exception e) {
        final OnUploadListener l = uploadListener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                switch (step) {
                    case STEP_START:
                        l.onStart(what);
                        break;
                    case STEP_PROGRESS:
                        l.onProgress(what, progress);
                        break;
                    case STEP_FINISH:
                        l.onFinish(what);
                        break;
                    case STEP_CANCEL:
                        l.onCancel(what);
                        break;
                    default:
                        l.onError(what, e);
                }
            }
        });
    }
}
