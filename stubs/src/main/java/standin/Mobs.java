// Stand-in for the Bukkit server (not a real one): the host's part of running a plug-in.
package standin;

import java.lang.reflect.Proxy;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public final class Mobs {

    private Mobs() {
    }

    /** A dead mob of the org.bukkit.entity type named (such as "Sheep"), killed by killer or by none (null). */
    public static LivingEntity killed(String type, Player killer) throws ClassNotFoundException {
        Class<?> kind = Class.forName("org.bukkit.entity." + type);
        return (LivingEntity) Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] { kind },
                (proxy, method, args) -> method.getName().equals("getKiller") ? killer : null);
    }
}
