package torrirex

// Resolves to the member function, not to this extension
fun TaskCallback.afterTask() {
    afterTask()
}

/**
 * Reads taskContext on each call; nothing is cached here.
 */
fun TaskHolder.getTaskContext(): TaskCallback = taskContext
