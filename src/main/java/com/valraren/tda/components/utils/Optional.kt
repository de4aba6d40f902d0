package com.valraren.tda.components.utils

/**
 * A container for a value that may be absent.
 * Ensures that a parameter, field or return value is always present or absent.
 * @param data The data to store in this value.
 */
class Optional<M>(internal val data: M?) {

    /**
     * Factory for an empty [Optional].
     */
    companion object {
        /**
         * The cast is unchecked because Optional(null) gives no M to infer. A null payload fits
         * any M, so one empty shape serves every type.
         */
        @Suppress("UNCHECKED_CAST")
        fun <M> empty(): Optional<M> = Optional(null) as Optional<M>
    }

    /**
     * The value contained, it throws an exception if no value is present.
     */
    @Throws(NoSuchElementException::class)
    fun getOrThrow(): M =
        data ?: throw java.util.NoSuchElementException("No value present")

    /**
     * Returns whether or not a value is absent.
     */
    fun isEmpty(): Boolean = data == null

    /**
     * Returns whether or not a value is present.
     */
    fun isPresent(): Boolean = !isEmpty()

    /**
     * Internal comparison of direct fields of this object.
     * @return true if this instance holds an equivalent data field.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is Optional<*> && data == other.data)

    /**
     * Textual form showing the stored data.
     */
    override fun toString(): String = "Optional(data=$data)"

    /**
     * Hash code of the stored data, 0 when no value is present.
     */
    override fun hashCode(): Int = data.hashCode()
}
