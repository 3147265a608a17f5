package ads.internal;

/**
 * Stand-in for the ads SDK's flags: the two below move initialization to a background thread when
 * set.
 */
public final class Flag<T> {

    public static final Flag<Boolean> THREAD_POOL_INITIALIZATION = new Flag<>(false);

    public static final Flag<Boolean> SERIAL_INITIALIZATION = new Flag<>(false);

    private final T value;

    public Flag(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
