/*
 * Finds providers when load is called. It reads class names from every matching index resource on
 * the service's class loader, checks each class for the marker annotation and for assignability,
 * and takes the instance from a process-wide cache. The constructor does all the work, so each
 * load rereads the indexes and the returned loader is a fixed snapshot. Iteration follows index
 * order, with duplicate names removed.
 */
package spi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The implementations of a service interface: the classes named, one a line, in the index
 * {@code META-INF/spi/<interface name>} that carry {@code @ServiceProvider(<interface>)}. A listed
 * class that the build left out is skipped. Each class is made once (public no-argument
 * constructor) and that instance is returned by every later load.
 */
public final class ServiceLoader<S> implements Iterable<S> {
    private static final String INDEX = "META-INF/spi/";
    /**
     * Keyed by provider class and shared by all services, so a class listed for two interfaces is
     * created once and the same object serves both.
     */
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private final List<S> providers = new ArrayList<>();

    private ServiceLoader(Class<S> service) {
        ClassLoader loader = service.getClassLoader();
        for (String name : names(loader, service)) {
            Class<?> cls;
            try {
                // Passing false loads the class without running its static initializers; those run
                // only when create instantiates it.
                cls = Class.forName(name, false, loader);
            } catch (ClassNotFoundException e) {
                continue;
            }
            ServiceProvider mark = cls.getAnnotation(ServiceProvider.class);
            // The annotation must name exactly this interface, and a super-interface does not
            // count. The class must also implement it, so the cast below cannot fail.
            if (mark != null && mark.value() == service && service.isAssignableFrom(cls)) {
                // If create throws, computeIfAbsent stores nothing and the IllegalStateException
                // escapes the constructor, so the whole load fails for this service.
                providers.add(service.cast(INSTANCES.computeIfAbsent(cls, ServiceLoader::create)));
            }
        }
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service);
    }

    /**
     * The first provider, or null when there is none.
     */
    public S get() {
        // First means first in index order, and names from the earliest-read index resource come
        // first.
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        // The read-only view stops callers from changing the provider list, while the provider
        // objects themselves stay shared.
        return Collections.unmodifiableList(providers).iterator();
    }

    private static Set<String> names(ClassLoader loader, Class<?> service) {
        Set<String> names = new LinkedHashSet<>();
        try {
            // getResources returns every resource with this name, for example one per jar, so
            // providers from several modules are merged.
            Enumeration<URL> urls = loader.getResources(INDEX + service.getName());
            while (urls.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Surrounding spaces are trimmed, so "  a.b.Impl  " becomes "a.b.Impl".
                        // Blank lines and lines starting with # are skipped.
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            // The LinkedHashSet keeps first-seen order and drops a name listed
                            // twice, even across different index files.
                            names.add(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A read failure on any index aborts the whole load instead of skipping that one file.
            throw new IllegalStateException("Cannot read the index of " + service.getName(), e);
        }
        return names;
    }

    private static Object create(Class<?> cls) {
        try {
            // A missing no-argument constructor, an abstract class or a constructor that throws
            // all end up as the IllegalStateException below.
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create service provider " + cls.getName(), e);
        }
    }
}
