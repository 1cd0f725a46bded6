package listen5.tech.task;

import listen5.tech.util.Task;
import listen5.tech.util.TaskListener;

/** Work that TaskExecutor runs off the UI thread; the task is its own result. */
public abstract class BackgroundTask extends TaskResult implements Task {
  final TaskListener listener;

  public BackgroundTask(TaskListener listener) {
    this.listener = listener;
  }

  /**
   * Runs off the UI thread. Only TRUE counts as success, and null counts as failure.
   */
  protected abstract Boolean runTask();

  public boolean isSuccessful() {
    return isSuccess();
  }
}
