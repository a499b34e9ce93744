/*
 * Detects a shake from accelerometer readings and calls an IShakeSensorListener when one is found.
 * initialize gets the SensorManager, registers the event listener and seeds the acceleration
 * state. registerShakeEvent and unregisterShakeEvent then toggle registration, guarded by the
 * isSenseorRegistered flag. A reading arriving more than 100 ms after the last scored one is
 * scored by two tests: a smoothed rise in acceleration magnitude, then a jump in x or y from a
 * stored reference. The listener fires only if both tests pass and the gap is under 300 ms. Both
 * tests change shared fields as they run, so the order of the checks affects later readings.
 */
package com.cymelia.experience.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.cymelia.experience.ui.utils.LogUtils

import kotlin.math.sqrt

/**
 * The constructor only stores the listener; nothing is registered until initialize runs.
 */
class ShakeSensorUtil(private val context: Context, shakeSensorListener: IShakeSensorListener?) {

    private val TAG = "SHAKE_SENSOR_UTIL"
    /**
     * Both values are in milliseconds. Readings within ALLOWED_SHAKE_MIN_TIME of the last scored
     * one are skipped, and a shake counts only when the gap is below ALLOWED_SHAKE_TIME_FRAME, so
     * only gaps of 101 to 299 ms can trigger.
     */
    private var ALLOWED_SHAKE_TIME_FRAME = 300
    private var ALLOWED_SHAKE_MIN_TIME = 100
    /**
     * ACCELERATION_BENCHMARK is compared with the smoothed acceleration value.
     * SHAKE_THRASHOLD_BENCHMARK is compared with the change of x or of y from the stored
     * reference.
     */
    private var ACCELERATION_BENCHMARK = 18
    private var SHAKE_THRASHOLD_BENCHMARK = 12.0f

    private var sensorManager: SensorManager? = null
    /**
     * These are the reference values for requiredMovementMet. They change only when the
     * acceleration test passes and the movement test fails.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    private var shakeSensorListener: IShakeSensorListener? = shakeSensorListener

    /**
     * acceleration is the smoothed measure: each scored reading scales it by 0.9 and adds the rise
     * in magnitude. currentAcceleration and lastAcceleration hold the latest and previous
     * magnitude.
     */
    private var acceleration = 0f
    private var currentAcceleration = 0f
    private var lastAcceleration = 0f
    /**
     * This is the time of the last scored reading. It starts at 0, so the first reading's gap is
     * the full epoch time in milliseconds and can never trigger.
     */
    private var lastTime: Long = 0
    private var isSenseorRegistered = false

    @Suppress("unused", "PropertyName")
    interface IShakeSensorListener {
        fun onShakeEventTriggered()
    }

    fun initialize() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorRegisterStatus(true)
        sensorManager!!.registerListener(
            sensorListener,
            sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // Both magnitudes are seeded at standard gravity (about 9.81) and acceleration at 10. A
        // device at rest therefore adds no rise, and acceleration decays 10, 9, 8.1 and so on,
        // staying below 18.
        acceleration = 10f
        currentAcceleration = SensorManager.GRAVITY_EARTH
        lastAcceleration = SensorManager.GRAVITY_EARTH
    }

