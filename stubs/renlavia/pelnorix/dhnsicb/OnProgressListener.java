// Stand-in for the downloader's progress listener (the downloader is not served).
package renlavia.pelnorix.dhnsicb;

public interface OnProgressListener {
    void onProgress(long downloadedBytes, long totalBytes);
}
