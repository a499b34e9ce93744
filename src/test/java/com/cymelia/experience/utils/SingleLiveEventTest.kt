package com.cymelia.experience.utils

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One-off events of the login-profile view models: a value posted once reaches one observer once,
 * not the screen that starts observing afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueIsDeliveredOnceToOneObserver() {
        val event = SingleLiveEvent<Boolean>()
        val first = mutableListOf<Boolean?>()
        val second = mutableListOf<Boolean?>()
        event.observe(Owner()) { first.add(it) }

        event.postValue(true)
        shadowOf(Looper.getMainLooper()).idle()
        // A screen observing after the event, as after a rotation, does not see it again.
        event.observe(Owner()) { second.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Boolean?>(true), first)
        assertEquals(emptyList<Boolean?>(), second)

        event.value = false
        assertEquals(listOf<Boolean?>(true, false), first + second)
    }
}
