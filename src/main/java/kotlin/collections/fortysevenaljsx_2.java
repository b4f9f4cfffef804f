/*
 * Turns an array into a List through Arrays.asList, which gives a fixed-size view.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public class fortysevenaljsx_2 {

    public static <T> List<T> asList(T[] array) {

        return Arrays.asList(array);

    }

}
