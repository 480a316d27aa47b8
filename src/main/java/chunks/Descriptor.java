package chunks;

import java.io.IOException;

import app.pkginfo.AppUtils;
import assertions.ArgChecker;
import logging.ClassLogger;

public final class Descriptor extends ComputeActivity {
    static {
        ClassLogger.forClass(Descriptor.class);
    }

    public Descriptor(Stream f) throws IOException {
        super(FragmentClickListener.DESCRIPTOR);
        TypeTag fmt = TypeTag.DEFAULT;
        ChildClickListener h = header;
        h.version = 2;
        h.id = fmt.code;
        AppUtils state = f.state;
        if (state != AppUtils.emptyB && state != AppUtils.emptyD) {
            ArgChecker.check(state == AppUtils.emptyC);
            ArgChecker.check(false);
            throw null;
        }
        ArgChecker.check(state == AppUtils.emptyB || state == AppUtils.emptyD);
        throw null;
    }

    public Descriptor(ChildClickListener chunk) {
        super(chunk);
        // format tag id; the matching tag is looked up but not kept
        int id = header.id;
        int i = 0;
        // Stops at the first tag whose code matches, or at ALL.length when none does.
        while (i < TypeTag.ALL.length && TypeTag.ALL[i].code != id) {
            i++;
        }
        // The payload must hold at least 28 bytes, or these reads throw
        // ArrayIndexOutOfBoundsException.
        byte[] b = getPayload();
        byte x0 = b[24];
        byte x1 = b[25];
        byte x2 = b[26];
        byte x3 = b[27];
    }

    @Override
    public byte[] getBytes() {
        // Re-encodes the payload exactly as it was read.
        return encode(getPayload());
    }
}
