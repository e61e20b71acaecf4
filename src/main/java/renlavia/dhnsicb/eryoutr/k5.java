package renlavia.dhnsicb.eryoutr;

/**
 * The source of a frame.
 */
public interface k5 {
}
