/*
 * Decides, for each output buffer, whether to process, drop or skip it, from position, earliness
 * and elapsed time.
 */
package viet.dev.apps.hotgirloffline;

public interface OutputBufferHandler {
    boolean processOutputBuffer(long positionUs, long elapsedTimeUs, long bufferTimeUs, boolean decodeOnly, boolean lastBuffer) throws DecoderException;

    boolean shouldDropOutputBuffer(long earlyUs, long elapsedTimeUs);

    boolean shouldSkipOutputBuffer(long earlyUs, long elapsedTimeUs, boolean lastBuffer);
}
