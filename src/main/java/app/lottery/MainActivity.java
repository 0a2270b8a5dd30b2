/*
 * Hosts a single GameFragment that fills the activity's content view.
 */
package app.lottery;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher activity: it shows the game screen.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds the fragment only on a fresh start, because on recreation the fragment manager
		// restores it and adding again would give two.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new GameFragment())
					.commit();
		}
	}
}
