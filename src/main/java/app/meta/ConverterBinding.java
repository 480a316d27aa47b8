package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field or type to a converter class.
 */
@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConverterBinding {
    /** The converter class. */
    Class<?> value();
    /** Null-safety flag, true by default. */
    boolean nullSafe() default true;
}
