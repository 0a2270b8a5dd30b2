/*
 * Robolectric tests that start MainActivity, reach into GameFragment's package-visible views and
 * drive them with spinner selections and clicks. Each test begins with start(). After
 * setSelection, idle() must run before the effects show. The chosen game's spinner position is
 * kept as text in db.tnlt, which saved() reads back and which some tests write first to set the
 * starting game.
 */
package app.lottery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import xmaxsoft.tennesseelottery.R;

/** The game screen as MainActivity starts it, tapped and chosen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

	/**
	 * Positions in gameSpinner's list of twelve games, as start and choose() use them.
	 */
	private static final int CASH3_MIDDAY = 1, CASH4_EVENING = 5, CASH4LIFE = 6, KENO = 7, LOTTO_AMERICA = 8,
			MEGA_MILLIONS = 9, POWERBALL = 10, TENNESSEE_CASH = 11;

	private static File saveFile() {
		// Holds the selected game's position as decimal text, for example "9" for Mega Millions.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.tnlt");
	}

	private static GameFragment start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the main looper's queued work, so the committed fragment transaction and any posted
		// work have run before the fragment is looked up.
		idle();
		return (GameFragment) activity.getSupportFragmentManager().getFragments().get(0);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void choose(GameFragment game, int gamePosition, int count) {
		// count is 1-based, so its spinner position is count − 1.
		game.countSpinner.setSelection(count - 1);
		game.gameSpinner.setSelection(gamePosition);
		idle();
	}

	/** The ball numbers (1..14) that are shown. */
	private static List<Integer> shown(GameFragment game) {
		List<Integer> shown = new ArrayList<>();
		for (int i = 0; i < game.balls.length; i++) {
			// Array index i is ball number i+1.
			if (game.balls[i].getVisibility() == View.VISIBLE) shown.add(i + 1);
		}
		return shown;
	}

	private static List<Integer> range(int from, int to) {
		List<Integer> values = new ArrayList<>();
		for (int i = from; i <= to; i++) values.add(i);
		return values;
	}

	/** The numbers on the given balls, checked distinct, ascending and within 1..max. */
	private static void assertSortedDraw(GameFragment game, List<Integer> ballNumbers, int max) {
		int last = 0;
		for (int ball : ballNumbers) {
			int value = Integer.parseInt(game.balls[ball - 1].getText().toString());
			// Starting last at 0 and requiring value > last makes the numbers strictly ascending,
			// hence distinct, and at least 1.
			assertTrue("ball" + ball + " = " + value, value > last && value <= max);
			last = value;
		}
	}

	private static int imageResId(GameFragment game) {
		// Robolectric's bitmap shadow reports the drawable resource that the image was decoded
		// from.
		return shadowOf(((BitmapDrawable) game.gameImage.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	private static String saved() throws Exception {
		return new String(Files.readAllBytes(saveFile().toPath()));
	}

	@Test
	public void startShowsTheGameScreenOnMegaMillions() throws Exception {
		GameFragment game = start();

		assertTrue(game.getView().findViewById(R.id.adView) instanceof AdView);
		// Twelve games, and Keno counts 1 to 10 with the last shown as "10".
		assertEquals(12, game.gameSpinner.getCount());
		assertEquals(10, game.countSpinner.getCount());
		assertEquals("10", game.countSpinner.getItemAtPosition(9));
		assertTrue(game.rotateAnimation.hasStarted());
		assertEquals("Mega Millions", game.gameSpinner.getSelectedItem());
		// Mega Millions shows five main balls and a bonus, and the count spinner stays hidden
		// outside Keno.
		assertEquals(range(1, 6), shown(game));
		assertEquals(View.INVISIBLE, game.countSpinner.getVisibility());
		assertEquals(R.drawable.game_megamillions, imageResId(game));
		// The startup selection is saved at once, as position 9.
		assertEquals("9", saved());
	}

	@Test
	public void savedGameIsChosenOnStart() throws Exception {
		try (FileWriter writer = new FileWriter(saveFile())) {
			writer.write("5");
		}
		GameFragment game = start();

		// Position 5 read from the file selects Cash 4 Evening and its four balls.
		assertEquals("Cash 4 Evening", game.gameSpinner.getSelectedItem());
		assertEquals(range(1, 4), shown(game));
	}

	@Test
	public void saveFileWithoutANumberShowsTheReadingError() throws Exception {
		try (FileWriter writer = new FileWriter(saveFile())) {
			writer.write("Keno");
		}
		start();

		// Text that is not a number makes startup show this alert.
		assertEquals("File Reading Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void choosingAGameShowsItsImageAndBallsAndSavesIt() throws Exception {
		GameFragment game = start();
		// Layout widths are in pixels, so 150dp becomes Math.round(150 × density), which is 300 at
		// density 2.
		float density = game.getResources().getDisplayMetrics().density;

		choose(game, POWERBALL, 1);
		assertEquals(R.drawable.game_powerball, imageResId(game));
		assertEquals(range(1, 6), shown(game));
		// Powerball's bonus ball is red with white text, and Cash 3 turns ball 6 back to gray with
		// black text.
		assertEquals(R.drawable.ball_red_192_opt, shadowOf(game.ball6.getBackground()).getCreatedFromResId());
		assertEquals(Color.WHITE, game.ball6.getCurrentTextColor());
		assertEquals("10", saved());

		choose(game, CASH3_MIDDAY, 1);
		assertEquals(R.drawable.game_cash3_midday, imageResId(game));
		assertEquals(range(1, 3), shown(game));
		assertEquals(Math.round(150 * density), game.row1Layout.getLayoutParams().width);
		assertEquals(R.drawable.ball_gray_192_opt, shadowOf(game.ball6.getBackground()).getCreatedFromResId());
		assertEquals(Color.BLACK, game.ball6.getCurrentTextColor());
		assertEquals("1", saved());

		choose(game, CASH4_EVENING, 1);
		assertEquals(range(1, 4), shown(game));
		// Cash 4 hides the count spinner, as the six-ball games do.
		assertEquals(View.INVISIBLE, game.countSpinner.getVisibility());
	}

	@Test
	public void playDrawsFiveSortedMainsAndABonusForEachSixBallGame() {
		GameFragment game = start();
		// Each row is {game position, highest main number, highest bonus number}.
		int[][] games = {{MEGA_MILLIONS, 70, 25}, {POWERBALL, 69, 26}, {CASH4LIFE, 60, 4}, {LOTTO_AMERICA, 52, 10},
				{TENNESSEE_CASH, 35, 5}};
		for (int[] rule : games) {
			choose(game, rule[0], 1);
			for (int draw = 0; draw < 100; draw++) {
				game.playButton.performClick();
				// Mains 1–5 are checked as one sorted set, while the bonus, ball 6, is checked
				// alone and so may repeat a main number.
				assertSortedDraw(game, range(1, 5), rule[1]);
				assertSortedDraw(game, range(6, 6), rule[2]);
			}
		}
		// After the draws, ball 6 carries an animation and the play button holds the fragment's
		// shared bounceAnimation.
		assertNotNull(game.ball6.getAnimation());
		assertSame(game.bounceAnimation, game.playButton.getAnimation());
	}

	@Test
	public void playDrawsDigitsForCash3AndCash4() {
		GameFragment game = start();
		choose(game, CASH3_MIDDAY, 1);
		game.playButton.performClick();
		for (int ball = 1; ball <= 4; ball++) {
			// Balls past the game's digit count must be empty, so "" is the only match there.
			assertTrue(game.balls[ball - 1].getText().toString().matches(ball <= 3 ? "[0-9]" : ""));
		}

		choose(game, CASH4_EVENING, 1);
		game.playButton.performClick();
		for (int ball = 1; ball <= 5; ball++) {
			assertTrue(game.balls[ball - 1].getText().toString().matches(ball <= 4 ? "[0-9]" : ""));
		}
	}

	@Test
	public void kenoLaysOutAndDrawsEachCountSpillingIntoRowTwoFromSix() {
		GameFragment game = start();
		for (int count = 1; count <= 10; count++) {
			choose(game, KENO, count);
			// Up to five balls fit in row one; from six on, row one takes the larger half. For
			// example, count 7 gives balls 1–4 and 8–10, and count 10 gives 1–5 and 8–12.
			int firstRow = count <= 5 ? count : (count + 1) / 2;
			List<Integer> balls = range(1, firstRow);
			balls.addAll(range(8, 7 + count - firstRow));

			assertEquals("count " + count, balls, shown(game));
			assertEquals(View.VISIBLE, game.countSpinner.getVisibility());
			game.playButton.performClick();
			assertSortedDraw(game, balls, 80);
			for (int ball = 1; ball <= 14; ball++) {
				// Exactly the shown balls carry a drawn number after playing.
				assertEquals(balls.contains(ball), game.balls[ball - 1].length() > 0);
			}
		}
	}

	@Test
	public void countChangeRelaysKenoOnlyAndLeavesOtherGamesAlone() {
		GameFragment game = start();
		game.playButton.performClick();
		CharSequence megaMillionsBonus = game.ball6.getText();
		// Position 3 is count 4; on Mega Millions it changes neither the balls shown nor the drawn
		// bonus.
		game.countSpinner.setSelection(3);
		idle();
		assertEquals(range(1, 6), shown(game));
		assertEquals(megaMillionsBonus, game.ball6.getText());

		choose(game, KENO, 5);
		game.playButton.performClick();
		// On Keno, count 2 relays to two balls and clears the old draw, so ball 1 is empty.
		game.countSpinner.setSelection(1);
		idle();
		assertEquals(range(1, 2), shown(game));
		assertEquals("", game.ball1.getText().toString());
	}

	@Test
	public void openButtonsAndGameImageBounceAndOpenTheGameList() {
		GameFragment game = start();
		for (View opener : new View[] {game.openGame1Button, game.openGame2Button, game.gameImage}) {
			opener.performClick();
			ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
			assertTrue(list.isShowing());
			assertTrue(opener.getAnimation().getInterpolator() instanceof BounceInterpolator);
			// Closed so that the next opener must show the list itself.
			list.dismiss();
		}
	}

	@Test
	public void helpShowsTheTwoPointHelpWithOk() {
		GameFragment game = start();
		game.helpButton.performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message.startsWith("1. Please tap the game icon"));
		assertTrue(message.contains("\n\n2. Please tap the big flag ball"));
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(game.helpButton.getAnimation().getInterpolator() instanceof BounceInterpolator);
	}

	@Test
	public void tappedBallBounces() {
		GameFragment game = start();
		game.ball3.performClick();
		assertTrue(game.ball3.getAnimation().getInterpolator() instanceof BounceInterpolator);
	}
}
