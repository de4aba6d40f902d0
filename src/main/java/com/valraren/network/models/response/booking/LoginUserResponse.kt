package com.valraren.network.models.response.booking

/**
 * Body of the Node login call. The app reads only the response's status and its "mw-token"
 * header, so the body carries nothing it uses.
 */
class LoginUserResponse
