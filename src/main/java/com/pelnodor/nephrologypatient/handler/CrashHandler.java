/*
 * Sets one shared handler as the process default for uncaught exceptions. getInstance creates it
 * lazily, init stores the app and saves the previous default handler, and each crash is printed,
 * logged and then handed to that saved handler.
 */
package com.pelnodor.nephrologypatient.handler;

import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.utils.MyLogUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public ExitApplication app;
    public static CrashHandler INSTANCE;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    public void init(ExitApplication app) {
        this.app = app;
        // The previous handler is saved only when this object is not already the default, so a
        // second init does not record this handler as its own predecessor and then call itself on
        // every crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String causeMessage = ex.getCause() != null ? ex.getCause().getMessage() : null;
        String message = ex.getLocalizedMessage();
        System.out.println(causeMessage + "-" + message);
        MyLogUtil.e("error", message);
        // 在这里处理应用异常.
        System.out.println("system wrong....");
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
