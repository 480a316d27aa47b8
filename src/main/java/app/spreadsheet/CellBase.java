/*
 * Subclass of BaseElement that adds no members of its own.
 */
package app.spreadsheet;

import app.common.BaseElement;

public class CellBase extends BaseElement {
}
