package ads;

import java.util.List;

/** Stand-in for the ads SDK's request configuration: the test-device ids. */
public final class RequestConfiguration {

    public final List<String> testDeviceIds;

    public RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
