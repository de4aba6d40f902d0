package app.util.date

/** Short name of the date helper holder. */
object a {
    @JvmStatic
    fun a(): DateHelper = DateUtilsHolder.getDefault()
}
