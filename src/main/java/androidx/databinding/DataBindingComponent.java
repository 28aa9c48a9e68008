package androidx.databinding;

/** The app's binding-adapter component (generated in a Gradle build); this app declares no instance adapters. */
public interface DataBindingComponent {
}
