// Stand-in for a library-internal query filter (not in this tree): whether a document matches.
package query;

import model.MutationResult;

public interface MutationFilter {
    boolean matches(MutationResult document);
}
