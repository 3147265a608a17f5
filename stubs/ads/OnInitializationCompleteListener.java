package ads;

/** Stand-in for the ads SDK's initialization callback. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete();
}
