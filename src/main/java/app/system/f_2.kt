package app.system

/** The short name some modules build the currency formatter under. */
typealias f_2 = CurrencyNumberFormatter
