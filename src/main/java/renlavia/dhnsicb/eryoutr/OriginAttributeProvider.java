/*
 * Subclass of u5 typed on npedop that passes its own class name to the superclass.
 */
package renlavia.dhnsicb.eryoutr;

import java.util.HashMap;

public final class OriginAttributeProvider extends u5<npedop> {

    public OriginAttributeProvider() {
        super("OriginAttributeProvider");
        new HashMap<>();
    }
}
