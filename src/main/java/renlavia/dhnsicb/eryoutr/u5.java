/*
 * Abstract base that gives each value provider of type T a fixed public name, set once by the
 * subclass constructor.
 */
package renlavia.dhnsicb.eryoutr;

/**
 * A named provider of values of one kind.
 */
public abstract class u5<T> {
    public final String name;

    protected u5(String name) {
        this.name = name;
    }
}
