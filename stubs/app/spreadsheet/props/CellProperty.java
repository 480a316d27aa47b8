// Stand-in for a jxl format type as the spreadsheet copy names it: the side of a cell a border is
// set on.
package app.spreadsheet.props;

public class CellProperty {
}
