package h4;

/** Stand-in for the ads SDK's mediation adapter creator; the stand-in has no adapters. */
public final class b10 {
}
