/*
 * Has a single constant, FRAME_COUNTER, so every frame shares one type.
 */
package renlavia.dhnsicb.eryoutr;

/**
 * Frame types.
 */
public enum j5 {
    FRAME_COUNTER
}
