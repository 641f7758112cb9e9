package com.BellaNor.Alluarjunphotoeditorframes.util;

/**
 * The frames editor's name for {@link MultiTouchListener}: the photo under the frame moves,
 * scales and turns the same way as the background editor's photo.
 */
public class MultiTouchListenerFrame extends MultiTouchListener {
}
