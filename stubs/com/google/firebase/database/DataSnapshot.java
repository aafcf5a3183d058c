/* Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: DataSnapshot, the data at one location of the in-memory database (see FirebaseDatabase) as it was when the snapshot was taken. */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    /** A tree node; the database never changes stored nodes, so this stays as it was. */
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** The data at a relative path, which may contain '/'; its value is null if there is none. */
    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef,
                FirebaseDatabase.getAt(value, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    /** A String, Number or Boolean, a Map of the children (in key order), or null. */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    /**
     * The value as the given type: a leaf of that type as stored, or a model class made with its
     * no-argument constructor and filled from the children through its public setters (setXxx for
     * key xxx); keys it has no setter for are skipped.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    private static Object convert(Object value, Class<?> type) {
        // Primitive parameters never match here, since isInstance is false for them, so a number
        // bound for an int, long or double setter throws, where Firebase's mapper converts it.
        if (value == null || type.isInstance(value)) {
            return FirebaseDatabase.copy(value);
        }
        if (value instanceof Map) {
            return toModel(FirebaseDatabase.children(value), type);
        }
        throw new DatabaseException("Can't convert a value of type " + value.getClass().getName()
                + " to " + type.getName());
    }

    private static Object toModel(Map<String, Object> children, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object model = constructor.newInstance();
            for (Map.Entry<String, Object> e : children.entrySet()) {
                setProperty(model, e.getKey(), e.getValue());
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't make a " + type.getName() + " from the data", e);
        }
    }

    private static void setProperty(Object model, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        // Only public setXxx methods are used; Firebase's mapper also fills public fields, which
        // stay unset here.
        for (Method method : model.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                method.invoke(model, convert(value, method.getParameterTypes()[0]));
                return;
            }
        }
    }
}
