/*
 * Robolectric checks of AppUtils time formatting, progress percentage and density-based sizing.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void formatTimeShowsHoursOnlyFromAnHour() {
        // 65,000 ms is 1 min 5 s, shown as 01:05; 3,725,000 ms is 1 h 2 min 5 s, so an hours field
        // appears.
        assertEquals("01:05", AppUtils.formatTime(65_000));
        assertEquals("1:02:05", AppUtils.formatTime(3_725_000));
    }

    @Test
    public void formatDurationTakesItsHoursFromTheTotal() {
        assertEquals("01:05", AppUtils.formatDuration(65_000, 120_000));
        // A total of one hour adds the hours field even though the position is only 1:05; a zero
        // total gives 0:00.
        assertEquals("0:01:05", AppUtils.formatDuration(65_000, 3_600_000));
        assertEquals("0:00", AppUtils.formatDuration(65_000, 0));
    }

    @Test
    public void percentOfCountsWholeSeconds() {
        // 30,999 ms truncates to 30 whole seconds, and 30 of 120 s is 25.
        assertEquals(25, AppUtils.percentOf(30_999, 120_000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sizesFollowTheScreenDensity() {
        // xhdpi is density 2, so 10 dp is 20 px.
        assertEquals(20, AppUtils.dpToPx(10));
        // 720 px wide, 4 gaps of 8 dp (16 px): (720 - 64) / 3
        assertEquals(218, AppUtils.calculateItemWidth(3, RuntimeEnvironment.getApplication(), 8));
    }
}
