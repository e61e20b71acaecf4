// Stand-in for the remote config service: nothing is fetched, so each key answers its default.
package zenlanor.yelela.yelela.nfecte;

public class RemoteConfig {
    public static String get(String key, String defaultValue) {
        return defaultValue;
    }

    public static Boolean get(String key, Boolean defaultValue) {
        return defaultValue;
    }
}
