/*
 * Caches one Paint per font name and uses it to measure text width.
 */
package com.ixvivia.plugin;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontInfoManager {
    Map<String,Paint> fontMap = new HashMap<>();
    public void SetFont(String fontName,Typeface face){
        Paint paint = new Paint();
        paint.setTypeface(face);
        paint.setTextSize(22);
        fontMap.put(fontName,paint);
    }
     /**
      * An unknown name gets a Typeface created from that family name in normal style, and the
      * Paint is cached. The size is parsed from fontsize on every call and overwrites the cached
      * Paint's size, so a non-numeric string throws NumberFormatException.
      */
     public float GetWidth(String fontName,String fontsize,String text){
         Paint paint = fontMap.get(fontName);
         if(paint == null){
             paint= new Paint();
             Typeface type = Typeface.create(fontName,Typeface.NORMAL);
             paint.setTypeface(type);
             paint.setTextSize(22);
             fontMap.put(fontName,paint);
         }
         paint.setTextSize(Float.parseFloat(fontsize));
         return paint.measureText(text);
     }
}
