// Stand-in for the remote config service: nothing is fetched, so each key answers its default.
package zenlanor.yelela.yelela.nfecte;

public class resshi_2 {
    public static String yelela(String key, String defaultValue) {
        return defaultValue;
    }

    public static Boolean yelela(String key, Boolean defaultValue) {
        return defaultValue;
    }
}
