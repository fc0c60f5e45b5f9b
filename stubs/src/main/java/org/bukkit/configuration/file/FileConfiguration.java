// Stand-in for Bukkit's configuration: dotted paths over nested maps read from YAML; a section is
// another FileConfiguration over its inner map.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {

	private final Map<?, ?> map;

	public FileConfiguration(Map<?, ?> map) {
		this.map = map == null ? Collections.emptyMap() : map;
	}

	private Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List) for (Object e : (List<?>) o) list.add(String.valueOf(e));
		return list;
	}

	public long getLong(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).longValue() : 0;
	}

	public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }

	public FileConfiguration getConfigurationSection(String path) {
		return isConfigurationSection(path) ? new FileConfiguration((Map<?, ?>) get(path)) : null;
	}

	// Deep values also hold every nested key as "outer.inner".
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<>();
		map.forEach((k, v) -> {
			values.put(String.valueOf(k), v);
			if (deep && v instanceof Map) new FileConfiguration((Map<?, ?>) v).getValues(true).forEach((k2, v2) -> values.put(k + "." + k2, v2));
		});
		return values;
	}
}
