package app.reservoir

/**
 * Every event passed to a is dropped; nothing is recorded or forwarded.
 */
object NoOpCallback : d.b.b.b.a.t.c_2 {
    override fun a(event: d.b.b.b.a.t.b_2) {
    }
}
