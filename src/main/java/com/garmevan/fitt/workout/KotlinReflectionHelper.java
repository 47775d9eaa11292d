/*
 * Chooses one reflection factory when the class loads. It uses Kotlin's full reflection
 * implementation when that class can be loaded, instantiated and cast; otherwise it uses a plain
 * ReflectionFactoryBase. The static helpers forward to it.
 */
package com.garmevan.fitt.workout;

public class KotlinReflectionHelper {
    public static final ReflectionFactoryBase FACTORY;
    public static final KClassInterface[] EMPTY_ARRAY;

    static {
        ReflectionFactoryBase factory = null;
        try {
            Class<?> implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (ReflectionFactoryBase) implClass.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignore) {
        }

        // Any of the caught failures leaves factory null, so the fallback applies.
        if (factory == null) {
            factory = new ReflectionFactoryBase();
        }

        FACTORY = factory;
        EMPTY_ARRAY = new KClassInterface[0];
    }

    public static KClassInterface getOrCreateKotlinClass(Class<?> jClass) {
        return FACTORY.getOrCreateKotlinClass(jClass);
    }

    public static String renderType(KClassRef kType) {
        return FACTORY.renderType(kType);
    }

}
