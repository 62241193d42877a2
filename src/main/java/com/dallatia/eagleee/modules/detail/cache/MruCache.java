/*
 * Keeps values up to a size budget and tracks eviction order in a separate key list. put appends
 * new keys at the tail, get moves a hit key to the head, and trimToSize pops from the head. So the
 * key read most recently is evicted first, or the oldest key when there were no reads. The map,
 * the key list and size change only under the instance lock, while entryRemoved and trimToSize run
 * after the lock is released.
 */
package com.dallatia.eagleee.modules.detail.cache;

import java.util.HashMap;
import java.util.LinkedList;

public class MruCache<K, V> {
    /**
     * Running total of sizeOf over the stored entries; with the default sizeOf of 1 it equals the
     * entry count.
     */
    public int size;
    public int maxSize;
    public HashMap map;
    public LinkedList keys;

    public MruCache(int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        maxSize = max;
        map = new HashMap<>(10, 0.75f);
        keys = new LinkedList<>();
    }

    public V create(K key) {
        return null;
    }

    public final int safeSizeOf(K key, V value) {
        int result = sizeOf(key, value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    /**
     * Each entry counts as 1 unless a subclass overrides this, so by default maxSize is an entry
     * count.
     */
    public int sizeOf(K key, V value) {
        return 1;
    }

    /**
     * Evicts until size is at most maxSize, taking the lock again on each pass. Example with
     * maxSize 2 and size 1 per entry: put a, put b, then get b gives keys [b, a]; put c gives [b,
     * a, c] and size 3, so b is popped and removed.
     */
    public final void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }
                if (size <= maxSize) {
                    break;
                }

                K key = (K) keys.pop();
                if (key != null) {
                    V value = (V) map.remove(key);
                    size -= safeSizeOf(key, value);
                    entryRemoved(true, key, value, null);
                }
            }
        }
    }

    public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }

    public synchronized void clear() {
        if (null != map) {
            map.clear();
        }

        if (null != keys) {
            keys.clear();
        }
        size = 0;
    }

    public synchronized final int size() {
        return size;
    }

    public boolean contains(K key) {
        return map.get(key) != null;
    }

    public final V get(K key) {
        V mapValue;
        synchronized (this) {
            mapValue = (V) map.get(key);
            if (mapValue != null) {
                keys.remove(key);
                keys.addFirst(key);
                return mapValue;
            }
        }
        return mapValue;
    }

    public final V put(K key, V value) {
        V previous;

        synchronized (this) {
            size += safeSizeOf(key, value);
            // A replaced key keeps its place in keys; only its size contribution changes.
            if (!contains(key)) {
                keys.add(key);
            }
            previous = (V) map.put(key, value);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, value);
        }

        //清理限制的数值
        trimToSize(maxSize);

        return previous;
    }

    public final V remove(K key) {
        V previous;
        synchronized (this) {
            previous = (V) map.remove(key);
            keys.remove(key);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, null);
        }

        return previous;
    }

    public void resize(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        synchronized (this) {
            this.maxSize = maxSize;
        }
        trimToSize(maxSize);
    }
}
