// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** Called by the host once it has made its server. */
    public static void setServer(Server server) {
        // Replaces any earlier server here, where Bukkit's setServer throws once a server is
        // already set.
        Bukkit.server = server;
    }
}
