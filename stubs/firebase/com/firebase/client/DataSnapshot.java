package com.firebase.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase 2.x client's DataSnapshot: an immutable value read from the server
 * stand-in's tree, as Firebase gives it (Map, List, Long, Double, String, Boolean or null).
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size()
                : value instanceof List ? ((List<?>) value).size() : 0;
    }

    /** Children in key order (the tree's maps keep Firebase's key order). */
    public Iterable<DataSnapshot> getChildren() {
        Iterable<?> values = value instanceof Map ? ((Map<?, ?>) value).values()
                : value instanceof List ? (List<?>) value : Collections.emptyList();
        List<DataSnapshot> children = new ArrayList<>();
        for (Object child : values) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    public DataSnapshot child(String path) {
        Object current = value;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (current instanceof Map) {
                current = ((Map<?, ?>) current).get(key);
            } else if (current instanceof List && key.matches("\\d+")
                    && Integer.parseInt(key) < ((List<?>) current).size()) {
                current = ((List<?>) current).get(Integer.parseInt(key));
            } else {
                current = null;
            }
        }
        return new DataSnapshot(current);
    }

    public boolean hasChild(String path) {
        return child(path).getValue() != null;
    }
}
