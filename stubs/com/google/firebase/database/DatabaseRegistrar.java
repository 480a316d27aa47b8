// Stand-in for firebase-database's registrar (not served): its component factory makes the holder of
// the app's database instances, one per database URL, created on first use.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

import registry.ComponentLookup;

public final class DatabaseRegistrar {
    private DatabaseRegistrar() {
    }

    public static Map<String, Object> createInstances(ComponentLookup container) {
        return new HashMap<>();
    }
}
