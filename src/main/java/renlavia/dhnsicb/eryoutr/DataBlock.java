/*
 * Holds a byte payload tagged with a random UUID string and stores it in a length-prefixed binary
 * layout. storage binds a t5 to a file named from the API key and gives it a factory that builds a
 * BlockSerializer for a requested version. The serializer writes the length (a short for version
 * 1, an int otherwise), then the bytes, then a two-byte zero trailer. It reads the same layout
 * back through wrappers whose close does nothing.
 */
package renlavia.dhnsicb.eryoutr;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class DataBlock {
    String id = null;
    byte[] data = null;

    /**
     * The byte argument is ignored; id and data stay null until the reader fills data.
     */
    DataBlock(byte b) {
        this();
    }

    public DataBlock(byte[] data) {
        this.id = UUID.randomUUID().toString();
        this.data = data;
    }

    private DataBlock() {
    }

    public static t5<DataBlock> storage(String apiKey) {

        // getFileStreamPath resolves the name inside the context's private files directory.
        File file = ushade.yelela().getFileStreamPath(fileName(apiKey));

        v0<DataBlock> serializerFactory =
                new v0<DataBlock>() {
                    @Override
                    public final s0<DataBlock>
                    yelela(int version) {
                        return new BlockSerializer(version);
                    }
                };

        return new t5<DataBlock>(file, ".yflurrydatasenderblock.", 2, serializerFactory);
    }

    /**
     * String.valueOf turns a null key into the text "null", so no exception is thrown.
     */
    public static String fileName(String apiKey) {
        return ".yflurrydatasenderblock.".concat(String.valueOf(apiKey));
    }

    /**
     * The version fixed at construction picks the length field width, so reading must use the
     * version that wrote.
     */
    public static final class BlockSerializer implements s0<DataBlock> {
        private int version = 1;

        public BlockSerializer(int modificationVersion) {
            this.version = modificationVersion;
        }

        @Override
        public final DataBlock yelela(InputStream inputStream)
                throws IOException {

            // A null stream yields null rather than an exception.
            if (null == inputStream) {
                return null;
            }
            NonClosingDataInputStream nonClosingDataInputStream =
                    new NonClosingDataInputStream(this, inputStream);
            DataBlock dataBlock = new DataBlock((byte) 0);
            int length;
            // version 1 stores the length as a short, later versions as an int
            if (this.version == 1) {
                // readShort is signed, so version 1 round-trips lengths only up to 32767.
                length = nonClosingDataInputStream.readShort();
            } else {
                length = nonClosingDataInputStream.readInt();
            }
            // A zero length means no block; the trailer is left unread.
            if (length == 0) {
                return null;
            }
            dataBlock.data = new byte[length];
            nonClosingDataInputStream.readFully(dataBlock.data);

            // Consuming the two trailer bytes leaves the stream positioned after this block.
            nonClosingDataInputStream.readUnsignedShort(); // read eof

            return dataBlock;
        }

        @Override
        public final void yelela(OutputStream outputStream, DataBlock dataBlock)
                throws IOException {
            // Null arguments write nothing; data itself must be non-null.
            if (null == outputStream || null == dataBlock) {
                return;
            }

            NonClosingDataOutputStream nonClosingDataOutputStream =
                    new NonClosingDataOutputStream(this, outputStream);

            int length = dataBlock.data.length;

            if (this.version == 1) {
                nonClosingDataOutputStream.writeShort(length);
            } else {
                nonClosingDataOutputStream.writeInt(length);
            }
            nonClosingDataOutputStream.write(dataBlock.data);

            nonClosingDataOutputStream.writeShort(0); // write eof
            // The wrapper is flushed but not closed, so the caller's stream stays open.
            nonClosingDataOutputStream.flush();
        }
    }
}
