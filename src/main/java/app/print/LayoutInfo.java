/*
 * Value type for one print layout, carrying page count, orientation, a show-total flag and four
 * margins, with field-by-field equality, hashing and a readable string. isPort is the one mutable
 * field; PrintLayoutAction overwrites it from the chosen paper size just before page views are
 * built.
 */
package app.print;

public final class LayoutInfo {
    public final int pageCount;
    /**
     * Left non-final so the print step can set orientation from the actual media after the object
     * exists.
     */
    public boolean isPort;
    public final boolean showTotal;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    
    @Override
    public final String toString() {
        final int pageCount = this.pageCount;
        final boolean isPort = this.isPort;
        final boolean showTotal = this.showTotal;
        final int left = this.left;
        final int top = this.top;
        final int right = this.right;
        final int bottom = this.bottom;
        final StringBuilder sb = new StringBuilder();
        sb.append("LayoutInfo(pageCount=");
        sb.append(pageCount);
        sb.append(", isPort=");
        sb.append(isPort);
        sb.append(", showTotal=");
        sb.append(showTotal);
        sb.append(", left=");
        sb.append(left);
        sb.append(", top=");
        sb.append(top);
        sb.append(", right=");
        sb.append(right);
        sb.append(", bottom=");
        sb.append(bottom);
        sb.append(")");
        return sb.toString();
    }
    
    public LayoutInfo(final int pageCount, final boolean isPort, final boolean showTotal, final int left, final int top, final int right, final int bottom) {
        super();
        this.pageCount = pageCount;
        this.isPort = isPort;
        this.showTotal = showTotal;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutInfo)) {
            return false;
        }
        final LayoutInfo layoutInfo = (LayoutInfo)o;
        // Equal only when all seven fields match, including the mutable orientation.
        return this.pageCount == layoutInfo.pageCount && this.isPort == layoutInfo.isPort && this.showTotal == layoutInfo.showTotal && this.left == layoutInfo.left && this.top == layoutInfo.top && this.right == layoutInfo.right && this.bottom == layoutInfo.bottom;
    }
    
    @Override
    public final int hashCode() {
        int n;
        // Skipping the multiply when pageCount is 0 changes nothing, since 0 times 31 is 0.
        // Example: pageCount 1, isPort true, everything else 0 gives n 31, n2 32, n3 992, then
        // four more multiplications by 31 give 916132832; larger inputs wrap silently in int
        // arithmetic.
        if ((n = this.pageCount) != 0) {
            n *= 31;
        }
        final int n2 = n + (this.isPort ? 1 : 0);
        final int n3 = n2 * 31;
        final int showTotal = this.showTotal ? 1 : 0;
        return ((((n3 + showTotal) * 31 + this.left) * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }
}
