package com.zenvovel.ads

import android.telephony.TelephonyManager
import kotlin.math.min

/**
 * Represents a combination of Mobile Country Code (MCC) and
 * Mobile Network Code (MNC).
 */
internal data class MccMnc(
    val mcc: String?,
    val mnc: String?,
) {

    companion object {

        /**
         * Both codes null, returned when the network operator cannot be read.
         */
        val empty = MccMnc(null, null)

        /**
         * Creates a [MccMnc] instance from a [TelephonyManager] instance,
         * falling back to [empty] when the operator cannot be read.
         */
        fun fromTelephony(telephonyManager: TelephonyManager) =
            runCatching { parse(telephonyManager.networkOperator) }
                .getOrDefault(empty)

        /**
         * Creates a [MccMnc] instance from a string value.
         */
        fun parse(value: String) = value.let {
            // Splits after the third character; "310260" gives mcc "310" and mnc "260", a shorter
            // string gives a partial mcc and an empty mnc.
            val mcc = it.substring(0, min(3, it.length))
            val mnc = it.substring(min(3, it.length))
            MccMnc(mcc, mnc)
        }

    }

}
