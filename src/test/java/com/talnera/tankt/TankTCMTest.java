/*
 * Tests drive TankTCM's static entry points inside a Robolectric activity, while the stubbed
 * billing SDK's public static fields decide whether a bill is paid, whether the player is
 * authorised and whether music is on. Each outcome is read back through reported(), which returns
 * the comma-joined codes kept in the nativePaySuccess system property. start() resets those fields
 * and the property before building a fresh activity, because all of them outlive a single test.
 */
package com.talnera.tankt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import java.time.LocalDate;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TankTCMTest implements TankCMConstant {

	private TankTCM activity;

	@Before
	public void start() {
		GameInterface.billingResult = 0;
		GameInterface.authState = 0;
		GameInterface.musicEnabled = true;
		// Left filled, an unlock or stage paid in an earlier test would still count as activated
		// here.
		GameInterface.activated.clear();
		// Reports append to this property, so clearing it keeps an earlier test's codes out of the
		// next expected string.
		System.clearProperty("nativePaySuccess");
		activity = Robolectric.buildActivity(TankTCM.class).setup().get();
	}

	/** Runs the posted work, then gives the codes that native code was told. */
	private static String reported() {
		// Without idling, work posted to the main thread has not run yet and its codes would be
		// missing.
		shadowOf(Looper.getMainLooper()).idle();
		return System.getProperty("nativePaySuccess", "");
	}

	@Test
	public void startsFromManifest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(1, TankTCM.isSoundEnable());
	}

	@Test
	public void soundFollowsMusic() {
		GameInterface.musicEnabled = false;
		assertEquals(0, TankTCM.isSoundEnable());
	}

	@Test
	public void exitDialogReportsConfirmAndCancel() {
		TankTCM.onExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("9", reported());
		TankTCM.onExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The property is not cleared between the two exits, so cancel's 10 follows confirm's 9.
		assertEquals("9,10", reported());
	}

	@Test
	public void moreGameOpensPage() {
		TankTCM.onMoreGame();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void payStageCountsAuthOrActivation() {
		assertEquals(0, TankTCM.isPayStage());
		GameInterface.authState = 1;
		assertEquals(1, TankTCM.isPayStage());
		GameInterface.authState = 0;
		GameInterface.billingResult = 1;
		// Auth state is back at 0, so an isPayStage of 1 afterwards can only come from this paid
		// bill.
		TankTCM.onPayStage();
		// Called only to run the posted work; its codes are not checked.
		reported();
		assertEquals(1, TankTCM.isPayStage());
	}

	/** Bills job unpaid, then paid: a toast and a report of its own for each outcome. */
	private static void billsUnpaidThenPaid(Runnable job, String tip, int paid, int unpaid) {
		System.clearProperty("nativePaySuccess");
		ShadowToast.reset();
		GameInterface.billingResult = 0;
		job.run();
		assertEquals(String.valueOf(unpaid), reported());
		// An unpaid bill must show no toast.
		assertNull(ShadowToast.getLatestToast());
		GameInterface.billingResult = 1;
		job.run();
		// The property is not cleared between the two runs, so the paid code follows the unpaid
		// one, for example 10,5 for onUnlockLife.
		assertEquals(unpaid + "," + paid, reported());
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onPayStageReports() {
		billsUnpaidThenPaid(TankTCM::onPayStage, PAY_TIP_STAGE, PAY_INDEX_STAGE, PAY_STAGE_FAIL);
	}

	@Test
	public void unlocksBillOnce() {
		billsUnpaidThenPaid(TankTCM::onUnlockLife, PAY_TIP_UNLIVE, PAY_INDEX_UNLOCK_LIVE, PAY_INDEX_NONE);
		TankTCM.onUnlockLife();
		// This is the same string as after the paid run, so a repeat unlock, once activated, adds
		// no code.
		assertEquals("10,5", reported());
		billsUnpaidThenPaid(TankTCM::onUnlockLv, PAY_TIP_UNLV, PAY_INDEX_UNLOCK_LV, PAY_INDEX_NONE);
		TankTCM.onUnlockLv();
		assertEquals("10,6", reported());
	}

	@Test
	public void itemsBillEveryTime() {
		Runnable[] buys = { TankTCM::onBuyBomb, TankTCM::onBuyTime, TankTCM::onBuyShell };
		for (int i = 0; i < buys.length; i++) {
			billsUnpaidThenPaid(buys[i], PAY_TIP_ITEM, PAY_INDEX_ITEM_BOMB + i, PAY_INDEX_NONE);
			buys[i].run();
			// billingResult is still 1, so each item bills again and repeats its paid code; for
			// onBuyTime, where i is 1, this gives 10,3,3.
			assertEquals("10," + (2 + i) + "," + (2 + i), reported());
		}
	}

	@Test
	public void relifeReports() {
		billsUnpaidThenPaid(TankTCM::onRelife, PAY_TIP_RELIFE, PAY_INDEX_RELIFE, PAY_INDEX_FAIL);
	}

	@Test
	public void unenbleTellsAndStays() {
		TankTCM.onUnenble();
		assertEquals("10", reported());
		assertEquals(PAY_TIP_UNAVA, ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void currentDayIsToday() {
		assertEquals(LocalDate.now().getDayOfMonth(), TankTCM.getCurrentDay());
	}
}
