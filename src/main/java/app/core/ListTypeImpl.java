/*
 * Lets code that takes a java.lang.reflect.Type describe a list whose element class is known only
 * at runtime; new ListTypeImpl(Foo.class) stands for List<Foo>.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Small {@link ParameterizedType} impl describing {@code List<T>} at runtime.
 * getRawType() is always List.class; actualTypeArguments[0] is the element
 * type supplied to the constructor. getOwnerType() is always {@code null}.
 */
public class ListTypeImpl implements ParameterizedType {

    public final Class elementType;

    public ListTypeImpl(Class elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A fresh array on each call, so a caller that edits the result cannot change the stored
        // element type.
        return new Type[]{elementType};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
