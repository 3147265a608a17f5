package w2;

import java.util.List;

/** Stand-in for the ads SDK's request configuration: the test-device ids. */
public final class n_2 {

    public final List<String> a;

    public n_2(List<String> testDeviceIds) {
        a = testDeviceIds;
    }
}
