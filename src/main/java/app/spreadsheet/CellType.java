/*
 * Fixed set of named cell kinds as shared constants, compared by identity since equals is not
 * overridden; toString gives the display name, such as "String Formula".
 */
package app.spreadsheet;

public final class CellType {
    public String name;

    public CellType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }

    public static final CellType EMPTY = new CellType("Empty");
    public static final CellType LABEL = new CellType("Label");
    public static final CellType NUMBER = new CellType("Number");
    public static final CellType STRING_FORMULA = new CellType("String Formula");
    public static final CellType DATE = new CellType("Date");
}
