/*
 * Exercises helpers in the plugin package: event caching in BaseModule through the CsPay
 * singleton, DataStorage and Tools JSON conversion, FontInfoManager text widths, and the Progress
 * dialog singleton. Tests share singletons, so each one sets up the state it relies on.
 */
package com.ixvivia.plugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;

import com.ixvivia.GameExample.PlayerActivity;
import com.ixvivia.plugin.pay.CsPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginHelpersTest {
    @Test
    public void moduleEventsWaitForListenerThenFlowAtOnce() {
        CsPay pay = CsPay.GetInstance();
        List<String> got = new ArrayList<>();
        CsSdkListener listener = (module, event, data) -> got.add(module + ":" + event + ":" + data);
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", "gem");

        // Clearing the listener first matters because CsPay is a singleton that other tests may
        // leave holding a listener.
        pay.SetListener(null);
        pay.OnModuleEvent(2, 1, data);
        pay.OnModuleEvent(2, 2);
        assertTrue(got.isEmpty());
        // Setting a listener flushes the two held events in order: 2:1 with its map, then 2:2 with
        // null data from the overload without data.
        pay.SetListener(listener);
        assertEquals("[2:1:{id=gem}, 2:2:null]", got.toString());
        pay.OnModuleEvent(2, 3);
        assertEquals("2:3:null", got.get(2));

        pay.SetListener(null);
        pay.OnModuleEvent(2, 4);
        // ClearCacheEvent drops event 4 while no listener is set, so the next SetListener delivers
        // nothing and the count stays 3.
        pay.ClearCacheEvent();
        pay.SetListener(listener);
        assertEquals(3, got.size());
    }

    @Test
    public void storageAndJsonRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "hero");
        map.put("level", 3);
        map.put("items", Arrays.asList("sword", "shield"));
        assertTrue(DataStorage.SaveMap(context, "save", map));
        assertEquals(map, DataStorage.ReadMap(context, "save"));
        // Reading a key never saved gives an empty map rather than null.
        assertTrue(DataStorage.ReadMap(context, "never").isEmpty());

        assertEquals(map, Tools.JsonStringToMap(Tools.MapToJsonString(map)));
        // Non-string values come back as text: the number 1 as "1", and the array and object as
        // compact JSON.
        HashMap<String, String> strings = Tools.JsonStringToStringMap("{\"k\":\"v\",\"n\":1,\"a\":[1,true],\"o\":{\"x\":2}}");
        assertEquals("v", strings.get("k"));
        assertEquals("1", strings.get("n"));
        assertEquals("[1,true]", strings.get("a"));
        assertEquals("{\"x\":2}", strings.get("o"));
        assertTrue(Tools.JsonStringToMap("{broken").isEmpty());
        assertTrue(Tools.JsonStringToStringMap("[1,").isEmpty());
        // Only the escapes survive here: "ab" followed by two escapes yields "AB".
        assertEquals("AB", Tools.unicodeToString("ab\\u0041\\u0042"));
    }

    /**
     * NATIVE graphics mode makes text measuring use real font metrics, which the width comparisons
     * rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontWidthFollowsTextSizeAndFace() {
        FontInfoManager fonts = new FontInfoManager();
        float hello = fonts.GetWidth("sans-serif", "22", "hello");
        assertTrue(fonts.GetWidth("sans-serif", "22", "hello hello") > hello);
        assertTrue(fonts.GetWidth("sans-serif", "44", "hello") > hello);
        assertNotEquals(fonts.GetWidth("sans-serif", "22", "iiii"), fonts.GetWidth("sans-serif", "22", "WWWW"), 0.1);
        // Mapping the name to MONOSPACE makes narrow and wide letters equal in width within 0.1,
        // where the proportional face gave different widths.
        fonts.SetFont("sans-serif", Typeface.MONOSPACE);
        assertEquals(fonts.GetWidth("sans-serif", "22", "iiii"), fonts.GetWidth("sans-serif", "22", "WWWW"), 0.1);
    }

    /**
     * The size arrives as a string and is parsed as a number, so "big" throws
     * NumberFormatException.
     */
    @Test(expected = NumberFormatException.class)
    public void fontSizeMustBeNumeric() {
        new FontInfoManager().GetWidth("sans-serif", "big", "hello");
    }

    @Test
    public void progressShowsOneDialogAtATime() {
        Activity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        Progress progress = Progress.GetInstance();
        progress.ShowProgress(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // A second ShowProgress dismisses the dialog already showing before it shows a new one.
        progress.ShowProgress(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        progress.CloseProgress();
        assertFalse(second.isShowing());
        // Closing again with nothing showing must not throw.
        progress.CloseProgress();
    }
}
