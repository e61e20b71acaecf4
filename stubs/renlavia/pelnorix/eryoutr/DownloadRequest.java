// Stand-in for the downloader's request (the downloader is not served): downloads over HTTP into
// dir/fileName on a background thread; progress, completion and errors reach the main thread.
package renlavia.pelnorix.eryoutr;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadRequest {
    private static final Set<DownloadRequest> running = ConcurrentHashMap.newKeySet();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final String url;
    private final File file;
    private renlavia.pelnorix.dhnsicb.OnProgressListener progressListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static void cancelAll() {
        for (DownloadRequest request : running) {
            request.cancelled = true;
        }
        running.clear();
    }

    public DownloadRequest setOnProgressListener(renlavia.pelnorix.dhnsicb.OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Starts the download. */
    public void start(final renlavia.pelnorix.dhnsicb.OnDownloadListener listener) {
        running.add(this);
        // Starts a new thread per start, unlike PRDownloader's shared executor, and returns no
        // download id, unlike the library's start.
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    download();
                    if (!cancelled) {
                        main.post(new Runnable() {
                            @Override public void run() {
                                listener.onDownloadComplete();
                            }
                        });
                    }
                } catch (final IOException e) {
                    if (!cancelled) {
                        main.post(new Runnable() {
                            @Override public void run() {
                                listener.onError(new renlavia.pelnorix.pelnorix.Error(e));
                            }
                        });
                    }
                } finally {
                    running.remove(DownloadRequest.this);
                }
            }
        }, "download").start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            // Every run writes the file from the first byte; PRDownloader can pause and resume a
            // partial download, but this stub cannot.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long downloaded = done;
                    if (progressListener != null && total > 0) {
                        main.post(new Runnable() {
                            @Override public void run() {
                                if (!cancelled) {
                                    progressListener.onProgress(downloaded, total);
                                }
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        private final String url;
        private final File file;

        public Builder(String url, String dir, String fileName) {
            this.url = url;
            this.file = new File(dir, fileName);
        }

        /**
         * Tag and priority are ignored in this stub; PRDownloader keeps the tag for cancelling by
         * tag and orders its queue by priority.
         */
        public Builder setTag(String tag) {
            return this;
        }

        public Builder setPriority(Priority priority) {
            return this;
        }

        /** Builds the request. */
        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }
}
