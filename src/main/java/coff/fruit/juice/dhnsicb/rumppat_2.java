package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallerHelper when it opens the caller screen for a number.
 */
public class rumppat_2 {
    public final String yelela;

    public rumppat_2(String number) {
        this.yelela = number;
    }
}
