package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallController when it answers the call of a number.
 */
public class uetheda_2 {
    public final String yelela;

    public uetheda_2(String number) {
        this.yelela = number;
    }
}
