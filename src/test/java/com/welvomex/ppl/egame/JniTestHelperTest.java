/*
 * These tests drive JniTestHelper the way the game does and check the effects on Android and on
 * the native side. Each test makes a jni* call, runs the main looper, then reads JniTestHelper's
 * static fields, the started intents, the latest dialog, or the calls that ShadowJniTestHelper
 * recorded. The pay outcome comes from EgamePay's static switch, and the network state comes from
 * the shadowed ConnectivityManager.
 */
package com.welvomex.ppl.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import java.security.Permission;
import java.util.Arrays;

import org.cocos2dx.cpp.ActivityStart;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.JniTestHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Each job as the game calls it: the jni* method, then the UI thread's looper runs. */
@RunWith(RobolectricTestRunner.class)
public class JniTestHelperTest {
	private AppActivity game;

	@Before
	public void openGame() {
		// The recorded sim type and results live in static fields, so clearing them keeps each
		// test's assertions to its own calls.
		ShadowJniTestHelper.reset();
		// Runs the launcher activity before the game, in the same order as the launch that
		// LaunchTest checks.
		Robolectric.buildActivity(ActivityStart.class).setup();
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@After
	public void unpaid() {
		// The pay switch is static, so it goes back to unpaid here and later tests start from
		// failed purchases.
		EgamePay.setPaysForTest(false);
	}

	private static void runUiThread() {
		// idle() runs every message already posted to the main looper, in order; the jni* jobs and
		// the queueEvent callbacks land there, so assertions come after it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts both the mobile and the wifi network in the given state. */
	private void setNetwork(NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		// Both types get the same state, so the check sees one answer whichever network type it
		// reads.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			// The arguments are the detailed state, the type, subtype 0, available, and the coarse
			// state; a CONNECTED state maps to detailed CONNECTED, and any other state to
			// DISCONNECTED.
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
		}
	}

	@Test
	public void networkCheckTellsWhetherAnyNetworkIsConnected() {
		setNetwork(NetworkInfo.State.CONNECTED);
		// The check both returns 1 or 0 and stores the same answer in isNetwork.
		assertEquals(1, JniTestHelper.jniCheckIsNetwork());
		assertTrue(JniTestHelper.isNetwork);

		setNetwork(NetworkInfo.State.DISCONNECTED);
		assertEquals(0, JniTestHelper.jniCheckIsNetwork());
		assertFalse(JniTestHelper.isNetwork);
	}

	@Test
	public void purchaseReportsUnpaidAsFailAndPaidAsSuccess() {
		JniTestHelper.jniSendSms(6);
		runUiThread();
		assertEquals("TOOL2", JniTestHelper.propBieMingDX);
		assertEquals("买600水晶送300", JniTestHelper.propMiaoSuDX);
		// With paying off, the purchase ends in payFailed, so index 6 reaches setSmsFail, and the
		// product fields are already set from the index.
		assertEquals(Arrays.asList(6), ShadowJniTestHelper.fails);

		EgamePay.setPaysForTest(true);
		JniTestHelper.jniSendSms(44);
		runUiThread();
		assertEquals("TOOL11", JniTestHelper.propBieMingDX);
		assertEquals(Arrays.asList(44), ShadowJniTestHelper.successes);
	}

	/**
	 * Index 45 is expected to change nothing, so the fields still hold what index 6 set.
	 */
	@Test
	public void purchaseOutsideTheIndexesKeepsTheFieldsBefore() {
		JniTestHelper.jniSendSms(6);
		runUiThread();
		JniTestHelper.jniSendSms(45);
		runUiThread();
		assertEquals("TOOL2", JniTestHelper.propBieMingDX);
		assertEquals("买600水晶送300", JniTestHelper.propMiaoSuDX);
	}

	/**
	 * The code for index 13 depends on the stored isNetwork, not on the live network: "009" after
	 * a connected check and "008" after a disconnected one. The check call before each purchase is
	 * therefore required.
	 */
	@Test
	public void energyPurchaseCodeFollowsTheLastNetworkCheck() {
		setNetwork(NetworkInfo.State.CONNECTED);
		JniTestHelper.jniCheckIsNetwork();
		JniTestHelper.jniSendSms(13);
		runUiThread();
		assertEquals("009", JniTestHelper.billingIndexJD);

		setNetwork(NetworkInfo.State.DISCONNECTED);
		JniTestHelper.jniCheckIsNetwork();
		JniTestHelper.jniSendSms(13);
		runUiThread();
		assertEquals("008", JniTestHelper.billingIndexJD);
	}

	@Test
	public void updateViewsTheUrl() {
		JniTestHelper.jniUpdataGame("market://details?id=com.welvomex.ppl.egame");
		runUiThread();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.welvomex.ppl.egame", view.getDataString());
	}

	@Test
	public void callOpensTheDialer() {
		JniTestHelper.jniCallPhone();
		runUiThread();
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01000000000", dial.getDataString());
	}

	@Test
	public void moreGamesShowsTheSdkPage() {
		JniTestHelper.jniGameMore();
		runUiThread();
		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(page.isShowing());
		assertEquals("More games", shadowOf(page).getMessage().toString());
	}

	@Test
	public void exitCancelKeepsTheGameAndConfirmEndsIt() {
		JniTestHelper.jniGameExit();
		runUiThread();
		// The negative button calls ExitCallBack.cancel, which must leave the activity running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runUiThread();
		assertFalse(game.isFinishing());

		JniTestHelper.jniGameExit();
		runUiThread();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new ExitBlocker());
		try {
			// The positive button calls ExitCallBack.exit, which is expected to finish the
			// activity and call System.exit(0); ExitBlocker turns that call into the exception
			// caught below.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			runUiThread();
			fail("confirm did not end the process");
		} catch (SecurityException exit) {
			assertEquals("System.exit(0)", exit.getMessage());
		} finally {
			// The old manager is restored even on failure, because a leftover blocker would turn
			// every later exit into an exception.
			System.setSecurityManager(before);
		}
		// System.exit throws before anything after it can run, so a finishing activity shows that
		// finish() was called before the exit.
		assertTrue(game.isFinishing());
	}

	/** Turns System.exit into an exception, so that the test JVM lives on. */
	private static class ExitBlocker extends SecurityManager {
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			// Gives "System.exit(0)" for status 0, which is the message the exit test matches.
			throw new SecurityException("System.exit(" + status + ")");
		}
	}
}
