/*
 * Checks runtime argument arrays against parameter type lists and declares plain record types for
 * method entries and call state. argsMatch is the only method with logic: it pairs each value with
 * its declared type by position and returns false at the first mismatch. Stub's constructor and
 * static invoke both end in IllegalStateException. The other nested classes hold public mutable
 * fields that callers read and write directly.
 */
package app.reflect2;

import java.lang.invoke.MethodType;
import java.util.HashSet;
import java.util.Set;

public class ReflectSupport {
    /**
     * Shared static set; HashSet is not synchronized, so concurrent writers need outside locking.
     */
    public static final Set<String> names = new HashSet<>();

    /**
     * Checks whether the values could be passed, in order, for the given parameter types. Arrays
     * of different lengths never match.
     */
    public static boolean argsMatch(Class<?>[] types, Object[] args) {
        // The counts must be equal: types {int, String} with args {1} returns false before any
        // type is examined.
        if ( types.length != args.length ) return false;

        for ( int i = 0; i < types.length; i++ ) {
            // A primitive slot needs its exact wrapper. Null fails because instanceof is false for
            // null. No widening applies, so an Integer does not match long.
            if ( types[i].isPrimitive() ) {
                // Example: types {int} with args {5} passes, because 5 autoboxes to Integer; args
                // {5L} fails, because Long is not Integer.
                if ( types[i] == int.class && !(args[i] instanceof Integer) ) return false;
                if ( types[i] == byte.class && !(args[i] instanceof Byte) ) return false;
                if ( types[i] == char.class && !(args[i] instanceof Character) ) return false;
                if ( types[i] == boolean.class && !(args[i] instanceof Boolean) ) return false;
                if ( types[i] == double.class && !(args[i] instanceof Double) ) return false;
                if ( types[i] == float.class && !(args[i] instanceof Float) ) return false;
                if ( types[i] == long.class && !(args[i] instanceof Long) ) return false;
                if ( types[i] == short.class && !(args[i] instanceof Short) ) return false;
            } else {
                Object arg = args[i];
                // Null is accepted for any reference parameter type.
                if ( arg != null ) {
                    // isInstance accepts subclasses and implementations: a String passes for
                    // CharSequence or Object, while an Integer fails for Long.
                    if ( !types[i].isInstance(arg) ) return false;
                }
            }
        }
        // Reached only when every position passed, so two empty arrays match.
        return true;
    }

    /**
     * The constructor and invoke always throw IllegalStateException, whatever arguments they
     * receive.
     */
    public static class Stub {
        public Stub(Object... args) {
            throw new IllegalStateException("Failed to new a instance");
        }

        public static Object invoke(Object... args) {
            throw new IllegalStateException("Failed to invoke the method");
        }
    }

    /**
     * The static fields are shared by all instances, while value and index belong to each
     * instance; staticLimit starts at 0 like any int field.
     */
    public static class Counter {
        public static int staticCounter = 0;
        public static int staticLimit;
        public int value = 0;
        public int index = 0;

        public static void reset() {
        }

        public static void clear() {
        }
    }

    /**
     * Adds call arguments, a stamp, a count and two ExecState links to the active flag it inherits
     * from Flagged.
     */
    public static final class CallRecord extends Flagged {
        public long stamp;
        public Object[] args;
        public ExecState first;
        public ExecState second;
        public int count;
    }

    /**
     * next links entries into a singly linked chain; the only constructor fixes hash and seed at
     * zero, and type stays assignable.
     */
    public static class MethodEntry {
        public final int hash;
        public final MethodType cachedType = null;
        public MethodEntry next;
        public final long seed;
        public MethodType type;

        public MethodEntry() {
            hash = 0;
            seed = 0L;
        }
    }

    public static class Flagged {
        public boolean active;
    }

    /**
     * Every field is transient, so Java serialization would skip all of them.
     */
    public static final class ExecState {
        public transient long timeNanos;
        public transient long seq;
        /**
         * state is volatile, so a write on one thread is seen by later reads on other threads
         * without locking; the other fields have no such guarantee.
         */
        public transient volatile int state;
        public transient int level;
        public transient int flags;
        public transient Object receiver;
        public transient Class<?> declaringClass;
        public transient String label;
        public transient Object target;
        public transient Object extra;
        public transient Object[] locals;
        public transient short kind;
        public transient short flagBits;
        public transient int depth;
        public transient int stackTop;
        public transient int maxStack;
        public transient int limit;
        public transient int offset;
        public transient int slot;
        public transient int gen;
        public transient int version;
        public transient int misses;
        public transient long cookie;
        public transient int mode;
        public transient ClassLoader loader;
        public transient Class<?> ownerClass;

    }
}
