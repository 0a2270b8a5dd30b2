/*
 * Runs a lottery number-picking screen. onCreateView inflates the layout, starts the ad SDKs and
 * loads a banner, binds a game list and a bet-count list to two spinners, loads shared animations
 * and restores the last chosen game from a one-line file in app storage. Choosing a game saves its
 * list position, resets the fourteen ball views, loads that game's picture and lays out how many
 * balls are visible. Pressing the play button then draws random numbers for the same game and
 * writes them onto those balls. Visibility, row widths and animations all go through showBalls,
 * setRowWidth and the animation fields, so the fields filled in onCreateView must be set before
 * any listener fires.
 */
package app.lottery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import xmaxsoft.tennesseelottery.R;

/**
 * Every field below stays null until onCreateView assigns it, and every listener and helper in
 * this class reads those fields, so none of them may run before the view is built.
 */
public class GameFragment extends Fragment {

	//Values
	public Animation rotateAnimation;
	public Animation bounceAnimation;
	/**
	 * Holds twelve bounce-rotate animations, loaded once in onCreateView. showBalls and
	 * animateBalls index it with nextInt(length), so entries can be added or removed without
	 * touching either method.
	 */
	public Animation bounceRotateAnimations[];
	
	//Views
	public Spinner gameSpinner;
	public Spinner countSpinner;
	public ImageButton playButton;
	public ImageButton openGame1Button;
	public ImageButton openGame2Button;
	public ImageButton helpButton;
	public TextView ball1;
	public TextView ball2;
	public TextView ball3;
	public TextView ball4;
	public TextView ball5;
	public TextView ball6;
	public TextView ball7;
	public TextView ball8;
	public TextView ball9;
	public TextView ball10;
	public TextView ball11;
	public TextView ball12;
	public TextView ball13;
	public TextView ball14;
	/**
	 * Holds all fourteen ball views. resetBalls and showBalls loop over this array, so a ball left
	 * out of it would never be reset, hidden or cleared.
	 */
	public TextView[] balls;
	public ImageView gameImage;
	/**
	 * Width is set by setRowWidth at 50dp per visible ball. The multi-row ball counts fill this
	 * row starting from ball1.
	 */
	public LinearLayout row1Layout;
	/**
	 * The second row of the multi-row ball counts, filled starting from ball8.
	 */
	public LinearLayout row2Layout;
	
	//Lists
	public List<String> gameNames;
	/**
	 * Bet counts offered for the one game that reads countSpinner. They are parsed back to int
	 * with Integer.parseInt wherever the count is needed.
	 */
	public List<String> countNames;
	
