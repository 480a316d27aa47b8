package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a field or method the key stored in {@link #value()}, with further accepted
 * names in {@link #alternate()}.
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface KeyAlias {

    /** The key name. */
    String value();

    /** Further accepted names. Empty by default. */
    String[] alternate() default {};
}
