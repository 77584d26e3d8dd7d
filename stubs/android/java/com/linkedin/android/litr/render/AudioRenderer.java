package com.linkedin.android.litr.render;

import com.linkedin.android.litr.codec.Encoder;

/**
 * Stand-in for LiTr 1.5's AudioRenderer (1.5 is not served by the registries here; 1.4.16 is in
 * the build). It hands the work on to 1.4.16's PassthroughSoftwareRenderer, which copies each
 * decoded audio frame into the encoder's input buffers, so the track is re-encoded without any
 * sample-rate or channel conversion.
 */
public class AudioRenderer extends PassthroughSoftwareRenderer {

    public AudioRenderer(Encoder encoder) {
        super(encoder);
    }
}
