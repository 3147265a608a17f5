package ads.internal;

/** Stand-in for the ads SDK's mediation adapter creator; the stand-in has no adapters. */
public final class AdapterCreator {
}
