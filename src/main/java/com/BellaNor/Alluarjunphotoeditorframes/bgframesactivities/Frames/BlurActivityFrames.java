package com.BellaNor.Alluarjunphotoeditorframes.bgframesactivities.Frames;

/** The frames editor's blur tool: SplashActivityFrames opened with Const.isSplashView 5. */
public class BlurActivityFrames extends SplashActivityFrames {
}
