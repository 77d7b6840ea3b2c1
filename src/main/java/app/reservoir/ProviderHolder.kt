package app.reservoir

/**
 * The provider lambda may return null; its result type is Any.
 */
class ProviderHolder(private val provider: () -> Any?) : c.s.s.c_2.b_2
