/*
 * DataInputStream whose close does nothing, so reading one block leaves the caller's stream open.
 */
package renlavia.dhnsicb.eryoutr;

import java.io.DataInputStream;
import java.io.InputStream;

final class NonClosingDataInputStream extends DataInputStream {
    NonClosingDataInputStream(DataBlock.BlockSerializer dataBlockSerializer, InputStream in) {
        super(in);
    }

    @Override
    public final void close() {
    }
}
