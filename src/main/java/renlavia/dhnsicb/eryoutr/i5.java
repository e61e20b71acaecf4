/*
 * Holds a source fixed at construction; subclasses report their type through yelela.
 */
package renlavia.dhnsicb.eryoutr;

/**
 * A frame of a type, from a source.
 */
public abstract class i5 {
    public final k5 source;

    protected i5(k5 source) {
        this.source = source;
    }

    public abstract j5 yelela();
}
