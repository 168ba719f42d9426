/*
 * Tracks a bandage cooldown per player, keyed by UUID. addCooldown stamps the current time, and
 * hasCooldown reports true for 3000 ms after that stamp, then drops the expired entry.
 */
package Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class CoolDownHandler {

	static Map<UUID, Long> bandagecooldowns = new HashMap<>();

	public static void addCooldown(Player p) {
		long time = System.currentTimeMillis();
		bandagecooldowns.put(p.getUniqueId(), time);
	}

	public static void removeCooldown(Player p) {
		bandagecooldowns.remove(p.getUniqueId());
	}

	public static boolean hasCooldown(Player p) {
		if (!bandagecooldowns.containsKey(p.getUniqueId())) return false;
		int cooldown = 3000;
		long now = System.currentTimeMillis();
		long time = bandagecooldowns.get(p.getUniqueId());
        // Example: a player stamped at 10000 ms is still cooling at 12999 ms, but at 13000 ms the
        // difference reaches 3000, so the entry is removed and false is returned.
        if (now - time >= cooldown) {
            bandagecooldowns.remove(p.getUniqueId());
            return false;
        }
        return true;
	}
}
