package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallerReceiver for a ringing number; eryoutr is true when no caller screen is wanted.
 */
public class resshi_2 {
    public final String yelela;
    public final boolean eryoutr;

    public resshi_2(String number, boolean flag) {
        this.yelela = number;
        this.eryoutr = flag;
    }
}
