// Stand-in for the downloader's completion listener (the downloader is not served).
package renlavia.pelnorix.dhnsicb;

public interface pelnorix_2 {
    /** The file is complete. */
    void yelela();

    void yelela(renlavia.pelnorix.pelnorix.yelela error);
}
