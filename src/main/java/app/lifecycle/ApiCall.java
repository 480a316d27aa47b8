package app.lifecycle;

import app.api.feature.Feature;

/**
 * An {@link ApiCall2} that can tell whether it applies to a client and which
 * {@link Feature features} it requires.
 */
public abstract class ApiCall extends ApiCall2
{
    /**
     * The priority goes straight to ApiCall2. This class only adds the applicability and feature
     * checks below.
     */
    public ApiCall(final int fPriority)
    {
        super(fPriority);
    }

    /**
     * Gets whether the given {@link ApiEntry}'s state is applicable to this API call.
     */
    public abstract boolean isApplicable(final ApiEntry clientRecord);

    /**
     * Gets the list of {@link Feature features} that are required on the given {@link ApiEntry}
     * in order for this API call to be executed.
     */
    public abstract Feature[] getRequiredFeatures(final ApiEntry clientRecord);
}
