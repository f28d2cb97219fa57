/*
 * Hosts the cocos2d-x game view and connects it to the billing SDK. onCreate stores the activity
 * in the static app field and initializes the SDK, so it must run before any static method here,
 * since they all use app. Each purchase method posts a doBilling call with one billing code to the
 * shared handler. Its callback shows a toast when resultCode is 1 and reports a matching PAY_INDEX
 * id through nativePaySuccess; any other result reports a failure or no-op id. The exit dialog
 * reports its result through the same native method.
 */
package com.talnera.tankt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.talnera.util.IAUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TankTCM extends Cocos2dxActivity implements TankCMConstant {

	/**
	 * Created when the class is initialized, so it is bound to that thread's looper, and every
	 * posted billing call runs there.
	 */
	private static Handler handler = new Handler();
	static {
		// Loaded in the static initializer so that native methods such as nativePaySuccess are
		// linked before any static method can call them.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Null until onCreate runs. Every SDK call and toast uses it as the context.
	 */
	static Context app;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		// Runs after app is assigned, so SDK calls made from the static methods afterwards have
		// both the SDK and the context ready.
		GameInterface.initializeApp(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * Returns 1 or 0 instead of a boolean.
	 */
	public static int isSoundEnable() {
		return GameInterface.isMusicEnabled() ? 1 : 0;
	}

	/**
	 * Unlike the purchase methods, this calls the SDK directly without posting to handler.
	 * Confirming reports ON_EXIT_GAME, and cancelling reports PAY_INDEX_NONE.
	 */
	public static void onExit() {
		GameInterface.exit(app, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				nativePaySuccess(ON_EXIT_GAME);
			}

			@Override
			public void onCancelExit() {
				nativePaySuccess(PAY_INDEX_NONE);
			}
		});
	}

	public static void onMoreGame() {
		GameInterface.viewMoreGames(app);
	}

	/**
	 * Implemented in the native library. The id is a TankCMConstant value and can mean success,
	 * failure, exit or no change.
	 */
	public native static void nativePaySuccess(final int id);

	/**
	 * The stage counts as paid when the player auth state equals 1 or the activation flag for
	 * PAY_STR_STAGE is set.
	 */
	public static int isPayStage() {
		return ((GameInterface.getGamePlayerAuthState() == 1)
				|| GameInterface.getActivateFlag(PAY_STR_STAGE)) ? 1
				: 0;
	}

	public static void onPayStage() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				GameInterface.doBilling(app, true, false, PAY_STR_STAGE,
						null, new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode,
									String billingIndex, Object arg2) {
								switch (resultCode) {
								// 1: billing succeeded
								case 1:
									Toast.makeText(app, PAY_TIP_STAGE,
											Toast.LENGTH_LONG).show();
									// A failed stage purchase reports PAY_STAGE_FAIL rather than
									// PAY_INDEX_NONE, so native code can tell it apart from other
									// declined purchases.
									nativePaySuccess(PAY_INDEX_STAGE);
									break;
								default:
									nativePaySuccess(PAY_STAGE_FAIL);
								}
							}
						});
			}
		});

	}

	/**
	 * If PAY_STR_UNLOCK_LIFE is already activated, nothing is posted and nativePaySuccess is never
	 * called, so native code gets no result for this request.
	 */
	public static void onUnlockLife() {
		if (!GameInterface.getActivateFlag(PAY_STR_UNLOCK_LIFE)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					GameInterface.doBilling(app, true, false,
							PAY_STR_UNLOCK_LIFE, null,
							new GameInterface.IPayCallback() {

								@Override
								public void onResult(int resultCode,
										String billingIndex, Object arg2) {
									switch (resultCode) {
									case 1:
										Toast.makeText(app, PAY_TIP_UNLIVE,
												Toast.LENGTH_LONG).show();
										nativePaySuccess(PAY_INDEX_UNLOCK_LIVE);
										break;
									default:
										nativePaySuccess(PAY_INDEX_NONE);
									}
								}
							});
				}
			});
		}
	}

	/**
	 * Same guard as onUnlockLife: when the level unlock is already active, nothing is billed and
	 * nothing is reported.
	 */
	public static void onUnlockLv() {
		if (!GameInterface.getActivateFlag(PAY_STR_UNLOCK_LV)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					GameInterface.doBilling(app, true, false,
							PAY_STR_UNLOCK_LV, null,
							new GameInterface.IPayCallback() {

								@Override
								public void onResult(int resultCode,
										String billingIndex, Object arg2) {
									switch (resultCode) {
									case 1:
										Toast.makeText(app, PAY_TIP_UNLV,
												Toast.LENGTH_LONG).show();
										nativePaySuccess(PAY_INDEX_UNLOCK_LV);
										break;
									default:
										nativePaySuccess(PAY_INDEX_NONE);
									}
								}
							});
				}
			});
		}
	}

	public static void onBuyTime() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// The third argument is true for item and relife purchases, and false for stage
				// and unlock purchases.
				GameInterface.doBilling(app, true, true, PAY_STR_ITEM, null,
						new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode,
									String billingIndex, Object arg2) {
								switch (resultCode) {
								case 1:
									Toast.makeText(app, PAY_TIP_ITEM,
											Toast.LENGTH_LONG).show();
									nativePaySuccess(PAY_INDEX_ITEM_TIME);
									break;
								default:
									nativePaySuccess(PAY_INDEX_NONE);
									break;
								}
							}
						});
			}
		});

	}

	/**
	 * All three item purchases bill the same PAY_STR_ITEM code; only the index passed to
	 * nativePaySuccess tells the native side which item was bought.
	 */
	public static void onBuyBomb() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				GameInterface.doBilling(app, true, true, PAY_STR_ITEM, null,
						new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode,
									String billingIndex, Object arg2) {
								switch (resultCode) {
								case 1:
									Toast.makeText(app, PAY_TIP_ITEM,
											Toast.LENGTH_LONG).show();
									nativePaySuccess(PAY_INDEX_ITEM_BOMB);
									break;
								default:
									nativePaySuccess(PAY_INDEX_NONE);
									break;
								}
							}
						});
			}
		});
	}

	public static void onBuyShell() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				GameInterface.doBilling(app, true, true, PAY_STR_ITEM, null,
						new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode,
									String billingIndex, Object arg2) {
								switch (resultCode) {
								case 1:
									Toast.makeText(app, PAY_TIP_ITEM,
											Toast.LENGTH_LONG).show();
									nativePaySuccess(PAY_INDEX_ITEM_SHELL);
									break;
								default:
									nativePaySuccess(PAY_INDEX_NONE);
								}
							}
						});
			}
		});
	}

	public static void onRelife() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				GameInterface.doBilling(app, true, true, PAY_STR_RELIFE, null,
						new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode,
									String billingIndex, Object arg2) {
								switch (resultCode) {
								case 1:
									Toast.makeText(app, PAY_TIP_RELIFE,
											Toast.LENGTH_LONG).show();
									nativePaySuccess(PAY_INDEX_RELIFE);
									break;
								default:
									// A failed relife reports PAY_INDEX_FAIL, whereas failed item
									// purchases report PAY_INDEX_NONE.
									nativePaySuccess(PAY_INDEX_FAIL);

								}
							}
						});
			}
		});
	}

	/**
	 * Posted to the handler so the toast is shown on that looper's thread, followed by a no-change
	 * report.
	 */
	public static void onUnenble() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, PAY_TIP_UNAVA, Toast.LENGTH_SHORT).show();
				nativePaySuccess(PAY_INDEX_NONE);
			}
		});
	}

	/**
	 * Delegates to IAUtil.getCurrentDay.
	 */
	public static int getCurrentDay() {
		return IAUtil.getCurrentDay();
	}

}
