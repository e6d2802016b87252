/*
 * Gives each thread its own Random, created on that thread's first get().
 */
package app.util

import java.util.Random

class PerThreadRandom : ThreadLocal<Random>() {
    public override fun initialValue(): Random {
        return Random()
    }
}
