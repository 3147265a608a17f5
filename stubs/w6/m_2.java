package w6;

/** Stand-in for the rate-prompt library's dialog options; PlayActivity sets none of them. */
public final class m_2 {
}
