/*
 * Makes every submit path of AbstractExecutorService return a CallbackFuture. It overrides both
 * newTaskFor methods to build CallableFuture tasks, then casts whatever super.submit returns.
 * Subclasses still supply execute and the shutdown methods. submitTask and submitCallable are the
 * AppScope forms of the same submissions.
 */
package viet.dev.apps.hotgirloffline;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

public abstract class TaskExecutorService extends AbstractExecutorService implements AppScope {
   @Override
   public final CallbackFuture<?> submitTask(Runnable command) {
      // super.submit wraps the command through newTaskFor below; these casts hold only while
      // CallableFuture is a CallbackFuture.
      return (CallbackFuture)super.submit(command);
   }

   @Override
   public final <TaskResult> RunnableFuture<TaskResult> newTaskFor(Runnable runnable, TaskResult value) {
      // A Runnable with a fixed result value is adapted through CallableFuture.fromRunnable.
      return (RunnableFuture)CallableFuture.fromRunnable(runnable, value);
   }

   @Override
   public final Future<?> submit(Runnable command) {
      return (CallbackFuture)super.submit(command);
   }

   @Override
   public final <TaskResult> CallbackFuture<TaskResult> submitCallable(Callable<TaskResult> task) {
      return (CallbackFuture)super.submit(task);
   }

   @Override
   public final <TaskResult> RunnableFuture<TaskResult> newTaskFor(Callable<TaskResult> callable) {
      // Callables are wrapped directly, so the same future type comes back from both submission
      // forms.
      return new CallableFuture(callable);
   }

   @Override
   public final <TaskResult> Future<TaskResult> submit(Runnable runnable, TaskResult result) {
      return (CallbackFuture)super.submit(runnable, result);
   }

   @Override
   public final <TaskResult> Future<TaskResult> submit(Callable<TaskResult> task) {
      return (CallbackFuture)super.submit(task);
   }
}
