// Stand-in for the Bukkit server API (no registry here serves it): a configuration of nested sections, addressed by dotted paths
// ("message.prefix"). A value not set falls back to its default; SnakeYAML writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps values and defaults as two trees of nested maps, walked by splitting paths on dots;
 * getters read the value tree first and the defaults only when it gives null, and save may merge
 * defaults in before SnakeYAML writes.
 */
public abstract class FileConfiguration {

	public static class Options {
		private boolean copyDefaults;

		// with true, save writes each default that the configuration does not set
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/**
	 * A null value is stored as a null entry, which get reads as unset and save writes out; Bukkit
	 * removes the key instead.
	 */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			copy(defaults, values);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(values, out);
		}
	}

	private static Object find(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		node.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = to.get(entry.getKey());
			if (entry.getValue() instanceof Map) {
				if (have == null) {
					have = new LinkedHashMap<String, Object>();
					to.put(entry.getKey(), have);
				}
				if (have instanceof Map) {
					copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
				}
			} else if (have == null) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
