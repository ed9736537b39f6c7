/*
 * Turns tagged H.264 video payloads into samples for a SampleSink. parseHeader reads the frame
 * type and checks the codec id. parsePayload then either reads the decoder configuration record,
 * publishing the track format once, or rewrites a frame's length-prefixed NAL units into
 * start-code form. The frame type, the NAL length size and the two flags carry state between
 * calls, so parseHeader must run before each parsePayload, and a configuration packet must arrive
 * before any frame is written.
 */
package viet.dev.apps.hotgirloffline;

public final class AvcPayloadReader extends TagReaderBase {
    /**
     * Four-byte scratch buffer; each length field is read into its tail, so a shorter field still
     * reads back as a four-byte number with leading zeros.
     */
    public final ErrorInfo nalLengthBuffer = new ErrorInfo(4);
    public final ErrorInfo nalStartCode = new ErrorInfo(NalUnitHelper.START_CODE);
    public int frameType;
    public boolean hasWrittenSample;
    /**
     * Byte size of each NAL length prefix, taken from the configuration record; it must be at most
     * 4 to fit the scratch buffer.
     */
    public int nalUnitLengthFieldLength;
    public boolean sequenceHeaderParsed;

    public AvcPayloadReader(SampleSink output) {
        super(output);
    }

    @Override
    public final boolean parseHeader(ErrorInfo data) throws VideoFormatException {
        int header = data.readUnsignedByte();
        // The high nibble is the frame type and the low nibble is the codec id, e.g. header 0x17
        // gives type 1 and codec 7; frame type 5 returns false.
        int type = header >> 4;
        int codecId = header & 15;
        if (codecId == 7) {
            this.frameType = type;
            return type != 5;
        }
        throw new VideoFormatException("Video format not supported: " + codecId);
    }

    @Override
    public final boolean parsePayload(ErrorInfo data, long timeUs) throws RemoteFailureException {
        int packetType = data.readUnsignedByte();
        // Composition offset in milliseconds, added to the tag time when the sample is written.
        long compositionTimeMs = data.readInt24();
        if (packetType == 0) {
            if (!this.sequenceHeaderParsed) {
                // The remaining bytes are copied into their own buffer, so the configuration
                // parser starts reading at offset 0.
                ErrorInfo configData = new ErrorInfo(new byte[data.bytesLeft()]);
                data.readBytes(configData.getData(), 0, data.bytesLeft());
                AvcDecoderConfig config = AvcDecoderConfig.parse(configData);
                this.nalUnitLengthFieldLength = config.nalUnitLengthFieldLength;
                TrackFormatBuilder builder = new TrackFormatBuilder();
                builder.setSampleMimeType("video/avc");
                builder.setCodecs(config.codecs);
                builder.setWidth(config.width);
                builder.setHeight(config.height);
                builder.setPixelWidthHeightRatio(config.pixelWidthHeightRatio);
                builder.setInitializationData(config.initializationData);
                this.output.format(builder.build());
                this.sequenceHeaderParsed = true;
                // No sample was written; a later configuration packet skips this branch and
                // reaches the final return false.
                return false;
            }
        } else if (packetType == 1) {
            if (this.sequenceHeaderParsed) {
                boolean isKeyframe = this.frameType == 1;
                if (!this.hasWrittenSample) {
                    // Until one sample has been written, non-key frames are dropped, so output
                    // starts on a keyframe.
                    if (!isKeyframe) {
                        return false;
                    }
                }
                byte[] lengthBytes = this.nalLengthBuffer.getData();
                lengthBytes[0] = 0;
                lengthBytes[1] = 0;
                lengthBytes[2] = 0;
                // E.g. a 2-byte length field gives offset 2: bytes 0 and 1 stay zero and bytes 2
                // and 3 receive the length.
                int lengthOffset = 4 - this.nalUnitLengthFieldLength;
                int sampleSize = 0;
                // Rewrite each length-prefixed NAL unit with a start code in front of it.
                while (data.bytesLeft() > 0) {
                    data.readBytes(this.nalLengthBuffer.getData(), lengthOffset, this.nalUnitLengthFieldLength);
                    this.nalLengthBuffer.setPosition(0);
                    int nalUnitLength = this.nalLengthBuffer.readUnsignedIntToInt();
                    // sampleData consumes the start code buffer, so it is rewound before each
                    // write.
                    this.nalStartCode.setPosition(0);
                    this.output.sampleData(this.nalStartCode, 4);
                    int sizeWithStartCode = sampleSize + 4;
                    this.output.sampleData(data, nalUnitLength);
                    // Each unit adds 4 bytes plus its length, e.g. units of 10 and 20 bytes give
                    // 4+10+4+20 = 38.
                    sampleSize = sizeWithStartCode + nalUnitLength;
                }
                // E.g. timeUs 1,000,000 with a 40 ms offset gives 1,040,000 µs; flag 1 marks a
                // keyframe.
                this.output.sampleMetadata(timeUs + (compositionTimeMs * 1000), isKeyframe ? 1 : 0, sampleSize, 0, null);
                this.hasWrittenSample = true;
                return true;
            }
        }
        return false;
    }
}
