// Stand-in for the Bukkit API's file configuration: nested sections addressed by dotted paths, with defaults behind them.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();
	String header = "";
	FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public int getInt(String path) {
		Object value = get(path);
		// A value that is present but not a number gives 0 here, while Bukkit falls back to the
		// default's value.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is kept as an entry and saved, unlike Bukkit, where setting null removes
		// the key.
		section.put(keys[keys.length - 1], value);
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		loadFromString(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) copy(defaults.root, root);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			writer.write(saveToString());
		}
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public abstract String saveToString();

	/** Copies each entry of from that to lacks, section by section, with every key as a string. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> copy(Map<?, ?> from, Map<String, Object> to) {
		for (Map.Entry<?, ?> entry : from.entrySet()) {
			String key = String.valueOf(entry.getKey());
			Object own = to.get(key);
			if (entry.getValue() instanceof Map && (own == null || own instanceof Map)) {
				to.put(key, copy((Map<?, ?>) entry.getValue(), own == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) own));
			} else if (own == null) {
				to.put(key, entry.getValue());
			}
		}
		return to;
	}
}
