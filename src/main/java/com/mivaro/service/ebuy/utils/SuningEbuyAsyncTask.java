package com.mivaro.service.ebuy.utils;

import android.os.AsyncTask;
import java.util.concurrent.Executor;

/**
 * The app's background task: an AsyncTask whose pool pages pass to executeOnExecutor.
 */
public abstract class SuningEbuyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
