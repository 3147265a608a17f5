package ads;

/** Stand-in for the ads SDK's ad request; the stand-in's requests carry nothing. */
public final class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
