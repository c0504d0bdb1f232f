// Stand-in for the Bukkit server API (no registry here serves it): a configuration read from a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	// a file that is missing gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Object root = new Yaml().load(in);
				if (root instanceof Map) {
					config.values.putAll(withTextKeys((Map<?, ?>) root));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	// keys such as "1" in "motd: {1: ...}" are read as numbers; paths name them as text
	private static Map<String, Object> withTextKeys(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? withTextKeys((Map<?, ?>) value) : value);
		}
		return section;
	}
}
