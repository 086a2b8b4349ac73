package com.evnevio.android.ui

import com.google.gson.reflect.TypeToken
import model.AuthResponse

/**
 * Gives Gson the generic type of the social-login response.
 */
class SocialLoginResponseToken internal constructor() : TypeToken<AuthResponse?>()
