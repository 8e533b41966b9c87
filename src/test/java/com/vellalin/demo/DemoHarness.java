/*
 * Helpers shared by the demo tests: launch starts the server before building the activity, buttons
 * and tap address buttons by label in the root layout, and runUntil polls the main looper so
 * answers posted by background requests get delivered; tapAndWait joins these.
 */
package com.vellalin.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellalin.server.LoginPayServer;
import com.vellalin.utils.ResourceUtil;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does what a device does with the sample app: starts it (with the stand-in server that
 * mg_server_url names), taps its buttons, runs its main looper and reads the alerts it shows.
 */
public class DemoHarness {

	public static DemoActivity launch() throws IOException {
		startServer();
		return Robolectric.buildActivity(DemoActivity.class).setup().get();
	}

	public static int serverPort() {
		Context app = RuntimeEnvironment.getApplication();
		// Only the port of mg_server_url is used; requests built from the same resource reach the
		// server started on it.
		return URI.create(app.getString(ResourceUtil.getStringId(app, "mg_server_url"))).getPort();
	}

	public static void startServer() throws IOException {
		LoginPayServer.start(serverPort());
	}

	private static ViewGroup layout(DemoActivity activity) {
		// The first child of the content frame, the layout the activity set; buttons assumes all
		// its children are Buttons.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static List<String> buttons(DemoActivity activity) {
		ViewGroup layout = layout(activity);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			texts.add(((Button) layout.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	public static void tap(DemoActivity activity, String text) {
		// Labels match exactly; with duplicates the first one wins.
		int index = buttons(activity).indexOf(text);
		if (index < 0) {
			throw new IllegalArgumentException("no button " + text);
		}
		layout(activity).getChildAt(index).performClick();
	}

	/** The messages of the alerts shown so far, progress dialogs left out. */
	public static List<String> alerts() {
		List<String> messages = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it has to be excluded explicitly.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
				messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
			}
		}
		return messages;
	}

	/** Runs the main looper until done, at most the given time; tells whether it got done. */
	public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// Runs queued main-thread work, including answers that background threads posted
			// through the main Handler.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			// Checked after one more idle, so a result that arrives by the deadline is still seen.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
		}
	}

	/** Taps the button and gives the message of the next alert, or null when none came. */
	public static String tapAndWait(DemoActivity activity, String text) throws InterruptedException {
		int shown = alerts().size();
		tap(activity, text);
		// Counting alerts before the tap makes get(shown) the first alert the tap brought.
		return runUntil(() -> alerts().size() > shown, 5000) ? alerts().get(shown) : null;
	}
}
