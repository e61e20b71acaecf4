/*
 * Holds the four settings as final public fields. The constructor stores its arguments as given,
 * without checking any of them.
 */
package renlavia.dhnsicb.eryoutr;

import java.io.File;

/**
 * File storage of values of one kind: the file, the prefix its name starts with, the data version
 * and the serializers of each version.
 */
public class t5<T> {
    public final File file;
    public final String prefix;
    public final int version;
    public final v0<T> serializers;

    public t5(File file, String prefix, int version, v0<T> serializers) {
        this.file = file;
        this.prefix = prefix;
        this.version = version;
        this.serializers = serializers;
    }
}
