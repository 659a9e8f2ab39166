package app.hider.callback;

import android.content.Intent;

import com.callanix.lock.app.hider.services.OldDataService;
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity;

import kotlinx.coroutines.CoroutineScope;
import app.hider.VaultDatabase;

/**
 * Starts OldDataService from the home activity, but only when the vault database is set and still
 * has a file table.
 */
public final class ClockHomeServiceStarter extends c7.i implements j7.p_2 {
    public final ClockHomeActivity activity;

    public ClockHomeServiceStarter(ClockHomeActivity clockHomeActivity, a7.d_2 continuation) {
        super(2, continuation);
        this.activity = clockHomeActivity;
    }

    @Override
    public final a7.d_2 create(Object obj, a7.d_2 continuation) {
        return new ClockHomeServiceStarter(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body's own result is returned, so a caller sees null, not the unit value, when the
        // activity has no database.
        return ((ClockHomeServiceStarter) create((CoroutineScope) obj, (a7.d_2) continuation)).invokeSuspend(V6.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b7.a_2 coroutineSingletons = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(obj);
        ClockHomeActivity clockHomeActivity = this.activity;
        VaultDatabase database = clockHomeActivity.vaultDatabase;
        V6.x_2 result;
        // With no database the service is never started and the result stays null.
        if (database != null) {
            if (database.hasFileTable()) {
                clockHomeActivity.startService(new Intent(clockHomeActivity, OldDataService.class));
            }
            result = V6.x_2.a;
        } else {
            result = null;
        }
        return result;
    }
}
