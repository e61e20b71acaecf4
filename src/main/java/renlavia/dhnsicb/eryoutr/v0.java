/*
 * Generic interface that maps an int version number to an s0 of the same type parameter.
 */
package renlavia.dhnsicb.eryoutr;

/**
 * Makes the serializer of a data version.
 */
public interface v0<T> {
    s0<T> yelela(int version);
}
