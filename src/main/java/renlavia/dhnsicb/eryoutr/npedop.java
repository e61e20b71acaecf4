package renlavia.dhnsicb.eryoutr;

/**
 * An attribute of the origin.
 */
public final class npedop {
}
