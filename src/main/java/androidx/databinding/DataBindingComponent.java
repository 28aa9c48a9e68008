package androidx.databinding;

/**
 * Smallest version (client helper) of the data-binding compiler's component interface: no
 * instance binding adapters are used.
 */
public interface DataBindingComponent {
}
