/*
 * Tests PhotoEditor's brush layer over a known striped photo: colour, blur and eraser strokes,
 * undo and redo, and the viewport's aspect. setUp lays the view out at exactly 400x200 and turns
 * brush drawing on with size 20. stroke() dispatches a fixed horizontal gesture to the brush view.
 * flatten() renders the strokes onto the current bitmap, and each test checks chosen pixels
 * together with assertUnchangedAwayFrom(). The last test builds its own view to check the render
 * viewport before and after layout.
 */
package com.BellaNor.Alluarjunphotoeditorframes.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.texUtils.TextureRenderer;

/**
 * A 200x100 photo shown in a 400x200 PhotoEditorView, so view coordinates are twice the bitmap's.
 * Strokes are horizontal lines from view x 50 to 350, 20 px wide: in the bitmap, x 25..175 and
 * 10 px wide, with round caps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushDrawingTest {
    private PhotoEditorView view;
    private PhotoEditor editor;
    private Bitmap photo;
    /**
     * The expected photo pixels in row-major order, y * 200 + x.
     */
    private int[] photoPixels;

    @Before
    public void setUp() {
        // Vertical black and white stripes, 4 px wide, so a blur changes them.
        photoPixels = new int[200 * 100];
        for (int i = 0; i < photoPixels.length; i++) {
            // i % 200 is x, and x / 4 % 2 alternates every 4 px. For example x 100 gives 25, which
            // is odd, so column 100 is white.
            photoPixels[i] = (i % 200) / 4 % 2 == 0 ? Color.BLACK : Color.WHITE;
        }
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.setPixels(photoPixels, 0, 200, 0, 0, 200, 100);

        view = new PhotoEditorView(RuntimeEnvironment.getApplication(), null);
        view.setImageSource(photo);
        // Exactly 400x200 makes each view pixel half a bitmap pixel, as the class comment assumes.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        editor = new PhotoEditor.Builder(RuntimeEnvironment.getApplication(), view).setPinchTextScalable(true).build();
        // 20 view px makes a 10 px wide stroke in the bitmap.
        editor.setBrushSize(20);
        editor.setBrushDrawingMode(true);
    }

    private void stroke(float y) {
        View brush = editor.getBrushDrawingView();
        // DOWN at x 50, MOVEs at 100, 150, 200, 250 and 300, then UP at 350, all on view row y.
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int x = 100; x < 350; x += 50) {
            brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, y, 0));
    }

    private Bitmap flatten() {
        return editor.getBrushDrawingView().getDrawBitmap(view.getCurrentBitmap());
    }

    /** Pixels farther than 7 px from the stroke at bitmap row y are the photo's. */
    private void assertUnchangedAwayFrom(Bitmap result, int y) {
        for (int py = 0; py < 100; py++) {
            for (int px = 0; px < 200; px++) {
                // Rows more than 7 from y lie outside the 5 px half-width plus 2. The round caps
                // reach 5 px past x 25 and 175, so x 15 and 185 leave a margin.
                if (Math.abs(py - y) > 7 || px < 15 || px > 185) {
                    assertEquals("pixel " + px + "," + py, photoPixels[py * 200 + px], result.getPixel(px, py));
                }
            }
        }
    }

    @Test
    public void colourStrokeIsDrawnInBitmapPixelsOnACopy() {
        // With drawing mode off, the stroke must draw nothing, so (100, 50) keeps its white
        // column.
        editor.setBrushDrawingMode(false);
        stroke(100);
        assertEquals(Color.WHITE, flatten().getPixel(100, 50));

        editor.setBrushDrawingMode(true);
        // Mode 1 paints with the brush colour.
        editor.setBrushMode(1);
        editor.setBrushColor(Color.RED);
        stroke(100);
        Bitmap result = flatten();

        assertEquals(Color.RED, result.getPixel(100, 50));
        // (30, 46) lies 4 rows above the centre line near the start, inside the 5 px half-width.
        assertEquals(Color.RED, result.getPixel(30, 46));
        assertUnchangedAwayFrom(result, 50);
        assertEquals(Color.WHITE, photo.getPixel(100, 50));
    }

    @Test
    public void undoRemovesTheLastStrokeAndRedoBringsItBack() {
        editor.setBrushMode(1);
        editor.setBrushColor(Color.RED);
        // View rows 50 and 150 become bitmap rows 25 and 75.
        stroke(50);
        editor.setBrushColor(Color.BLUE);
        stroke(150);

        editor.undoBrush();
        Bitmap undone = flatten();
        assertEquals(Color.RED, undone.getPixel(100, 25));
        // After undo the blue stroke is gone, and (100, 75) shows white column 100 again.
        assertEquals(Color.WHITE, undone.getPixel(100, 75));

        editor.redoBrush();
        assertEquals(Color.BLUE, flatten().getPixel(100, 75));
    }

    @Test
    public void blurStrokeBlursThePhotoOnlyUnderTheStroke() {
        // Mode 2 blurs the photo under the stroke.
        editor.setBrushMode(2);
        stroke(100);
        Bitmap result = flatten();

        int changed = 0;
        for (int px = 30; px < 170; px++) {
            int c = result.getPixel(px, 50);
            // Only pixels that differ from the photo are counted, and each one must be a mix,
            // neither pure black nor pure white.
            if (c != photoPixels[50 * 200 + px]) {
                changed++;
                assertNotEquals(Color.BLACK, c);
                assertNotEquals(Color.WHITE, c);
            }
        }
        // More than 100 of the 140 pixels checked on row 50 must change.
        assertTrue("changed " + changed, changed > 100);
        assertUnchangedAwayFrom(result, 50);
    }

    @Test
    public void eraserClearsEarlierStrokesButNotThePhoto() {
        editor.setBrushMode(1);
        editor.setBrushColor(Color.RED);
        stroke(100);
        editor.brushEraser();
        // A 40 px eraser is 20 px in the bitmap, wider than the 10 px red stroke it retraces.
        editor.setBrushSize(40);
        stroke(100);

        assertUnchangedAwayFrom(flatten(), 200); // row 200 is off the bitmap: every pixel
    }

    @Test
    public void viewportHasTheImageAspectBeforeAndAfterLayout() {
        PhotoEditorView fresh = new PhotoEditorView(RuntimeEnvironment.getApplication(), null);
        View brush = new PhotoEditor.Builder(fresh.getContext(), fresh).build().getBrushDrawingView();
        fresh.getGLSurfaceView().getRenderViewport(); // no bitmap, not laid out: must not throw
        fresh.setImageSource(photo);
        // Before layout the viewport takes the bitmap's own 200 x 100 size.
        TextureRenderer.Viewport before = fresh.getGLSurfaceView().getRenderViewport();
        assertEquals(200, before.width);
        assertEquals(100, before.height);

        // Full width, height left to the photo (as TextPhotoActivity.updateLayout sets it).
        fresh.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        fresh.layout(0, 0, fresh.getMeasuredWidth(), fresh.getMeasuredHeight());
        // Measured with full width 400, the 2:1 photo asks for a height of 200 within the 1000
        // allowed.
        assertEquals(200, fresh.getHeight());
        // The brush view is laid out to the same height as the photo.
        assertEquals(200, brush.getHeight());
        TextureRenderer.Viewport after = fresh.getGLSurfaceView().getRenderViewport();
        assertEquals(400, after.width);
        assertEquals(200, after.height);

        // Too low for the full width: the image is fitted and centred.
        fresh.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        fresh.layout(0, 0, 400, 100);
        TextureRenderer.Viewport fitted = fresh.getGLSurfaceView().getRenderViewport();
        // A 100 px high view fits the photo at 200 x 100, centred at x (400 - 200) / 2 = 100.
        assertEquals(100, fitted.x);
        assertEquals(200, fitted.width);
        assertEquals(100, fitted.height);
    }
}
