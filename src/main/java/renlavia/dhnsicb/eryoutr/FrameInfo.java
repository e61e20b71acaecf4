package renlavia.dhnsicb.eryoutr;

/**
 * Describes one frame through getters for its timing, identity, type, source and flags.
 */
public interface FrameInfo {
    long getDuration();

    byte getFlags();

    String getName();

    k5 getSource();

    long getTimestamp();

    j5 getType();

    boolean isEnabled();
}
