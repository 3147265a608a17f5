package androidx.activity.result;

/** Stand-in for the ads SDK's full-screen content callback. */
public abstract class c_2 {

    /** The ad was dismissed. */
    public void e() {
    }

    /** The ad failed to show. */
    public void g() {
    }

    /** The ad was shown. */
    public void i() {
    }
}
