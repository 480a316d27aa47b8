// Stand-in for a library-internal transcoder (not in this tree): it wraps a decoded resource as another kind.
package transcode;

import options.LoadOptions;
import resource.ResourceHolder;

public interface ResourceConverter {
    ResourceHolder wrapSource(ResourceHolder data, LoadOptions options);
}
