/*
 * Serializable product record of strings plus lists of Attribute and Blank entries; Attribute is a
 * name-value pair of strings.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public final class ProductInfo implements Serializable {
    public String name;
    public String iconUrl;
    public String bianHao;
    public String des;
    public List<Attribute> attributes;
    public List<Blank> blanks;

    public static final class Attribute implements Serializable {
        public String name;
        public String value;

        public Attribute() {
        }
        /**
         * Copies both fields from src, which must be non-null.
         */
        public Attribute(Attribute src) {
            this.name = src.name;
            this.value = src.value;
        }

    }

}
