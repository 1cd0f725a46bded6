package listen5.tech.util;

/**
 * TaskExecutor passes the task itself as both result and task.
 */
public interface TaskListener {
  /** Called on the UI thread once the task has finished; result carries its outcome. */
  void onTaskFinished(Object result, Task task);
}
