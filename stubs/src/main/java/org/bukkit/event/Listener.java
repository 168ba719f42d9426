// Stand-in for the server (see README): marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
