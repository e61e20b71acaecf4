/*
 * Builds frame counter events from a persisted counter under "frame.counter", read through
 * n1.eryoutr, incremented once per create call and written back through n1.yelela.
 */
package renlavia.dhnsicb.eryoutr;

public final class FrameCounterEvent extends i5 {
    private FrameCounterEvent(k5 source) {
        super(source);
    }

    public static FrameCounterEvent create() {
        long frame = n1.eryoutr("frame.counter", 0L);
        frame++;
        n1.yelela("frame.counter", frame);

        return new FrameCounterEvent(new n4(frame));
    }

    @Override
    public final j5 yelela() {
        return j5.FRAME_COUNTER;
    }
}
