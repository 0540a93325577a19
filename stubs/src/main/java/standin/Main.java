// Stand-in for the Bukkit server (not a real one): the host's part of running a plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * java -jar this.jar PLUGIN.jar [permission...] [op]: loads and enables the plug-in, then reads
 * standard input: "/command args" is the player's command, "kill Type" a mob of that type killed
 * by the player, "stop" (or the end of input) disables the plug-in and ends.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = new Server();
        Bukkit.setServer(server);
        PluginManager manager = server.getPluginManager();
        Plugin plugin = manager.loadPlugin(new File(args[0]));
        manager.enablePlugin(plugin);

        List<String> permissions = new ArrayList<>(Arrays.asList(args).subList(1, args.length));
        boolean op = permissions.remove("op");
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        HostPlayer player = new HostPlayer(out, op, permissions.toArray(new String[0]));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            line = line.trim();
            if (line.startsWith("/")) {
                if (!server.dispatchCommand(player, line.substring(1))) {
                    out.println("Unknown command.");
                }
            } else if (line.startsWith("kill ")) {
                try {
                    manager.callEvent(new EntityDeathEvent(Mobs.killed(line.substring(5).trim(), player)));
                } catch (ClassNotFoundException e) {
                    out.println("No entity type " + e.getMessage());
                }
            }
        }
        manager.disablePlugin(plugin);
    }
}
