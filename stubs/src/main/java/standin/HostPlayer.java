// Stand-in for the Bukkit server (not a real one): the host's part of running a plug-in.
package standin;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

/** An online player: a set of permissions and an op flag; each message goes on a line of out. */
public class HostPlayer implements Player {

    private final PrintStream out;
    private final boolean op;
    private final Set<String> permissions;

    public HostPlayer(PrintStream out, boolean op, String... permissions) {
        this.out = out;
        this.op = op;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores op; on Bukkit an op holds every permission whose default is op, as undeclared
        // permissions do.
        return permissions.contains(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** Nobody has killed a player that is online. */
    @Override
    public Player getKiller() {
        return null;
    }
}
