package com.valraren.network.models.response.auth

/**
 * Body of the Node token request. The token comes in the "mw-token" header; the body carries
 * nothing the app uses.
 */
class RequestTokenResponse
