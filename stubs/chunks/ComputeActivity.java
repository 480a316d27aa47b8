// Stand-in for jxl's EscherAtom (package-private in jxl 2.6.12): a drawing record that holds data,
// not other records.
package chunks;

public abstract class ComputeActivity extends Chunk {
    public ComputeActivity(FragmentClickListener type) {
        super(type);
    }

    public ComputeActivity(ChildClickListener header) {
        super(header);
    }
}