	//Files
	public File saveFile;
	public String fileName = "db.tnlt";
	/**
	 * Position in gameNames used when no saved file exists. Index 9 is the tenth name, so this
	 * number must be kept in step with the list order.
	 */
	public int defaultGameIndex = 9; //Mega Millions
	

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}


	/**
	 * Builds state in a fixed order: views are looked up, adapters bound, balls reset and hidden,
	 * animations loaded and the saved game restored. Only then are the listeners attached, and
	 * they rely on balls, the animation fields and both adapters already being set.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate View
		View view = inflater.inflate(R.layout.act_oyna, container, false);

		/*
	  AdMob Begin
		*/
		// Initialize ads
		MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
			// The completion callback is empty. Nothing here waits for initialization, and the
			// banner below is requested straight away.
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Banner
		AdView adView = view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Requests a banner using default request settings for the adView placed in the inflated
		// layout.
		adView.loadAd(adRequest);

		// Banner : MoPub
		String MY_BANNER_AD_UNIT =
				getResources().getString(R.string.TopBanner_oyna_mopub);
		// MoPub is initialized with the ad unit read from a string resource. The null listener
		// means no callback reports when its setup finishes.
		SdkConfiguration sdkConfiguration =
				new SdkConfiguration.Builder(MY_BANNER_AD_UNIT).build();
		MoPub.initializeSdk(requireContext(), sdkConfiguration, null);
		/*
	  AdMob End
		*/

		
		//Display screen size
		WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		//Find views with id
		playButton = view.findViewById(R.id.ibtnOyna);
		openGame1Button = view.findViewById(R.id.ibtnOpenSpn1);
		openGame2Button = view.findViewById(R.id.ibtnOpenSpn2);
		helpButton = view.findViewById(R.id.ibtnHelp);
		ball1 = view.findViewById(R.id.tv1);
		ball2 = view.findViewById(R.id.tv2);
		ball3 = view.findViewById(R.id.tv3);
		ball4 = view.findViewById(R.id.tv4);
		ball5 = view.findViewById(R.id.tv5);
		ball6 = view.findViewById(R.id.tv6);
		ball7 = view.findViewById(R.id.tv7);
		ball8 = view.findViewById(R.id.tv8);
		ball9 = view.findViewById(R.id.tv9);
		ball10 = view.findViewById(R.id.tv10);
		ball11 = view.findViewById(R.id.tv11);
		ball12 = view.findViewById(R.id.tv12);
		ball13 = view.findViewById(R.id.tv13);
		ball14 = view.findViewById(R.id.tv14);
		// Order here matches the ball numbering, which the Keno branches rely on when they pick
		// balls by name.
		balls = new TextView[] {ball1,ball2,ball3,ball4,ball5,ball6,ball7,ball8,ball9,ball10,ball11,ball12,ball13,ball14};
		row1Layout = view.findViewById(R.id.liLay1);
		row2Layout = view.findViewById(R.id.liLay2);
		gameSpinner = view.findViewById(R.id.spnGames);
		countSpinner = view.findViewById(R.id.spnAdet);

		
		//Create lists
		gameNames = new ArrayList<>();
		gameNames.add("Cash 3 Morning");
		gameNames.add("Cash 3 Midday");
		gameNames.add("Cash 3 Evening");
		gameNames.add("Cash 4 Morning");
		gameNames.add("Cash 4 Midday");
		gameNames.add("Cash 4 Evening");
		gameNames.add("Cash4Life");
		gameNames.add("Keno");
		gameNames.add("Lotto America");
		gameNames.add("Mega Millions");
		gameNames.add("Powerball");
		gameNames.add("Tennessee Cash");

		//Create an ArrayAdapter
		ArrayAdapter<String> gameAdapter = new ArrayAdapter<>(requireContext(), R.layout.myspin_games, gameNames);

		//Data bind
		gameSpinner.setAdapter(gameAdapter);

		//Create lists
		countNames = Arrays.asList("1","2","3","4","5","6","7","8","9","10");

		//Create an ArrayAdapter
		ArrayAdapter<String> countAdapter = new ArrayAdapter<>(requireContext(), R.layout.myspin_adet, countNames);

		//Data bind
		countSpinner.setAdapter(countAdapter);

		//Find game image
		gameImage = view.findViewById(R.id.ivGame);

		//Reset the background of balls
		resetBalls();

		//Center and hide balls
		for (TextView ball:balls) {
			// Every ball starts hidden and centred. The game-selection callback later makes the
			// right subset visible through showBalls.
			ball.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			ball.setVisibility(View.INVISIBLE);
		}

		//Load animations
		bounceRotateAnimations = new Animation[]{
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate1),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate2),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate3),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate4),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate5),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate6),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate7),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate8),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate9),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate10),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate11),
				AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_rotate12),
		};

		rotateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate);
		// The play button gets the rotate animation at startup and again on every game change.
		playButton.startAnimation(rotateAnimation);
	    
	    bounceAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_button);
		// The same two arguments are passed to BounceInterpolator in every tap animation in this
		// file, so all taps bounce alike.
		BounceInterpolator interpolator = new BounceInterpolator(0.05, 80);
	    bounceAnimation.setInterpolator(interpolator);

	    
	    //File holding the last selected game index
		saveFile = new File(requireContext().getFilesDir(),fileName);

		//Check selected game index
		if (!saveFile.exists()){
			// No saved file means first use, so the default position is selected.
			gameSpinner.setSelection(defaultGameIndex);
		}
		else if (saveFile.exists()){
			// The restored selection is applied before the spinner listener is attached further
			// down.
			try {
				FileReader fr = new FileReader(saveFile);
		        BufferedReader br=new BufferedReader(fr);
				// readLine returns null on an empty file. parseInt then throws
				// NumberFormatException, which lands in the catch below like any read error.
				String gameIndex = br.readLine();
				br.close();
				gameSpinner.setSelection(Integer.parseInt(gameIndex));
			} catch (Exception e) {
				// After a failed read, the spinner keeps the position its adapter started on, and
				// the user sees a dialog.
				showMessage("File Reading Error");
			}
		}


		//Game name and bet count select event
		gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Runs on each game change. It saves the position, resets the balls, then for each
			// game picks the picture, may recolour ball6 as the bonus ball, and chooses how many
			// balls are laid out.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View v,
									   int position, long id) {

				//show button animation at start
				playButton.startAnimation(rotateAnimation);
				
				//Save selected game index
				try {
					// An IOException is only printed. The user sees nothing, and the next launch
					// restores the older index or the default.
					GameFragment.this.saveSelection();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Get gameSpinner selected item
				String game = gameSpinner.getSelectedItem().toString();
				// Parsed for every game, but only the Keno case below uses it.
				int count = Integer.parseInt(countSpinner.getSelectedItem().toString());

				//Reset all balls
				resetBalls();

				// resetBalls has already run above. Resetting first keeps the bonus colours set on
				// ball6 in the cases below from being painted gray again.
				switch (game) {

					// Each five-plus-bonus game shows six balls, with ball6 given its own coloured
					// background and white text. The play handler fills these through showNumbers.
					case "Mega Millions": loadImage(gameImage, R.drawable.game_megamillions);
										  ball6.setBackgroundResource(R.drawable.ball_orange_192_opt);
										  ball6.setTextColor(Color.WHITE);
										  showSixBalls();
										  break;

					case "Powerball": loadImage(gameImage, R.drawable.game_powerball);
									  ball6.setBackgroundResource(R.drawable.ball_red_192_opt);
									  ball6.setTextColor(Color.WHITE);
									  showSixBalls();
									  break;

					case "Cash4Life": loadImage(gameImage, R.drawable.game_cash4life);
									  ball6.setBackgroundResource(R.drawable.ball_green_192_opt);
									  ball6.setTextColor(Color.WHITE);
									  showSixBalls();
									  break;

					// The digit games show three or four plain gray balls and hide the count
					// spinner.
					case "Cash 3 Morning": loadImage(gameImage, R.drawable.game_cash3_morning);
										   showThreeBalls();
										   break;

					case "Cash 3 Midday": loadImage(gameImage, R.drawable.game_cash3_midday);
										  showThreeBalls();
										  break;

					case "Cash 3 Evening": loadImage(gameImage, R.drawable.game_cash3_evening);
										   showThreeBalls();
										   break;

					case "Cash 4 Morning": loadImage(gameImage, R.drawable.game_cash4_morning);
										   showFourBalls();
										  break;

					case "Cash 4 Midday": loadImage(gameImage, R.drawable.game_cash4_midday);
										  showFourBalls();
										  break;

					case "Cash 4 Evening": loadImage(gameImage, R.drawable.game_cash4_evening);
										   showFourBalls();
										   break;

					case "Lotto America": loadImage(gameImage, R.drawable.game_lottoamerica);
										  ball6.setBackgroundResource(R.drawable.ball_blue_192_opt);
										  ball6.setTextColor(Color.WHITE);
										  showSixBalls();
										  break;

					// Only this game shows the count spinner. showBallCount splits count balls
					// over one or two rows.
					case "Keno": loadImage(gameImage, R.drawable.game_keno);
								 showBallCount(count);
								 break;

					case "Tennessee Cash": loadImage(gameImage, R.drawable.game_tennesseecash);
										   ball6.setBackgroundResource(R.drawable.ball_blue_192_opt);
										   ball6.setTextColor(Color.WHITE);
										   showSixBalls();
										   break;
				}
		    } 
		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) {}
		});

		//Button Start Press Event
		playButton.setOnClickListener(new View.OnClickListener() {
			// Reads the current game and count again at tap time rather than caching them, so the
			// drawn numbers always match the spinner state.
			@Override
			public void onClick(View v) {

				//show button animation at start
				playButton.startAnimation(bounceAnimation);

				// Get gameSpinner selected item
				String game = gameSpinner.getSelectedItem().toString();
				int count = Integer.parseInt(countSpinner.getSelectedItem().toString());

				switch (game) {
					// randomSortedNumbers(1, 70, 5) draws nextInt(70) + 1, so the main numbers run
					// 1 to 70 inclusive. The single bonus draw works the same way over its own
					// range. showNumbers puts the five on ball1 to ball5 and the bonus on ball6.
					case "Mega Millions": showNumbers(randomSortedNumbers(1, 70, 5), randomSortedNumbers(1, 25, 1)); break;
					case "Powerball": showNumbers(randomSortedNumbers(1, 69, 5), randomSortedNumbers(1, 26, 1)); break;
					case "Cash4Life": showNumbers(randomSortedNumbers(1, 60, 5), randomSortedNumbers(1, 4, 1)); break;
					case "Cash 3 Morning":
					case "Cash 3 Midday":
					case "Cash 3 Evening": {
						// Digits come from randomNumbers, so they may repeat and stay in draw
						// order; for example [7, 7, 2] is possible. Each digit goes to the ball at
						// the same position.
						ArrayList<Integer> digits = randomNumbers(0, 9, 3);
						ball1.setText(digits.get(0).toString()); ball2.setText(digits.get(1).toString()); ball3.setText(digits.get(2).toString());
						animateBalls(new TextView[]{ball1,ball2,ball3});
						break;
					}
					case "Cash 4 Morning":
					case "Cash 4 Midday":
					case "Cash 4 Evening": {
						ArrayList<Integer> digits = randomNumbers(0, 9, 4);
						ball1.setText(digits.get(0).toString()); ball2.setText(digits.get(1).toString()); ball3.setText(digits.get(2).toString()); ball4.setText(digits.get(3).toString());
						animateBalls(new TextView[]{ball1,ball2,ball3,ball4});
						break;
					}
			        case "Lotto America": showNumbers(randomSortedNumbers(1, 52, 5), randomSortedNumbers(1, 10, 1)); break;
					case "Keno":
						// Sorted distinct numbers from 1 to 80. Each count branch fills the
						// first-row balls first, then ball8 onward, matching the row split in
						// showBallCount. For example, count 7 puts values 0 to 3 on ball1 to ball4
						// and values 4 to 6 on ball8 to ball10.
						ArrayList<Integer> values = randomSortedNumbers(1,80,count);
						if (count == 1) {
							ball1.setText(values.get(0).toString());
							animateBalls(new TextView[]{ball1});
						}
						else if (count == 2) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString());
							animateBalls(new TextView[]{ball1,ball2});
						}
						else if (count == 3) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3});
						}
						else if (count == 4) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4});
						}
						else if (count == 5) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball5.setText(values.get(4).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5});
						}
						else if (count == 6) {
							// Count 6 splits three and three, so the second row starts at ball8
							// with values.get(3).
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball8.setText(values.get(3).toString()); ball9.setText(values.get(4).toString()); ball10.setText(values.get(5).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball8,ball9,ball10});
						}
						else if (count == 7) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball8.setText(values.get(4).toString()); ball9.setText(values.get(5).toString()); ball10.setText(values.get(6).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball8,ball9,ball10});
						}
						else if (count == 8) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball8.setText(values.get(4).toString()); ball9.setText(values.get(5).toString()); ball10.setText(values.get(6).toString()); ball11.setText(values.get(7).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball8,ball9,ball10,ball11});
						}
						else if (count == 9) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball5.setText(values.get(4).toString()); ball8.setText(values.get(5).toString()); ball9.setText(values.get(6).toString()); ball10.setText(values.get(7).toString()); ball11.setText(values.get(8).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball8,ball9,ball10,ball11});
						}
						else if (count == 10) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball5.setText(values.get(4).toString()); ball8.setText(values.get(5).toString()); ball9.setText(values.get(6).toString()); ball10.setText(values.get(7).toString()); ball11.setText(values.get(8).toString()); ball12.setText(values.get(9).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball8,ball9,ball10,ball11,ball12});
						}
						else if (count == 11) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball5.setText(values.get(4).toString()); ball6.setText(values.get(5).toString()); ball8.setText(values.get(6).toString()); ball9.setText(values.get(7).toString()); ball10.setText(values.get(8).toString()); ball11.setText(values.get(9).toString()); ball12.setText(values.get(10).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball6,ball8,ball9,ball10,ball11,ball12});
						}
						else if (count == 12) {
							ball1.setText(values.get(0).toString()); ball2.setText(values.get(1).toString()); ball3.setText(values.get(2).toString()); ball4.setText(values.get(3).toString()); ball5.setText(values.get(4).toString()); ball6.setText(values.get(5).toString()); ball8.setText(values.get(6).toString()); ball9.setText(values.get(7).toString()); ball10.setText(values.get(8).toString()); ball11.setText(values.get(9).toString()); ball12.setText(values.get(10).toString()); ball13.setText(values.get(11).toString());
							animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball6,ball8,ball9,ball10,ball11,ball12,ball13});
						}
						break;
					// Five distinct numbers from 1 to 35 plus one bonus from 1 to 5, laid out like
					// the other six-ball games.
					case "Tennessee Cash": showNumbers(randomSortedNumbers(1, 35, 5), randomSortedNumbers(1, 5, 1)); break;
			    }
		    }
		});

		//Open game list event
		openGame1Button.setOnClickListener(new View.OnClickListener() 
		{
			// A new bounce animation is loaded on each tap. performClick then opens the game
			// spinner's list, as if the spinner itself had been tapped.
			@Override
			public void onClick(View v) {
				//Animation
		        Animation animation;
		        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_button);
			    BounceInterpolator interpolator = new BounceInterpolator(0.05,80);
			    animation.setInterpolator(interpolator);
				openGame1Button.startAnimation(animation);
			    
			    //Open Spinner
			    gameSpinner.performClick();
		    }
        });
		
		//Open game list event
		openGame2Button.setOnClickListener(new View.OnClickListener() 
		{
			// Same behaviour as the first open-game button: a fresh bounce, then the game list
			// opens.
			@Override
			public void onClick(View v) {
				//Animation
		        Animation animation;
		        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_button);
			    BounceInterpolator interpolator = new BounceInterpolator(0.05,80);
			    animation.setInterpolator(interpolator);
				openGame2Button.startAnimation(animation);
				
				//Open Spinner
				gameSpinner.performClick();
		    }
        });
		
		//Show help event
		helpButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				//Animation
		        Animation animation;
		        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_button);
			    BounceInterpolator interpolator = new BounceInterpolator(0.05,80);
			    animation.setInterpolator(interpolator);
				helpButton.startAnimation(animation);
			    
			    // The text is built in code and shown through the same dialog helper used for the
			    // read error.
			    String message = "1. Please tap the game icon to change the game.\n\n2. Please tap the big flag ball in the middle to run the algorithm and display the numbers.";
				showMessage(message);
		    }
        });
		
		// Lets a count change re-lay out the balls without the game changing.
		countSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				//Only if selected game is Keno
				if (gameSpinner.getSelectedItem().toString() != "Keno") return;
					// Re-lays out the balls for the new count and clears their text through
					// showBallCount's reset. Numbers appear only after the next play tap.
					int count = Integer.parseInt(countSpinner.getSelectedItem().toString());
					showBallCount(count);
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
		});
		
		// Tapping the game picture bounces it and opens the game list, just like the two open-game
		// buttons.
		gameImage.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	animateImage(gameImage);
				gameSpinner.performClick();
		        }
		    });
		

		// Each ball bounces when tapped. startAnimation replaces any bounce-rotate still running
		// on that view, since a view runs one animation at a time.
		ball1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball1);
		        }
		});
		
		ball2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball2);
		        }
		});
		
		ball3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball3);
		        }
		});
		
		ball4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball4);
		        }
		});
		
		ball5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball5);
		        }
		});
		
		ball6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball6);
		        }
		});
		
		ball7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball7);
		        }
		});
		
		ball8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball8);
		        }
		});
		
		ball9.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball9);
		        }
		});
		
		ball10.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball10);
		        }
		});
		
		ball11.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball11);
		        }
		});
		
		ball12.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball12);
		        }
		});
		
		ball13.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball13);
		        }
		});
		
		ball14.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
		        {
					animateView(ball14);
		        }
		});
		return view;
	}
	
	//Random numbers, repeats allowed, always at least one
	private ArrayList<Integer> randomNumbers(int start, int end, int count)
	{
		ArrayList<Integer> values = new ArrayList<Integer>();
		Random r = new Random();
		
		int i = 0;
		do
	    {
	        // The bound is end - start + 1 so both ends can be drawn. For 0 to 9, nextInt(10)
	        // yields 0 to 9, and adding start (0) leaves that range unchanged.
	        values.add(r.nextInt((end - start) + 1) + start);
	    } while (++i < count);
		
		return values;
	}
	
	//Distinct random numbers in ascending order, always at least one
	public final ArrayList<Integer> randomSortedNumbers(int start, int end, int count)
	{
		// Results go straight to showNumbers or to ball text, so their order is the display order.
		ArrayList<Integer> values = new ArrayList<Integer>();
		Random r = new Random();
		
		int i = 0;
		do
	    {
	        // A repeated value is dropped without advancing i. The loop ends only after count
	        // distinct values, so count must not exceed end - start + 1.
	        int number = r.nextInt((end - start) + 1) + start;
	        if (!values.contains(number)) {
	        	values.add(number);
	        	i++;
	        }
	    } while (i < count);
		
		// Sorting after drawing gives ascending display. For example, draws 41, 7, 19 become 7,
		// 19, 41.
		Collections.sort(values);
		return values;
	}
	
	/**
	 * Used by the three-digit games. It hides the bet count and sizes the first row for three
	 * balls before showing them.
	 */
	private void showThreeBalls()
	{
		countSpinner.setVisibility(View.INVISIBLE);
		setRowWidth(row1Layout, 3); //ball layout 3 balls
		showBalls(new TextView[]{ball1,ball2,ball3});
	}

	/**
	 * Used by the four-digit games, same as above but with four balls.
	 */
	private void showFourBalls()
	{
		countSpinner.setVisibility(View.INVISIBLE);
		setRowWidth(row1Layout, 4); //ball layout 4 balls
		showBalls(new TextView[]{ball1,ball2,ball3,ball4});
	}

	/**
	 * Used by every five-plus-bonus game. The recoloured ball6 is the sixth ball shown.
	 */
	private void showSixBalls()
	{
		countSpinner.setVisibility(View.INVISIBLE);//Hide bet count
		setRowWidth(row1Layout, 6);//ball layout 6 balls
		showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball6});
	}
	
	/**
	 * Expects at least five entries in numbers and one in bonusNumbers; extra entries are ignored.
	 * i goes back to 0 so the bonus is read from the start of its own list.
	 */
	private void showNumbers(ArrayList<Integer> numbers, ArrayList<Integer> bonusNumbers)
	{
		int i = 0;
		ball1.setText(numbers.get(i).toString()); i++;
		ball2.setText(numbers.get(i).toString()); i++;
		ball3.setText(numbers.get(i).toString()); i++;
		ball4.setText(numbers.get(i).toString()); i++;
		ball5.setText(numbers.get(i).toString()); i = 0;
		ball6.setText(bonusNumbers.get(i).toString());
		animateBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball6});
	}
	
	/**
	 * Gray background, black text and empty text on all fourteen balls. Visibility is left
	 * untouched, so this clears numbers without changing the layout.
	 */
	public final void resetBalls()
	{
		for (TextView ball:balls) {
			ball.setBackgroundResource(R.drawable.ball_gray_192_opt);
			ball.setTextColor(Color.BLACK);
			ball.setText("");
		}
	}
	
	/**
	 * Loads a fresh Animation on each call rather than sharing bounceAnimation, with the same
	 * interpolator settings.
	 */
	public final void animateImage(ImageView view)
	{
		//Animation
        Animation animation;
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_button);
	    BounceInterpolator interpolator = new BounceInterpolator(0.05,80);
	    animation.setInterpolator(interpolator);
	    view.startAnimation(animation);
	}
	
	/**
	 * Called by the play handler after the text is set, so the bounce plays on the new numbers.
	 */
	public final void animateBalls(TextView[] ballsToAnimate)
	{
		//Animate balls
	    Random random = new Random();

		for (TextView ball:ballsToAnimate) {
			// Each ball gets one of the twelve at random, so neighbors rarely move alike.
			ball.startAnimation(bounceRotateAnimations[random.nextInt(bounceRotateAnimations.length)]);
		}	    
	}
	
	/**
	 * Same bounce as animateImage, applied to a single tapped ball.
	 */
	private void animateView(TextView view)
	{
		//Animation
        Animation animation;
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_button);
	    BounceInterpolator interpolator = new BounceInterpolator(0.05,80);
	    animation.setInterpolator(interpolator);
	    view.startAnimation(animation);
	}
	
	/**
	 * requireContext throws if the fragment is detached. The OK button has no listener, so tapping
	 * it only closes the dialog, and setCancelable lets back or an outside tap close it too.
	 */
	public final void showMessage(String message) {
		AlertDialog.Builder alert;
		alert = new AlertDialog.Builder(requireContext(),R.style.AlertDialogTheme_sa);

		alert.setMessage(message);
        
		alert.setPositiveButton("OK", null);
        
		alert.setCancelable(true);
		alert.create().show();
	}
	
	/**
	 * Decodes the game picture, retrying with a larger inSampleSize each time memory runs out,
	 * then shows and bounces it.
	 */
	private void loadImage(ImageView imageView, int resId)
	{
		Resources res = getResources();
          
		int sampleSize = 1; //raised after each out of memory error
        Bitmap bm = null; //create bitmap from res
        // Tries sample sizes 1 through 32. BitmapFactory rounds non-power-of-two sizes down, so
        // values such as 3 decode at the same scale as 2.
        while (sampleSize <= 32) {
            try {
                BitmapFactory.Options bfo = new BitmapFactory.Options();
                bfo.inSampleSize = sampleSize;
                //Decode bitmap with inSampleSize set
                bm = BitmapFactory.decodeResource(res, resId,bfo);
                Log.d("tag_log", "Decoded successfully for sampleSize " + sampleSize);
                break;
            } catch (OutOfMemoryError outOfMemoryError) {
                Log.e("tag_log", "outOfMemoryError while reading file for sampleSize " + sampleSize +" retrying with higher value");
                //Increase inSampleSize
                sampleSize++;
            }
        }
          
          imageView.setImageBitmap(bm);
          animateImage(imageView);
	}
	
	/**
	 * Shows the count spinner, clears every ball, then sizes one or two rows and shows count
	 * balls. Counts up to 5 use only the first row. From 6 up, the first row takes the larger half
	 * and the second row starts at ball8; for example, 9 is five plus four. A count outside 1 to
	 * 12 matches no branch, so visibility stays as it was, with text cleared.
	 */
	private void showBallCount(int count)
	{
		countSpinner.setVisibility(View.VISIBLE);
		resetBalls();
		    	    
		if (count == 1) {
			setRowWidth(row1Layout, 1);
			showBalls(new TextView[]{ball1});
		}
		else if (count == 2) {
			setRowWidth(row1Layout, 2);
			showBalls(new TextView[]{ball1,ball2});
		}
		else if (count == 3) {
	    	setRowWidth(row1Layout, 3);
			showBalls(new TextView[]{ball1,ball2,ball3});
	    }
	    else if (count == 4) {
	    	setRowWidth(row1Layout, 4);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4});
	    }
	    else if (count == 5) {
	    	setRowWidth(row1Layout, 5);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5});
	    }
	    else if (count == 6) {
	    	setRowWidth(row1Layout, 3);
	    	setRowWidth(row2Layout, 3);
			showBalls(new TextView[]{ball1,ball2,ball3,ball8,ball9,ball10});
	    }
	    else if (count == 7) {
	    	setRowWidth(row1Layout, 4);
	    	setRowWidth(row2Layout, 3);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball8,ball9,ball10});
	    }
	    else if (count == 8) {
	    	setRowWidth(row1Layout, 4);
	    	setRowWidth(row2Layout, 4);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball9,ball8,ball9,ball10,ball11});
	    }
	    else if (count == 9) {
	    	setRowWidth(row1Layout, 5);
	    	setRowWidth(row2Layout, 4);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball8,ball9,ball10,ball11});
	    }
	    else if (count == 10){
	    	setRowWidth(row1Layout, 5);
	    	setRowWidth(row2Layout, 5);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball8,ball9,ball10,ball11,ball12});
		}
	    else if (count == 11){
	    	setRowWidth(row1Layout, 6);
	    	setRowWidth(row2Layout, 5);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball6,ball8,ball9,ball10,ball11,ball12});
		}
	    else if (count == 12){
	    	setRowWidth(row1Layout, 6);
	    	setRowWidth(row2Layout, 6);
			showBalls(new TextView[]{ball1,ball2,ball3,ball4,ball5,ball6,ball8,ball9,ball10,ball11,ball12,ball13});
		}
	}
	
	/**
	 * Sets a row's width to width balls of 50dp each, converted to pixels. For example, at
	 * densityDpi 320 three balls give 320 / 160 * 150 = 300 px.
	 */
	public final void setRowWidth(LinearLayout layout, int width) {
		//Each ball takes 50dp; convert dp to px
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Math.round turns the float pixel value into the int that LayoutParams.width needs.
        layoutParams.width = Math.round(requireContext().getResources().getDisplayMetrics().densityDpi / 160.0F * (width * 50));
        layout.setLayoutParams(layoutParams);
	}

	/**
	 * Hides every ball, then shows only the given ones, each with a random bounce-rotate.
	 */
	public final void showBalls(TextView[] ballsToShow)
	{
		//Hide all balls
		for (TextView ball:balls) {
			ball.setVisibility(View.INVISIBLE);
			// Stops any animation still running on balls that end up hidden.
			ball.clearAnimation();
		}
		//Shows only given numerical balls
		for (TextView ball:ballsToShow) {
			ball.setVisibility(View.VISIBLE);
			// This is the same random pick among the twelve bounce-rotate animations as in
			// animateBalls.
			ball.startAnimation(bounceRotateAnimations[new Random().nextInt(bounceRotateAnimations.length)]);
		}
	}

	/**
	 * Rebuilds the File from fileName, then writes the spinner position as decimal text.
	 * FileWriter replaces the previous contents, so the file holds only the latest index for
	 * onCreateView to read.
	 */
	private void saveSelection() throws IOException {
    	saveFile = new File(requireContext().getFilesDir(),fileName);

		String gameIndex = Integer.toString(gameSpinner.getSelectedItemPosition()).trim();
		FileWriter writeFile = new FileWriter(saveFile);
		writeFile.write(gameIndex);
		writeFile.close();
	}
}
