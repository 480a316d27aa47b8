// Stand-in for a library-internal single-delivery live value (not in this tree).
package livedata;

import androidx.lifecycle.MutableLiveData;

public class SingleEvent<T> extends MutableLiveData<T> {
}
