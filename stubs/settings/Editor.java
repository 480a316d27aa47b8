// Stand-in for a library-internal settings editor (not in this tree): it takes one value.
package settings;

public class Editor {
    public Object value;

    public void set(Object value) {
        this.value = value;
    }
}
