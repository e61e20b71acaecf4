// Stand-in for the downloader's entry point (the downloader is not served).
package renlavia.pelnorix;

public class PRDownloader {
    /** A request builder for url, saved as dir/fileName. */
    public static renlavia.pelnorix.eryoutr.DownloadRequest.Builder download(String url, String dir,
            String fileName) {
        return new renlavia.pelnorix.eryoutr.DownloadRequest.Builder(url, dir, fileName);
    }

    /** Cancels every running download. */
    public static void cancelAll() {
        renlavia.pelnorix.eryoutr.DownloadRequest.cancelAll();
    }
}
