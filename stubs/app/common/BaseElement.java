// Stand-in for a library-internal spreadsheet base class (not in this tree): the base of the
// spreadsheet copy's CellBase, which adds nothing to it.
package app.common;

public class BaseElement {
}
