/*
 * Checks filters, overlays and adjustments through PhotoEditor on a small PhotoEditorView. Each
 * result is read back through saveGLSurfaceViewAsBitmap, whose callback is only delivered once the
 * main looper idles. The first test varies filter intensity and then clears the filter. The second
 * installs a texture-loading callback on CGENativeLibrary and blends a screen overlay over black.
 * The third drives AdjustAdapter's brightness and saturation models. The static texture callback
 * is cleared after every test.
 */
package com.BellaNor.Alluarjunphotoeditorframes.filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.BellaNor.Alluarjunphotoeditorframes.features.adjust.AdjustAdapter;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditor;
import com.BellaNor.Alluarjunphotoeditorframes.photoeditor.PhotoEditorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.nativePort.CGENativeLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Filters, overlays and adjustments on a photo in a PhotoEditorView, read back as the saved bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    /**
     * The application context serves both the views and the asset loading.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PhotoEditorView view;
    private PhotoEditor editor;
    private Bitmap photo;

    @Before
    public void setUp() {
        // 16x16 of dim, different colours: no channel is 0 or near 255.
        photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                photo.setPixel(x, y, Color.rgb(30 + 5 * x, 120 - 5 * y, 60 + 2 * x + 2 * y));
            }
        }
        view = new PhotoEditorView(context, null);
        view.setImageSource(photo);
        // Built after the view has its image source, so the editor works on this photo.
        editor = new PhotoEditor.Builder(context, view).setPinchTextScalable(true).build();
    }

    @After
    public void tearDown() {
        // The loader is a static callback, so it is removed to keep it out of later tests.
        CGENativeLibrary.setLoadImageCallback(null, null);
    }

    /** What saveGLSurfaceViewAsBitmap delivers (on the main thread). */
    private Bitmap save() {
        Bitmap[] saved = {null};
        view.saveGLSurfaceViewAsBitmap(bitmap -> saved[0] = bitmap);
        // saveGLSurfaceViewAsBitmap's callback runs only when the main looper is idled. Without
        // this, saved[0] would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return saved[0];
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Row-major ARGB ints, so equal arrays mean identical bitmaps.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void intensityMixesThePhotoWithTheFilteredOne() {
        int[] original = pixels(photo);
        editor.setFilterEffect(FilterUtils.EFFECT_CONFIGS[1]);
        int[] full = pixels(save());
        // Filter 1 must change the photo, or the intensity checks below would prove nothing.
        assertFalse(Arrays.equals(original, full));

        // At intensity 0 the saved bitmap must equal the original exactly.
        view.setFilterIntensity(0f);
        assertArrayEquals(original, pixels(save()));

        view.setFilterIntensity(0.5f);
        int[] half = pixels(save());
        boolean between = false;
        for (int i = 0; i < half.length; i++) {
            // Shifts 0, 8 and 16 select blue, green and red; alpha is not compared.
            for (int shift = 0; shift <= 16; shift += 8) {
                int o = (original[i] >> shift) & 0xFF;
                int f = (full[i] >> shift) & 0xFF;
                int h = (half[i] >> shift) & 0xFF;
                // At intensity 0.5 each channel must lie between its original and full-filter
                // values, inclusive.
                assertTrue(h >= Math.min(o, f) && h <= Math.max(o, f));
                // At least one channel must lie strictly between the two values, so the half
                // result is truly mixed and is neither endpoint.
                between |= h != o && h != f;
            }
        }
        assertTrue(between);

        // An empty config removes the filter, and the view's bitmap is again equal to the photo.
        editor.setFilterEffect("");
        assertArrayEquals(original, pixels(save()));
        assertTrue(photo.sameAs(view.getCurrentBitmap()));
    }

    @Test
    public void overlayBlendsItsAssetTextureLoadedThroughTheCallback() throws IOException {
        List<Bitmap> handedBack = new ArrayList<>();
        // loadImage decodes the named asset, and loadImageOK records each bitmap handed back
        // before recycling it.
        CGENativeLibrary.setLoadImageCallback(new CGENativeLibrary.LoadImageCallback() {
            @Override
            public Bitmap loadImage(String name, Object arg) {
                try {
                    return BitmapFactory.decodeStream(context.getAssets().open(name));
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public void loadImageOK(Bitmap bmp, Object arg) {
                handedBack.add(bmp);
                bmp.recycle();
            }
        }, null);
        String config = null;
        // Takes the first overlay config starting with "@blend screen". Its third space-separated
        // word is the asset name decoded below.
        for (String overlay : FilterUtils.OVERLAY_CONFIG) {
            if (overlay.startsWith("@blend screen")) {
                config = overlay;
                break;
            }
        }
        Bitmap texture = BitmapFactory.decodeStream(context.getAssets().open(config.split(" ")[2]));
        // Screen over black gives the texture itself; the black photo has the texture's size.
        Bitmap black = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        view.setImageSource(black);

        editor.setFilterEffect(config);

        assertArrayEquals(pixels(texture), pixels(save()));
        // The texture is loaded through the callback exactly once.
        assertEquals(1, handedBack.size());
    }

    @Test
    public void adjustmentsStartNeutralAndEachChangesItsOwnCommand() {
        // A listener that does nothing, since only the filter config and the models are used.
        AdjustAdapter adapter = new AdjustAdapter(context, model -> { }, null);
        // Straight after creation, the adapter's combined config must leave the photo unchanged.
        editor.setAdjustFilter(adapter.getFilterConfig());
        assertArrayEquals(pixels(photo), pixels(save()));

        // The first adjustment (brightness) at the top of its slider.
        adapter.getCurrentAdjustModel().setIntensity(editor, 1f, true);
        int[] brighter = pixels(save());
        int[] original = pixels(photo);
        for (int i = 0; i < original.length; i++) {
            // Red and blue must rise at every pixel. Green is not checked here.
            assertTrue(Color.red(brighter[i]) > Color.red(original[i]));
            assertTrue(Color.blue(brighter[i]) > Color.blue(original[i]));
        }

        // Saturation (third) at the bottom: grey, still brighter, and still shaded.
        adapter.setSelectedAdjust(2);
        adapter.getCurrentAdjustModel().setIntensity(editor, 0f, true);
        int[] grey = pixels(save());
        for (int c : grey) {
            // Zero saturation leaves every pixel grey.
            assertEquals(Color.red(c), Color.green(c));
            assertEquals(Color.green(c), Color.blue(c));
        }
        // Pixel 0 was (30, 120, 60) and must still come out brighter than red 30.
        assertTrue(Color.red(grey[0]) > Color.red(original[0]));
        // The first and last pixels must still differ, so the shading survives.
        assertNotEquals(grey[0], grey[grey.length - 1]);
    }
}
