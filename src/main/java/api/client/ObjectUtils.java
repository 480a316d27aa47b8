/*
 * Null-safe equality and a small builder for ClassName{key=value, ...} strings.
 */
package api.client;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class ObjectUtils {

    /**
     * Returns true when both arguments are the same reference, including both null. Returns false
     * when only a is null. Otherwise it returns a.equals(b).
     */
    public static boolean objectsEqual(Object a, Object b) {
        if (a != b) {
            if (a == null)
                return false;
            return a.equals(b);
        }
        return true;
    }

    /**
     * Collects fields in insertion order and joins them on toString.
     */
    public final static class ToStringHelper {

        public final ArrayList fields;

        public final Object object;

        public ToStringHelper(Object object) {
            Preconditions.checkNotNull(object);
            this.object = object;
            this.fields = new ArrayList();
        }

        /**
         * The value comes first and the name second, and the value is turned into text when it is
         * added.
         */
        public final void addField(Object obj, String str) {
            fields.add(str + "=" + obj);
        }

        /**
         * For example, fields a=1 and b=x on an object of class Foo give "Foo{a=1, b=x}". With no
         * fields the result is "Foo{}".
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder(100);
            builder.append(object.getClass().getSimpleName());
            builder.append('{');
            int length = fields.size();
            for (int i = 0; i < length; i++) {
                builder.append((String) fields.get(i));
                if (i < length - 1) {
                    builder.append(", ");
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }
}