    fun registerShakeEvent() {
        // The flag check keeps the same listener from being registered twice.
        if (!isSensorRegistered()) {
            sensorRegisterStatus(true)
            sensorManager?.registerListener(
                sensorListener,
                sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    fun unregisterShakeEvent() {
        try {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "Unregistering shake event"
            )
            // Clearing the listener here means that after re-registering, readings only log until
            // registerListener supplies a new listener.
            shakeSensorListener = null
            sensorRegisterStatus(false)
            sensorManager?.unregisterListener(sensorListener)
            isSenseorRegistered = false
        } catch (e: java.lang.Exception) {
            LogUtils.logError(
                TAG, Throwable().stackTrace[0].lineNumber,
                "Exception while Unregistering shake event " + e.message
            )
            e.printStackTrace()
        }

    }

    /**
     * to keep track of the state of sensor
     */
    fun isSensorRegistered(): Boolean {
        return isSenseorRegistered
    }

    /**
     * sets the listener; pass null to remove it
     */
    fun registerListener(shakeListener: IShakeSensorListener?) {
        this.shakeSensorListener = shakeListener
    }

    /**
     * register and unregister calls must pass the same object, which is why this is a single
     * stored instance.
     */
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null && event.values != null) {
                if (event.sensor != null) {
                    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        val curTime = System.currentTimeMillis()
                        val timeDifference = curTime - lastTime
                        // lastAcceleration is reassigned here and in each test. As a result, the
                        // rise is always measured from the magnitude of the previous scored
                        // reading.
                        lastAcceleration = currentAcceleration

                        if (timeDifference > ALLOWED_SHAKE_MIN_TIME) {
                            // && evaluates left to right, so the movement test runs only after the
                            // acceleration test passes. The time-frame check comes last, so both
                            // tests still update their state for gaps of 300 ms or more.
                            if (requiredAccelerationMet(event, timeDifference) &&
                                requiredMovementMet(event, timeDifference) &&
                                shakeSensorListener != null &&
                                timeDifference < ALLOWED_SHAKE_TIME_FRAME
                            ) {
                                LogUtils.log(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "Shake event triggered"
                                )
                                shakeSensorListener!!.onShakeEventTriggered()
                            } else if (shakeSensorListener == null) {
                                LogUtils.log(
                                    TAG, Throwable().stackTrace[0].lineNumber,
                                    "Shake sensor is null."
                                )
                            } else if (timeDifference > ALLOWED_SHAKE_TIME_FRAME) {
                                LogUtils.log(
                                    TAG, Throwable().stackTrace[0].lineNumber,
                                    "time difference greater than max time frame. "
                                )
                            } else {
                                LogUtils.log(
                                    TAG, Throwable().stackTrace[0].lineNumber,
                                    "Shake event not triggered"
                                )
                            }
                            // lastTime is updated for every scored reading, whether or not it
                            // triggered. Skipped readings leave it alone, so a run of fast
                            // readings keeps adding to the gap.
                            lastTime = curTime
                        } else {
                            LogUtils.log(
                                TAG, Throwable().stackTrace[0].lineNumber,
                                "Time difference : $timeDifference less than required minimum time frame : $ALLOWED_SHAKE_MIN_TIME"
                            )
                        }
                    }
                }
            }
        }

        private fun requiredAccelerationMet(event: SensorEvent?, timeDifference: Long): Boolean {
            if (event != null && event.values != null) {
                val x = event.values?.get(0)
                val y = event.values?.get(1)
                val z = event.values?.get(2)
                lastAcceleration = currentAcceleration

                if (timeDifference > ALLOWED_SHAKE_MIN_TIME) {
                    if (x != null && y != null && z != null) {
                        // This is the magnitude of the acceleration vector. For example, (3, 4,
                        // 12) gives sqrt(9 + 16 + 144) = 13.
                        currentAcceleration = sqrt(x * x + y * y + z * z)
                    }
                    val excessAcceleration = currentAcceleration - lastAcceleration
                    // For example, starting from 10 with the magnitude jumping from 9.81 to 20
                    // gives 10 × 0.9 + 10.19 = 19.19. That is above 18, so the test passes. A
                    // falling magnitude subtracts from the total.
                    acceleration = acceleration * 0.9f + excessAcceleration

                    LogUtils.log(
                        TAG, Throwable().stackTrace[0].lineNumber,
                        "Acceleration : $acceleration, shakeListener is preasent :${shakeSensorListener != null}"
                    )
                    if (acceleration > ACCELERATION_BENCHMARK) {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0].lineNumber,
                            "Acceleration met the required minimum"
                        )
                        return true
                    } else {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0].lineNumber,
                            "Acceleration did not met the required minimum"
                        )
                    }
                }
            }

            return false
        }

        private fun requiredMovementMet(event: SensorEvent?, timeDifference: Long): Boolean {
            if (event != null && event.values != null) {
                val x = event.values?.get(0)
                val y = event.values?.get(1)
                val z = event.values?.get(2)
                lastAcceleration = currentAcceleration

                if (timeDifference > ALLOWED_SHAKE_MIN_TIME) {
                    // Only x and y are compared. A missing value counts as a difference of 0.
                    val diffX = Math.abs(x?.minus(lastX) ?: 0.0f)
                    val diffY = Math.abs(y?.minus(lastY) ?: 0.0f)
                    if ((diffX > SHAKE_THRASHOLD_BENCHMARK) || (diffY > SHAKE_THRASHOLD_BENCHMARK)) {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0].lineNumber,
                            "met the shake threshold. diffX : $diffX, diffY : $diffY"
                        )
                        // Returning here skips the reference update, so the next reading is
                        // compared with the same pre-shake position.
                        return true
                    } else {
                        //no shake event. Just set new values to rerun the loop
                        lastX = x ?: 0.0f
                        lastY = y ?: 0.0f
                        lastZ = z ?: 0.0f
                    }
                }
            }

            return false
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    /**
     * The flag is set before the register call and does not depend on that call's outcome.
     */
    private fun sensorRegisterStatus(isRegistering: Boolean) {
        isSenseorRegistered = isRegistering
    }

    /**
     * This wraps registerShakeEvent so it can be passed to anything that runs a Runnable.
     */
    val myRunnable = Runnable { registerShakeEvent() }

}
