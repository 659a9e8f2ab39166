package app.lock

import com.callanix.lock.app.hider.services.AppLockService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LockMonitor(private val service: AppLockService) {

    // Polls the foreground app every 200 ms while the scope is active.
    suspend fun monitor(scope: CoroutineScope) {
        val service = service
        // Cancellation ends the loop either at the isActive check or inside delay.
        while (scope.isActive) {
            AppLockService.refreshLockedApp(service)
            delay(200L)
        }
    }
}
