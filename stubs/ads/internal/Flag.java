package ads.internal;

/** Stand-in for the ads SDK's flags: the two below move initialization to a background thread when set. */
public final class Flag {

    public static final Flag THREAD_POOL_INITIALIZATION = new Flag(false);

    public static final Flag SERIAL_INITIALIZATION = new Flag(false);

    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
