/*
 * Gson type token that reads social login replies into UserProfile.
 */
package com.evnevio.android.ui

import com.google.gson.reflect.TypeToken
import app.network.model.UserProfile

class SocialLoginResponseToken internal constructor() : TypeToken<UserProfile?>()
