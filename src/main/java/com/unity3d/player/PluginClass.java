/*
 * Copies an image file into the device's photo gallery for a Unity game and reports the outcome in
 * a static flag. SaveImageToGallery finds the current activity by reflection, inserts the file
 * into the media store, then asks the media scanner to index it; callers read sucess afterward,
 * since the method returns nothing.
 */
package com.unity3d.player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;

public class PluginClass extends UnityPlayerActivity
{
	/**
	 * Result of the last save: true only after the scan broadcast is sent, false after any
	 * failure.
	 */
	public static boolean sucess = false;
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static String GetTextFromPlugin(String path)
    {

        return "Path : "+path;
    }


    public static void SaveImageToGallery(String path)
    {
        try {
            Class<?> m_ClassUnityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            Field m_CurrentActivityFieldUnityPlayer =m_ClassUnityPlayer.getField("currentActivity");
            // The field is static, so get ignores its argument.
            Context context = (Context) m_CurrentActivityFieldUnityPlayer.get(m_ClassUnityPlayer);

            File file = new File(path);

            Log.i("SaveImageToGallery1",file.getPath() + "--" + file.length());
            // Insert the image into the media store, titled with the file name
            try {
                // A null result means the insert failed, so it is routed to the same failure path
                // as a missing file.
                if (MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null) == null) throw new FileNotFoundException();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                sucess = false;
                return;
            }

            // Tell the media scanner about the new file so that it shows up in the gallery
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + file.getPath())));
            sucess = true;
        }
        catch (Exception e)
        {
            // String.valueOf turns a null message into the text null.
            Log.e("SaveImageToGallery",String.valueOf(e.getMessage()));
            sucess = false;

        }
    }
}
