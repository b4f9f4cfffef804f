package app.reflect2;

import java.lang.invoke.MethodType;
import java.util.HashSet;
import java.util.Set;

public class ReflectSupport {
    public static final Set<String> names = new HashSet<>();

    /**
     * Checks whether the values could be passed, in order, for the given parameter types. Arrays
     * of different lengths never match.
     */
    public static boolean argsMatch(Class<?>[] cs, Object[] os) {
        if ( cs.length != os.length ) return false;

        for ( int i = 0; i < cs.length; i++ ) {
            // A primitive slot needs its exact wrapper. Null fails because instanceof is false for
            // null. No widening applies, so an Integer does not match long.
            if ( cs[i].isPrimitive() ) {
                if ( cs[i] == int.class && !(os[i] instanceof Integer) ) return false;
                if ( cs[i] == byte.class && !(os[i] instanceof Byte) ) return false;
                if ( cs[i] == char.class && !(os[i] instanceof Character) ) return false;
                if ( cs[i] == boolean.class && !(os[i] instanceof Boolean) ) return false;
                if ( cs[i] == double.class && !(os[i] instanceof Double) ) return false;
                if ( cs[i] == float.class && !(os[i] instanceof Float) ) return false;
                if ( cs[i] == long.class && !(os[i] instanceof Long) ) return false;
                if ( cs[i] == short.class && !(os[i] instanceof Short) ) return false;
            } else {
                Object obj = os[i];
                // Null is accepted for any reference parameter type.
                if ( obj != null ) {
                    if ( !cs[i].isInstance(obj) ) return false;
                }
            }
        }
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

    public static final class CallRecord extends Flagged {
        public long stamp;
        public Object[] args;
        public ExecState first;
        public ExecState second;
        public int count;
    }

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
