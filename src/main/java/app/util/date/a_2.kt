package app.util.date

/** Short name of the date helper holder. */
object a_2 {
    @JvmStatic
    fun a(): DateHelper = DateUtilsHolder.getDefault()
}
