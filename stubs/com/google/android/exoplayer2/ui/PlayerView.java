// Stand-in for ExoPlayer 2's PlayerView (not served here): a SurfaceView that ExoPlayer draws
// into.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.ExoPlayer;

public class PlayerView extends SurfaceView implements SurfaceHolder.Callback {

    public ExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setPlayer(ExoPlayer player) {
        // The previous player keeps this surface here; PlayerView detaches it from the old player
        // first.
        this.player = player;
        // the holder has no surface at all until the view is attached (so on this host)
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            player.setVideoSurfaceHolder(getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(null);
        }
    }
}
