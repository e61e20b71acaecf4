// Stand-in for the downloader's progress listener (the downloader is not served).
package renlavia.pelnorix.dhnsicb;

public interface renlavia_2 {
    void yelela(long downloadedBytes, long totalBytes);
}
