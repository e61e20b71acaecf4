// Stand-in for the downloader's completion listener (the downloader is not served).
package renlavia.pelnorix.dhnsicb;

public interface OnDownloadListener {
    /** The file is complete. */
    void onDownloadComplete();

    void onError(renlavia.pelnorix.pelnorix.Error error);
}
