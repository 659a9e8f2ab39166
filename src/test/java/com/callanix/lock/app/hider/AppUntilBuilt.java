package com.callanix.lock.app.hider;

import android.app.Application;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/** Until the manifest's application class is in the build (the start issue), tests run with a plain Application. */
public class AppUntilBuilt implements GlobalConfigProvider {
    @Override
    public Config get() {
        try {
            Class.forName("com.callanix.lock.app.hider.base.MyApplication");
            return Config.Builder.defaults().build();
        } catch (ClassNotFoundException e) {
            System.out.println("START: the application class .base.MyApplication is not in the build yet");
            return Config.Builder.defaults().setApplication(Application.class).build();
        }
    }
}
