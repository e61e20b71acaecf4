/*
 * Immutable bus message pairing a ringing number with a flag. CallerReceiver always posts it with
 * the flag false, so the caller screen is always wanted.
 */
package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallerReceiver for a ringing number; noCallerScreen is true when no caller screen is
 * wanted.
 */
public class IncomingNumberEvent {
    public final String number;
    public final boolean noCallerScreen;

    public IncomingNumberEvent(String number, boolean noCallerScreen) {
        this.number = number;
        this.noCallerScreen = noCallerScreen;
    }
}
