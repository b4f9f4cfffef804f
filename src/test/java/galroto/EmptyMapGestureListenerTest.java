/*
 * Checks that EmptyMapGestureListener answers every MapGestureListener callback without consuming
 * the gesture.
 */
package galroto;

import static org.junit.Assert.*;

import com.didi.map.outer.model.MapGestureListener;

import java.lang.reflect.Method;

import org.junit.Test;

public class EmptyMapGestureListenerTest {
    @Test
    public void consumesNoGesture() throws Exception {
        MapGestureListener listener = new EmptyMapGestureListener();
        assertFalse(listener.onSingleTap(1f, 2f));
        // Reflection covers every public interface method, so a callback added to
        // MapGestureListener is checked without editing this test. Float and double parameters get
        // zero, and every other parameter is passed as null.
        for (Method method : MapGestureListener.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == float.class) {
                    args[i] = 0f;
                } else if (types[i] == double.class) {
                    args[i] = 0d;
                }
            }
            Object answer = method.invoke(listener, args);
            // Every boolean callback must return false. The method name is the assertion message,
            // so a failure names the callback.
            if (method.getReturnType() == boolean.class) {
                assertEquals(method.getName(), Boolean.FALSE, answer);
            }
        }
    }
}
