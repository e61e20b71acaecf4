// Stand-in for the downloader's entry point (the downloader is not served).
package renlavia.pelnorix;

public class yelela {
    /** A request builder for url, saved as dir/fileName. */
    public static renlavia.pelnorix.eryoutr.yelela.zenlanor_2 yelela(String url, String dir,
            String fileName) {
        return new renlavia.pelnorix.eryoutr.yelela.zenlanor_2(url, dir, fileName);
    }

    /** Cancels every running download. */
    public static void yelela() {
        renlavia.pelnorix.eryoutr.yelela.cancelAll();
    }
}
