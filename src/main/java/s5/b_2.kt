package s5

/** The models' field-name annotation: Gson writes and reads each annotated field under its key. */
typealias b_2 = com.google.gson.annotations.SerializedName
