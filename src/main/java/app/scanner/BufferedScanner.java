/*
 * Holds the tables and input buffering for a table-driven scanner. A static initializer expands
 * compact encoded strings into a character map and into action, row map, transition and attribute
 * arrays. Each instance pulls characters from a Reader into a growable char buffer that four
 * positions index: startRead, markedPos, currentPos and endRead. text() returns the span from
 * startRead to markedPos, and refill() shifts that span to the front before reading more.
 */
package app.scanner;

import jxl.biff.WorkbookMethods;
import jxl.biff.formula.ExternalSheet;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class BufferedScanner {
    public static final char[] CHAR_MAP;
    public static final int[] ACTIONS;
    public static final int[] ROW_MAP;
    public static final int[] TRANSITIONS;
    public static final String[] ERROR_MESSAGES;
    public static final int[] ATTRIBUTES;
    public ExternalSheet context;
    public WorkbookMethods listener;
    public int lexicalState;
    public int state;
    public int startRead;
    public int charOffset;
    public Reader reader;
    public boolean eofDone;
    public char[] buffer;
    public int currentPos;
    public int markedPos;
    public int endRead;
    public boolean atEof;

    // The tables are stored run-length encoded as (count, value) character pairs
    static {
        // One entry per possible 16-bit char value.
        char[] cArr = new char[65536];
        int i = 0;
        int i2 = 0;
        while (i < 100) {
            int i3 = i + 1;
            int charAt = "".charAt(i);
            i = i3 + 1;
            char charAt2 = "".charAt(i3);
            // Because this is a do-while, a pair with count 0 still writes its value once. Pair
            // (3, v) fills three slots with v.
            do {
                cArr[i2] = charAt2;
                i2++;
                charAt--;
            } while (charAt > 0);
        }
        CHAR_MAP = cArr;
        // Sized 94, the same as ROW_MAP and ATTRIBUTES.
        int[] iArr = new int[94];
        int i4 = 0;
        int i5 = 0;
        while (i4 < 126) {
            int i6 = i4 + 1;
            int charAt3 = "".charAt(i4);
            i4 = i6 + 1;
            char charAt4 = "".charAt(i6);
            do {
                iArr[i5] = charAt4;
                i5++;
                charAt3--;
            } while (charAt3 > 0);
        }
        ACTIONS = iArr;
        // Each row map entry is packed into two characters (high and low 16 bits)
        int[] iArr2 = new int[94];
        int i7 = 0;
        int i8 = 0;
        // 188 characters give 94 entries, two characters each.
        while (i7 < 188) {
            int i9 = i7 + 1;
            // Characters 0x0001 and 0x0002 combine to 0x00010002, which is 65538.
            iArr2[i8] = ("".charAt(i7) << 16) | "".charAt(i9);
            i7 = i9 + 1;
            i8++;
        }
        ROW_MAP = iArr2;
        int[] iArr3 = new int[2627];
        int i10 = 0;
        int i11 = 0;
        // 1058 characters form 529 pairs that expand to 2627 entries.
        while (i10 < 1058) {
            int i12 = i10 + 1;
            int charAt5 = "".charAt(i10);
            i10 = i12 + 1;
            // Stored values are one higher than the decoded ones, so a stored 0 becomes -1.
            int charAt6 = "".charAt(i12) - 1;
            do {
                iArr3[i11] = charAt6;
                i11++;
                charAt5--;
            } while (charAt5 > 0);
        }
        TRANSITIONS = iArr3;
        ERROR_MESSAGES = new String[]{"", "", ""};
        int[] iArr4 = new int[94];
        int i13 = 0;
        int i14 = 0;
        while (i13 < 102) {
            int i15 = i13 + 1;
            int charAt7 = "".charAt(i13);
            i13 = i15 + 1;
            char charAt8 = "".charAt(i15);
            do {
                iArr4[i14] = charAt8;
                i14++;
                charAt7--;
            } while (charAt7 > 0);
        }
        ATTRIBUTES = iArr4;
    }

    public BufferedScanner(StringReader stringReader) {
        this.lexicalState = 0;
        // Starts at 16384 chars; refill() grows it when needed.
        this.buffer = new char[16384];
        this.reader = stringReader;
    }

    public final String text() {
        // Needs markedPos >= startRead, or the String constructor throws on the negative length.
        return new String(this.buffer, this.startRead, this.markedPos - this.startRead);
    }

    /**
     * Refills the buffer from the reader, compacting it first and growing it if needed.
     *
     * @return true when the end of the input has been reached
     */
    public final boolean refill() throws IOException {
        // With startRead=10, endRead=50 and currentPos=30, compaction moves 40 chars to the front,
        // giving endRead=40 and currentPos=20.
        int i = this.startRead;
        if (i > 0) {
            char[] cArr = this.buffer;
            System.arraycopy(cArr, i, cArr, 0, this.endRead - i);
            this.endRead -= this.startRead;
            this.currentPos -= this.startRead;
            this.markedPos -= this.startRead;
            this.startRead = 0;
        }
        int i2 = this.currentPos;
        char[] cArr2 = this.buffer;
        // Grows to twice currentPos and keeps the old contents at the same indexes.
        if (i2 >= cArr2.length) {
            char[] cArr3 = new char[i2 * 2];
            System.arraycopy(cArr2, 0, cArr3, 0, cArr2.length);
            this.buffer = cArr3;
        }
        Reader reader = this.reader;
        char[] cArr4 = this.buffer;
        int i3 = this.endRead;
        // Fills only the free tail after endRead.
        int read = reader.read(cArr4, i3, cArr4.length - i3);
        // A read of 0 chars also returns false; only -1 marks the end.
        if (read >= 0) {
            this.endRead += read;
            return false;
        }
        return true;
    }
}
