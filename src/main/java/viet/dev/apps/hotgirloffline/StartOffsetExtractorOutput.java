/*
 * Only the seek map is altered: the wrapper asks the original seek map on every call rather than
 * copying its answers, and rebuilds both returned seek points with shifted positions.
 */
package viet.dev.apps.hotgirloffline;

/**
 * Wraps an output and adds startOffset to every seek point's byte position. Times, duration,
 * seekability, tracks and finish pass straight to the delegate.
 */
public final class StartOffsetExtractorOutput implements ExtractorOutput {

    public final long startOffset;
    public final ExtractorOutput delegate;

    public StartOffsetExtractorOutput(long startOffset, ExtractorOutput delegate) {
        this.startOffset = startOffset;
        this.delegate = delegate;
    }

    /**
     * Static accessor through which the anonymous seek map reads startOffset.
     */
    public static long getStartOffset(StartOffsetExtractorOutput output) {
        return output.startOffset;
    }

    @Override
    public void bindSeekMap(SeekMap seekMap) {
        delegate.bindSeekMap(new SeekMap() {

            @Override
            public boolean isSeekable() {
                // Seekability and duration are read live from the wrapped map on each call.
                return seekMap.isSeekable();
            }

            @Override
            public SeekMap.SeekPoints getSeekPoints(long timeUs) {
                SeekMap.SeekPoints outputSeekPoints = seekMap.getSeekPoints(timeUs);
                SeekPoint seekPoint;
                SeekPoint seekPoint2;
                // Both points are rebuilt and shifted, even when first and second are the same
                // point: with startOffset 1000, a point at time 5000 and position 250 becomes time
                // 5000, position 1250.
                return new SeekMap.SeekPoints(
                        new SeekPoint((seekPoint = outputSeekPoints.first).timeUs,
                                seekPoint.position + StartOffsetExtractorOutput.getStartOffset(StartOffsetExtractorOutput.this)),
                        new SeekPoint((seekPoint2 = outputSeekPoints.second).timeUs,
                                seekPoint2.position + StartOffsetExtractorOutput.getStartOffset(StartOffsetExtractorOutput.this)));
            }

            @Override
            public long getDurationUs() {
                return seekMap.getDurationUs();
            }
        });
    }

    @Override
    public void finish() {
        delegate.finish();
    }

    @Override
    public TrackOutput track(int id, int type) {
        return delegate.track(id, type);
    }
}
