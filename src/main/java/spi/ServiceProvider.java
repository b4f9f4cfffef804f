/*
 * An annotation kept at runtime, which ServiceLoader reads by reflection on each listed class.
 */
package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as an implementation of the service interface {@link #value()}. {@link ServiceLoader}
 * finds it when it is also listed in {@code META-INF/spi/<interface name>}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    /**
     * Compared by identity with the interface being requested, so naming a super-interface does
     * not match.
     */
    Class<?> value();

    String alias() default "";
}
