package app.print;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A stream that can merge a following context or buffer into itself instead of adding a stage.
 */
public interface Flow extends Collector {
    Collector fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
