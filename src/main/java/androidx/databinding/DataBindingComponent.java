package androidx.databinding;

/**
 * Written by the data binding compiler into each app (one getter per binding adapter that is an
 * instance method); this app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
