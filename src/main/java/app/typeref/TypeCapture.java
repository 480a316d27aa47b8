/*
 * Captures a generic type at runtime using Gson's internal $Gson$Types helpers. Either the
 * no-argument constructor of a direct anonymous subclass reads the type argument from its generic
 * superclass, or the Type is passed in directly. Both constructors canonicalize the type and cache
 * its raw class and hash. equals compares types through $Gson$Types.equals.
 */
package app.typeref;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int typeHash;

    // Reads the type argument from a direct anonymous subclass.
    @SuppressWarnings("unchecked")
    public TypeCapture() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superclass;
            if (parameterizedType.getRawType() == TypeCapture.class) {
                type = $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
                rawType = (Class<? super T>) $Gson$Types.getRawType(type);
                typeHash = type.hashCode();
                return;
            }
        } else if (superclass == TypeCapture.class) {
            throw new IllegalStateException(
                    "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code"
                            + " shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        // Reached by indirect subclasses, whose superclass is a plain Class, and by parameterized
        // superclasses other than TypeCapture.
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @SuppressWarnings("unchecked")
    public TypeCapture(Type type) {
        // A null type throws NullPointerException before canonicalizing.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        typeHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeCapture && $Gson$Types.equals(type, ((TypeCapture<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
