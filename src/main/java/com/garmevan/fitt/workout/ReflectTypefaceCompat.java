/*
 * Creates a Typeface for one font family by reflectively calling Typeface's declared
 * createFromFamiliesWithDefault, wrapping the family in a one-element array of the inherited
 * familyClass and passing "sans-serif" as the fallback name with -1 for both int arguments.
 */
package com.garmevan.fitt.workout;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectTypefaceCompat extends TypefaceCompatBase {
    @Override
    public Typeface createTypeface(Object family) {
        try {
            Object familyArray = Array.newInstance(familyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createMethod.invoke(null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException e) {
            // Reflection failures are rethrown unchecked, so callers see a RuntimeException.
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findCreateMethod(Class<?> familyClass) throws NoSuchMethodException {
        // The array exists only to obtain the array class that the method signature requires.
        Object familyArray = Array.newInstance(familyClass, 1);
        Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                new Class[]{familyArray.getClass(), String.class, int.class, int.class});
        createMethod.setAccessible(true);
        return createMethod;
    }
}
