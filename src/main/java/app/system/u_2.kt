package app.system

/** Short-named text checks. */
object u_2 {
    /** True for a null or empty text. */
    @JvmStatic
    fun e(text: CharSequence?): Boolean = StringUtils.isNullOrEmpty(text)
}
