/*
 * Robolectric test of the About screen. It checks the version label text, and that the Feedback
 * and Support buttons start a mailto send and a view of the support address.
 */
package com.renrino.gif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renrino.gifpbe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	@Test
	public void showsVersionAndStartsFeedbackAndSupport() {
		AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

		TextView version = (TextView) activity.findViewById(R.id.tvwVersion);
		// The label is the version_text string followed directly by V1.0, with no space between
		// them.
		assertEquals(activity.getString(R.string.version_text) + "V1.0", version.getText().toString());

		activity.findViewById(R.id.btnFeedback).performClick();
		// Started intents are taken from a queue in order, so each check must follow its own
		// click.
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());

		activity.findViewById(R.id.btnSupport).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(activity.getString(R.string.support_url), page.getDataString());
	}
}
