package ads.internal;

/** Stand-in for the ads SDK's holder of its flag reader. */
public final class ClientFlags {

    public static final ClientFlags INSTANCE = new ClientFlags();

    public final Reader reader = new Reader();

    public static final class Reader {

        public <T> T read(Flag<T> flag) {
            return flag.get();
        }
    }
}
