/*
 * Exercises PluginClass's static gallery and text helpers under Robolectric, reading outcomes from
 * the static sucess flag. The save test runs three cases in order: no current activity, a real PNG
 * written through the shadow content resolver, and a failing output stream.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginClassTest
{
	@Test
	public void savesImageToGalleryAndTellsScanner() throws Exception
	{
		UnityPlayer.currentActivity = null;
		// Preset to true so the next assertion shows the call cleared it.
		PluginClass.sucess = true;
		PluginClass.SaveImageToGallery("/a.png");
		assertFalse(PluginClass.sucess);

		var activity = Robolectric.buildActivity(PluginClass.class).setup().get();
		File file = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Gives the save a real image file to read.
			Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PluginClass.SaveImageToGallery(file.getPath());
		assertTrue(PluginClass.sucess);
		var inserted = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals("shot.png", inserted.get("_display_name"));
		var sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
		assertEquals("file://" + file.getPath(), sent.get(0).getDataString());

		// Makes opening this content URI throw, forcing the failure path.
		shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(Uri.parse("content://media/external/images/media/2"), () -> { throw new IllegalStateException(); });
		PluginClass.SaveImageToGallery(file.getPath());
		assertFalse(PluginClass.sucess);
		// The failed save adds no scanner broadcast.
		assertEquals(1, sent.size());
	}

	@Test
	public void givesPathText()
	{
		Robolectric.buildActivity(PluginClass.class).setup();
		// Expected text is the path prefixed with "Path : ".
		assertEquals("Path : /a.png", PluginClass.GetTextFromPlugin("/a.png"));
	}
}
