package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would generate. No binding adapter
 * here needs an instance, so it declares none.
 */
public interface DataBindingComponent {
}
