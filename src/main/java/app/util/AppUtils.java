/*
 * Static helpers for dp-to-pixel conversion, grid item width, playback percentage and time
 * formatting, plus a blocking form POST to a fixed endpoint.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class AppUtils {

    public static final Random random = new Random();

    public static int dpToPx(float dp) {
        // The scale is densityDpi over 160, then rounded to the nearest pixel. Example: at 480
        // dpi, 8 dp becomes 24 px.
        float px = dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
        return Math.round(px);
    }

    public static int calculateItemWidth(int numColumns, Context context, int spaceBetweenItemsDp) {
        float spaceBetweenItemsPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceBetweenItemsDp, context.getResources().getDisplayMetrics());
        int screenWidth;
        // API 30 and newer measure the current window bounds, while older releases use the
        // display's widthPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenWidth = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds().width();
        } else {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        // There are numColumns + 1 gaps, one between each pair of items and one at each outer
        // edge. Example: width 1080, 3 columns and a 30 px gap give (1080 - 120) / 3 = 320.
        float totalSpacePx = spaceBetweenItemsPx * (numColumns + 1);
        return (int) ((screenWidth - totalSpacePx) / numColumns);
    }

    public static int percentOf(long time, long max){
        // Both values are cut to whole seconds before dividing. Example: 45 500 ms of 180 000 ms
        // gives 45 / 180 * 100 = 25.
        long mcurrent = (int) (time / 1000);
        long mDuration = (int) (max / 1000);
        double result = (double)mcurrent/(double) mDuration * 100;
        return (int) result;
    }

    public static String formatDuration(long current, long time){
        if (time > 0) {
            final int hours = (int) (current / (60 * 60 * 1000));
            final int minutes = (int) (current % (60 * 60 * 1000)) / (60 * 1000);
            final int seconds = (int) ((current % (60 * 60 * 1000)) % (60 * 1000) / 1000);
            String secondsString, hoursString;
            // The hour part depends on the total length, not the position, so positions within a
            // track of an hour or more keep the same layout. Example: current 65 000 with time 3
            // 700 000 gives "0:01:05".
            if ((int) (time / (60 * 60 * 1000)) != 0) {
                hoursString = hours + ":";
            } else {
                hoursString = "";
            }
            if (seconds < 10) {
                secondsString = "0" + seconds;
            } else {
                secondsString = "" + seconds;
            }
            return hoursString +
                    (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsString;
        } else {
            // A zero or negative total length shows "0:00" whatever the position.
            return "0:00";
        }
    }

    public static String formatTime(long time){
        final int hours = (int) (time / (60 * 60 * 1000));
        final int minutes = (int) (time % (60 * 60 * 1000)) / (60 * 1000);
        final int seconds = (int) ((time % (60 * 60 * 1000)) % (60 * 1000) / 1000);
        String secondsString, hoursString;
        // Here the hour part appears only when hours is non-zero, and minutes always get two
        // digits. Example: 3 725 000 ms gives "1:02:05" and 125 000 ms gives "02:05".
        if (hours != 0) {
            hoursString = hours + ":";
        } else {
            hoursString = "";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        return hoursString +
                (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsString;
    }

    /**
     * The call blocks until the reply or a timeout, so it must run off the Android main thread.
     */
    public static String executeRequest(RequestBody formBody) {
        String result = "";
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(5, TimeUnit.SECONDS);
        httpClient.writeTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.cache(null);

        OkHttpClient client = new OkHttpClient(httpClient);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://radio-api.example/radio3/somalia/api.php");
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        try {
            // No body, a failed call and an empty reply all return "", so callers see the same
            // value in each case.
            ResponseBody responseBody = client.newCall(request).execute().body();
            if (responseBody != null) {
                result = responseBody.string();
            }
        } catch (Exception e) {
            // Failed requests return an empty result.
        }
       return result;
    }
}
