// Stand-in for OkHttp's task queue execute: runs the task on the queue under the given name.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskQueue {
    private TaskQueue() {
    }

    public static void execute(Executor queue, String name, Runnable task) {
        queue.execute(() -> {
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            thread.setName(name);
            try {
                task.run();
            } finally {
                thread.setName(oldName);
            }
        });
    }
}
