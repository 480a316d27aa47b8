// Stand-in for Cloud Firestore, which no registry serves (a hosted database): documents held in
// this process and kept in the app's preferences, with snapshot listeners told of every change.
package com.google.firebase.firestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps documents only in this process and the app's SharedPreferences, where Cloud Firestore
 * syncs them with its backend.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static Context appContext;
    private final SharedPreferences prefs;
    final Map<String, List<DocumentReference.Registration>> listeners = new HashMap<>();

    private FirebaseFirestore(Context context) {
        prefs = context.getSharedPreferences("firestore_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseFirestore getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || app != appContext) {
            appContext = app;
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The fields of the document at this path, or null when there is none. */
    synchronized Map<String, Object> read(String path) {
        String json = prefs.getString(path, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                // Any stored map with a _seconds key comes back as a Timestamp, and other nested
                // maps stay JSONObjects, where Firestore gives back Map values.
                if (value instanceof JSONObject && ((JSONObject) value).has("_seconds")) {
                    JSONObject ts = (JSONObject) value;
                    value = new Timestamp(ts.getLong("_seconds"), ts.getInt("_nanos"));
                }
                data.put(key, value);
            }
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Writes the document's fields, then tells its listeners. */
    void write(String path, Map<String, Object> fields) {
        synchronized (this) {
            Map<String, Object> data = new HashMap<>(fields);
            JSONObject object = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Timestamp) {
                        Timestamp ts = (Timestamp) value;
                        value = new JSONObject().put("_seconds", ts.getSeconds()).put("_nanos", ts.getNanoseconds());
                    }
                    object.put(entry.getKey(), value);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            prefs.edit().putString(path, object.toString()).apply();
        }
        // Listeners run at once on the writing thread, while Firestore delivers snapshots on the
        // main thread by default.
        List<DocumentReference.Registration> registrations = listeners.get(path);
        if (registrations != null) {
            for (DocumentReference.Registration registration : registrations) {
                registration.deliver();
            }
        }
    }

    synchronized List<DocumentReference.Registration> listenersOf(String path) {
        List<DocumentReference.Registration> list = listeners.get(path);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(path, list);
        }
        return list;
    }
}
