package base;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData that the view model's UI events are kept in.
 */
public class BaseWrapper<T> extends MutableLiveData<T> {
}
