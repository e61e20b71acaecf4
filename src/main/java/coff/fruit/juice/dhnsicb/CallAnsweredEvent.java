/*
 * Immutable bus message carrying the number of the call that CallController answered.
 */
package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallController when it answers the call of a number.
 */
public class CallAnsweredEvent {
    public final String number;

    public CallAnsweredEvent(String number) {
        this.number = number;
    }
}
