// Stand-in for the server (see README): something that happens on the server.
package org.bukkit.event;

public abstract class Event {
}
