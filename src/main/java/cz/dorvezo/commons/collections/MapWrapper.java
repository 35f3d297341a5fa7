package cz.dorvezo.commons.collections;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Every call is forwarded to the wrapped map, and subclasses add behaviour by overriding single
 * methods. The default methods of Map are forwarded too.
 */
abstract public class MapWrapper<K, V> implements Map<K, V> {
	private final Map<K, V> mMap;

	public MapWrapper(Map<K, V> map) {
		// The map is kept as given, not copied, so changes made through the wrapper and through
		// the original reference are seen by both.
		mMap = map;
	}

	@Override
	public Object getOrDefault(Object key, Object defaultValue) {
		// The default methods run against mMap as the raw Map, not through this wrapper's get or
		// put. A subclass that overrides put will not see putIfAbsent, compute or merge calls
		// unless it overrides those too.
		return ((Map) mMap).getOrDefault(key, defaultValue);
	}

	@Override
	public void forEach(BiConsumer action) {
		((Map) mMap).forEach(action);
	}

	@Override
	public void replaceAll(BiFunction function) {
		((Map) mMap).replaceAll(function);
	}

	@Override
	public Object putIfAbsent(Object key, Object value) {
		return ((Map) mMap).putIfAbsent(key, value);
	}

	@Override
	public boolean remove(Object key, Object value) {
		return ((Map) mMap).remove(key, value);
	}

	@Override
	public boolean replace(Object key, Object oldValue, Object newValue) {
		return ((Map) mMap).replace(key, oldValue, newValue);
	}

	@Override
	public Object replace(Object key, Object value) {
		return ((Map) mMap).replace(key, value);
	}

	@Override
	public Object computeIfAbsent(Object key, Function mappingFunction) {
		return ((Map) mMap).computeIfAbsent(key, mappingFunction);
	}

	@Override
	public Object computeIfPresent(Object key, BiFunction remappingFunction) {
		return ((Map) mMap).computeIfPresent(key, remappingFunction);
	}

	@Override
	public Object compute(Object key, BiFunction remappingFunction) {
		return ((Map) mMap).compute(key, remappingFunction);
	}

	@Override
	public Object merge(Object key, Object value, BiFunction remappingFunction) {
		return ((Map) mMap).merge(key, value, remappingFunction);
	}

	@Override
	public int hashCode() {
		return mMap.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hash come from the wrapped map, so a wrapper equals any Map holding the
		// same entries.
		return mMap.equals(obj);
	}

	@Override
	public String toString() {
		return mMap.toString();
	}

	@Override
	public int size() {
		return mMap.size();
	}

	@Override
	public boolean isEmpty() {
		return mMap.isEmpty();
	}

	@Override
	public boolean containsKey(Object key) {
		return mMap.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return mMap.containsValue(value);
	}

	@Override
	public V get(Object key) {
		return mMap.get(key);
	}

	@Override
	public V put(K key, V value) {
		return mMap.put(key, value);
	}

	@Override
	public V remove(Object key) {
		return mMap.remove(key);
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		mMap.putAll(m);
	}

	@Override
	public void clear() {
		mMap.clear();
	}

	@Override
	public Set<K> keySet() {
		// The views belong to the wrapped map, so changes made through them skip any subclass
		// overrides of put or remove.
		return mMap.keySet();
	}

	@Override
	public Collection<V> values() {
		return mMap.values();
	}

	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		return mMap.entrySet();
	}
}
