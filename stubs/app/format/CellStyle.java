// Stand-in for a spreadsheet library's cell format type as the spreadsheet copy names it (its
// formats are the render copy's pipeline stages, not jxl's): what a cell's style is.
package app.format;

public interface CellStyle {
}
