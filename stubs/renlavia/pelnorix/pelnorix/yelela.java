// Stand-in for the downloader's error (the downloader is not served).
package renlavia.pelnorix.pelnorix;

public class yelela {
    private final Exception cause;

    public yelela(Exception cause) {
        this.cause = cause;
    }

    public Exception getCause() {
        return cause;
    }
}
