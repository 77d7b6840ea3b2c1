package com.jalnodex.reservoirapp

// Function that always returns false.
object AlwaysFalse : Function0<Boolean> {
    /**
     * Stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke(): Boolean {
        return false
    }
}
