/*
 * Holds one mutable Cursor reference; the int constructor ignores its argument.
 */
package dynamite.loader;

import android.database.Cursor;

public final class CursorHolder {
   public Cursor cursor;

   public CursorHolder() {
   }

   public CursorHolder(int unused) {
   }
}
