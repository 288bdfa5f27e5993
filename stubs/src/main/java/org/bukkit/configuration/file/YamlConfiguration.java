// Stand-in for the Bukkit API's YAML configuration, read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	/** Reads reader into a new configuration; an error is printed and leaves it empty. */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		return config;
	}

	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object input;
		try {
			input = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("The top level is not a map of keys");
		root = copy(input == null ? Collections.emptyMap() : (Map<?, ?>) input, new LinkedHashMap<String, Object>());
		header = "";
		for (String line : contents.split("\n")) {
			if (!line.startsWith("#")) break;
			header += line + "\n";
		}
	}

	public String saveToString() {
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		boolean fromDefaults = header.isEmpty() && options().copyHeader && defaults != null;
		// Only what save has copied in is written; Bukkit's saveToString itself adds the defaults
		// when copyDefaults is on.
		return (fromDefaults ? defaults.header : header) + new Yaml(dumperOptions).dump(root);
	}
}
