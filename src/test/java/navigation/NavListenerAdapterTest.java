/*
 * Tests that NavListenerAdapter gives every NavListener method a body that does nothing, so an
 * anonymous subclass hears only the one method it overrides. Each public method is called by
 * reflection with zero, false or null arguments. The calls are counted against a fixed total, and
 * onCodeQuery's default result must be zero.
 */
package navigation;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import navmodel.CodeRequest;

public class NavListenerAdapterTest {
    @Test
    public void subclassHearsOnlyWhatItOverridesAndTheRestAreNoOps() throws Exception {
        final List<String> heard = new ArrayList<>();
        NavListener listener = new NavListenerAdapter() {
            @Override
            public void onNaviStart() {
                heard.add("start");
            }
        };
        int events = 0;
        for (Method method : NavListener.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultOf(types[i]);
            }
            method.invoke(listener, args);
            events++;
        }
        // getMethods on an interface lists its public methods, inherited ones included, so this
        // count fails as soon as NavListener gains or loses one.
        assertEquals(96, events);
        assertEquals(1, heard.size());
        assertEquals(0, listener.onCodeQuery(new CodeRequest()));
    }

    /**
     * Each primitive gets a boxed zero or false, since invoke cannot unbox null into a primitive
     * parameter; every object type gets null.
     */
    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}
