/*
 * Holds the theme server base URL in a public, non-final static field, read from the system
 * property when the class loads.
 */
package renlavia.yelela.yelela;

/**
 * Where the theme server is: the system property theme.server, by default the stand-in theme
 * server on this machine.
 */
public class ServerConfig {
    /**
     * Tests reassign this field to point the app at their own ThemeServer, so code should read it
     * when it builds a request rather than copying it early.
     */
    public static String baseUrl = System.getProperty("theme.server", "http://localhost:8765/");
}
