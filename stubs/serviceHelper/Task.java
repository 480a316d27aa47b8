// Stand-in for a library-internal database task (not in this tree): it runs against one target.
package serviceHelper;

public interface Task {
    Object apply(Object target);
}
