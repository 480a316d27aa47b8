// Stand-in for a library-internal status converter (not in this tree): it turns a finished
// pending result into a void task value.
package sdkhelper;

import com.google.android.gms.common.api.Result;

import api.client.ResultConverter;

public class CoroutineUtils implements ResultConverter<Result, Void> {
    @Override
    public Void convert(Result result) {
        return null;
    }
}
