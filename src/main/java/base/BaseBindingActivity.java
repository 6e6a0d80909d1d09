package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jp.common.base.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Activity base: binds layoutId(), takes the view model named by the first type argument from
 * this activity's store and passes its string events to showMessage, then calls initView,
 * createObserver and initData in that order.
 */
public abstract class BaseBindingActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    private DB dataBinding;

    public abstract int layoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void initData();

    public abstract void showMessage(String message);

    public DB getDataBinding() {
        return dataBinding;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, layoutId());
        Class<VM> cls = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        VM viewModel = new ViewModelProvider(this).get(cls);
        viewModel.getEvents().getStringEvent().observe(this, this::showMessage);
        initView(savedInstanceState);
        createObserver();
        initData();
    }
}
