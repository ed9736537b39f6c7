package viet.dev.apps.hotgirloffline;

import java.util.concurrent.Executor;

public interface ListenerRegistry2 {
    <T> void register(Class<T> cls, Executor executor, ResultCallback<? super T> resultCallback);
}
