/*
 * Converts one value of type T from an input stream and to an output stream; either direction may
 * throw IOException.
 */
package renlavia.dhnsicb.eryoutr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes one value.
 */
public interface s0<T> {
    T yelela(InputStream inputStream) throws IOException;

    void yelela(OutputStream outputStream, T value) throws IOException;
}
