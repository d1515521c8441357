/*
 * Gender choices; DataManager matches a stored string against these exact names.
 */
package com.zenvovel.ads.user

internal enum class UserGender {
    FEMALE,
    MALE,
    OTHER,
}
