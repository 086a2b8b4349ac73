/*
 * Gson type token that reads signup replies into a nullable UserProfile.
 */
package com.evnevio.android.ui

import com.google.gson.reflect.TypeToken
import app.network.model.UserProfile

class SignupResponseToken internal constructor() : TypeToken<UserProfile?>()
