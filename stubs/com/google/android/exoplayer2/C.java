// Stand-in for ExoPlayer 2's C (the library's constants; not served here): the video scaling
// modes, which are MediaCodec's; see ExoPlayer.
package com.google.android.exoplayer2;

import android.media.MediaCodec;

public final class C {

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING =
            MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
    public static final int VIDEO_SCALING_MODE_DEFAULT = VIDEO_SCALING_MODE_SCALE_TO_FIT;

    private C() {
    }
}
