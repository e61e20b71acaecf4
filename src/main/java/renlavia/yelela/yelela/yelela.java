package renlavia.yelela.yelela;

/**
 * Where the theme server is: the system property theme.server, by default the stand-in theme
 * server on this machine.
 */
public class yelela {
    public static String eryoutr = System.getProperty("theme.server", "http://localhost:8765/");
}
