// Stand-in for the XUI list's simple row holder (XUI is not served): the row, its title and icon.
package app.widget.simple;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleViewHolder {
    public LinearLayout content;
    public TextView title;
    public ImageView icon;
}
