package listen5.tech.util;

/** A unit of work whose end is reported to a TaskListener. */
public interface Task {
}
