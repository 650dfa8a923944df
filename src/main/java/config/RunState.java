package config;

/**
 * Shared run state. The server address is the system property "h5gamespeed.server"
 * (default http://127.0.0.1:8080); every URL below is built on it.
 */
public final class RunState {
    public static final RunState INSTANCE = new RunState();

    public static String SERVER = System.getProperty("h5gamespeed.server", "http://127.0.0.1:8080");
    /**
     * Built once when the class loads, so a later change to SERVER leaves these unchanged. The
     * tests therefore assign API_URL and UPDATE_URL directly.
     */
    public static String API_URL = SERVER + "/api/game";
    public static String UPDATE_URL = SERVER + "/api/update";
    public static String MENU_URL = SERVER + "/page/menu.html";
    public static String ABOUT_URL = SERVER + "/page/about.html";
    public static String CUSTOM_URL = SERVER + "/page/custom.html";

    // True while the auto-click loop runs.
    public static boolean running;
}
