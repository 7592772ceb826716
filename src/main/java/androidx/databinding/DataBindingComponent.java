package androidx.databinding;

/**
 * The app-level binding component; no binding adapter here needs an instance, so it is empty.
 */
public interface DataBindingComponent {
}
