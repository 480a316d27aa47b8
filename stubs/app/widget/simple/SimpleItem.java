// Stand-in for the XUI list's simple item (XUI is not served): a title.
package app.widget.simple;

public class SimpleItem {
    public CharSequence title;

    public SimpleItem(CharSequence title) {
        this.title = title;
    }
}
