/*
 * A HashMap from Integer to String whose lookup and removal overrides check argument types first.
 * For a wrong-typed key or value they answer false, null or the given default without querying the
 * map.
 */
package com.dm.ime.input;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class PackageNameCache extends HashMap<Integer, String>{

    public final Context ctx;
    public PackageNameCache(Context ctx) {
        this.ctx=ctx;
    }

    @Override
    public boolean containsKey(Object key) {
        // A null key also fails instanceof, so a mapping stored with put(null, s) is never found
        // or removed through these overrides.
        if(!(key instanceof Integer)){
            return false;
        }
        return super.containsKey((Integer)key);
    }

    @Override
    public boolean containsValue(@Nullable Object value) {
        // Likewise, containsValue(null) is false even when some key maps to null.
        if(!(value instanceof String)){
            return false;
        }
        return super.containsValue((String)value);
    }

    @Override
    public String get(Object key) {
        if(!(key instanceof Integer)){
            return null;
        }
        return super.get((Integer) key);
    }

    @Override
    public String getOrDefault(Object key, @Nullable String defaultValue) {
        // Example: getOrDefault("5", "x") returns "x" because the String key fails the check,
        // while getOrDefault(5, "x") consults the map.
        if(!(key instanceof Integer)){
            return defaultValue;
        }
        return super.getOrDefault((Integer) key, defaultValue);
    }

    @Override
    public String remove(Object key) {
        if(!(key instanceof Integer)){
            return null;
        }
        return super.remove((Integer) key);
    }

    @Override
    public boolean remove(Object key, Object value) {
        if(!(key instanceof Integer)){
            return false;
        }
        if(!(value instanceof String)){
            return false;
        }
        return super.remove((Integer) key, (String) value);
    }

}
