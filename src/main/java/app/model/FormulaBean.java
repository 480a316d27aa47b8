/*
 * Android Parcelable holder of five strings; CREATOR rebuilds an instance by handing the Parcel to
 * the Parcel constructor, which reads back what writeToParcel wrote.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FormulaBean implements Parcelable {
    public String name;
    public String count;
    public String formula;
    public String width;
    public String alias;

    public FormulaBean() {
    }

    /**
     * Omits width and alias, so the output shows only the first three fields.
     */
    @Override
    public String toString() {
        return "FormulaBean{" +
                "name='" + name + '\'' +
                ", count='" + count + '\'' +
                ", formula='" + formula + '\'' +
                '}';
    }

    /**
     * Must read in the same order writeToParcel writes: name, count, formula, width, alias.
     */
    public FormulaBean(Parcel in) {
        name = in.readString();
        count = in.readString();
        formula = in.readString();
        width = in.readString();
        alias = in.readString();
    }

    public static final Creator<FormulaBean> CREATOR = new Creator<FormulaBean>() {
        @Override
        public FormulaBean createFromParcel(Parcel in) {
            return new FormulaBean(in);
        }

        @Override
        public FormulaBean[] newArray(int size) {
            return new FormulaBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor, or every
        // later value shifts.
        dest.writeString(name);
        dest.writeString(count);
        dest.writeString(formula);
        dest.writeString(width);
        dest.writeString(alias);
    }
}
