/*
 * Holds whether a task succeeded; TaskExecutor sets the package-private flag.
 */
package listen5.tech.task;

public class TaskResult {
  boolean success;

  public boolean isSuccess() {
    return success;
  }
}
