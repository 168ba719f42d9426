// Stand-in for the server (see README): what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Set<String> commands;

	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yaml = new Yaml().load(in);
		// A missing key becomes the text "null" here, whereas Bukkit throws
		// InvalidDescriptionException.
		name = String.valueOf(yaml.get("name"));
		version = String.valueOf(yaml.get("version"));
		main = String.valueOf(yaml.get("main"));
		@SuppressWarnings("unchecked")
		Map<String, Object> declared = (Map<String, Object>) yaml.get("commands");
		commands = declared == null ? Collections.<String>emptySet() : declared.keySet();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Set<String> getCommands() {
		return commands;
	}
}
