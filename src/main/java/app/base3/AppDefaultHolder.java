/*
 * Package-private subclass adding only an explicit public no-argument constructor to
 * PrintPreviewActivity.
 */
package app.base3;

import app.print.PrintPreviewActivity;

class AppDefaultHolder extends PrintPreviewActivity {

    public AppDefaultHolder() {
    }
}
