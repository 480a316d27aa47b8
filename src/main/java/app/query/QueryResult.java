package app.query;

import java.util.ArrayList;
import java.util.List;

import app.model.FormulaBean;

/**
 * What the formula screen answers about its tabs: the field names and the formulas as they stand.
 */
public interface QueryResult {
    ArrayList getFields();

    List<FormulaBean> getResult();
}
