/*
 * Tests the timer helpers: Clock and Countdown, which call their listener's onCuckoo from their
 * own schedule, TimeUtils formatting, and Duration between two Instant values. Timer callbacks are
 * counted in a shared atomic counter and polled with waitFor. The formatting check pins the
 * default time zone for the duration of the call.
 */
package com.velrifen.library.timer

import com.velrifen.library.utils.Duration
import com.velrifen.library.utils.Instant
import com.velrifen.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    /**
     * Listeners may be called off the test thread, so the count is atomic.
     */
    private val ticks = AtomicInteger()

    @Test
    fun clockTicksAtOnceAndStops() {
        val clock = Clock(1, object : Clock.Listener {
            override fun onCuckoo() { ticks.incrementAndGet() }
        })
        clock.start()
        // The first cuckoo must arrive within waitFor(900), so start fires it without waiting out
        // a full period.
        assertTrue(waitFor(900) { ticks.get() >= 1 })
        clock.stop()
    }

    @Test
    fun countdownRepeatsOrFiresOnce() {
        val listener = object : Countdown.Listener {
            override fun onCuckoo() { ticks.incrementAndGet() }
        }
        val repeating = Countdown(30, listener)
        repeating.start()
        assertTrue(waitFor { ticks.get() >= 3 })
        repeating.stop()

        ticks.set(0)
        // The third argument, false, makes the countdown fire once; the 200 ms sleep gives any
        // repeat time to show up.
        Countdown(30, listener, false).start()
        assertTrue(waitFor { ticks.get() == 1 })
        Thread.sleep(200)
        assertEquals(1, ticks.get())
    }

    @Test
    fun timeUtilsFormatsInThePattern() {
        val zone = TimeZone.getDefault()
        // The default zone is set to UTC so the epoch offset formats the same everywhere, and the
        // finally block restores it for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // 97445006 ms is 86400000 (one day) + 10800000 (3 h) + 240000 (4 min) + 5000 (5 s) + 6
            // ms, which gives 1970-01-02 03:04:05.006.
            assertEquals("1970-01-02 03:04:05.006", TimeUtils.getTime("yyyy-MM-dd HH:mm:ss.SSS", 97445006L))
        } finally {
            TimeZone.setDefault(zone)
        }
        // The one-argument form formats the current time.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), TimeUtils.getTime("yyyy"))
    }

    @Test
    fun durationBetweenTwoInstants() {
        // The result of between is discarded and the values are read from Duration itself, so
        // between leaves them in Duration's shared state.
        Duration.between(Instant(1_000), Instant(2_999))
        assertEquals(1999, Duration.toMillis())
        // 2999 − 1000 = 1999 ms, which truncates to 1 whole second.
        assertEquals(1, Duration.getSeconds())
        val now = Instant()
        assertTrue(Duration.between(Instant(now.time - 5_000), now).getSeconds() == 5L)
    }
}
