/*
 * Checks Util's device and file helpers against the Robolectric application: battery values taken
 * from sticky broadcasts, device info and id, asset and file reads and writes, extension parsing,
 * and saving a base64 image in a format chosen by file extension. Each test calls Util.Init(app)
 * before using Util; filesAndAssets registers its asset zip before that call.
 */
package com.ixvivia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Sticky broadcasts are delivered through the main looper, so idle() runs the registered
     * receiver before the caller's assertions read the stored values.
     */
    void battery(Intent intent) {
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryFollowsBroadcastsUntilUnregistered() {
        Util.Init(app);
        // The level is reported as sent, 45, not scaled against 200; the next broadcast has no
        // extras and the test expects level 0 and scale 100.
        battery(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 200));
        assertEquals(45, Util.GetBatteryLevel());
        assertEquals(200, BatteryReceiver.GetScale());
        battery(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertEquals(0, Util.GetBatteryLevel());
        assertEquals(100, BatteryReceiver.GetScale());
        // After UnRegister a broadcast with level 7 must be ignored, so the level stays at the 0
        // left by the previous broadcast.
        BatteryReceiver.UnRegister(app);
        battery(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 7));
        assertEquals(0, Util.GetBatteryLevel());
    }

    @Test
    public void deviceInfoAndId() {
        Util.Init(app);
        String info = Util.GetDeviceInfo();
        // The device info must contain the model, the literal 35, the release string and the
        // manufacturer.
        for (String part : new String[] {Build.MODEL, "35", Build.VERSION.RELEASE, Build.MANUFACTURER}) {
            assertTrue(info, info.contains(part));
        }
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // A fixed MAC is set on the shadowed Wi-Fi connection info before the id is read, and the
        // id is compared with one fixed expected string.
        shadowOf(wifi.getConnectionInfo()).setMacAddress("01:23:45:67:89:ab");
        assertEquals("da959d984a9462f268db07d750cd8ab1", Util.GetDeviceId());
    }

    @Test
    public void filesAndAssets() throws Exception {
        File zip = new File(app.getCacheDir(), "assets.zip");
        // The entry sits under assets/ in the zip, so once the zip is added as an asset path
        // ReadFromAsset can open it as level.txt; a name that is not there gives null.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/level.txt"));
            out.write("level one".getBytes());
        }
        app.getAssets().addAssetPath(zip.getPath());
        Util.Init(app);
        assertEquals("level one", new String(Util.ReadFromAsset("level.txt")));
        assertNull(Util.ReadFromAsset("missing.txt"));

        String path = new File(app.getCacheDir(), "out.bin").getPath();
        assertFalse(Util.FileIsExists(path));
        assertTrue(Util.WriteToFile(path, new byte[] {1, 2}));
        assertTrue(Util.FileIsExists(path));
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(new File(path).toPath()));
        // The target lies below out.bin, a regular file, so no directory can exist there and the
        // write is expected to report false.
        assertFalse(Util.WriteToFile(path + "/no/such/dir", new byte[] {1}));
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath(), Util.GetAppDir());

        // Expected results: photo.png gives png, a name with no dot comes back whole, and a
        // trailing dot gives photo. unchanged.
        assertEquals("png", Util.GetExtensionName("photo.png"));
        assertEquals("photo", Util.GetExtensionName("photo"));
        assertEquals("photo.", Util.GetExtensionName("photo."));
    }

    @Test
    public void saveImageByBase64PicksFormatByExtension() throws Exception {
        Util.Init(app);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 bitmap compressed to PNG and base64 encoded serves as the input for each target
        // file name.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        for (String name : new String[] {"a.png", "a.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            assertTrue(Util.SaveImageByBase64(base64, file.getPath()));
            byte[] bytes = Files.readAllBytes(file.toPath());
            // The first byte shows the format written: 0x89 opens a PNG file and 0xFF opens a JPEG
            // file, so a.png must be saved as PNG and a.jpg as JPEG, each still decoding to 3 by
            // 2.
            assertEquals(name.endsWith("png") ? (byte) 0x89 : (byte) 0xFF, bytes[0]);
            Bitmap back = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(3, back.getWidth());
            assertEquals(2, back.getHeight());
        }
        File gif = new File(app.getCacheDir(), "a.gif");
        // An unsupported .gif extension must return false and leave no file behind.
        assertFalse(Util.SaveImageByBase64(base64, gif.getPath()));
        assertFalse(gif.exists());
    }
}
