package com.cylelix.jiaenterfaces.utils.net;

/**
 * Server addresses. Each environment (1 release, 2 test, 3 development) reads its server from the
 * system property "jia.server.N", falling back to "jia.server" and then to this machine. The home
 * API sits at the server root, the community API under "/community" and files under "/file/".
 */
public class APIConstance {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /**
     * 当前环境 1：正式 2：测试 3：开发. Call resetEnvironment after changing it.
     */
    public static int ENVIRONMENT = 1;

    public static String API_HOME;
    public static String API_COMMUNITY;
    public static String API_FILE;

    /**
     * 融云 app key.
     */
    public static String RC_KEY = System.getProperty("jia.rc.key", "RC_APP_KEY");

    static {
        resetEnvironment();
    }

    /**
     * Recomputes the addresses for ENVIRONMENT.
     */
    public static void resetEnvironment() {
        String server = System.getProperty("jia.server." + ENVIRONMENT,
                System.getProperty("jia.server", DEFAULT_SERVER));
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        API_HOME = server;
        API_COMMUNITY = server + "/community";
        API_FILE = server + "/file/";
    }
}
