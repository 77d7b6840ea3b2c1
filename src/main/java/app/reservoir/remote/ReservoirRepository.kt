/*
 * Holds a ReservoirService for callers; it defines no operations itself.
 */
package app.reservoir.remote

class ReservoirRepository(
    val reservoirService: ReservoirService
) {

}
