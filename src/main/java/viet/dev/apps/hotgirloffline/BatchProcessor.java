/*
 * Runs every item from the item source through the handler on a background task: start hands a job
 * to the executor, that job calls the task runner, and the runner's task loops over the items and
 * always returns null.
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.Executor;

public class BatchProcessor {

    public final Executor executor;
    public final ItemSource dataSource;
    public final ItemHandler processor;
    public final TaskRunner taskRunner;

    public BatchProcessor(Executor executor, ItemSource dataSource, ItemHandler processor, TaskRunner taskRunner)
    {
        this.executor = executor;
        this.dataSource = dataSource;
        this.processor = processor;
        this.taskRunner = taskRunner;
    }

    public void start()
    {
        this.executor.execute(() -> this.runOnTaskRunner());
    }

    private void runOnTaskRunner()
    {
        this.taskRunner.run(() -> this.processItems());
    }

    private Object processItems()
    {
        for (WorkItem item : dataSource.getItems())
        {
            // Each item is handled with the same second argument, 1.
            processor.handle(item, 1);
        }

        return null;
    }


}
