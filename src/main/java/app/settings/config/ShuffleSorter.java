/*
 * Reorders a stock list and a demand list in place. Each reshuffle shuffles the stocks. It
 * alternates the demands between a BlankLengthComparator(2) sort and a random order, starting with
 * the sort because sorted begins false. The constructor keeps the caller's lists themselves, so
 * those lists are the ones reordered.
 */
package app.settings.config;

import sorting.BlankLengthComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.Blank;
import app.model.Material;

public final class ShuffleSorter {
    public boolean sorted;
    public List<Material> stocks;
    public List<Blank> demands;

    public ShuffleSorter(ArrayList stocks, ArrayList demands) {
        this.stocks = stocks;
        this.demands = demands;
    }

    public final void reshuffle() throws NullPointerException {
        Collections.shuffle(this.stocks);
        if (this.sorted) {
            this.sorted = false;
            Collections.shuffle(this.demands);
        } else {
            this.sorted = true;
            Collections.sort(this.demands, new BlankLengthComparator(2));
        }
    }
}
