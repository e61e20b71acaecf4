/*
 * DataOutputStream whose close does nothing, so writing one block leaves the caller's stream open
 * for further writes.
 */
package renlavia.dhnsicb.eryoutr;

import java.io.DataOutputStream;
import java.io.OutputStream;

final class NonClosingDataOutputStream extends DataOutputStream {
    NonClosingDataOutputStream(DataBlock.BlockSerializer dataBlockSerializer,
                               OutputStream out) {
        super(out);
    }

    @Override
    public final void close() {
    }
}
