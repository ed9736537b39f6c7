/*
 * Tracks NAL unit boundaries and writes one sample's metadata to the track output each time a new
 * sample starts or the reader is reset. onNalStart records each unit's type, start position and
 * timestamp and sets the flags that readNalUnitData and onSample then read. readNalUnitData finds
 * the first-slice bit, onSample opens a new pending sample, and outputSample writes the pending
 * one. The positions kept in lastTimeUs and lastSampleUs give each sample's size.
 */
package viet.dev.apps.hotgirloffline;

public final class H265SampleReader {

    public final SampleTrackOutput output;
    public boolean isIdr;
    public boolean lookingForFirstSlice;
    public boolean nalFirstSlice;
    public boolean firstPrefixNalUnit;
    public long pendingTimeUs;
    public long lastSampleUs;
    public long lastTimeUs;
    public int bytesRead;
    public boolean hasPendingSample;
    public boolean keyFrame;
    public boolean dropNext;
    public long timestampUs;

    public H265SampleReader(SampleTrackOutput output) {
        this.output = output;
    }

    public final void reset(long timeUs) {
        lastTimeUs = timeUs;
        outputSample(0);
        hasPendingSample = false;
    }

    /**
     * After a run of units that set dropNext, the next first slice only takes the key-frame flag
     * and ends the run; otherwise a first slice or the first unit of a run closes the previous
     * sample and opens a new one.
     */
    public final void onSample(long timeUs, int offset, boolean writingSample) {
        if (dropNext && nalFirstSlice) {
            keyFrame = isIdr;
            dropNext = false;
        } else if (firstPrefixNalUnit || nalFirstSlice) {
            if (writingSample && hasPendingSample) {
                // The offset passed on adds the distance from the current unit's start: offset 0,
                // timeUs 2000 and lastTimeUs 1500 pass 500.
                outputSample(offset + (int) (timeUs - lastTimeUs));
            }
            lastSampleUs = lastTimeUs;
            pendingTimeUs = timestampUs;
            keyFrame = isIdr;
            hasPendingSample = true;
        }
    }

    public final void readNalUnitData(byte[] data, int offset, int limit) {
        if (lookingForFirstSlice) {
            int readLength = bytesRead + (limit - offset);
            // Position of the unit's third byte within this chunk, discounting bytes counted in
            // earlier chunks: bytesRead 1 with offset 0 gives data[1].
            int index = offset + 2 - bytesRead;
            if (index < limit) {
                nalFirstSlice = (data[index] & 0b10000000) != 0;
                lookingForFirstSlice = false;
            } else {
                // The byte lies beyond this chunk, so the chunk's length is added for the next
                // call.
                bytesRead = readLength;
            }
        }
    }

    public final void clearFlags() {
        lookingForFirstSlice = false;
        nalFirstSlice = false;
        firstPrefixNalUnit = false;
        hasPendingSample = false;
        dropNext = false;
    }

    public final void onNalStart(long startOffset, int headerOffset, int nalHeaderUnitType, long ptsUs, boolean startOfNalU) {
        nalFirstSlice = false;
        firstPrefixNalUnit = false;
        timestampUs = ptsUs;
        bytesRead = 0;
        lastTimeUs = startOffset;

        // Types 32 and above, except 40, end the current sample. Types 32 to 35 and 39 also set
        // dropNext, and set firstPrefixNalUnit only for the first such unit in a run.
        if (nalHeaderUnitType >= 32 && nalHeaderUnitType != 40) {
            if (hasPendingSample && !dropNext) {
                if (startOfNalU) {
                    outputSample(headerOffset);
                }
                hasPendingSample = false;
            }
            if (nalHeaderUnitType <= 35 || nalHeaderUnitType == 39) {
                if (!dropNext) {
                    firstPrefixNalUnit = true;
                }
                dropNext = true;
            }
        }
        boolean isIdr = nalHeaderUnitType >= 16 && nalHeaderUnitType <= 21;
        this.isIdr = isIdr;
        lookingForFirstSlice = isIdr || nalHeaderUnitType <= 9;
    }

    public final void outputSample(int offset) {
        long j = pendingTimeUs;
        // No metadata is written while pendingTimeUs holds this value.
        if (j == -9223372036854775807L) {
            return;
        }
        // Size is the distance from the sample's start position to the current unit's start:
        // starts at 1000 and 1500 give 500.
        output.sampleMetadata(j, keyFrame ? 1 : 0, (int) (lastTimeUs - lastSampleUs), offset, null);
    }
}
