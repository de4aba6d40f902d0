/*
 * Adapts a one-argument Kotlin function to an Rx Consumer and calls it for each item.
 */
package holiday.config.rx.consumers

import io.reactivex.functions.Consumer

public class Function1Consumer<T>(val function: (T) -> Unit) : Consumer<T> {
    public override fun accept(t: T) {
        function.invoke(t)
    }
}
