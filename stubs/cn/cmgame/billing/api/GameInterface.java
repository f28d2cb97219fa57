// Stand-in for the carrier billing SDK: no billing service. It answers unpaid; only a test's own
// call sets its public fields.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {

	/** The result every doBilling gives; only 1 is paid. */
	public static int billingResult = 0;
	public static int authState = 0;
	public static boolean musicEnabled = true;
	/** Keys billed with result 1 and not repeatable. */
	public static final Set<String> activated = new HashSet<String>();
	static final String MORE_GAMES = "http://localhost/moregames";
	static Activity activity;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public static void initializeApp(Activity activity) {
		GameInterface.activity = activity;
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static int getGamePlayerAuthState() {
		return authState;
	}

	public static boolean getActivateFlag(String billingIndex) {
		return activated.contains(billingIndex);
	}

	public static void doBilling(Context context, boolean useSms, boolean repeatable,
			String billingIndex, String cpParam, IPayCallback callback) {
		if (billingResult == 1 && !repeatable) {
			activated.add(billingIndex);
		}
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit?")
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancelExit())
				.show();
	}

	public static void viewMoreGames(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES)));
	}
}
