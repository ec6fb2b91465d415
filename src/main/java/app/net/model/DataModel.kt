/*
 * Provides one shared DataModel, built lazily under a lock the first time instance is read.
 */
package app.net.model

class DataModel private constructor() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DataModel()
        }
    }

    // Does nothing.
    fun warmUp() { }

}
