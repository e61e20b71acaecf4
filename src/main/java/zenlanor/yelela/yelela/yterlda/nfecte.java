/*
 * An identity pass-through: yelela returns its argument unchanged, null included.
 */
package zenlanor.yelela.yelela.yterlda;

/**
 * Text of the assets as the app reads it; the assets ship as plain JSON, so it is handed on as it
 * is.
 */
public class nfecte {
    public static String yelela(String text) {
        return text;
    }
}
