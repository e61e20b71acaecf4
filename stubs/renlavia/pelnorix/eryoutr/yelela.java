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

public class yelela {
    private static final Set<yelela> running = ConcurrentHashMap.newKeySet();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final String url;
    private final File file;
    private renlavia.pelnorix.dhnsicb.renlavia_2 progressListener;
    private volatile boolean cancelled;

    yelela(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static void cancelAll() {
        for (yelela request : running) {
            request.cancelled = true;
        }
        running.clear();
    }

    public yelela yelela(renlavia.pelnorix.dhnsicb.renlavia_2 listener) {
        this.progressListener = listener;
        return this;
    }

    /** Starts the download. */
    public void yelela(final renlavia.pelnorix.dhnsicb.pelnorix_2 listener) {
        running.add(this);
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    download();
                    if (!cancelled) {
                        main.post(new Runnable() {
                            @Override public void run() {
                                listener.yelela();
                            }
                        });
                    }
                } catch (final IOException e) {
                    if (!cancelled) {
                        main.post(new Runnable() {
                            @Override public void run() {
                                listener.yelela(new renlavia.pelnorix.pelnorix.yelela(e));
                            }
                        });
                    }
                } finally {
                    running.remove(yelela.this);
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
                                    progressListener.yelela(downloaded, total);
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

    public static class zenlanor_2 {
        private final String url;
        private final File file;

        public zenlanor_2(String url, String dir, String fileName) {
            this.url = url;
            this.file = new File(dir, fileName);
        }

        public zenlanor_2 yelela(String tag) {
            return this;
        }

        public zenlanor_2 yelela(renlavia_2 priority) {
            return this;
        }

        /** Builds the request. */
        public yelela yelela() {
            return new yelela(url, file);
        }
    }
}
