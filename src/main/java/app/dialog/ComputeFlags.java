package app.dialog;

import java.util.AbstractList;
import java.util.List;

import app.material2.CalculateSettings;

/**
 * State shared by the progress dialogs and the solvers: running stays set while a calculation may
 * go on, and the stop button or closing the dialog clears it.
 */
public final class ComputeFlags {
    public static volatile boolean running;
    /**
     * While set, CalcController starts no new calculation.
     */
    public static volatile boolean busy;
    /**
     * Head allowances the "best" and "go on" modes run through: the current head allowance
     * setting, read when a solver asks for it.
     */
    public static final List<Integer> DEFAULT_LEFTS = new AbstractList<Integer>() {
        @Override
        public Integer get(int index) {
            return CalculateSettings.instance.left;
        }

        @Override
        public int size() {
            return 1;
        }
    };
}
