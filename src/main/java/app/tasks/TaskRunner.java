package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an AsyncTaskBase on a background thread and hands its result back on the main thread.
 */
public class TaskRunner {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <R> void execute(AsyncTaskBase<R> task) {
        task.onPreExecute();
        executor.execute(() -> {
            try {
                R result = task.call();
                handler.post(() -> task.onPostExecute(result));
            } catch (Exception e) {
                app.util.AppUtils.logException(e);
            }
        });
    }
}
