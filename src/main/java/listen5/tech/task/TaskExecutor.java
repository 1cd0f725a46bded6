package listen5.tech.task;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {
  /** Runs the task on a new thread, then hands it to its listener on the UI thread. */
  public void execute(final BackgroundTask task) {
    // Bound to the main looper, so execute can be called from any thread.
    final Handler handler = new Handler(Looper.getMainLooper());
    new Thread() {
      @Override
      public void run() {
        // success is set before the post, so the listener always sees the outcome.
        task.success = Boolean.TRUE.equals(task.runTask());
        handler.post(new Runnable() {
          @Override
          public void run() {
            // The task is handed over as both the result and the task.
            task.listener.onTaskFinished(task, task);
          }
        });
      }
    }.start();
  }
}
