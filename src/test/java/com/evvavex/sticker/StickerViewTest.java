/*
 * Places StickerView in a bare activity, laid out at exactly 400 x 400 px, and feeds it synthetic
 * MotionEvents so it behaves as under a finger. The listener records callbacks as words in calls
 * and keeps the last added sticker. icon() maps a sticker's corners through its matrix to find
 * where each control icon sits. Poses are read back from getAllStickers and getAllSenzyaItem as
 * string maps. The round-trip test saves four stickers, clears the view, replays the list from its
 * last entry through the add-pre methods, and compares entry by entry.
 */
package com.evvavex.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.Base64;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A StickerView of 400 x 400 px in an activity, driven by touch events as a finger would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * View width and height in px; the flip test scales view coordinates to the print image by
     * 1568f / SIZE.
     */
    private static final int SIZE = 400;

    private Activity activity;
    private StickerView view;
    /**
     * Callback names in the order they arrived; the tests check membership only, not order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Event time in ms, raised by 1000 per event so that no two events read as a quick double tap.
     */
    private long time = 10000;
    /**
     * Set by onStickerAdded; after the copy icon is tapped it holds the copy, which the delete
     * step needs.
     */
    private Sticker added;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = newStickerView();
    }

    /**
     * Measures and lays out the root by hand so the view has its 400 px size before any sticker is
     * added.
     */
    private StickerView newStickerView() {
        StickerView stickerView = new StickerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(stickerView, new FrameLayout.LayoutParams(SIZE, SIZE));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, SIZE, SIZE);
        // Installs the control icons that the icon taps in the second test hit.
        stickerView.configDefaultIcons();
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker sticker) { added = sticker; }
            public void onStickerClicked(Sticker sticker) { calls.add("clicked"); }
            public void onStickerDeleted(Sticker sticker) { calls.add("deleted"); }
            public void onStickerDragFinished(Sticker sticker) { calls.add("dragFinished"); }
            public void onStickerTouchedDown(Sticker sticker) { calls.add(sticker == null ? "touchedNothing" : "touchedDown"); }
            public void onStickerZoomFinished(Sticker sticker) { calls.add("zoomFinished"); }
            public void onStickerFlipped(Sticker sticker) { calls.add("flipped"); }
            public void onStickerDoubleTapped(Sticker sticker) { calls.add("doubleTapped"); }
            public void onStickerZoomWithTwoFinger(Sticker sticker) { calls.add("twoFingerZoom"); }
        });
        return stickerView;
    }

    /** A w x h image, red on the left half and blue on the right. */
    private DrawableSticker image(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap));
    }

    private void touch(int action, float x, float y) {
        time += 1000;
        // The down time is 0 and the event time is advancing; coordinates are view px and the meta
        // state is 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // A middle move comes before the final one, so the view sees motion in two steps as a
        // drag.
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(float x, float y) {
        // A drag of zero length, so down and up land on the same point.
        drag(x, y, x, y);
    }

    private void twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        time += 1000;
        // Builds a two-pointer event with ids 0 and 1 and a pressure and size of 1, from the touch
        // screen.
        MotionEvent event = MotionEvent.obtain(0, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Where the icon of the given gravity sits on the sticker: a corner, or 4 for the top middle. */
    private static float[] icon(Sticker sticker, int gravity) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        // Points are laid out by gravity: 0 is (0,0), 1 is (w,0), 2 is (0,h), 3 is (w,h) and 4 is
        // (w/2,0); the matrix turns them into view px.
        float[] points = {0, 0, w, 0, 0, h, w, h, w / 2, 0};
        sticker.getMatrix().mapPoints(points);
        return new float[]{points[gravity * 2], points[gravity * 2 + 1]};
    }

    private static float number(Map item, String key) {
        // The saved maps hold numbers as strings, so each one is parsed back to a float.
        return Float.parseFloat((String) item.get(key));
    }

    @Test
    public void aFingerMovesTheStickerAndTwoFingersZoomIt() {
        Sticker sticker = image(100, 100);
        // Added with its centre at (200, 200), scale 1 and angle 0, as the next assertions rely
        // on.
        view.addStickerPre(sticker, 200, 200, 1, 0, "a.png");

        drag(200, 200, 250, 230);
        // A drag of (+50, +30) moves the centre from (200, 200) to (250, 230).
        assertEquals(250, sticker.getMappedCenterPoint().x, 0.01);
        assertEquals(230, sticker.getMappedCenterPoint().y, 0.01);
        assertTrue(calls.contains("touchedDown"));
        assertTrue(calls.contains("dragFinished"));

        // Fingers 60 px apart around the centre spread to 120 px: the sticker doubles in size.
        touch(MotionEvent.ACTION_DOWN, 220, 230);
        // The second pointer goes down at index 1, the bits above ACTION_POINTER_INDEX_SHIFT, 60
        // px right of the first.
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 220, 230, 280, 230);
        // Both fingers move to 120 px apart, about the same midpoint x of 250.
        twoFingers(MotionEvent.ACTION_MOVE, 190, 230, 310, 230);
        twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190, 230, 310, 230);
        touch(MotionEvent.ACTION_UP, 190, 230);
        // A spread of 60 to 120 px doubles the width from 100 to 200.
        assertEquals(200, sticker.getCurrentWidth(), 0.01);
        assertEquals(250, sticker.getMappedCenterPoint().x, 0.01);
        assertTrue(calls.contains("twoFingerZoom"));

        // A tap on empty canvas reports a touch on no sticker.
        tap(20, 20);
        assertTrue(calls.contains("touchedNothing"));
    }

    @Test
    public void theIconsFlipZoomCopyRaiseAndDelete() {
        // Set before adding stickers, so createBitmap below makes the larger print image.
        view.setDeafultCanvasSize(3);
        Sticker bottom = image(100, 100);
        Sticker top = image(100, 100);
        view.addStickerPre(bottom, 200, 200, 1, 0, "bottom.png");
        // Top is added second, centred at (300, 300), so it meets bottom only at the corner (250,
        // 250).
        view.addStickerPre(top, 300, 300, 1, 0, "top.png");

        // Flip: the left quarter of the bottom sticker turns from red to blue in the print image
        // (1568 px for 400 view px).
        tap(200, 200);
        float k = 1568f / SIZE;
        // View point (175, 200) lies in the red left half of bottom (x 150 to 200); at k = 3.92 it
        // is print pixel (686, 784).
        assertEquals(Color.RED, view.createBitmap().getPixel((int) (175 * k), (int) (200 * k)));
        float[] flip = icon(bottom, BitmapStickerIcon.RIGHT_TOP);
        tap(flip[0], flip[1]);
        assertTrue(calls.contains("flipped"));
        assertEquals(Color.BLUE, view.createBitmap().getPixel((int) (175 * k), (int) (200 * k)));

        // Zoom: the corner 70.7 px from the centre at 45 degrees is pulled to 100 px at 90 degrees.
        float[] zoom = icon(bottom, BitmapStickerIcon.RIGHT_BOTOM);
        // Corner (250, 250) to (200, 300): the distance from centre (200, 200) goes from 70.7 to
        // 100, scaling by √2, and the direction turns from 45 to 90 degrees.
        drag(zoom[0], zoom[1], 200, 300);
        assertTrue(calls.contains("zoomFinished"));
        // 100 x √2 ≈ 141.42 px wide after the zoom.
        assertEquals(100 * Math.sqrt(2), bottom.getCurrentWidth(), 0.01);
        // Index 1, because entry 0 is the topmost sticker, still top here.
        Map item = view.getAllStickers().get(1);
        assertEquals("bottom.png", item.get("file_name"));
        // The turn of +45 degrees on screen is stored as an angle of -45.
        assertEquals(-45, number(item, "angle"), 0.01);
        // Scaling and rotating about the centre leaves pos_x at 200.
        assertEquals(200, number(item, "pos_x"), 0.01);

        // To front: the bottom sticker becomes the first (topmost) item.
        float[] raise = icon(bottom, BitmapStickerIcon.TOP_CENTER);
        tap(raise[0], raise[1]);
        assertEquals("bottom.png", view.getAllStickers().get(0).get("file_name"));

        // Copy: a third sticker of the same name on top, which is then the current one.
        float[] copy = icon(bottom, BitmapStickerIcon.LEFT_BOTTOM);
        tap(copy[0], copy[1]);
        ArrayList<HashMap> list = view.getAllStickers();
        assertEquals(3, list.size());
        assertEquals("bottom.png", list.get(0).get("file_name"));
        // Entries 0 and 1 are the copy and the raised original, both named bottom.png.
        assertEquals("bottom.png", list.get(1).get("file_name"));

        // Delete removes the copy.
        float[] delete = icon(added, BitmapStickerIcon.LEFT_TOP);
        tap(delete[0], delete[1]);
        assertTrue(calls.contains("deleted"));
        assertEquals(2, view.getAllStickers().size());
        // With the copy gone, the raised original is again the first entry.
        assertEquals("bottom.png", view.getAllStickers().get(0).get("file_name"));
    }

    /** A bitmap text, a deco, a flipped seal and a TextSticker; returns the images by name. */
    private Map<String, Sticker> addFourStickers() {
        Map<String, Sticker> byName = new HashMap<>();
        DrawableSticker name = image(120, 40);
        DrawableSticker deco = image(80, 80);
        DrawableSticker seal = image(60, 60);
        byName.put("Yamada", name);
        byName.put("deco.png", deco);
        byName.put("seal.png", seal);
        // The name sticker, centred at (150, 120), scale 1.5 and angle 30, with black text, a
        // stroke of 3 in white, direction 1, font font.ttf and a colour of #FF0000.
        view.addSenzyaPre(name, 150, 120, 1.5f, 30, "Yamada", Color.BLACK, 3, Color.WHITE, 1, null, "font.ttf", true, "#FF0000");
        view.addStickerPre(deco, 300, 250, 0.8f, -20, "deco.png");
        // The seal is added with no pose given, which makes it the current sticker for the flip on
        // the next line.
        view.addStickerSenzya(seal, "seal.png");
        view.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
        TextSticker text = new TextSticker(activity);
        text.setTypeface(Typeface.DEFAULT_BOLD, "font.ttf");
        text.setText("Hello");
        text.setTextColor(Color.BLUE);
        text.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // The text is sized before it is added, so its width and height are known when placed.
        text.resizeText();
        view.addTextStickerPre(text, 100, 320, 0.7f, 10);
        return byName;
    }

    @Test
    public void savedListsPutBackThroughTheAddPreMethodsGiveTheSameStickers() {
        Map<String, Sticker> byName = addFourStickers();

        // The server list, replayed from the last index as EditSealFrameDecoActivity does.
        ArrayList<HashMap> saved = view.getAllStickers();
        view.removeAllStickers();
        // Replays from the last entry, the bottom sticker, so each add goes on top and the stack
        // order is rebuilt.
        for (int i = saved.size() - 1; i >= 0; i--) {
            Map item = saved.get(i);
            // Deco entries get their image back from byName; every other entry is rebuilt as a
            // TextSticker.
            if (item.get("kind").equals("deco")) {
                Drawable drawable = byName.get(item.get("file_name")).getDrawable();
                view.addStickerPre(new DrawableSticker(drawable), number(item, "pos_x"), number(item, "pos_y"),
                        number(item, "scale"), number(item, "angle"), (String) item.get("file_name"));
            } else {
                TextSticker restored = new TextSticker(activity);
                // For a text entry, file_name carries the font name given to setTypeface.
                restored.setTypeface(Typeface.DEFAULT_BOLD, (String) item.get("file_name"));
                restored.setText((String) item.get("text"));
                restored.setTextColor(Color.parseColor((String) item.get("colorcode")));
                restored.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                restored.resizeText();
                view.addTextStickerPre(restored, number(item, "pos_x"), number(item, "pos_y"),
                        number(item, "scale"), number(item, "angle"));
            }
        }
        assertEquals("text", saved.get(0).get("kind"));
        // Entry 0 is the text added last; #FF0000FF is ARGB with alpha FF and blue FF, the
        // Color.BLUE set earlier.
        assertEquals("#FF0000FF", saved.get(0).get("colorcode"));
        assertSameItems(saved, view.getAllStickers());

        // The editors' own list, with the images inside, replayed through addSenzyaPre.
        view.removeAllStickers();
        addFourStickers();
        // This list keeps each sticker's image as Base64 PNG in bitmap_temp_Str, so it can be
        // replayed without byName.
        saved = view.getAllSenzyaItem();
        view.removeAllStickers();
        for (int i = saved.size() - 1; i >= 0; i--) {
            Map item = saved.get(i);
            byte[] png = Base64.decode((String) item.get("bitmap_temp_Str"), Base64.DEFAULT);
            // The decoded bitmap is copied to ARGB_8888 and made mutable before it becomes a
            // sticker again.
            Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length).copy(Bitmap.Config.ARGB_8888, true);
            view.addSenzyaPre(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)),
                    number(item, "pos_x"), number(item, "pos_y"), number(item, "scale"), number(item, "angle"),
                    (String) item.get("file_name"), Integer.parseInt((String) item.get("text_color")),
                    Integer.parseInt((String) item.get("stroke")), Integer.parseInt((String) item.get("stroke_color")),
                    Integer.parseInt((String) item.get("direction")), null, (String) item.get("font_name"), true, null);
        }
        ArrayList<HashMap> restored = view.getAllSenzyaItem();
        assertSameItems(saved, restored);
        // Entry 3 is the bottom sticker, the name added first, so it keeps font.ttf and its white
        // stroke.
        assertEquals("font.ttf", restored.get(3).get("font_name"));
        assertEquals(String.valueOf(Color.WHITE), restored.get(3).get("stroke_color"));
        // The flipped seal keeps its look: blue now on the left of its image.
        assertEquals(Color.BLUE, decode(restored.get(1)).getPixel(5, 30));
    }

    private static Bitmap decode(Map item) {
        byte[] png = Base64.decode((String) item.get("bitmap_temp_Str"), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** Same keys and values; poses to a hundredth, images by their size. */
    private static void assertSameItems(List<HashMap> expected, List<HashMap> actual) {
        // Entries are compared by index, so a replay in the wrong order fails even when the same
        // stickers are present.
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            Map e = expected.get(i);
            Map a = actual.get(i);
            assertEquals(e.keySet(), a.keySet());
            for (Object key : e.keySet()) {
                if (key.equals("pos_x") || key.equals("pos_y") || key.equals("scale") || key.equals("angle")) {
                    assertEquals(i + " " + key, number(e, (String) key), number(a, (String) key), 0.01);
                } else if (key.equals("bitmap_temp_Str")) {
                    // Images are compared by width and height only, not pixel by pixel.
                    assertEquals(decode(e).getWidth(), decode(a).getWidth());
                    assertEquals(decode(e).getHeight(), decode(a).getHeight());
                } else {
                    assertEquals(i + " " + key, e.get(key), a.get(key));
                }
            }
        }
    }
}
