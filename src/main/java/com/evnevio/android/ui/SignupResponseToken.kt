package com.evnevio.android.ui

import com.google.gson.reflect.TypeToken
import model.AuthResponse

/**
 * Gives Gson the generic type of the signup response.
 */
class SignupResponseToken internal constructor() : TypeToken<AuthResponse?>()
