// Stand-in for the downloader's error (the downloader is not served).
package renlavia.pelnorix.pelnorix;

public class Error {
    private final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }

    public Exception getCause() {
        return cause;
    }
}
