/*
 * Builds an object through a constructor chosen by the runtime types of the given arguments, and
 * reaches non-public constructors by reflection. newInstance walks the declared constructors and
 * asks accepts whether each one fits, then calls the first match. box lets a primitive parameter
 * match its wrapper object.
 */
package account.parcel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Calls the field-by-field constructor of a Play services parcelable. Those constructors (the ones
 * the services' own creators use) are not public, so they are looked up and called by reflection:
 * the first declared constructor whose parameters accept the arguments in order is used (a null
 * argument never matches a primitive parameter).
 */
public final class ParcelConstructors {
    private ParcelConstructors() {
    }

    public static <T> T newInstance(Class<T> type, Object... args) {
        // Reflection lists declared constructors in no guaranteed order, so when two constructors
        // accept the same arguments, the one called is whichever comes first.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (!accepts(constructor.getParameterTypes(), args)) {
                continue;
            }
            try {
                constructor.setAccessible(true);
                return type.cast(constructor.newInstance(args));
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
        throw new IllegalArgumentException("No constructor of " + type.getName() + " takes these " + args.length + " arguments");
    }

    private static boolean accepts(Class<?>[] parameters, Object[] args) {
        // The argument count must match exactly, and varargs are not expanded, so a varargs
        // constructor matches only when the last argument is already an array.
        if (parameters.length != args.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (args[i] == null) {
                if (parameters[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(parameters[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        // After the seven checks the only primitive left is double, since void never appears as a
        // parameter type.
        return Double.class;
    }
}
