// Stand-in for the server (see README): a YAML configuration of top-level keys, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	/** The value at the key, else its default, else null. */
	public String getString(String path) {
		// A key containing dots is read as one top-level key here, unlike Bukkit, which reads it
		// as a path into nested sections.
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void load(InputStream in) {
		read(in, values);
	}

	public void loadDefaults(InputStream in) {
		read(in, defaults);
	}

	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<>();
		if (options.copyDefaults()) saved.putAll(defaults);
		saved.putAll(values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(saved, out);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) {
		Map<String, Object> yaml = new Yaml().load(in);
		if (yaml != null) into.putAll(yaml);
	}
}
