/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: a small in-memory database that does the real work for the members this app and FirebaseUI call. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The one database of this process, shared by every getInstance() caller. It holds the data tree
 * and the registered listeners, applies writes at once and posts the resulting events to the main
 * looper.
 *
 * The tree is null or a TreeMap of keys to leaves (String, Number, Boolean) or further
 * TreeMaps. Stored maps are never changed: a write copies the maps along its path, so a snapshot
 * can keep the node it was given and still see the data as it was.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCounter;

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp first, unlike Firebase, which throws without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** A listener added at one location, as one registration; a listener added twice has two. */
    private static final class Registration {
        final DatabaseReference ref;
        final Object listener;
        final boolean child;
        final boolean once;

        Registration(DatabaseReference ref, Object listener, boolean child, boolean once) {
            this.ref = ref;
            this.listener = listener;
            this.child = child;
            this.once = once;
        }
    }

    synchronized void addValueListener(DatabaseReference ref, ValueEventListener listener, boolean once) {
        Registration reg = new Registration(ref, listener, false, once);
        registrations.add(reg);
        postValue(reg, getAt(root, ref.path));
    }

    synchronized void addChildListener(DatabaseReference ref, ChildEventListener listener) {
        Registration reg = new Registration(ref, listener, true, false);
        registrations.add(reg);
        String previous = null;
        for (Map.Entry<String, Object> e : children(getAt(root, ref.path)).entrySet()) {
            postChildAdded(reg, e.getKey(), e.getValue(), previous);
            previous = e.getKey();
        }
    }

    synchronized void removeListener(List<String> path, Object listener, boolean child) {
        // Drops every registration of this listener at this path at once; Firebase needs one
        // removal for each time it was added.
        registrations.removeIf(r -> r.listener == listener && r.child == child && r.ref.path.equals(path));
    }

    /** Replaces the node at path with value (a tree node, null to remove) and posts the events. */
    synchronized void write(List<String> path, Object value) {
        Object oldRoot = root;
        root = setAt(oldRoot, path, 0, value);
        // As in Firebase, child events come before value events.
        for (Registration reg : registrations) {
            Object before = getAt(oldRoot, reg.ref.path);
            Object after = getAt(root, reg.ref.path);
            if (reg.child && !Objects.equals(before, after)) {
                postChildChanges(reg, children(before), children(after));
            }
        }
        for (Registration reg : registrations) {
            Object before = getAt(oldRoot, reg.ref.path);
            Object after = getAt(root, reg.ref.path);
            if (!reg.child && !reg.once && !Objects.equals(before, after)) {
                postValue(reg, after);
            }
        }
    }

    /** Keys that sort in the order they were made: 13 digits of milliseconds, 4 of counter. */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushCounter = 0;
        } else {
            pushCounter++;
        }
        return String.format(Locale.ROOT, "%013d%04d", lastPushTime, pushCounter);
    }

    private void postChildChanges(Registration reg, Map<String, Object> before, Map<String, Object> after) {
        ChildEventListener listener = (ChildEventListener) reg.listener;
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(reg.ref.child(e.getKey()), e.getValue());
                post(reg, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            String key = e.getKey();
            if (!before.containsKey(key)) {
                postChildAdded(reg, key, e.getValue(), previous);
            } else if (!Objects.equals(before.get(key), e.getValue())) {
                DataSnapshot snapshot = new DataSnapshot(reg.ref.child(key), e.getValue());
                String previousKey = previous;
                post(reg, () -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = key;
        }
    }

    private void postChildAdded(Registration reg, String key, Object value, String previousKey) {
        ChildEventListener listener = (ChildEventListener) reg.listener;
        DataSnapshot snapshot = new DataSnapshot(reg.ref.child(key), value);
        post(reg, () -> listener.onChildAdded(snapshot, previousKey));
    }

    private void postValue(Registration reg, Object value) {
        ValueEventListener listener = (ValueEventListener) reg.listener;
        DataSnapshot snapshot = new DataSnapshot(reg.ref, value);
        post(reg, () -> listener.onDataChange(snapshot));
    }

    /** Delivers later on the main looper, only if the registration is still there by then. */
    private void post(Registration reg, Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!registrations.contains(reg)) {
                    return;
                }
                if (reg.once) {
                    registrations.remove(reg);
                }
            }
            delivery.run();
        });
    }

    // Tree helpers.

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    static Object getAt(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
        }
        return node;
    }

    /** A new tree like node but with value at path[i..]; empty maps are dropped, as Firebase does. */
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        String key = path.get(i);
        TreeMap<String, Object> copy = new TreeMap<>(children(node));
        Object child = setAt(copy.get(key), path, i + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Turns a value given to setValue into a tree node: leaves stay, a Map becomes a TreeMap. */
    static Object toNode(Object value) {
        // Numbers are kept as given, so an Integer reads back as an Integer, where Firebase
        // returns whole numbers as Long.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(e.getValue());
                if (child != null) {
                    // Map keys are stored as given, without the checks Firebase makes for '/',
                    // '.', '#', '$', '[' and ']'.
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        throw new DatabaseException("Can't store a value of type " + value.getClass().getName());
    }

    /** A copy of a node that callers may change without touching the tree. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> e : children(node).entrySet()) {
            map.put(e.getKey(), copy(e.getValue()));
        }
        return map;
    }
}
