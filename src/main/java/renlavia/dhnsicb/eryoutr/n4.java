/*
 * Holds one frame number, fixed at construction, as a frame source.
 */
package renlavia.dhnsicb.eryoutr;

/**
 * A frame number as a frame's source.
 */
public final class n4 implements k5 {
    public final long frame;

    public n4(long frame) {
        this.frame = frame;
    }
}
