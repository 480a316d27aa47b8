// Stand-in for a library-internal step (not in this tree): it reads the components a registrar offers.
package registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List getComponents(ComponentRegistrar componentRegistrar);
}
