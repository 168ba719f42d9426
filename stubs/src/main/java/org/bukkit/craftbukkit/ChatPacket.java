// Stand-in for the server (see README): what every build's chat packet shares: the text of a chat JSON component and where it shows.
package org.bukkit.craftbukkit;

import org.bukkit.craftbukkit.entity.CraftPlayer;

import com.google.gson.JsonParser;

public abstract class ChatPacket {
	private final String text;
	private final boolean actionBar;

	protected ChatPacket(Component component, boolean actionBar) {
		this.text = component.getText();
		this.actionBar = actionBar;
	}

	public void showTo(CraftPlayer player) {
		player.show(text, actionBar);
	}

	/** A chat component: its text. */
	public interface Component {
		String getText();

		/** The "text" of a chat JSON object. */
		static String read(String json) {
			return JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
		}
	}
}
