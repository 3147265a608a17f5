package b3;

/** Stand-in for the ads SDK's initialization callback. */
public interface b_2 {

    /** Initialization has completed. */
    void a();
}
