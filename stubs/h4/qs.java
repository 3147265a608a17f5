package h4;

/** Stand-in for the ads SDK's flags: a and b move initialization to a background thread when set. */
public final class qs {

    public static final qs a = new qs(false);

    public static final qs b = new qs(false);

    private final Object value;

    public qs(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
