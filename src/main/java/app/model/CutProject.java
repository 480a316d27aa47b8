/*
 * Serializable holder of an int id, metadata strings, a source string, a list of Project entries
 * and a list of ProductInfo patterns, with four SOURCE_ code constants alongside.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public final class CutProject implements Serializable {

    public static final String SOURCE_SHEET = "nfu";//板材
    public static final String SOURCE_GLASS = "vsa";//玻璃
    public static final String SOURCE_OPTIMIZE = "gvd";//优化
    public static final String SOURCE_PERMUTATION ="gtsas";//排列

    public int id;
    public String fileName;
    public String synopsis;
    public String time;
    public String name;
    public List<Project> list;
    public String source;
    public List<ProductInfo> patternList;
}
