package rx.function.consumers

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer; the function's result is ignored.
public class FunctionConsumer(val function: (Any?) -> Unit) : Consumer<Any> {
    /**
     * Null items reach the function unchanged, and its exceptions propagate to Rx.
     */
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }
}
