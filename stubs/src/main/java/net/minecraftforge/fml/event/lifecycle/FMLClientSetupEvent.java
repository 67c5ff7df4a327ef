// Stand-in for Forge 36's FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<Runnable>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<Void>();
        work.add(() -> {
            runnable.run();
            done.complete(null);
        });
        return done;
    }

    // The loader runs the enqueued work on the main thread once the event has gone round.
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
