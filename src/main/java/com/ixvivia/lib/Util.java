/*
 * Static helpers for device data, asset and file I/O, and saving Base64 images, all relying on the
 * context stored by Init. Init must run first: it keeps the context and registers the battery
 * receiver, so every helper that uses the context, and the battery reading, depend on it.
 */
package com.ixvivia.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {
    private static Context gContext;
    static String TAG = "Util";

    public static void Init(Context pContext){
        gContext = pContext;
        BatteryReceiver.Register(gContext);
    }

    public static int GetBatteryLevel(){
        return BatteryReceiver.GetLevel();
    }

    public static String GetDeviceInfo() {
        return "Product Model: " + Build.MODEL + ","
                + Build.VERSION.SDK + ","
                + Build.VERSION.RELEASE + ","
                + Build.MANUFACTURER;
    }

    public static String GetDeviceId(){
        // The id is the MD5 hash of the Wi-Fi MAC address, with the digest bytes written out as
        // hex; if MD5 is unavailable the id is the empty string.
        final String strMac = ((WifiManager) gContext.getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress();
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        final String strId ;
        if (digest != null) {
            digest.update(strMac.getBytes());
            byte[] hash = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte hashByte : hash) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes 255
                // and prints as ff rather than as a sign-extended value; below 16 it gets a leading 0.
                int temp = hashByte & 0xFF;
                if (temp < 0x10) sb.append('0');
                sb.append(Integer.toHexString(temp));
            }
            strId = sb.toString();
        } else {
            strId = "";
        }
        return strId;
    }

    public static byte[] ReadFromAsset(String name){
        try {
            InputStream is = gContext.getResources().getAssets().open(name);
            // The whole asset is read into one buffer sized from available(), and any exception
            // yields null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean WriteToFile(String filename,byte[] buffer){
        try {
            // Creates or overwrites the file, and returns false after printing the stack trace if
            // opening or writing fails.
            FileOutputStream outputStream = new FileOutputStream(filename);
            outputStream.write(buffer);
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean FileIsExists(String filepath){
        try{
            File f = new File(filepath);
            // An error while checking counts as the file not existing.
            if(!f.exists()){
                return false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String GetAppDir(){
        // Absolute path of the app-specific external files directory.
        return gContext.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
    }

    public static String GetExtensionName(String filename) {
        // Returns the text after the last dot: for photo.png the dot is at 5, which is below
        // length minus one (8), so png comes back. With no dot, or a trailing dot as in name., the
        // whole filename is returned.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static boolean SaveImageByBase64(String base64,String savePath)
    {
        // Decodes the Base64 text to bytes, builds a Bitmap, and re-encodes it at quality 90 in
        // the format chosen by the save path's extension.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        String exname = GetExtensionName(savePath);
        // Matching is case-sensitive, so only lowercase png, jpg or jpeg select a format; any other
        // extension returns false before the file is touched.
        if(!exname.equals("png") && !exname.equals("jpg") && !exname.equals("jpeg")) return false;

        File file = new File(savePath);
        FileOutputStream out = null;
        try{
            out = new FileOutputStream(file);
            if(exname.equals("png")) {
                Log.d(TAG,"Is Png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            }
            else if(exname.equals("jpg")|| exname.equals("jpeg")){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            try { if (out != null) out.close(); } catch (IOException ignored) { }
            return false;
        }
        Log.d(TAG,"save ok!");
        return true;
    }
}
