// Stand-in for the Bukkit API: YAML values over the plug-in's defaults, read by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Object defaults;
	private Object values;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults) {
		this.defaults = new Yaml().load(defaults);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	public void load(File file) {
		// A missing file is skipped and earlier values stay, whereas Bukkit's load(File) throws
		// FileNotFoundException.
		if (!file.exists()) return;
		try (FileReader reader = new FileReader(file)) {
			// A file that is not YAML throws SnakeYAML's exception here, not Bukkit's checked
			// InvalidConfigurationException.
			values = new Yaml().load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(copyDefaults ? merge(defaults, values) : values, writer);
		}
	}

	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) value = get(defaults, path);
		return value == null ? null : value.toString();
	}

	private static Object get(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	// Values win over defaults, section by section.
	private static Object merge(Object defaults, Object values) {
		if (!(defaults instanceof Map) || !(values instanceof Map)) return values == null ? defaults : values;
		Map<Object, Object> merged = new LinkedHashMap<Object, Object>((Map<?, ?>) defaults);
		((Map<?, ?>) values).forEach((key, value) -> merged.put(key, merge(merged.get(key), value)));
		return merged;
	}
}
