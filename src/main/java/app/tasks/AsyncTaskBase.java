package app.tasks;

import java.util.concurrent.Callable;

/**
 * A background task: call() runs off the main thread, onPreExecute and onPostExecute on it.
 */
public abstract class AsyncTaskBase<R> implements Callable<R> {

    public void onPreExecute() {
    }

    public abstract void onPostExecute(R result);
}
