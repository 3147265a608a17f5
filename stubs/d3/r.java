package d3;

import h4.qs;

/** Stand-in for the ads SDK's holder of its flag reader. */
public final class r {

    public static final r d = new r();

    public final Flags c = new Flags();

    public static final class Flags {

        public Object a(qs flag) {
            return flag.e();
        }
    }
}
