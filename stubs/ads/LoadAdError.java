package ads;

/** Stand-in for the ads SDK's load error. */
public final class LoadAdError {

    /** The message. */
    public final String b;

    public LoadAdError(String message) {
        b = message;
    }
}
