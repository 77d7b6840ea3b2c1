package app.reservoir.result

/**
 * The top-level name of Resource.Status: one enum under both names.
 */
typealias Status = Resource.Status
