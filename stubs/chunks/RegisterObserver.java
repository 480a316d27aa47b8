// Stand-in for jxl's DrawingGroupObject as the drawing copy names it (its members take jxl's own
// types): a drawing or chart of a sheet, which writes its records and builds its shape container.
package chunks;

import java.io.IOException;

import jxl.biff.drawing.Origin;
import jxl.write.biff.File;

public interface RegisterObserver {
    void writeTo(File buf) throws IOException;

    void close();

    void writeTo2(File buf) throws IOException;

    boolean isFirst();

    boolean isEmpty();

    SpanTextUtil build();

    Origin getType();
}
