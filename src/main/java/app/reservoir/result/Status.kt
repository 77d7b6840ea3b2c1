package app.reservoir.result

/**
 * Marks a Resource as succeeded, failed or still loading.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
