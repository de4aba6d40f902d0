package app.email.validation

/**
 *
 *  EmailFieldState provides information of validation process
 *
 * -> isValid gives the state of a valid email
 * -> isEmpty gives the state of no email string input
 *
 */
internal data class EmailFieldState(val isValid: Boolean, val isEmpty: Boolean)
