package rate;

/** Stand-in for the rate-prompt library's dialog options; PlayActivity sets none of them. */
public final class DialogOptions {
}
