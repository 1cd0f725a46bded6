/*
 * Runs the online gallery screens against a local GalleryServer holding two one-frame GIFs. Before
 * each test the GIFs are written to a temporary folder and the server is started on the port of
 * the app's server address. The server is stopped after each test. openSecondPic opens the list,
 * waits for both entries and opens the second. favorite reads the detail screen's favourite label.
 * await polls a condition while running the main looper.
 */
package com.renrino.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrino.gifpbe.R;
import com.renrino.server.GalleryServer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlinePicsActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	GalleryServer server;

	@Before
	public void startServer() throws Exception {
		// Picture "a" is red and "b" is blue, each a single 4x4 image.
		for (String id : new String[] { "a", "b" }) {
			int[] pixels = new int[16];
			Arrays.fill(pixels, id.equals("a") ? 0xff0000 : 0x0000ff);
			FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), id + ".gif"));
			new GifEncoder(out, 4, 4, 0).addImage(pixels, 4, new ImageOptions()).finishEncoding();
			out.close();
		}
		// The port is taken from the app's own server address, so the app reaches this server.
		int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort();
		server = new GalleryServer(folder.getRoot(), port);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void listsPicsAndOpensOneThatPlaysAndIsNoFavourite() {
		OnlineDetailActivity detail = openSecondPic();
		assertEquals("b", detail.getIntent().getStringExtra("pic_id"));
		ImageView gif = (ImageView) detail.findViewById(R.id.ivwGif);
		// The GIF loads off the main thread, so the test waits for a drawable instead of checking
		// at once.
		await(() -> gif.getDrawable() != null);
		assertEquals(detail.getString(R.string.favorite_no), favorite(detail));
	}

	@Test
	public void favouriteFromServerThenFromLocalStore() throws Exception {
		// favorites.txt is read on each request, so writing it before opening the screen makes "b"
		// a favourite.
		Files.write(new File(folder.getRoot(), "favorites.txt").toPath(), "b\n".getBytes());
		OnlineDetailActivity detail = openSecondPic();
		assertEquals(detail.getString(R.string.favorite_yes), favorite(detail));

		// With the server stopped, the rebuilt screen can still show "yes" only from what it kept
		// locally.
		server.stop();
		detail = Robolectric.buildActivity(OnlineDetailActivity.class, detail.getIntent()).setup().get();
		assertEquals(detail.getString(R.string.favorite_yes), favorite(detail));
	}

	@Test
	public void listFailsWithServerStopped() {
		server.stop();
		OnlinePicsActivity pics = Robolectric.buildActivity(OnlinePicsActivity.class).setup().get();
		// The failure is reported by a toast, and the list stays empty.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(pics.getString(R.string.online_load_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) pics.findViewById(R.id.llPics)).getChildCount());
	}

	private OnlineDetailActivity openSecondPic() {
		OnlinePicsActivity pics = Robolectric.buildActivity(OnlinePicsActivity.class).setup().get();
		ViewGroup list = (ViewGroup) pics.findViewById(R.id.llPics);
		// The server lists the GIFs in sorted name order, so the second child is "b".
		await(() -> list.getChildCount() == 2);
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.imgThumb)).getDrawable());
		list.getChildAt(1).performClick();
		Intent intent = shadowOf(pics).getNextStartedActivity();
		assertEquals(OnlineDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OnlineDetailActivity.class, intent).setup().get();
	}

	private static String favorite(OnlineDetailActivity detail) {
		TextView text = (TextView) detail.findViewById(R.id.tvwFavorite);
		await(() -> text.length() > 0);
		return text.getText().toString();
	}

	/**
	 * Tries up to 500 times, sleeping 10 ms each, which is about five seconds; idling the main
	 * looper lets callbacks posted from background threads run. The final assertTrue fails the
	 * test if the condition never held.
	 */
	private static void await(BooleanSupplier done) {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
}
