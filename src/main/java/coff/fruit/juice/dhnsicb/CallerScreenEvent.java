/*
 * Immutable bus message carrying the number for which CallerHelper opened the caller screen.
 */
package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallerHelper when it opens the caller screen for a number.
 */
public class CallerScreenEvent {
    public final String number;

    public CallerScreenEvent(String number) {
        this.number = number;
    }
}
