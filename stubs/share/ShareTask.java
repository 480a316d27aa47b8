// Stand-in for a library-internal share task (not in this tree): the file it shares.
package share;

import java.io.File;

public class ShareTask {
    public final File outputFile;

    public ShareTask(File outputFile) {
        this.outputFile = outputFile;
    }
}
