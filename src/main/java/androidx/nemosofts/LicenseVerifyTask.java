/*
 * Checks the stored purchase key against a remote service on a TaskExecutor and reports the
 * outcome to a LauncherListener. onPreExecute signals onStartPairing. doInBackground reads
 * SharedPreferences to decide whether a request is needed, posts the key, parses the reply and
 * compares the returned tokens with the stored product and application ids. When they match, it
 * writes a fixed set of flags and the verified values back. The returned "1" or "0" only tells
 * whether the exchange completed, while successFlag and message carry the verdict that
 * onPostExecute turns into onConnected, onUnauthorized or onError.
 */
package androidx.nemosofts;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LicenseVerifyTask extends TaskExecutor {
    public final LauncherListener listener;
    public final Context context;
    /**
     * Holds the MSG of the last reply entry, or a local error text when an id check fails. It
     * stays empty if the reply array has no entries.
     */
    public String message = "";
    /**
     * Starts at "0", so a completed request with an empty API_NAME array still ends in
     * onUnauthorized.
     */
    public String successFlag = "0";

    public LicenseVerifyTask(Context context, LauncherListener launcherListener) {
        this.listener = launcherListener;
        this.context = context;
    }

    // True when either purchase key is missing or the two stored keys differ.
    private boolean isKeyChanged() {
        try {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getString(R.string.verification), 0);
            String purchaseKey = sharedPreferences.getString(this.context.getString(R.string.purchase_key), "");
            String savedPurchaseKey = sharedPreferences.getString(this.context.getString(R.string.purchase_key_p), "");
            // An empty value means that key was never stored, for example before the first
            // successful check, and this falls through to true. Example: purchase_key "abc" with
            // purchase_key_p "abc" gives false, while purchase_key_p "" gives true.
            if (!purchaseKey.isEmpty() && !savedPurchaseKey.isEmpty()) {
                return !purchaseKey.equals(savedPurchaseKey);
            }
        } catch (Exception e) {
            // A failed preference read also counts as changed, so the caller makes a fresh request
            // instead of trusting stored state.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final Object doInBackground(Object obj) {
        // This local shadows the message field and is used only for an application id mismatch.
        String message = "Error ApplicationID Restart Your App";
        String productError = "Error productID Restart Your App";
        try {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getString(R.string.verification), 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag reads as true when absent, so a first run always takes this request branch.
            // A successful match later writes it false, which sends later runs to the isKeyChanged
            // branch.
            if (Boolean.TRUE.equals(sharedPreferences.getBoolean("FROJFEZZAGITROWUXXETUANFMPMIVURRDHVJMAQD", true))) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                JsonObject requestJson = (JsonObject) new Gson().toJsonTree(gsonBuilder.create());
                requestJson.addProperty("api_request", "android_app");
                // key_request carries the stored purchase key, or "" when none is set.
                requestJson.addProperty("key_request", sharedPreferences.getString(this.context.getString(R.string.purchase_key), ""));
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Timeouts are 5 s to connect, 10 s to write and 30 s to read, so a dead network
                // fails within these limits rather than hanging the task.
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(5, timeUnit);
                builder.writeTimeout(10, timeUnit);
                builder.readTimeout(30, timeUnit);
                // With no cache, every check reaches the network.
                builder.cache(null);
                OkHttpClient client = new OkHttpClient(builder);
                Request.Builder builder2 = new Request.Builder();
                // The endpoint is kept as a Base64 string and decoded on each call. Flag 0 is
                // Base64.DEFAULT.
                builder2.url(new String(Base64.decode("aHR0cHM6Ly9hcGkubmVtb3NvZnRzLmNvbS9hbmRyb2lkL3Rva2VuL0NMR0tBVU5MUENBUlpRVFRTQU1QL3YxL2FwaS5waHA=", 0)));
                MultipartBody.Builder builder3 = new MultipartBody.Builder();
                builder3.setType(MultipartBody.FORM);
                // The JSON text is Base64-encoded with DEFAULT flags, which wrap lines, and sent
                // as the single form field "data".
                builder3.addFormDataPart("data", new String(Base64.encode(requestJson.toString().getBytes(), 0)));
                builder2.post(builder3.build());
                // execute() blocks, which is why this runs in doInBackground. Connection or IO
                // failures throw and end in the catch that returns "0".
                ResponseBody responseBody = client.newCall(builder2.build()).execute().body();
                String responseText = responseBody != null ? responseBody.string() : "";
                // An empty or absent body is treated as a failed exchange, so onPostExecute calls
                // onError.
                if (responseText.isEmpty()) {
                    return "0";
                }
                // The reply must be a JSON object with an API_NAME array. A missing key or
                // malformed text throws and yields "0".
                JSONArray jsonArray = new JSONObject(responseText).getJSONArray("API_NAME");
                // Each entry overwrites successFlag and message, so the last entry decides.
                // Example: entries with success "1" then "0" end in onUnauthorized with the second
                // entry's MSG.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    this.successFlag = jsonObject.getString("success");
                    this.message = jsonObject.getString("MSG");
                    if (this.successFlag.equals("1")) {
                        // TOKEN_3, TOKEN_4 and TOKEN_5 are Base64-decoded into the product id,
                        // application id and purchase key the server confirmed.
                        String tokenProductId = new String(Base64.decode(jsonObject.getString("TOKEN_3"), 0));
                        String tokenApplicationId = new String(Base64.decode(jsonObject.getString("TOKEN_4"), 0));
                        String tokenPurchaseKey = new String(Base64.decode(jsonObject.getString("TOKEN_5"), 0));
                        // Only the exact text "Extended License" sets the licence type to true;
                        // any other value stores false.
                        boolean extendedLicense = jsonObject.getString("LICENSE_TYPE").equals("Extended License");
                        // When no local ids are stored, these defaults are compared instead, so a
                        // real token will not match them.
                        String savedProductId = sharedPreferences.getString(this.context.getString(R.string.product_id), "00000000");
                        String savedApplicationId = sharedPreferences.getString(this.context.getString(R.string.application_id), "com.example.app");
                        // The product id is checked before the application id. On a mismatch the
                        // server's MSG is replaced by the local text and successFlag becomes "0",
                        // even though the server said "1".
                        if (!savedProductId.equals(tokenProductId)) {
                            this.successFlag = "0";
                            this.message = productError;
                        } else if (!savedApplicationId.equals(tokenApplicationId)) {
                            this.successFlag = "0";
                            this.message = message;
                        } else {
                            // Only on a full match are the flags written: nine keys set to false,
                            // including the gate read above, and nine set to true. Later runs then
                            // skip straight to the isKeyChanged check.
                            editor.putBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", false);
                            editor.putBoolean("YMTB43YPZ1OIUCVS06RY", false);
                            editor.putBoolean("EG3J9WGZ3GWP96XT07MT", false);
                            editor.putBoolean("8CX5RSIA755BWSKOJYA0", false);
                            editor.putBoolean("IJV8XQQFR8NVH6UBNREQ", false);
                            editor.putBoolean("BIMCQPWABGZFKE03H16A", false);
                            editor.putBoolean("38V10MG0G9QBA0I9HC3M", false);
                            editor.putBoolean("04XG1MDGSVU14EW3JZW8", false);
                            editor.putBoolean("FROJFEZZAGITROWUXXETUANFMPMIVURRDHVJMAQD", false);
                            editor.putBoolean("CORKOKIYFOOBQLDFFOKFGAFUFHEKEO", true);
                            editor.putBoolean("LLZPPLBKSFJOCXWQRDETHOQJJQDMQB", true);
                            editor.putBoolean("JVGTOAKOYRWCSUAWSBSCVCUPGZKDHP", true);
                            editor.putBoolean("QENEYUZXGDDBXJKXPALRPIZUKQUDLD", true);
                            editor.putBoolean("LHBSEXEMFUSZAAFZYBHSIWYNPXRGCB", true);
                            editor.putBoolean("KDFZIYLJBJLCJKSSJIZCYOLROJUVGV", true);
                            editor.putBoolean("UMOTWJFILDXINFBEHQZBIXPKRJWPFT", true);
                            editor.putBoolean("JRJLQQJUTQQSVABZXEOZRVEQUEPWQC", true);
                            editor.putBoolean("IYVQOMHXLOBNUDBBZVTCUGNEXZUIOV", true);
                            editor.putBoolean(this.context.getString(R.string.licence_type), extendedLicense);
                            // Storing the verified values under the _p keys is what lets
                            // isKeyChanged compare purchase_key with purchase_key_p on later runs.
                            editor.putString(this.context.getString(R.string.product_id_p), tokenProductId);
                            editor.putString(this.context.getString(R.string.application_id_p), tokenApplicationId);
                            editor.putString(this.context.getString(R.string.purchase_key_p), tokenPurchaseKey);
                            // apply() writes to disk asynchronously, but the values are visible to
                            // later reads in this process at once.
                            editor.apply();
                        }
                    }
                }
                // "1" is returned even when every entry failed or an id mismatched. onPostExecute
                // tells these cases apart only through successFlag.
                return "1";
            } else if (Boolean.TRUE.equals(isKeyChanged())) {
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                gsonBuilder2.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                JsonObject requestJson2 = (JsonObject) new Gson().toJsonTree(gsonBuilder2.create());
                requestJson2.addProperty("api_request", "android_app");
                requestJson2.addProperty("key_request", sharedPreferences.getString(this.context.getString(R.string.purchase_key), ""));
                HttpLoggingInterceptor loggingInterceptor2 = new HttpLoggingInterceptor();
                loggingInterceptor2.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder builder4 = new OkHttpClient.Builder();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                builder4.connectTimeout(5, timeUnit2);
                builder4.writeTimeout(10, timeUnit2);
                builder4.readTimeout(30, timeUnit2);
                builder4.cache(null);
                OkHttpClient client2 = new OkHttpClient(builder4);
                Request.Builder builder5 = new Request.Builder();
                // Same encoded endpoint, form field and timeouts as the first branch, so both
                // paths reach the same service.
                builder5.url(new String(Base64.decode("aHR0cHM6Ly9hcGkubmVtb3NvZnRzLmNvbS9hbmRyb2lkL3Rva2VuL0NMR0tBVU5MUENBUlpRVFRTQU1QL3YxL2FwaS5waHA=", 0)));
                MultipartBody.Builder builder6 = new MultipartBody.Builder();
                builder6.setType(MultipartBody.FORM);
                builder6.addFormDataPart("data", new String(Base64.encode(requestJson2.toString().getBytes(), 0)));
                builder5.post(builder6.build());
                ResponseBody responseBody2 = client2.newCall(builder5.build()).execute().body();
                String responseText2 = responseBody2 != null ? responseBody2.string() : "";
                if (responseText2.isEmpty()) {
                    return "0";
                }
                JSONArray jsonArray2 = new JSONObject(responseText2).getJSONArray("API_NAME");
                // As above, the last entry in the API_NAME array sets successFlag and message.
                for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                    JSONObject jsonObject2 = jsonArray2.getJSONObject(i2);
                    this.successFlag = jsonObject2.getString("success");
                    this.message = jsonObject2.getString("MSG");
                    if (this.successFlag.equals("1")) {
                        String tokenProductId2 = new String(Base64.decode(jsonObject2.getString("TOKEN_3"), 0));
                        String tokenApplicationId2 = new String(Base64.decode(jsonObject2.getString("TOKEN_4"), 0));
                        String tokenPurchaseKey2 = new String(Base64.decode(jsonObject2.getString("TOKEN_5"), 0));
                        boolean extendedLicense2 = jsonObject2.getString("LICENSE_TYPE").equals("Extended License");
                        String savedProductId2 = sharedPreferences.getString(this.context.getString(R.string.product_id), "00000000");
                        String savedApplicationId2 = sharedPreferences.getString(this.context.getString(R.string.application_id), "com.example.app");
                        // The same order holds here: product id first, then application id, and
                        // only a double match updates preferences.
                        if (!savedProductId2.equals(tokenProductId2)) {
                            this.successFlag = "0";
                            this.message = productError;
                        } else if (!savedApplicationId2.equals(tokenApplicationId2)) {
                            this.successFlag = "0";
                            this.message = message;
                        } else {
                            editor.putBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", false);
                            editor.putBoolean("YMTB43YPZ1OIUCVS06RY", false);
                            editor.putBoolean("EG3J9WGZ3GWP96XT07MT", false);
                            editor.putBoolean("8CX5RSIA755BWSKOJYA0", false);
                            editor.putBoolean("IJV8XQQFR8NVH6UBNREQ", false);
                            editor.putBoolean("BIMCQPWABGZFKE03H16A", false);
                            editor.putBoolean("38V10MG0G9QBA0I9HC3M", false);
                            editor.putBoolean("04XG1MDGSVU14EW3JZW8", false);
                            editor.putBoolean("FROJFEZZAGITROWUXXETUANFMPMIVURRDHVJMAQD", false);
                            editor.putBoolean("CORKOKIYFOOBQLDFFOKFGAFUFHEKEO", true);
                            editor.putBoolean("LLZPPLBKSFJOCXWQRDETHOQJJQDMQB", true);
                            editor.putBoolean("JVGTOAKOYRWCSUAWSBSCVCUPGZKDHP", true);
                            editor.putBoolean("QENEYUZXGDDBXJKXPALRPIZUKQUDLD", true);
                            editor.putBoolean("LHBSEXEMFUSZAAFZYBHSIWYNPXRGCB", true);
                            editor.putBoolean("KDFZIYLJBJLCJKSSJIZCYOLROJUVGV", true);
                            editor.putBoolean("UMOTWJFILDXINFBEHQZBIXPKRJWPFT", true);
                            editor.putBoolean("JRJLQQJUTQQSVABZXEOZRVEQUEPWQC", true);
                            editor.putBoolean("IYVQOMHXLOBNUDBBZVTCUGNEXZUIOV", true);
                            editor.putBoolean(this.context.getString(R.string.licence_type), extendedLicense2);
                            editor.putString(this.context.getString(R.string.product_id_p), tokenProductId2);
                            editor.putString(this.context.getString(R.string.application_id_p), tokenApplicationId2);
                            editor.putString(this.context.getString(R.string.purchase_key_p), tokenPurchaseKey2);
                            editor.apply();
                        }
                    }
                }
                // As in the first branch, "1" means only that a parsable reply arrived.
                return "1";
            } else {
                // Keys are already verified; no request is needed.
                this.successFlag = "1";
                // Setting successFlag here is what makes onPostExecute report onConnected without
                // any network call.
                return "1";
            }
        } catch (Exception e) {
            // Any exception, from network, JSON, Base64 or a missing resource, gives "0". Fields
            // may hold partial values, but onPostExecute ignores them on this path.
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // obj is the String that doInBackground returned.
        String result = (String) obj;
        boolean equals = result.equals("1");
        LauncherListener listener = this.listener;
        if (equals) {
            // Example: a server "1" with matching ids leads to onConnected. A server "1" with a
            // wrong product id leads to onUnauthorized with the product error text. An empty array
            // leads to onUnauthorized with "".
            if (!successFlag.equals("0"))
                listener.onConnected();
            else
                listener.onUnauthorized(this.message);
        } else {
            // A "0" result always leads to onError, whatever successFlag holds.
            listener.onError();
        }
    }

    @Override
    public final void onPreExecute() {
        // The listener is told that pairing started before the base class's own pre-execute step
        // runs.
        this.listener.onStartPairing();
        super.onPreExecute();
    }
}
