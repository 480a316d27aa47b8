/*
 * Application class that stores itself in a static context and ends the process at startup when
 * the debuggable flag is set. When no file named "cc" exists in the files directory, it launches
 * CacheCopyTask on the IO dispatcher, passing it that file and this application.
 */
package com.pritaria.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;

import java.io.File;

import application.BaseApplication;

import task.CacheCopyTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public class BaseApp extends BaseApplication {
    @Keep
    public static Context sCtx;

    @Override
    public void onCreate() {
        // sCtx is assigned before super.onCreate, so code reached from the base class's onCreate
        // can already read it.
        sCtx = (BaseApp.this);
        getFilesDir().getAbsolutePath();
        super.onCreate();
        int appFlags = getApplicationInfo().flags;
        // Quit when the app is debuggable.
        if ((appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            System.exit(0);
        }
        File file = new File(getFilesDir(), "cc");
        // Start CacheCopyTask when the "cc" file does not exist yet.
        if (!file.exists()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CacheCopyTask(file, this, null));
        }
    }
}
