/*
 * Base for flash drivers: shared Morse timing and codes, plus the torch, Morse, strobe, off and
 * release operations subclasses implement.
 */
package coff.fruit.juice.uetheda;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFlashController {

    public int dotMs = 200;
    /**
     * A dash lasts twice a dot: 400 ms.
     */
    public int dashMs = 200 * 2;
    public int gapMs = 200;

    /**
     * Only 's' and 'o' are mapped; other characters have no code.
     */
    public Map<Character, String> morseCodes = new HashMap<Character, String>() {{
        put('s', "...");
        put('o', "---");
    }};

    public abstract void setTorch(boolean on);

    public abstract void flashMorse(String code);

    public abstract void startStrobe();

    public abstract void turnOff();

    public abstract void release();

}
